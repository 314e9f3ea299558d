/*
 * Edits the first project-experience entry of the resume. onRegisterListeners fetches the project
 * list with request code 24; the success callback binds entry 0 and stores an MD5 of it, and the
 * layout reads and writes that bound Project. The start and end date pickers share the year and
 * month option lists and the indices held in fields, and each rebuilds them before its dialog
 * opens. The description is edited in DescActivity and comes back through onActivityResult. save
 * validates the fields, finishes at once when the MD5 is unchanged, and otherwise sends request
 * code 25, whose parameters come from getParams.
 */
package com.melnomex.seekfunbook.activity.attraction.resume;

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
import com.melnomex.seekfunbook.bean.attraction.resume.ProjectList;
import com.melnomex.seekfunbook.bean.attraction.resume.ResumeProject;
import com.melnomex.seekfunbook.binding.ActivityProjectBinding;
import com.melnomex.seekfunbook.network.error.ErrorToaster;
import com.melnomex.seekfunbook.network.request.RequestHost;
import com.melnomex.seekfunbook.network.request.RequestHelper;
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

public class ProjectActivity extends BaseActivity {
    private ActivityProjectBinding binding;
    private AlertDialog listDialog, saveDialog;

    /**
     * Four validators, built in onPrepare, each tied to one text view and its empty-field tip;
     * save runs them in this order.
     */
    private FieldDialogBuilder projectNameValidator;
    private FieldDialogBuilder dutyValidator;
    private FieldDialogBuilder startTimeValidator;
    private FieldDialogBuilder endTimeValidator;

    /**
     * Entry 0 from the loaded list, kept so a later save can send its seq; null until the list
     * loads.
     */
    private ResumeProject resumeProject;

    /**
     * MD5 of the project as loaded. It stays empty when nothing was loaded or parsing failed,
     * which makes getParams send type "A" with seq "0".
     */
    private String projectMd5 = "";
    /**
     * Picker state shared by startTime and endTime; the wheel listeners update the indices and the
     * confirm button reads them.
     */
    private List<String> yearOptions, monthOptions;
    private int yearIndex, monthIndex;

    /**
     * The last year entry gets a single unlimited month; any other year gets the full month array.
     * With five year options, index 4 gives one option and index 3 gives the month array.
     */
    private List<String> getMonthOptions(List<String> yearOptions, int yearIndex) {
        List<String> monthOptions = new ArrayList<>();
        if (yearIndex == yearOptions.size() - 1) {
            monthOptions.add(getString(R.string.unlimited));
        } else {
            monthOptions.addAll(Arrays.asList(getResources().getStringArray(R.array.month)));
        }
        return monthOptions;
    }

