/*
 * Edits one education entry of a resume through a data-bound form. When the page starts,
 * onRegisterListeners loads the stored entry with request 24. getResumeEduListSuccess binds the
 * first returned entry and keeps its MD5 as a baseline, so save can tell whether anything changed.
 * The major comes back from Link2ListActivity through onActivityResult, and the graduation date
 * and qualification come from wheel dialogs; all of these write straight into the bound Edu. save
 * checks four fields, then sends request 25, whose parameters getParams builds from that same
 * bound Edu.
 */
package com.melnomex.seekfunbook.activity.attraction.resume;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.common.Link2ListActivity;
import com.melnomex.seekfunbook.base.BaseActivity;
import com.melnomex.seekfunbook.bean.attraction.resume.EduList;
import com.melnomex.seekfunbook.bean.attraction.resume.ResumeEdu;
import com.melnomex.seekfunbook.binding.ActivityEduBinding;
import com.melnomex.seekfunbook.network.error.ErrorToaster;
import com.melnomex.seekfunbook.network.request.RequestHelper;
import com.melnomex.seekfunbook.network.response.Error;
import com.melnomex.seekfunbook.util.AppLog;
import com.melnomex.seekfunbook.util.DateUtil;
import com.melnomex.seekfunbook.util.DialogHelper;
import com.melnomex.seekfunbook.util.FieldDialogBuilder;
import com.melnomex.seekfunbook.util.KeyboardHelper;
import com.melnomex.seekfunbook.util.ToastUtil;
import com.melnomex.seekfunbook.widget.MelnomexToolbar;
import com.melnomex.seekfunbook.widget.wheelview.WheelListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every form value lives in the Edu held by the binding; the handlers below read and write that
 * object rather than keeping copies.
 */
public class EduActivity extends BaseActivity {

