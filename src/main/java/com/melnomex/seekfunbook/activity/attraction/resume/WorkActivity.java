/*
 * Edits one work-experience entry of the resume. On setup it requests the work list with code 24,
 * parses the first entry's JSON into a Work object, binds it to the layout and records that
 * object's MD5. Two wheel dialogs write entry and leave dates into the bound Work, and the
 * description is edited on a separate screen started with code 8213. save validates the fields in
 * a fixed order and sends request 25 only when the Work's MD5 differs from the recorded one or
 * none was recorded. getParams builds the parameters for both requests, and a successful save
 * returns RESULT_OK to the caller.
 */
package com.melnomex.seekfunbook.activity.attraction.resume;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.base.BaseActivity;
import com.melnomex.seekfunbook.bean.attraction.resume.ResumeWork;
import com.melnomex.seekfunbook.bean.attraction.resume.WorkList;
import com.melnomex.seekfunbook.binding.ActivityWorkBinding;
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

public class WorkActivity extends BaseActivity {

    private ActivityWorkBinding binding;

    /**
     * These wheel positions are shared between the dialog listeners and the confirm click.
     * entryYears and monthList are rebuilt by each dialog, and leaveTime's year list has one extra
     * last item.
     */
    private int selectedYearIndex, selectedMonthIndex;
    private List<String> entryYears, monthList;
    private AlertDialog loadingDialog;
    private ResumeWork resumeWork;
    private AlertDialog saveDialog;
    /**
     * Stays empty when no entry was loaded and parsed, including when getResumeWorkListSuccess
     * falls into its catch; save then always sends, and getParams uses type "A".
     */
    private String originalMd5 = "";

    private FieldDialogBuilder companyNameValidator, positionValidator, entryTimeValidator, leaveTimeValidator;

    /**
     * Returns only the "unlimited" item when the position is the last year entry, otherwise the
     * month resource array. Example: with years 2000 to 2020 plus the max-date item (22 entries),
     * position 21 gives one item and position 20 gives the full array.
     */
    private List<String> getMonthList(List<String> years, int yearPosition) {
        List<String> months = new ArrayList<>();

        if (yearPosition == years.size() - 1) {
            months.add(getString(R.string.unlimited));

            return months;
        }

        months.addAll(Arrays.asList(getResources().getStringArray(R.array.month)));

        return months;
    }

