/*
 * Shows the resume hub. It loads the resume status with request code 23, binds the returned
 * Protal's inner status to the layout, and opens one editing screen for each section. Each section
 * screen is started for a result. When one returns RESULT_OK, the status is fetched again with
 * needReload set, so that reload leaves taskCompleted alone. finish reports RESULT_OK to its own
 * caller only when the first loaded task status was "N" and the latest status is "Y".
 */
package com.melnomex.seekfunbook.activity.attraction.resume;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.account.ChangeAvatarActivity;
import com.melnomex.seekfunbook.base.BaseActivity;
import com.melnomex.seekfunbook.bean.attraction.resume.Protal;
import com.melnomex.seekfunbook.binding.ResumeActivityBinding;
import com.melnomex.seekfunbook.network.request.RequestHelper;
import com.melnomex.seekfunbook.util.ToastUtil;
import com.melnomex.seekfunbook.widget.MelnomexToolbar;

public class ResumeActivity extends BaseActivity {

    /**
     * Holds the last status response and is null until a load succeeds; every reader checks both
     * it and its getProtal() for null.
     */
    private Protal protal;
    /**
     * This is false for the first load after setup and true for loads triggered by a returning
     * section screen, so only the first load decides taskCompleted.
     */
    private boolean needReload;
    private boolean taskCompleted;

    private AlertDialog loadingDialog;
    private ResumeActivityBinding binding;

    private void loadResumeStatus() {
        // The request is sent from the dialog's show callback, so it starts once the loading
        // dialog is up; the callback passes the loadingDialog field so the response handlers can
        // cancel it.
        loadingDialog = showLoadingDialog(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                RequestHelper.requestResumeStatus(ResumeActivity.this, 23, loadingDialog);
            }
        });
    }

    /**
     * The matching status goes under "resumeStatus.key" only once a status has been loaded; before
     * that the list screen gets no extra.
     */
    public void activityOrHonor(boolean isActivity) {
        Intent intent = new Intent();

        String resumeStatus;
        if (isActivity) {
            intent.setClass(this, ActivityAttestListActivity.class);
            if (protal != null && protal.getProtal() != null) {
                resumeStatus = protal.getProtal().getActivityStatus();
                intent.putExtra("resumeStatus.key", resumeStatus);
            }
        } else {
            intent.setClass(this, HonorAttestListActivity.class);
            if (protal != null && protal.getProtal() != null) {
                resumeStatus = protal.getProtal().getHonorStatus();
                intent.putExtra("resumeStatus.key", resumeStatus);
            }
        }

        startActivityForResult(intent, 8210);
    }

    public void baseInfo() {
        Intent intent = new Intent();
        intent.setClass(this, BaseInfoActivity.class);
        startActivityForResult(intent, 8197);
    }

    @Override
    protected void initViews() {
        super.initViews();
        ((MelnomexToolbar) binding.dividerView1).setTitleText(R.string.resume).setTitleColor(android.R.color.black)
                .setBackBtnResource(R.mipmap.ic_back_black).showBackBtn();
        setupToolbar((MelnomexToolbar) binding.dividerView1);
    }

    @Override
    protected void onBindData() {
        super.onBindData();
        binding.setResumeActivity(this);
    }

    @Override
    protected void onRegisterListeners() {
        super.onRegisterListeners();
        // Resetting here makes the first load count as the initial one, so taskCompleted is taken
        // from it.
        needReload = false;
        loadResumeStatus();
    }

    public void edu() {
        Intent intent = new Intent();
        intent.setClass(this, EduActivity.class);
        startActivityForResult(intent, 8198);
    }

    public void evaluation() {
        Intent intent = new Intent();
        intent.setClass(this, DescActivity.class);
        intent.putExtra("page.key", "evaluation");
        intent.putExtra("title.key", getString(R.string.evaluation));
        startActivityForResult(intent, 8209);
    }

    @Override
    public void finish() {
        // Example: the first load returns "N", so taskCompleted is true; after a section is saved
        // the reload returns "Y" and the caller gets RESULT_OK. If the first load was already "Y",
        // no result is set.
        if (taskCompleted && (protal != null && protal.getProtal() != null && "Y".equals(protal.getProtal().getTaskStatus()))) {
            setResult(RESULT_OK);
        }

        super.finish();
    }

    public void intention() {
        Intent intent = new Intent();
        intent.setClass(this, IntentionActivity.class);
        startActivityForResult(intent, 8200);
    }

    public void modifyAvatar() {
        Intent intent = new Intent();
        intent.setClass(this, ChangeAvatarActivity.class);
        // This screen is started without a result, so returning from the avatar screen does not
        // reload the status.
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the request codes used by this screen's section launchers reach the reload; any
        // other code returns here.
        switch (requestCode) {
            case 8210:
            case 8197:
            case 8198:
            case 8208:
            case 8200:
            case 8201:
            case 8199:
            case 8209:
                break;
            default:
                return;
        }

        if (resultCode != RESULT_OK) {
            return;
        }

        // This marks the coming response as a reload, so taskCompleted keeps its value from the
        // first load.
        needReload = true;

        loadResumeStatus();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ResumeActivityBinding) DataBindingUtil.setContentView(this, R.layout.activity_resume);
        initPage();
    }

    public void project() {
        Intent intent = new Intent();
        intent.setClass(this, ProjectActivity.class);
        startActivityForResult(intent, 8208);
    }

    public void queryResumeStatusFailure() {
        cancelDialog(loadingDialog);
        showNetworkErrorDialog(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                loadResumeStatus();
            }
        });
    }

    public void queryResumeStatusSuccess(Protal protal) {
        cancelDialog(loadingDialog);

        // A null response or null inner status leaves taskCompleted unchanged, but it is still
        // stored and bound as null below.
        if (!needReload && protal != null && protal.getProtal() != null) {
            taskCompleted = "N".equals(protal.getProtal().getTaskStatus());
        }

        this.protal = protal;
        binding.setResumeStatus(protal == null ? null : protal.getProtal());
    }

    public void resumePreview() {

        // Preview opens only when the task status is exactly "Y"; a missing status or any other
        // value shows a toast instead.
        if (protal == null || protal.getProtal() == null ||
                !("Y".equals(protal.getProtal().getTaskStatus()))) {
            ToastUtil.showToast(this, R.string.perfectResume);
            return;
        }

        Intent intent = new Intent();
        intent.setClass(this, PreviewActivity.class);
        startActivity(intent);
    }

    @Override
    public void retryRequest(int requestCode, AlertDialog dialog) {
        super.retryRequest(requestCode, dialog);

        // Code 23 is the status request issued by loadResumeStatus; other codes go only to the
        // base class call above.
        switch (requestCode) {
            case 23:
                RequestHelper.requestResumeStatus(this, requestCode, dialog);
                break;
        }
    }

    public void skill() {
        Intent intent = new Intent();
        intent.setClass(this, DescActivity.class);
        intent.putExtra("page.key", "skill");
        intent.putExtra("title.key", getString(R.string.skill));
        startActivityForResult(intent, 8199);
    }

    public void work() {
        Intent intent = new Intent();
        intent.setClass(this, WorkActivity.class);
        startActivityForResult(intent, 8201);
    }
}