    private ActivityEduBinding binding;
    /**
     * Assigned from showLoadingDialog and closed by both the success and the failure callback of
     * the list request.
     */
    private AlertDialog loadDialog;
    /**
     * selectedIndex is shared: the month wheel in graduate and the single wheel in qualifications
     * both use it, and each dialog resets it when it opens.
     */
    private int selectedIndex, yearIndex;
    /**
     * Built on first use and then reused by later graduate calls.
     */
    private List<String> yearList, monthList;
    private List<String> qualificationList;
    /**
     * Server record for the loaded entry; only its seq is read, when getParams builds an update.
     */
    private ResumeEdu resumeEdu;
    /**
     * Stays empty until a load succeeds and parses; while empty, getParams sends type "A" with seq
     * "0", and save skips its unchanged check.
     */
    private String eduMd5 = "";
    private AlertDialog saveDialog;
    private FieldDialogBuilder collegeField, majorField, qualificationsField,
            graduateField;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // binding must be set before initPage, since the overridden hooks below all read it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edu);
        initPage();
    }

    private void loadEduList() {
        // The request is sent from onShow, so it starts only after the dialog is on screen; the
        // listener reads the loadDialog field assigned from this call's return value.
        loadDialog = showLoadingDialog(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                RequestHelper.requestEduList(EduActivity.this, 24, loadDialog);
            }
        });
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();

        // Each builder ties a view to the tip shown when that view is empty; save calls validate
        // on them in this order and stops at the first failure.
        collegeField = new FieldDialogBuilder().setContext(this).setEmptyTip(R.string.enterCollege)
                .setEditText(binding.etCollege).build();
        majorField = new FieldDialogBuilder().setContext(this).setEmptyTip(R.string.selectMajor).setEditText(binding.tvMajor).build();
        qualificationsField = new FieldDialogBuilder().setContext(this).setEmptyTip(R.string.selectQualifications)
                .setEditText(binding.tvQualifications).build();
        graduateField = new FieldDialogBuilder().setContext(this).setEmptyTip(R.string.selectGraduate).setEditText(binding.tvGraduateDate).build();
    }

    @Override
    protected void initViews() {
        super.initViews();
        ((MelnomexToolbar)binding.toolbar).setTitleText(R.string.edu)
             .setTitleColor(android.R.color.black).setBackBtnResource(R.mipmap.ic_back_black)
             .showBackBtn();
        setupToolbar(((MelnomexToolbar)binding.toolbar));
    }

    @Override
    protected void onBindData() {
        super.onBindData();
        binding.setActivity(this);
    }


    @Override
    protected void onRegisterListeners() {
        super.onRegisterListeners();
        loadEduList();
    }


    @Override
    public Map<String, String> getParams(int requestCode) {
        String key, value;
        HashMap<String, String> params = new HashMap<>();
        switch (requestCode) {
            case 24:
                key = "page"; value = "B";
                break;
            case 25:
                key = "edu";
                value = JSONObject.toJSONString(binding.getEdu());
                params.put("type", TextUtils.isEmpty(eduMd5) ? "A" : "U");
                params.put("seq", TextUtils.isEmpty(eduMd5) ? "0" : resumeEdu.getSeq());
                params.put("page", "B");
                break;
            default:
                return super.getParams(requestCode);
        }
        // Shared final step: puts the key/value pair chosen by either case.
        params.put(key, value);
        return params;
    }

    /**
     * Uses only the first entry; its edu field is a JSON string that is parsed into Edu.
     */
    public void getResumeEduListSuccess(EduList list) {
        cancelDialog(loadDialog);

        ResumeEdu.Edu edu;
        try {
            resumeEdu = list.getEduList().get(0);
            edu = JSONObject.parseObject(list.getEduList().get(0).getEdu(), ResumeEdu.Edu.class);
            eduMd5 = edu.generateMD5();
        } catch (Exception e) {
            AppLog.logFatal(e.getMessage());
            resumeEdu = new ResumeEdu();
            edu = new ResumeEdu.Edu();
        }
        // Runs on both paths, so the form always has an Edu to bind to.
        binding.setEdu(edu);
    }

    public void getResumeEduListFailure() {
        cancelDialog(loadDialog);

        showNetworkErrorDialog(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The retry button restarts the whole load, with a new loading dialog.
                loadEduList();
            }
        });
    }

    /**
     * Passes the current major keys and the data file name; the result returns under request code
     * 8211.
     */
    public void major(String level1Key, String level2Key) {
        Intent intent = new Intent();
        intent.setClass(this, Link2ListActivity.class);
        intent.putExtra("level1.key", level1Key);
        intent.putExtra("level2.key", level2Key);
        intent.putExtra("json.key", "major.json");
        startActivityForResult(intent, 8211);
    }

    /**
     * Fills the year list from getYearRange, from index 0 up to index 2 inclusive, and uses index
     * 1 as the default when no year is given. A year or month missing from its list opens the
     * wheel at position 0; for example, an empty graduateMonth gives indexOf -1, so the first
     * month is shown.
     */
    public void graduate(String graduateYear, String graduateMonth) {
        KeyboardHelper.hideSoftInput(this, binding.etCollege);
        int[] date = DateUtil.getYearRange();
        if (null == yearList) {
            yearList = new ArrayList<>();
            for (int i = date[0]; i <= date[2]; i++) {
                yearList.add(String.valueOf(i));
            }
        }
        if (TextUtils.isEmpty(graduateYear)) {
            graduateYear = String.valueOf(date[1]);
        }
        yearIndex = yearList.indexOf(graduateYear) < 0 ? 0 : yearList.indexOf(graduateYear);

        if (null == monthList) {
            monthList = Arrays.asList(getResources().getStringArray(R.array.month));
        }
        selectedIndex = monthList.indexOf(graduateMonth) < 0 ? 0 : monthList.indexOf(graduateMonth);

        DialogHelper.showTwoWheelDialog(this, yearList, yearIndex, monthList, selectedIndex, new WheelListView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(boolean scrolling, int index, String text, WheelListView view) {
                        // The indices change only while the flag is true, so an untouched wheel
                        // keeps its opening position.
                        if (scrolling) {
                            yearIndex = index;
                        }
                    }
                }, new WheelListView.OnItemChangedListener() {
                    @Override
                    public void onItemChanged(boolean scrolling, int index, String text) {
                        if (scrolling) {
                            selectedIndex = index;
                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        binding.getEdu().setGraduateYear(yearList.get
                                (yearIndex)); binding.getEdu().setGraduateMonth(monthList.get(selectedIndex));
                    }
                });

    }

    /**
     * An unknown or empty qualification opens the wheel at position 5 of the qualifications array
     * rather than at 0.
     */
    public void qualifications(String qualifications) {
        KeyboardHelper.hideSoftInput(this, binding.etCollege);
        if (null == qualificationList) {
            qualificationList = Arrays.asList(getResources().getStringArray(R.array.qualifications));
        }
        selectedIndex = qualificationList.indexOf(qualifications) < 0 ? 5 : qualificationList.indexOf(qualifications);
        DialogHelper.showWheelDialog(this, qualificationList, selectedIndex, new WheelListView.OnItemChangedListener() {
            @Override
            public void onItemChanged(boolean scrolling, int index, String text) {
                if (scrolling) {
                    selectedIndex = index;
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.getEdu().setQualifications(qualificationList.get
                        (selectedIndex));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 8211:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        binding.getEdu().setMajorLevel1(data.getStringExtra("level1.key"));
                        binding.getEdu().setMajorLevel2(data.getStringExtra("level2.key"));
                        break;
                }
                break;
        }
    }

    @Override
    public void retryRequest(int requestCode, AlertDialog dialog) {
        super.retryRequest(requestCode, dialog);
        switch (requestCode) {
            case 24:
                RequestHelper.requestEduList(this, requestCode, dialog);
                break;
            case 25:
                RequestHelper.saveResume(this, requestCode, dialog);
                break;
        }
    }

    /**
     * The steps run in a fixed order: hide the keyboard, check each field, skip the request if
     * nothing changed, then save.
     */
    public void save() {
        //DESC 收起键盘
        KeyboardHelper.hideSoftInput(this, binding.etCollege);
        //DESC 确保每一项都有值
        if (!collegeField.validate()) return;
        if (!majorField.validate()) return;
        if (!qualificationsField.validate()) return;
        if (!graduateField.validate()) return;
        //DESC 确保有修改
        if (!TextUtils.isEmpty(eduMd5) && eduMd5.equals(binding.getEdu().generateMD5())) {
            ToastUtil.showToast(this, R.string.saveSuccess);
            finish();
            return;
        }
        saveDialog = showDialog(R.string.saving, new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                RequestHelper.saveResume(EduActivity.this, 25, saveDialog);
            }
        });
    }

    public void saveSuccess() {
        cancelDialog(saveDialog);
        ToastUtil.showToast(this, R.string.saveSuccess);
        // RESULT_OK is set only on a real server save, not on the unchanged shortcut in save.
        setResult(Activity.RESULT_OK);
        finish();
    }

    public void saveFailure(Error error) {
        cancelDialog(saveDialog);
        ErrorToaster.showError(this, error);
    }
}
