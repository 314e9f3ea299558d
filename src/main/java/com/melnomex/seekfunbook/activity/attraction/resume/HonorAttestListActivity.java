/*
 * Lists a resume's honor records and opens screens to add or manage them. Request 37, with page
 * "I", loads a HonorList. Its first list holds entries whose honorExp JSON is parsed and given the
 * outer seq, and its second holds Honor objects as they are; both are merged into one adapter and
 * the total is kept in honorCount. A RESULT_OK from the add screen (8217) or the manage screen
 * (8216) reloads the list. finish reports RESULT_OK only when that count disagrees with the
 * incoming resumeStatus flag.
 */
package com.melnomex.seekfunbook.activity.attraction.resume;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.adapter.resume.ResumeHonorAdapter;
import com.melnomex.seekfunbook.base.BaseActivity;
import com.melnomex.seekfunbook.bean.attraction.resume.HonorList;
import com.melnomex.seekfunbook.bean.attraction.resume.ResumeHonor;
import com.melnomex.seekfunbook.binding.ActivityHonorAttestListBinding;
import com.melnomex.seekfunbook.network.request.RequestHelper;
import com.melnomex.seekfunbook.widget.MelnomexToolbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  荣誉证明列表页面
 */
public class HonorAttestListActivity extends BaseActivity {

    private AlertDialog loadDialog;
    private ActivityHonorAttestListBinding binding;
    /**
     * Taken from the "resumeStatus.key" extra; finish compares it with "Y".
     */
    private String resumeStatus;
    /**
     * Zero until a load succeeds, then the merged size of the last load.
     */
    private int honorCount;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_honor_attest_list);
        initPage();
    }

    private void loadHonorList() {
        loadDialog = showLoadingDialog(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // The request starts only once the dialog is shown; getHonorRecordListSuccess or
                // getHonorRecordListFailure later closes it.
                RequestHelper.requestHonorList(HonorAttestListActivity.this, 37, loadDialog);
            }
        });
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        resumeStatus = getIntent().getStringExtra("resumeStatus.key");
    }

    /**
     * No extra is passed, so HonorAttestActivity opens a blank record.
     */
    public void addAttest() {
        Intent intent = new Intent();
        intent.setClass(this, HonorAttestActivity.class);
        startActivityForResult(intent, 8217);
    }

    @Override
    protected void initViews() {
        super.initViews();
        ((MelnomexToolbar)binding.divider).setTitleText(R.string.honorRecord)
             .setTitleColor(android.R.color.black).setBackBtnResource(R.mipmap.ic_back_black)
                .showBackBtn();
        setupToolbar(((MelnomexToolbar)binding.divider));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.honorList.setLayoutManager(layoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration
                (this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable
                (android.support.v4.content.ContextCompat.getDrawable(this,R.drawable.shape_divider_16dp));
        binding.honorList.addItemDecoration(itemDecoration);
    }

    @Override
    protected void onBindData() {
        super.onBindData();
        binding.setActivity(this);
    }

    @Override
    protected void onRegisterListeners() {
        super.onRegisterListeners();
        loadHonorList();
    }

    @Override
    public void finish() {
        // Status "Y" with no honors left, or another status with at least one, returns RESULT_OK;
        // for example, "Y" with 3 honors sets no result.
        if("Y".equals(resumeStatus) && honorCount == 0){
            setResult(Activity.RESULT_OK);
        }else if(!"Y".equals(resumeStatus) && honorCount > 0){
            setResult(Activity.RESULT_OK);
        }
        super.finish();
    }

    public void getHonorRecordListSuccess(HonorList honorList) {
        // A null HonorList or two empty lists gives an empty adapter and a count of 0.
        List<ResumeHonor.Honor> honors = new ArrayList<>();
        if (null != honorList) {
            if (null != honorList.getHonorExpList1() && honorList.getHonorExpList1().size() > 0) {
                for (ResumeHonor mr : honorList.getHonorExpList1()) {
                    ResumeHonor.Honor m = JSONObject.parseObject(mr.getHonorExp(), ResumeHonor.Honor.class);
                    // Each parsed honor takes the outer record's seq, which is stored outside its
                    // JSON.
                    m.setSeq(mr.getSeq());
                    honors.add(m);
                }
            }

            if (null != honorList.getHonorExpList2() && honorList.getHonorExpList2().size() > 0) {
                honors.addAll(honorList.getHonorExpList2());
            }
        }

        ResumeHonorAdapter adapter = new ResumeHonorAdapter(this, honors);
        binding.honorList.setAdapter(adapter);
        // The count is updated before the dialog closes and is what finish later checks.
        this.honorCount = honors.size();
        cancelDialog(loadDialog);
    }

    @Override
    public Map<String, String> getParams(int requestCode) {
        HashMap<String, String> params = new HashMap<>();
        switch (requestCode) {
            case 37:
                params.put("page", "I");
                break;
            default:
                return super.getParams(requestCode);
        }
        return params;
    }

    /**
     * The retry button reloads the list with a new loading dialog.
     */
    public void getHonorRecordListFailure() {
        cancelDialog(loadDialog);

        showNetworkErrorDialog(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                loadHonorList();
            }
        });
    }


    public void manageAttest() {
        Intent intent = new Intent();
        intent.setClass(this, ManageAttestListActivity.class);
        intent.putExtra("page.key", "honorRecord");
        startActivityForResult(intent, 8216);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 8216:
            case 8217:
                // Both child screens trigger a reload only on RESULT_OK; any other result leaves
                // the list as it is.
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        loadHonorList();
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    @Override
    public void retryRequest(int requestCode, AlertDialog dialog) {
        super.retryRequest(requestCode, dialog);
        switch (requestCode) {
            case 37:
                RequestHelper.requestHonorList(this, requestCode, dialog);
                break;
        }
    }
}
