/*
 * Shows a read-only preview of the whole resume. Loading starts in onRegisterListeners:
 * loadPreview opens a loading dialog and, once the dialog is shown, sends request code 32, which
 * retryRequest resends with the same code. On success, getResumeSuccess parses each JSON-encoded
 * section on its own, falling back to an empty bean and hiding optional sections, so one bad
 * section does not stop the rest. Activities and honors go into two non-scrolling lists. A scroll
 * listener switches the toolbar between a transparent and a white style.
 */
package com.melnomex.seekfunbook.activity.attraction.resume;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.adapter.task.resume.ResumePreviewAdapter;
import com.melnomex.seekfunbook.base.BaseActivity;
import com.melnomex.seekfunbook.base.BaseApplication;
import com.melnomex.seekfunbook.bean.attraction.resume.Evaluation;
import com.melnomex.seekfunbook.bean.attraction.resume.Resume;
import com.melnomex.seekfunbook.bean.attraction.resume.ResumeBaseInfo;
import com.melnomex.seekfunbook.bean.attraction.resume.ResumeEdu;
import com.melnomex.seekfunbook.bean.attraction.resume.ResumeHonor;
import com.melnomex.seekfunbook.bean.attraction.resume.ResumeIntention;
import com.melnomex.seekfunbook.bean.attraction.resume.ResumeProject;
import com.melnomex.seekfunbook.bean.attraction.resume.ResumeWork;
import com.melnomex.seekfunbook.bean.attraction.resume.Skill;
import com.melnomex.seekfunbook.binding.ActivityPreviewBinding;
import com.melnomex.seekfunbook.network.request.RequestHelper;
import com.melnomex.seekfunbook.util.AppLog;
import com.melnomex.seekfunbook.widget.MelnomexToolbar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PreviewActivity extends BaseActivity {
    /**
     * Set in onCreate before initPage; the later hooks and callbacks read it.
     */
    private ActivityPreviewBinding binding;
    /**
     * Dialog shown while the preview request runs; the success and failure callbacks cancel it.
     */
    private AlertDialog loadingDialog;

    /**
     * Counts calendar years from workStartYear to the current year, taking the current time by
     * parsing BaseApplication.appTag as epoch milliseconds. A start year three below the current
     * year gives 3 followed by the year string; the same or a later year gives the noWorkYear
     * text. A non-numeric year or tag throws NumberFormatException to the caller.
     */
    private String formatWorkYears(String workStartYear) {
        String workYears;
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(Long.parseLong(BaseApplication.appTag));
        int years = now.get(Calendar.YEAR) - Integer.parseInt(workStartYear);
        if (years > 0) {
            workYears = years + getString(R.string.year);
        } else {
            workYears = getString(R.string.noWorkYear);
        }
        return workYears;
    }

    /**
     * Merges two sources of activity entries: entries of the first list hold JSON text that is
     * parsed to Activity, and entries of the second are added as they are. A failure stops the
     * merge but keeps what was already added, so an error in the first list also drops the whole
     * second list. The section is hidden when nothing was collected.
     */
    private void showActivities(Resume resume) {
        List<com.melnomex.seekfunbook.bean.attraction.resume.ResumeActivity.Activity> activities = new ArrayList<>();
        try {
            for (com.melnomex.seekfunbook.bean.attraction.resume.ResumeActivity activity1 : resume.getActivityExpList1()) {
                activities.add(JSONObject.parseObject(activity1.getActivityExp(),
                        com.melnomex.seekfunbook.bean.attraction.resume.ResumeActivity.Activity.class));
            }
            activities.addAll(resume.getActivityExpList2());
        } catch (Exception e) {
            AppLog.logFatal(e.getMessage());
        }
        if (activities.size() > 0) {
            // The type key selects the activity rows; activities go in the third argument and the
            // honor slot stays null.
            ResumePreviewAdapter adapter = new ResumePreviewAdapter(this, "activityExp", activities, null);
            // Vertical scrolling is turned off so the list lays out in full and the outer
            // NestedScrollView does all the scrolling.
            LinearLayoutManager manager = new LinearLayoutManager(this) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            // 1 is LinearLayoutManager.VERTICAL.
            manager.setOrientation(1);
            binding.recyclerView1.setLayoutManager(manager);
            // Keeps the list out of nested scrolling, so flings move the enclosing scroll view.
            binding.recyclerView1.setNestedScrollingEnabled(false);
            binding.recyclerView1.setHasFixedSize(true);
            binding.recyclerView1.setFocusable(false);
            binding.recyclerView1.setAdapter(adapter);

            binding.sectionGroup1.setVisibility(View.VISIBLE);
        } else {
            binding.sectionGroup1.setVisibility(View.GONE);
        }
    }

    /**
     * Same merge as showActivities, applied to honors: JSON text from the first list, ready
     * objects from the second, and the honor section hidden when none remain.
     */
    private void showHonors(Resume resume) {
        List<ResumeHonor.Honor> honors = new ArrayList<>();
        try {
            for (ResumeHonor honor1 : resume.getHonorExpList1()) {
                honors.add(JSONObject.parseObject(honor1.getHonorExp(),
                        ResumeHonor.Honor.class));
            }
            honors.addAll(resume.getHonorExpList2());
        } catch (Exception e) {
            AppLog.logFatal(e.getMessage());
        }
        if (honors.size() > 0) {
            // Honors go in the fourth constructor slot, with the activity slot null.
            ResumePreviewAdapter adapter = new ResumePreviewAdapter(this, "honorRecord", null, honors);
            LinearLayoutManager manager = new LinearLayoutManager(this) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            manager.setOrientation(1);
            binding.recyclerView2.setLayoutManager(manager);
            binding.recyclerView2.setNestedScrollingEnabled(false);
            binding.recyclerView2.setHasFixedSize(true);
            binding.recyclerView2.setFocusable(false);
            binding.recyclerView2.setAdapter(adapter);

            binding.sectionGroup3.setVisibility(View.VISIBLE);
        } else {
            binding.sectionGroup3.setVisibility(View.GONE);
        }
    }

    /**
     * The request is sent from the dialog's show listener, so it starts only once the dialog is
     * shown, and it receives the dialog stored in loadingDialog.
     */
    private void loadPreview() {
        loadingDialog = showLoadingDialog(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                RequestHelper.requestPreview(PreviewActivity.this, 32, loadingDialog);
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        // headerDivider is cast to MelnomexToolbar and starts with a white title and a white back
        // icon.
        MelnomexToolbar toolbar = (MelnomexToolbar) binding.headerDivider;
        toolbar.setTitleText(R.string.resumePreview).setTitleColor(android.R.color.white).setBackBtnResource(R.mipmap.ic_back_white).showBackBtn();
        setupToolbar(toolbar);
    }

    @Override
    protected void onBindData() {
        super.onBindData();
        binding.setActivity(this);
        // Any offset below the top gives a white bar with a black title and back icon. Returning
        // to offset 0 makes the bar transparent, with the taskTitle colour and the white back
        // icon.
        binding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY,
                                       int oldScrollX, int oldScrollY) {
                if (scrollY > 0) {
                    binding.headerDivider.setBackgroundColor(ContextCompat.getColor(PreviewActivity.this, android.R.color.white));
                    ((MelnomexToolbar) binding.headerDivider).setTitleColor(android.R.color.black)
                            .setBackBtnResource(R.mipmap.ic_back_black);
                } else {
                    binding.headerDivider.setBackgroundColor(ContextCompat.getColor(PreviewActivity.this, android.R.color.transparent));
                    ((MelnomexToolbar) binding.headerDivider).setTitleColor(R.color.taskTitle)
                            .setBackBtnResource(R.mipmap.ic_back_white);
                }
            }
        });
    }

    @Override
    protected void onRegisterListeners() {
        super.onRegisterListeners();
        // The preview is requested only from here and from the retry paths.
        loadPreview();
    }

    /**
     * Code 32 is the code loadPreview uses; the retry reuses the dialog it is given instead of
     * opening a new one.
     */
    @Override
    public void retryRequest(int requestCode, AlertDialog dialog) {
        super.retryRequest(requestCode, dialog);
        switch (requestCode) {
            case 32:
                RequestHelper.requestPreview(this, requestCode, dialog);
                break;
        }
    }

    /**
     * Closes the loading dialog and shows a network error dialog whose button calls loadPreview,
     * which opens a new loading dialog and repeats the request.
     */
    public void getResumeFailure() {
        cancelDialog(loadingDialog);
        showNetworkErrorDialog(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                loadPreview();
            }
        });
    }

    /**
     * Binds the raw resume first, then each section in turn. Every section is parsed in its own
     * try block with an empty bean as fallback, so a failure in one still lets later ones bind.
     * List sections read only entry 0, and an empty list throws and falls into that fallback.
     */
    public void getResumeSuccess(Resume resume) {
        cancelDialog(loadingDialog);
        binding.setResume(resume);

        // Stays "0" when base info cannot be parsed or its start year is not a number.
        String workYears = "0";
        ResumeBaseInfo.BaseInfo baseInfo;
        try {
            baseInfo = JSONObject.parseObject(resume.getBaseInfo().getBaseInfoJson(), ResumeBaseInfo.BaseInfo.class);
            // A null parse result throws here and takes the fallback, which also leaves workYears
            // at "0".
            workYears = formatWorkYears(baseInfo.getWorkStartYear());
        } catch (Exception e) {
            AppLog.logFatal(e.getMessage());
            baseInfo = new ResumeBaseInfo.BaseInfo();
        }
        binding.setBaseInfo(baseInfo);
        // The work-years text is bound to the personalName variable.
        binding.setPersonalName(workYears);

        ResumeEdu.Edu edu;
        try {
            edu = JSONObject.parseObject(((ResumeEdu) resume.getEduList().get(0)).getEdu(), ResumeEdu.Edu.class);
        } catch (Exception e) {
            AppLog.logFatal(e.getMessage());
            edu = new ResumeEdu.Edu();
        }
        binding.setEdu(edu);

        Skill skill;
        try {
            skill = JSONObject.parseObject(resume.getSkillDescription(), Skill.class);
            // fastjson gives null, not an exception, for a section never saved
            if (skill == null) {
                skill = new Skill();
            }
        } catch (Exception e) {
            AppLog.logFatal(e.getMessage());
            skill = new Skill();
        }
        // The skill description is bound to the personalPhone variable.
        binding.setPersonalPhone(skill.getSkillDescription());

        ResumeIntention.Intention intention;
        try {
            intention = JSONObject.parseObject(((ResumeIntention) resume.getExpectedInfoList().get(0)).getExpectedInfo(),
                    ResumeIntention.Intention.class);
        } catch (Exception e) {
            AppLog.logFatal(e.getMessage());
            intention = new ResumeIntention.Intention();
        }
        binding.setIntention(intention);

        ResumeWork.Work work;
        try {
            work = JSONObject.parseObject(((ResumeWork) resume.getWorkExpList().get(0)).getWorkExp(),
                    ResumeWork.Work.class);
            // The work section is shown only when entry 0 of the work list parses; an empty list
            // or bad JSON hides it.
            binding.sectionGroup5.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            AppLog.logFatal(e.getMessage());
            binding.sectionGroup5.setVisibility(View.GONE);
            work = new ResumeWork.Work();
        }
        binding.setWork(work);

        ResumeProject.Project project;
        try {
            project = JSONObject.parseObject(((ResumeProject) resume.getProjectExpList().get(0)).getProjectExp(),
                    ResumeProject.Project.class);
            // The project section follows the same rule as the work section above.
            binding.sectionGroup4.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            AppLog.logFatal(e.getMessage());
            binding.sectionGroup4.setVisibility(View.GONE);
            project = new ResumeProject.Project();
        }
        binding.setProject(project);

        Evaluation evaluation;
        try {
            evaluation = JSONObject.parseObject(resume.getSelfEvaluation(), Evaluation.class);
            // A section never saved parses to null: hidden like one that fails to parse
            if (evaluation == null) {
                throw new IllegalStateException("no self evaluation");
            }
            binding.sectionGroup2.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            AppLog.logFatal(e.getMessage());
            binding.sectionGroup2.setVisibility(View.GONE);
            evaluation = new Evaluation();
        }
        // The self-evaluation text goes to the personalEmail variable; when section 2 is hidden,
        // it gets the empty bean's value.
        binding.setPersonalEmail(evaluation.getSelfEvaluation());

        // Activities and honors are built last and set the visibility of their own sections.
        showActivities(resume);

        showHonors(resume);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding is assigned before initPage so any hook that initPage runs can read it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_preview);
        initPage();
    }
}
