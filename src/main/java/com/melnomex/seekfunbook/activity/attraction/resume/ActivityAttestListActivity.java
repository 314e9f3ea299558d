/*
 * Shows the resume's activity-experience entries in a list loaded through request code 36. From
 * here the editor can be opened to add an entry, or the manage screen to handle them. Both screens
 * trigger a reload when they return RESULT_OK. On finish, the count of loaded entries is compared
 * with the status passed in to decide whether the caller gets RESULT_OK.
 */
package com.melnomex.seekfunbook.activity.attraction.resume;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.DividerItemDecoration;

import com.alibaba.fastjson.JSONObject;
import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.adapter.resume.ResumeActivityAdapter;
import com.melnomex.seekfunbook.base.BaseActivity;
import com.melnomex.seekfunbook.bean.attraction.resume.ActivityList;
import com.melnomex.seekfunbook.bean.attraction.resume.ResumeActivity;
import com.melnomex.seekfunbook.bean.attraction.resume.ResumeActivity.Activity;
import com.melnomex.seekfunbook.binding.ActivityAttestListBinding;
import com.melnomex.seekfunbook.network.request.RequestHelper;
import com.melnomex.seekfunbook.widget.MelnomexToolbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityAttestListActivity extends BaseActivity {
    private ActivityAttestListBinding binding;

    private AlertDialog loadingDialog;

    /**
     * Number of entries after the last successful load. It stays 0 until a load succeeds.
     */
    private int attestCount;

    /**
     * Status passed by the caller, which finish compares with attestCount.
     */
    private String resumeStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_activity_attest_list);

        initPage();
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();

        resumeStatus = getIntent().getStringExtra("resumeStatus.key");
    }

    @Override
    protected void initViews() {
        super.initViews();

        ((MelnomexToolbar) binding.divider).setTitleText(R.string.activityExp).setTitleColor(android.R.color.black)
                .setBackBtnResource(R.mipmap.ic_back_black).showBackBtn();
        setupToolbar(((MelnomexToolbar) binding.divider));

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.attestList.setLayoutManager(manager);

        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(android.support.v4.content.ContextCompat.getDrawable(this, R.drawable.shape_divider_16dp));
        binding.attestList.addItemDecoration(divider);
    }

    @Override
    protected void onBindData() {
        super.onBindData();

        binding.setActivity(this);

    }

    @Override
    protected void onRegisterListeners() {
        super.onRegisterListeners();

        // The first load starts once listeners are registered. Later loads come from
        // onActivityResult or from the error dialog's retry.
        loadActivityAttestList();
    }

    private void loadActivityAttestList() {
        // The request fires from the show listener, so the loading dialog is already up and can be
        // passed to RequestHelper.
        loadingDialog = showLoadingDialog(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                RequestHelper.requestActivityAttestList(ActivityAttestListActivity.this,
                        36, loadingDialog);
            }
        });
    }

    @Override
    public void retryRequest(int code, AlertDialog dialog) {
        super.retryRequest(code, dialog);

        switch (code) {
            case 36:
                RequestHelper.requestActivityAttestList(this, code, dialog);
                break;
        }
    }

    @Override
    public Map<String, String> getParams(int requestCode) {
        Map<String, String> params = new HashMap<>();
        switch (requestCode) {
            case 36:
                params.put("page", "H");
                break;
            default:
                return super.getParams(requestCode);
        }
        return params;
    }

    public void getActivityAttestListFailure() {
        cancelDialog(loadingDialog);
        // The error dialog's button reloads the whole list, which opens a new loading dialog.
        showNetworkErrorDialog(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                loadActivityAttestList();
            }
        });
    }

    public void getActivityAttestListSuccess(ActivityList response) {
        List<Activity> activityList = new ArrayList<>();
        if (response != null) {
            // Entries in the first list hold their data as a JSON string, so each one is parsed
            // into an Activity and given its wrapper's seq. The second list already holds Activity
            // objects and is appended after them.
            if (response.getActivityExpList1() != null && response.getActivityExpList1().size() > 0) {
                for (ResumeActivity resumeActivity : response.getActivityExpList1()) {
                    Activity activity = JSONObject.parseObject(resumeActivity.getActivityExp(), Activity.class);
                    activity.setSeq(resumeActivity.getSeq());
                    activityList.add(activity);
                }
            }
            if (response.getActivityExpList2() != null && response.getActivityExpList2().size() > 0) {
                activityList.addAll(response.getActivityExpList2());
            }
        }
        // A new adapter replaces the old one on each load. A null response or empty lists give an
        // empty adapter and a count of 0.
        ResumeActivityAdapter adapter = new ResumeActivityAdapter(this, activityList);

        binding.attestList.setAdapter(adapter);
        attestCount = activityList.size();
        cancelDialog(loadingDialog);
    }

    public void addAttest() {
        Intent intent = new Intent();
        intent.setClass(this, ActivityAttestActivity.class);

        // No extra is passed, so the editor opens a blank, new entry.
        startActivityForResult(intent, 8217);
    }

    public void manageAttest() {
        Intent intent = new Intent();
        intent.setClass(this, ManageAttestListActivity.class);
        intent.putExtra("page.key", "activityExp");

        startActivityForResult(intent, 8216);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 8217:
            case 8216:
                // Only RESULT_OK from the editor or the manage screen triggers a reload. For
                // example, an editor save with no changes returns without it.
                if (resultCode != RESULT_OK) {
                    return;
                }

                loadActivityAttestList();
                break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        // RESULT_OK is set only when the entry count disagrees with the status: status "Y" with no
        // entries, or any other status (null included) with at least one. For example, status "N"
        // with 2 entries sets it. Otherwise the result is left as it was.
        if (("Y".equals(resumeStatus) && attestCount == 0)
                || (!"Y".equals(resumeStatus) && attestCount > 0)) {
            setResult(RESULT_OK);
        }

        super.finish();
    }
}