    /**
     * Request code 24 is sent from the dialog's show listener, so it starts only once the dialog
     * is shown.
     */
    private void loadProjectList() {
        listDialog = showLoadingDialog(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                RequestHelper.requestProjectList(ProjectActivity.this, 24, listDialog);
            }
        });
    }

    /**
     * The end-time validator watches projectInfoText, the view that endTime fills, and the
     * start-time validator watches dateText.
     */
    @Override
    protected void onPrepare() {
        super.onPrepare();
        projectNameValidator = new FieldDialogBuilder().setContext(this).setEmptyTip(R.string.enterProjectName)
                .setEditText(binding.projectNameEdit).build();

        dutyValidator = new FieldDialogBuilder().setContext(this).setEmptyTip(R.string.enterMyDuty)
                .setEditText(binding.myDutyEdit).build();

        startTimeValidator = new FieldDialogBuilder().setContext(this).setEmptyTip(R.string.selectStartTime)
                .setEditText(binding.dateText).build();

        endTimeValidator = new FieldDialogBuilder().setContext(this).setEmptyTip(R.string.selectEndTime)
                .setEditText(binding.projectInfoText).build();
    }

    @Override
    protected void initViews() {
        super.initViews();
        MelnomexToolbar toolbar = (MelnomexToolbar) binding.toolbar;
        toolbar.setTitleText(R.string.project).setTitleColor(android.R.color.black)
                .setBackBtnResource(R.mipmap.ic_back_black).showBackBtn();
        setupToolbar(toolbar);
    }

    @Override
    protected void onBindData() {
        super.onBindData();
        binding.setActivity(this);
    }

    @Override
    protected void onRegisterListeners() {
        super.onRegisterListeners();
        loadProjectList();
    }

    /**
     * Builds years from now[0] through now[2], adds a maxDate entry as the last option, and maps a
     * stored open end back to the maxDate and unlimited labels before finding the wheel positions.
     * A blank year falls back to now[1], and any value not in the lists selects index 0. For
     * example, stored year "99999" with month "" selects the last year and, since that year's
     * month list holds only unlimited, month index 0.
     */
    public void endTime(String projectEndYear, String projectEndMonth) {
        // Hides the keyboard before the wheel dialog opens.
        KeyboardHelper.hideSoftInput(this, binding.projectNameEdit);

        int[] now = DateUtil.getYearRange();
        yearOptions = new ArrayList<>();
        for (int i = now[0]; i <= now[2]; i++) {
            yearOptions.add(String.valueOf(i));
        }
        yearOptions.add(getString(R.string.maxDate));

        // "99999" is stored for an open end date
        if ("99999".equals(projectEndYear)) {
            projectEndYear = getString(R.string.maxDate);
        }
        if ("99999".equals(projectEndMonth)) {
            projectEndMonth = getString(R.string.unlimited);
        }
        if (TextUtils.isEmpty(projectEndYear)) {
            projectEndYear = String.valueOf(now[1]);
        }
        yearIndex = yearOptions.indexOf(projectEndYear) >= 0
                ? yearOptions.indexOf(projectEndYear) : 0;

        monthOptions = getMonthOptions(yearOptions, yearIndex);
        monthIndex = monthOptions.indexOf(projectEndMonth) >= 0
                ? monthOptions.indexOf(projectEndMonth) : 0;

        DialogHelper.showTwoWheelDialog(this, yearOptions, yearIndex, monthOptions, monthIndex,
                new WheelListView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(boolean isUserScrolling, int index, String item, WheelListView wheelListView) {
                        // Only user scrolls of the year wheel rebuild the month options and push
                        // them into the wheel handed to the listener. Landing on the last year
                        // forces month index 0, while any other year keeps the previous month
                        // index.
                        if (isUserScrolling) {
                            yearIndex = index;
                            monthOptions = getMonthOptions(yearOptions, yearIndex);
                            if (yearIndex == yearOptions.size() - 1) {
                                monthIndex = 0;
                            }
                            wheelListView.setItems(monthOptions, monthIndex);
                        }
                    }
                }, new WheelListView.OnItemChangedListener() {
                    @Override
                    public void onItemChanged(boolean isScrollingStop, int index, String item) {
                        // The month index is taken only when scrolling stops.
                        if (isScrollingStop) {
                            monthIndex = index;
                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The last year means an open end: the text shows maxDate, the year is
                        // stored as "99999" and the month is cleared.
                        if (yearIndex == yearOptions.size() - 1) {
                            binding.projectInfoText.setText(R.string.maxDate);
                            binding.getProject().setProjectEndYear("99999");
                            binding.getProject().setProjectEndMonth("");
                        } else {
                            // Otherwise the date string is filled with the chosen year and month
                            // labels, and the same labels are stored on the project.
                            binding.projectInfoText.setText(String.format(
                                    getString(R.string.date),
                                    yearOptions.get(yearIndex),
                                    monthOptions.get(monthIndex)));
                            binding.getProject().setProjectEndYear(yearOptions.get(yearIndex));
                            binding.getProject().setProjectEndMonth(monthOptions.get(monthIndex));
                        }
                    }
                });
    }

    /**
     * Code 24 sends only page "F". Code 25 sends type "A" with seq "0" when no MD5 was kept,
     * otherwise type "U" with the loaded entry's seq, plus page "F" and the bound project as JSON.
     * Other codes fall back to the base parameters.
     */
    @Override
    public Map<String, String> getParams(int requestCode) {
        Map<String, String> params = new HashMap<>();
        switch (requestCode) {
            case 24:
                params.put("page", "F");
                break;
            case 25:
                if (TextUtils.isEmpty(projectMd5)) {
                    params.put("type", "A");
                    params.put("seq", "0");
                } else {
                    params.put("type", "U");
                    params.put("seq", resumeProject.getSeq());
                }
                params.put("page", "F");
                params.put("projectExp", JSONObject.toJSONString(binding.getProject()));
                break;
            default:
                params = super.getParams(requestCode);
                break;
        }
        return params;
    }

    /**
     * The codes match the list load and the save, and each retry reuses the dialog it is given.
     */
    @Override
    public void retryRequest(int requestCode, AlertDialog dialog) {
        super.retryRequest(requestCode, dialog);
        switch (requestCode) {
            case 24:
                RequestHelper.requestProjectList(this, requestCode, dialog);
                break;
            case 25:
                RequestHelper.saveResume((RequestHost) this, requestCode, dialog);
                break;
        }
    }

    /**
     * Closes the list dialog and offers a retry that calls loadProjectList again, opening a new
     * dialog.
     */
    public void getResumeProjectListFailure() {
        cancelDialog(listDialog);
        showNetworkErrorDialog(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                loadProjectList();
            }
        });
    }

    /**
     * Binds entry 0 of the returned list. projectMd5 is set only after a successful parse; an
     * empty list, bad JSON or a null parse result (which throws on generateMD5) leaves it
     * unchanged and binds an empty Project.
     */
    public void getResumeProjectListSuccess(ProjectList projectList) {
        cancelDialog(listDialog);
        ResumeProject.Project project;
        try {
            resumeProject = (ResumeProject) projectList.getProjectExpList().get(0);
            project = JSONObject.parseObject(resumeProject.getProjectExp(),
                    ResumeProject.Project.class);
            projectMd5 = project.generateMD5();
        } catch (Exception e) {
            AppLog.logFatal(e.getMessage());
            project = new ResumeProject.Project();
        }
        binding.setProject(project);
    }

    /**
     * Code 8213 is the code projectDesc starts DescActivity with. A non-OK result returns before
     * data is read, so a cancelled edit leaves the description unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 8213:
                if (resultCode != RESULT_OK) {
                    return;
                }
                binding.getProject().setProjectDesc(data.getStringExtra("desc.key"));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_project);
        initPage();
    }

    /**
     * Sends the page key, the title and the current description; the edited text is read back in
     * onActivityResult under the same desc.key.
     */
    public void projectDesc(String projectDesc) {
        Intent intent = new Intent();
        intent.setClass(this, DescActivity.class);
        intent.putExtra("page.key", "project");
        intent.putExtra("title.key", getString(R.string.projectDesc));
        intent.putExtra("desc.key", projectDesc);
        startActivityForResult(intent, 8213);
    }

    /**
     * Checks run in order, and the first failure stops the save: name, duty, start time, end time,
     * then a non-empty description. When a project was loaded and its MD5 still matches, the
     * activity reports success and finishes without a request; unlike saveSuccess, it sets no
     * RESULT_OK.
     */
    public void save() {
        KeyboardHelper.hideSoftInput(this, binding.projectNameEdit);
        if (!projectNameValidator.validate()) {
            return;
        }

        if (!dutyValidator.validate()) {
            return;
        }

        if (!startTimeValidator.validate()) {
            return;
        }

        if (!endTimeValidator.validate()) {
            return;
        }

        if (TextUtils.isEmpty(binding.getProject().getProjectDesc())) {
            ToastUtil.showToast(ProjectActivity.this, R.string.enterProjectDesc);
            return;
        }
        if (!TextUtils.isEmpty(projectMd5) && projectMd5.equals(binding.getProject().generateMD5())) {
            ToastUtil.showToast(ProjectActivity.this, R.string.saveSuccess);
            ProjectActivity.this.finish();
            return;
        }

        // Request code 25 goes out once the saving dialog is shown, with its body built by
        // getParams.
        saveDialog = showDialog(R.string.saving, new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                RequestHelper.saveResume((RequestHost) ProjectActivity.this, 25, saveDialog);
            }
        });
    }

    /**
     * Closes the saving dialog and shows the error; the screen stays open for another attempt.
     */
    public void saveFailure(com.melnomex.seekfunbook.network.response.Error error) {
        cancelDialog(saveDialog);
        ErrorToaster.showError(this, error);
    }

    /**
     * Sets RESULT_OK before finishing.
     */
    public void saveSuccess() {
        cancelDialog(saveDialog);
        ToastUtil.showToast(this, R.string.saveSuccess);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Uses the same year range as endTime but with no maxDate entry and a fixed month list, so
     * scrolling the year leaves the months alone. A blank start year selects now[1], values not in
     * the lists select index 0, and confirm writes the chosen year and month labels to the
     * project.
     */
    public void startTime(final String startYear, final String startMonth) {
        KeyboardHelper.hideSoftInput(this, binding.projectNameEdit);

        int[] now = DateUtil.getYearRange();
        yearOptions = new ArrayList<>();
        for (int i = now[0]; i <= now[2]; i++) {
            yearOptions.add(String.valueOf(i));
        }

        String projectTime = TextUtils.isEmpty(startYear) ? String.valueOf(now[1]) : startYear;
        yearIndex = yearOptions.indexOf(projectTime) >= 0
                ? yearOptions.indexOf(projectTime) : 0;

        monthOptions = Arrays.asList(getResources().getStringArray(R.array.month));
        monthIndex = monthOptions.indexOf(startMonth) >= 0
                ? monthOptions.indexOf(startMonth) : 0;

        DialogHelper.showTwoWheelDialog(this, yearOptions, yearIndex, monthOptions, monthIndex,
                new WheelListView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(boolean isUserScrolling, int index, String item, WheelListView wheelListView) {
                        if (isUserScrolling) {
                            yearIndex = index;
                        }
                    }
                }, new WheelListView.OnItemChangedListener() {
                    @Override
                    public void onItemChanged(boolean isScrollingStop, int index, String item) {
                        if (isScrollingStop) {
                            monthIndex = index;
                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        binding.getProject().setProjectStartYear(yearOptions.get(yearIndex));
                        binding.getProject().setProjectStartMonth(monthOptions.get(monthIndex));
                    }
                });
    }
}
