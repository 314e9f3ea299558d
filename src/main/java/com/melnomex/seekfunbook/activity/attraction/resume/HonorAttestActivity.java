/*
 * Adds, edits or deletes one honor record of a resume. The record arrives in the "attest.key"
 * extra, or is created blank when the extra is absent, and its MD5 is taken at startup. That MD5
 * decides whether the delete menu appears, which type and seq getParams sends, and whether save
 * can skip an unchanged form. Start and end dates come from one three-wheel dialog, and the
 * description is edited in DescActivity. Both save and the delete menu set pendingAction and then
 * send request 25; saveSuccess picks its toast from that action.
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
import com.melnomex.seekfunbook.base.BaseActivity;
import com.melnomex.seekfunbook.bean.attraction.resume.ResumeHonor;
import com.melnomex.seekfunbook.binding.ActivityHonorAttestBinding;
import com.melnomex.seekfunbook.network.error.ErrorToaster;
import com.melnomex.seekfunbook.network.request.RequestHelper;
import com.melnomex.seekfunbook.network.response.Error;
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
 * 荣誉记录添加/编辑页面
 */
public class HonorAttestActivity extends BaseActivity {

    private ActivityHonorAttestBinding binding;
    /**
     * Wheel positions for the open date dialog; selectTime resets all three each time it opens.
     */
    private int dayIndex, yearIndex, monthIndex;
    private AlertDialog saveDialog;
    private ResumeHonor.Honor honor;
    /**
     * pendingAction is set to "U" by save or "D" by the delete confirmation just before request 25
     * goes out; honorMd5 is the startup baseline.
     */
    private String pendingAction, honorMd5 = "";
    private FieldDialogBuilder nameField, sponsorField, startTimeField,
            endTimeField;
    /**
     * Rebuilt on every selectTime call; the confirm handler reads the final selection from them.
     */
    private List<String> startYearList, startMonthList, startDayList;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_honor_attest);
        initPage();
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();

        // Reads the record to edit; its MD5 below is taken before any user change, so it works as
        // the unchanged baseline.
        honor = (ResumeHonor.Honor) getIntent().getSerializableExtra("attest.key");

        //DESC 首次进入
        if (null == honor) honor = new ResumeHonor.Honor();
        honorMd5 = honor.generateMD5();
        binding.setHonor(honor);

        nameField = new FieldDialogBuilder().setContext(this).setEmptyTip(R.string.enterHonorName).setEditText(binding
                .honorNameEdit).build();
        sponsorField = new FieldDialogBuilder().setContext(this).setEmptyTip(R.string.enterSponsor).setEditText(binding
                .sponsorEdit).build();
        startTimeField = new FieldDialogBuilder().setContext(this).setEmptyTip(R.string.selectActivityStartTime).setEditText
                (binding
                .tvStartTimeValue).build();
        // The end-time check is tied to the tvDot6 view; validate reports
        // R.string.selectActivityEndTime when that view is empty.
        endTimeField = new FieldDialogBuilder().setContext(this).setEmptyTip(R.string.selectActivityEndTime).setEditText
                (binding
                               .tvDot6).build();
    }

    @Override
    protected void initViews() {
        super.initViews();
        ((MelnomexToolbar)binding.toolbar).setTitleText(R.string.honorRecord)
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

        // The delete menu is added only when the record has a non-empty baseline MD5.
        if (!TextUtils.isEmpty(honorMd5)) {
            ((MelnomexToolbar)binding.toolbar).setMenuText(R.string.delete)
                    .setMenuColor(R.color.colorAccent);
        }
    }

    @Override
    public Map<String, String> getParams(int requestCode) {
        HashMap<String, String> params = new HashMap<>();
        switch (requestCode) {
            case 25:
                params.put("type", TextUtils.isEmpty(honorMd5) ? "A" : pendingAction);
                params.put("seq", TextUtils.isEmpty(honorMd5) ? "0" : honor.getSeq());
                params.put("page", "I");
                params.put("honorExp", JSONObject.toJSONString(binding.getHonor()));
                break;
            default:
                return super.getParams(requestCode);
        }
        return params;
    }

    @Override
    public void onMenuSelected(int menuItemId) {
        super.onMenuSelected(menuItemId);
        switch (menuItemId) {
            // Deleting asks for confirmation and skips field validation. pendingAction is set to
            // "D" before the saving dialog shows, so getParams reads "D" when the request is
            // built.
            case R.id.tvMenu:
                DialogHelper.showTwoButtonCancelableDialog(this, R.string.confirmDelete, R.string
                        .cancel, null, R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        pendingAction = "D";
                        saveDialog = showDialog(R.string.saving, new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialog) {
                                RequestHelper.saveResume(HonorAttestActivity.this, 25, saveDialog);
                            }
                        });
                    }
                }, true, null);
                break;
        }
    }

    public void saveSuccess() {
        // The toast depends on the last action; both paths then return RESULT_OK and close.
        cancelDialog(saveDialog);
        if ("U".equals(pendingAction)) {
            ToastUtil.showToast(this, R.string.saveSuccess);
        } else if ("D".equals(pendingAction)) {
            ToastUtil.showToast(this, R.string.deleteSuccess);
        }
        setResult(Activity.RESULT_OK);
        finish();
    }

    public void saveFailure(Error error) {
        cancelDialog(saveDialog);
        ErrorToaster.showError(this, error);
    }

    @Override
    public void retryRequest(int requestCode, AlertDialog dialog) {
        super.retryRequest(requestCode, dialog);
        switch (requestCode) {
            case 25:
                RequestHelper.saveResume(this, requestCode, dialog);
                break;
        }
    }

    /**
     * Opens the description editor with the current text; the result comes back under code 8213.
     */
    public void honorDesc(String desc) {
        Intent intent = new Intent();
        intent.setClass(this, DescActivity.class);
        intent.putExtra("page.key", "honorRecord");
        intent.putExtra("title.key", getString(R.string.honorDesc));
        intent.putExtra("desc.key", desc);
        startActivityForResult(intent, 8213);
    }

    /**
     * recent chooses the target: true writes the start date, false writes the end date. Empty
     * inputs default to getYearRange index 1 for the year and to the current month and day. Any
     * value not found in its list opens its wheel at position 0.
     */
    public void selectTime(String startYear, String startMonth, String startDay, boolean recent) {
        KeyboardHelper.hideSoftInput(this, binding.honorNameEdit);

        int[] date = DateUtil.getYearRange();
        startYearList = new ArrayList<>();
        for (int i = date[0]; i <= date[2]; i++) {
            startYearList.add(String.valueOf(i));
        }
        if (TextUtils.isEmpty(startYear)) {
            startYear = String.valueOf(date[1]);
        }
        yearIndex = startYearList.indexOf(startYear) < 0 ? 0 : startYearList.indexOf(startYear);

        startMonthList = Arrays.asList(getResources().getStringArray(R.array.month));
        if(TextUtils.isEmpty(startMonth)){
            startMonth = String.valueOf(DateUtil.getCurrentMonth());
        }
        monthIndex = startMonthList.indexOf(startMonth) < 0 ? 0 : startMonthList.indexOf(startMonth);

        // The day list depends on the year and month, so it is built after both have their
        // defaults.
        startDayList = DateUtil.getDaysOfMonth(startYear, startMonth);
        if(TextUtils.isEmpty(startDay)){
            startDay = String.valueOf(DateUtil.getCurrentDay());
        }
        dayIndex = startDayList.indexOf(startDay) < 0 ? 0 : startDayList.indexOf(startDay);

        DialogHelper.showThreeWheelDialog(this, startYearList, yearIndex, startMonthList,
                monthIndex, startDayList, dayIndex, new WheelListView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(boolean scrolling, int index, String text, WheelListView view) {
                        if (scrolling) {
                            yearIndex = index;
                        }
                    }
                }, new WheelListView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(boolean scrolling, int index, String text,
                                               WheelListView
                            listView) {
                        // Scrolling the month rebuilds the days for the chosen year and month,
                        // resets the day to the first entry, and passes the new list to the
                        // WheelListView given in the callback.
                        if (scrolling) {
                            monthIndex = index;
                            startDayList = DateUtil.getDaysOfMonth(startYearList.get(yearIndex), startMonthList.get(monthIndex));
                            dayIndex = 0;
                            listView.setItems(startDayList, dayIndex);
                        }
                    }
                }, new WheelListView.OnItemChangedListener() {
                    @Override
                    public void onItemChanged(boolean scrolling, int index, String text) {
                        if (scrolling) {
                            dayIndex = index;
                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Writes the selection into the bound honor; the end fields are used when
                        // recent is false.
                        if(recent) {
                            binding.getHonor().setStartYear(startYearList.get(yearIndex));
                            binding.getHonor().setStartMonth(startMonthList.get(monthIndex));
                            binding.getHonor().setStartDay(startDayList.get(dayIndex));
                        }else{
                            binding.getHonor().setEndYear(startYearList.get(yearIndex));
                            binding.getHonor().setEndMonth(startMonthList.get(monthIndex));
                            binding.getHonor().setEndDay(startDayList.get(dayIndex));
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 8213:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        // Only RESULT_OK copies the edited text back; a cancel keeps the old
                        // description.
                        binding.getHonor().setHonorDesc(data.getStringExtra("desc.key"));
                        break;
                }
                break;
        }
    }

    /**
     * Besides the four field checks, the description must not be empty, because it has no
     * FieldDialogBuilder.
     */
    public void save() {
        KeyboardHelper.hideSoftInput(this, binding.honorNameEdit);
        //DESC 确保每一项都有值
        if (!nameField.validate()) return;
        if (!sponsorField.validate()) return;
        if (!startTimeField.validate()) return;
        if (!endTimeField.validate()) return;
        if (TextUtils.isEmpty(binding.getHonor().getHonorDesc())) {
            ToastUtil.showToast(this, R.string.enterHonorDesc);
            return;
        }
        //DESC 确保有修改
        if (!TextUtils.isEmpty(honorMd5) && honorMd5.equals(binding.getHonor().generateMD5())) {
            ToastUtil.showToast(this, R.string.saveSuccess);
            finish();
            return;
        }

        // "U" is set for new records too; getParams ignores it when the baseline MD5 is empty and
        // sends "A" instead.
        pendingAction = "U";
        saveDialog = showDialog(R.string.saving, new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                RequestHelper.saveResume(HonorAttestActivity.this, 25, saveDialog);
            }
        });
    }
}
