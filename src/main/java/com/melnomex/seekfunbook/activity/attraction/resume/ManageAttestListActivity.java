/*
 * Shows a resume's activity or honor attestations for management and sends them back in one
 * update. The "page.key" extra chooses the variant. It sets the title, picks request 38 or 39 for
 * loading, and decides which list the adapter gets and which list request 40 serializes. A
 * non-empty result adds a Complete menu to the toolbar; tapping it sends the current list and, on
 * success, finishes with RESULT_OK.
 */
package com.melnomex.seekfunbook.activity.attraction.resume;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONArray;
import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.adapter.resume.ManageAttestAdapter;
import com.melnomex.seekfunbook.base.BaseActivity;
import com.melnomex.seekfunbook.binding.ManageAttestListBinding;
import com.melnomex.seekfunbook.bean.attraction.resume.ActivityList;
import com.melnomex.seekfunbook.bean.attraction.resume.HonorList;
import com.melnomex.seekfunbook.bean.attraction.resume.ResumeHonor;
import com.melnomex.seekfunbook.network.error.ErrorToaster;
import com.melnomex.seekfunbook.network.request.RequestHelper;
import com.melnomex.seekfunbook.util.ToastUtil;
import com.melnomex.seekfunbook.widget.MelnomexToolbar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ManageAttestListActivity extends BaseActivity {

    private ManageAttestListBinding binding;
    private AlertDialog loadingDialog;
    /**
     * Either "activityExp" or "honorRecord". Any other value loads nothing, leaves the title unset
     * and makes request 40 send no list.
     */
    private String pageKey;
    /**
     * Only the list matching pageKey is ever filled; the other stays null.
     */
    private List<com.melnomex.seekfunbook.bean.attraction.resume.ResumeActivity.Activity> activityAttests;
    private List<ResumeHonor.Honor> honorAttests;
    private AlertDialog saveDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout
                .activity_manage_attest_list);
        initPage();
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        pageKey = getIntent().getStringExtra("page.key");
    }

    @Override
    protected void onLoadData() {
        super.onLoadData();
        // Only the title depends on the page variant; the rest of the toolbar is set up in
        // initViews.
        switch (pageKey) {
            case "activityExp":
                ((MelnomexToolbar) binding.divider).setTitleText(R.string.activityExp);
                break;
            case "honorRecord":
                ((MelnomexToolbar) binding.divider).setTitleText(R.string.honorRecord);
                break;
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        //init toolbar
        MelnomexToolbar toolbar = (MelnomexToolbar) binding.divider;
        toolbar.setTitleColor(android.R.color.black).setBackBtnResource(R.mipmap
                .ic_back_black).showBackBtn();
        setupToolbar((MelnomexToolbar) binding.divider);
        //init recyclerview
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvAttest.setLayoutManager(manager);
        // Rows are separated by the 16dp divider shape instead of the default divider drawable.
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(this, R
                .drawable.shape_divider_16dp));
        binding.rvAttest.addItemDecoration(decoration);
    }

    @Override
    protected void onRegisterListeners() {
        super.onRegisterListeners();
        loadAttestList();
    }

    private void loadAttestList() {
        // The list request starts from the loading dialog's show callback, and pageKey decides
        // which request goes out.
        loadingDialog = showLoadingDialog(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                switch (pageKey) {
                    case "activityExp":
                        RequestHelper.requestManageActivityList(ManageAttestListActivity.this, 38,
                                loadingDialog);
                        break;
                    case "honorRecord":
                        RequestHelper.requestManageHonorList(ManageAttestListActivity.this, 39, loadingDialog);
                        break;
                }
            }
        });
    }

    @Override
    public Map<String, String> getParams(int requestId) {
        Map<String, String> params = new HashMap<>();
        switch (requestId) {
            case 38: {
                // Both list requests ask for attestations of every status and differ only in the
                // attestType code.
                params.put("attestStat", "ALL");
                params.put("attestType", "ACT");
                params.put("", "");
                break;
            }
            case 39: {
                params.put("attestStat", "ALL");
                params.put("attestType", "HON");
                params.put("", "");
                break;
            }
            case 40: {
                List<?> list;
                switch (pageKey) {
                    case "activityExp":
                        list = activityAttests;
                        break;
                    case "honorRecord":
                        list = honorAttests;
                        break;
                    default:
                        return params;
                }
                // The same list objects handed to the adapter are serialized here, so their state
                // when the menu is tapped is what gets sent.
                String content = JSONArray.toJSONString(list);
                params.put("attestListJson", content);
                break;
            }
            default: {
                return super.getParams(requestId);
            }
        }
        return params;
    }

    public void getManageActivityExpListFailure() {
        cancelDialog(loadingDialog);
        // Retrying calls loadAttestList again, which reopens the loading dialog and resends the
        // request for the current pageKey.
        showNetworkErrorDialog(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                loadAttestList();
            }
        });
    }

    public void getManageActivityExpListSuccess(ActivityList response) {
        // The Complete menu, and so the save action, appears only for a non-empty list. An empty
        // or null response still sets an adapter, and the list field keeps its previous value.
        if (response != null && response.getAttestList() != null && response.getAttestList().size
                () > 0) {
            //set menu
            ((MelnomexToolbar) binding.divider).setMenuText(R.string.complete).setMenuColor(R
                    .color.colorAccent);
            activityAttests = response.getAttestList();
        }
        // The honor list argument is null on this page, so the adapter gets only the list for its
        // pageKey.
        ManageAttestAdapter adapter = new ManageAttestAdapter(this, pageKey, activityAttests, null);
        binding.rvAttest.setAdapter(adapter);
        cancelDialog(loadingDialog);
    }

    public void getManageHonorRecordListFailure() {
        cancelDialog(loadingDialog);
        showNetworkErrorDialog(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                loadAttestList();
            }
        });
    }

    public void getManageHonorRecordListSuccess(HonorList response) {
        if (response != null && response.getAttestList() != null && response.getAttestList().size
                () > 0) {
            //set menu
            ((MelnomexToolbar) binding.divider).setMenuText(R.string.complete).setMenuColor(R
                    .color.colorAccent);
            honorAttests = response.getAttestList();
        }
        // Mirrors the activity variant, with the two list arguments swapped.
        ManageAttestAdapter adapter = new ManageAttestAdapter(this, pageKey, null, honorAttests);
        binding.rvAttest.setAdapter(adapter);
        cancelDialog(loadingDialog);
    }


    @Override
    public void onMenuSelected(int menuResId) {
        super.onMenuSelected(menuResId);
        switch (menuResId) {
            // The Complete menu sends request 40 once the saving dialog shows;
            // selectAttestListSuccess or selectAttestListFailure closes it.
            case R.id.tvMenu: {
                saveDialog = showDialog(R.string.saving, new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        RequestHelper.updateAttestVisibility(ManageAttestListActivity.this, 40, saveDialog);
                    }
                });
                break;
            }
        }
    }


    public void selectAttestListSuccess() {
        cancelDialog(saveDialog);
        ToastUtil.showToast(this, R.string.saveSuccess);
        // The screen closes with RESULT_OK only after the update request succeeds.
        setResult(RESULT_OK);
        finish();
    }

    public void selectAttestListFailure(com.melnomex.seekfunbook.network.response.Error error) {
        cancelDialog(saveDialog);
        ErrorToaster.showError(this, error);
    }

    @Override
    public void retryRequest(int requestId, AlertDialog dialog) {
        super.retryRequest(requestId, dialog);
        // Re-issues the same request id with the dialog passed in; ids other than 38, 39 and 40
        // are left to the base class.
        switch (requestId) {
            case 38: {
                RequestHelper.requestManageActivityList(this, requestId, dialog);
                break;
            }
            case 39: {
                RequestHelper.requestManageHonorList(this, requestId, dialog);
                break;
            }
            case 40: {
                RequestHelper.updateAttestVisibility(this, requestId, dialog);
                break;
            }
        }
    }

}