    private void loadWorkList() {
        // The list request starts from the show callback, once the loading dialog is up, and
        // passes the loadingDialog field for the handlers to cancel.
        loadingDialog = showLoadingDialog(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                RequestHelper.requestWorkList(WorkActivity.this, 24, loadingDialog);
            }
        });
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();

        // Each validator checks one view for emptiness and shows the given tip. save runs them in
        // this order and stops at the first that fails. The entry and leave time checks read
        // endTimeText and descriptionText; leaveTime writes its chosen date into descriptionText.
        companyNameValidator = new FieldDialogBuilder().setContext(this).setEmptyTip(R.string.enterCompanyName).setEditText(binding.companyInput).build();
        positionValidator = new FieldDialogBuilder().setContext(this).setEmptyTip(R.string.enterMyPosition).setEditText(binding.positionInput).build();
        entryTimeValidator = new FieldDialogBuilder().setContext(this).setEmptyTip(R.string.selectEntryTime).setEditText(binding.endTimeText).build();
        leaveTimeValidator = new FieldDialogBuilder().setContext(this).setEmptyTip(R.string.selectLeaveTime).setEditText(binding.descriptionText).build();
    }

    @Override
    protected void initViews() {
        super.initViews();
        ((MelnomexToolbar) binding.divider).setTitleText(R.string.work).setTitleColor(android.R.color.black)
                .setBackBtnResource(R.mipmap.ic_back_black).showBackBtn();
        setupToolbar((MelnomexToolbar) binding.divider);
    }

    @Override
    protected void onBindData() {
        super.onBindData();
        binding.setActivity(this);
    }

    @Override
    protected void onRegisterListeners() {
        super.onRegisterListeners();
        loadWorkList();
    }

    public void entryTime(String year, String month) {
        KeyboardHelper.hideSoftInput(this, binding.companyInput);

        // Years run from date[0] through date[2] inclusive, and date[1] is preselected when no
        // year is given. A year or month missing from the lists falls back to index 0.
        int[] date = DateUtil.getYearRange();

        entryYears = new ArrayList<>();

        for (int y = date[0]; y <= date[2]; y++) {
            entryYears.add(String.valueOf(y));
        }

        if (TextUtils.isEmpty(year)) {
            year = String.valueOf(date[1]);
        }

        selectedYearIndex = entryYears.indexOf(year) < 0 ? 0 : entryYears.indexOf(year);

        monthList = Arrays.asList(getResources().getStringArray(R.array.month));

        selectedMonthIndex = (monthList.indexOf(month) >= 0 ? monthList.indexOf(month) : 0);

        DialogHelper.showTwoWheelDialog(this,
                entryYears, selectedYearIndex,
                monthList, selectedMonthIndex,
                new WheelListView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(boolean isUserScroll, int position, String item, WheelListView view) {
                        // Only user scrolls update the indices, so setting the wheels to their
                        // first positions does not overwrite the preselected values.
                        if (isUserScroll) {
                            selectedYearIndex = position;
                        }
                    }
                }, new WheelListView.OnItemChangedListener() {
                    @Override
                    public void onItemChanged(boolean isUserScroll, int position, String item) {
                        if (isUserScroll) {
                            selectedMonthIndex = position;
                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Confirm writes the chosen strings into the bound Work; unlike leaveTime,
                        // it sets no text view directly.
                        binding.getWork().setEntryYear(entryYears.get(selectedYearIndex));
                        binding.getWork().setEntryMonth(monthList.get(selectedMonthIndex));
                    }
                });
    }

    @Override
    public Map<String, String> getParams(int requestCode) {
        Map<String, String> params = new HashMap<>();

        // Code 24 fetches the list and code 25 saves. For 25, an empty originalMd5 sends type "A"
        // with seq "0", and otherwise type "U" with the loaded entry's seq. The bound Work goes as
        // JSON under "workExp".
        switch (requestCode) {
            case 24:
                params.put("page", "E");
                break;
            case 25:
                if (TextUtils.isEmpty(originalMd5)) {
                    params.put("type", "A");
                    params.put("seq", "0");
                } else {
                    params.put("type", "U");
                    params.put("seq", resumeWork.getSeq());
                }

                params.put("page", "E");
                params.put("workExp", JSON.toJSONString(binding.getWork()));
                break;
            default:
                return super.getParams(requestCode);
        }
        return params;
    }

    public void getResumeWorkListFailure() {
        cancelDialog(loadingDialog);
        showNetworkErrorDialog(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                loadWorkList();
            }
        });
    }

    public void getResumeWorkListSuccess(WorkList workList) {
        cancelDialog(loadingDialog);

        ResumeWork.Work work;
        // Any exception here, such as a null or empty list or JSON that will not parse, is logged
        // and replaced by a blank Work. originalMd5 is not set in that case.
        try {
            resumeWork = workList.getWorkExpList().get(0);
            work = JSONObject.parseObject(resumeWork.getWorkExp(), ResumeWork.Work.class);
            originalMd5 = work.generateMD5();
        } catch (Exception e) {
            AppLog.logFatal(e.getMessage());
            work = new ResumeWork.Work();
        }

        binding.setWork(work);
    }

    public void leaveTime(String year, String month) {

        KeyboardHelper.hideSoftInput(this, binding.companyInput);

        int[] date = DateUtil.getYearRange();

        entryYears = new ArrayList<>();

        for (int y = date[0]; y <= date[2]; y++) {
            entryYears.add(String.valueOf(y));
        }

        // The extra last year item is the max-date choice. A stored "99999" year or month is
        // mapped to its display string so that indexOf can find it.
        entryYears.add(getString(R.string.maxDate));

        if ("99999".equals(year)) {
            year = getString(R.string.maxDate);
        }

        if ("99999".equals(month)) {
            month = getString(R.string.unlimited);
        }

        if (TextUtils.isEmpty(year)) {
            year = String.valueOf(date[1]);
        }

        selectedYearIndex = entryYears.indexOf(year) < 0 ? 0 : entryYears.indexOf(year);

        monthList = getMonthList(entryYears, selectedYearIndex);

        selectedMonthIndex = (monthList.indexOf(month) >= 0 ? monthList.indexOf(month) : 0);

        DialogHelper.showTwoWheelDialog(this,
                entryYears, selectedYearIndex,
                monthList, selectedMonthIndex,
                new WheelListView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(boolean isUserScroll, int position, String item, WheelListView view) {
                        // Picking a year rebuilds the month list. The last year item gets only the
                        // unlimited month at index 0, and other years keep the current month
                        // index. The new list goes to the view the listener receives.
                        if (isUserScroll) {
                            selectedYearIndex = position;

                            monthList = getMonthList(entryYears, selectedYearIndex);

                            if (selectedYearIndex == entryYears.size() - 1) {
                                selectedMonthIndex = 0;
                            }

                            view.setItems(monthList, selectedMonthIndex);
                        }
                    }
                },
                new WheelListView.OnItemChangedListener() {
                    @Override
                    public void onItemChanged(boolean isUserScroll, int position, String item) {
                        if (isUserScroll) {
                            selectedMonthIndex = position;
                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // For the last year item, "99999" is stored as the leave year with an
                        // empty month, and the max-date text is shown. Otherwise the picked year
                        // and month are stored and shown through R.string.date.
                        if (selectedYearIndex == entryYears.size() - 1) {
                            binding.descriptionText.setText(R.string.maxDate);
                            binding.getWork().setLeaveYear("99999");
                            binding.getWork().setLeaveMonth("");
                        } else {
                            binding.descriptionText.setText(String.format(getString(R.string.date), entryYears.get(selectedYearIndex), monthList.get(selectedMonthIndex)));
                            binding.getWork().setLeaveYear(entryYears.get(selectedYearIndex));
                            binding.getWork().setLeaveMonth(monthList.get(selectedMonthIndex));
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the description screen's result is handled. A cancelled screen leaves the
        // description unchanged, and a RESULT_OK replaces it with the "desc.key" extra.
        switch (requestCode) {
            case 8213:
                break;
            default:
                return;
        }

        if (resultCode != RESULT_OK) {
            return;
        }

        binding.getWork().setWorkDesc(data.getStringExtra("desc.key"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityWorkBinding) DataBindingUtil.setContentView(this, R.layout.activity_work);
        initPage();
    }

    @Override
    public void retryRequest(int requestCode, AlertDialog dialog) {
        super.retryRequest(requestCode, dialog);

        // Re-sends the list or save request named by the code, reusing the given dialog.
        switch (requestCode) {
            case 24:
                RequestHelper.requestWorkList(this, requestCode, dialog);
                break;
            case 25:
                RequestHelper.saveResume(this, requestCode, dialog);
                break;
        }
    }

    public void save() {
        KeyboardHelper.hideSoftInput(this, binding.companyInput);

        if (!companyNameValidator.validate()) {
            return;
        }

        if (!positionValidator.validate()) {
            return;
        }

        if (!entryTimeValidator.validate()) {
            return;
        }

        if (!leaveTimeValidator.validate()) {
            return;
        }

        // The description has no validator, so it is checked here with a toast after the four
        // fields.
        if (TextUtils.isEmpty(binding.getWork().getWorkDesc())) {
            ToastUtil.showToast(this, R.string.enterWorkDesc);
            return;
        }

        // Only send a save request when the entry is new or has been edited
        if (TextUtils.isEmpty(originalMd5) || !originalMd5.equals(binding.getWork().generateMD5())) {
            saveDialog = showDialog(R.string.saving, new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    RequestHelper.saveResume(WorkActivity.this, 25, saveDialog);
                }
            });
            return;
        }

        // An unchanged entry shows success and finishes without RESULT_OK, so ResumeActivity does
        // not reload its status.
        ToastUtil.showToast(this, R.string.saveSuccess);
        finish();
    }

    public void saveFailure(Error error) {
        cancelDialog(saveDialog);
        ErrorToaster.showError(this, error);
    }

    public void saveSuccess() {
        cancelDialog(saveDialog);
        ToastUtil.showToast(this, R.string.saveSuccess);

        // RESULT_OK makes ResumeActivity's onActivityResult reload the resume status.
        setResult(RESULT_OK);
        finish();
    }

    public void workDesc(String workDesc) {
        Intent intent = new Intent();
        intent.setClass(this, DescActivity.class);
        intent.putExtra("page.key", "work");
        intent.putExtra("title.key", getString(R.string.workDesc));
        intent.putExtra("desc.key", workDesc);
        // The current description goes out under "desc.key", the same extra that onActivityResult
        // reads back for code 8213.
        startActivityForResult(intent, 8213);
    }
}
