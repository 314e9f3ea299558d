package com.melnomex.seekfunbook.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.network.request.ApiCalls;
import com.melnomex.seekfunbook.network.request.RequestHost;
import com.melnomex.seekfunbook.util.PermissionHelper;
import com.melnomex.seekfunbook.util.ToastUtil;
import com.melnomex.seekfunbook.widget.MelnomexToolbar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the tab fragments. initData, initViews and initListeners run in onViewCreated; the
 * content is loaded in afterFirstVisible, once, when the fragment is first seen (it may be added
 * hidden). A failed load sets pendingInit, and showing the fragment again then runs onExtraInit.
 */
public abstract class BaseFragment extends Fragment implements RequestHost, PermissionHelper.PermissionCallback {

    /**
     * Set when a load failed; the next time the fragment is shown it is initialised again.
     */
    protected boolean pendingInit;

    private boolean firstVisibleDone;

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initViews();
        initListeners();
    }

    protected void initData() {
    }

    protected void initViews() {
    }

    protected void initListeners() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            checkFirstVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (!firstVisibleDone) {
                checkFirstVisible();
            } else if (pendingInit) {
                onExtraInit();
            }
        }
    }

    private void checkFirstVisible() {
        if (!firstVisibleDone) {
            firstVisibleDone = true;
            afterFirstVisible();
        }
    }

    /**
     * Runs once, the first time the fragment is visible.
     */
    protected void afterFirstVisible() {
    }

    /**
     * Initialises again (tab reselected, or shown after a failed load); subclasses reload after
     * calling this.
     */
    public void onExtraInit() {
        pendingInit = false;
    }

    protected void setupToolbar(MelnomexToolbar toolbar) {
        toolbar.setMenuActionListener(new MelnomexToolbar.MenuActionListener() {
            @Override
            public void onMenuSelected(int id) {
            }
        });
    }

    /**
     * Leaves the loading state: shows the content, or the tap-to-retry error view when showContent
     * is false.
     */
    protected void switchView(View loading, View content, View error, boolean showContent) {
        loading.setVisibility(View.GONE);
        content.setVisibility(showContent ? View.VISIBLE : View.GONE);
        error.setVisibility(showContent ? View.GONE : View.VISIBLE);
    }

    /**
     * The state of a first load: only the loading view shows.
     */
    protected void showFirstView(View loading, View content, View error) {
        loading.setVisibility(View.VISIBLE);
        content.setVisibility(View.GONE);
        error.setVisibility(View.GONE);
    }

    protected void dismissDialog(AlertDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean checkPermission(String permission, int requestCode) {
        if (PermissionHelper.hasPermission(getContext(), permission)) {
            return true;
        }
        PermissionHelper.requestPermission(this, permission, requestCode);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.handlePermissionResult(requestCode, permissions, grantResults, this, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, String perm) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, String perm) {
    }

    @Override
    public void onPermissionsDeniedWithNoAskAgain(int requestCode, String perm) {
    }

    @Override
    public Map<String, String> getParams(int requestId) {
        return new HashMap<>();
    }

    @Override
    public void retryRequest(int requestId, AlertDialog dialog) {
    }

    @Override
    public void exceptionToast(String errorMsg, AlertDialog dialog) {
        dismissDialog(dialog);
        if (getActivity() == null) {
            return;
        }
        if (TextUtils.isEmpty(errorMsg)) {
            ToastUtil.showToast(getActivity(), R.string.errorNetwork);
        } else {
            ToastUtil.showToast(getActivity(), errorMsg);
        }
    }

    /**
     * The host activity consumes the queue (see BaseActivity); without one it is dropped.
     */
    @Override
    public void refreshTokenFailure(ApiCalls.PendingRequest request, List<ApiCalls.PendingRequest> pendingRequests,
                                    boolean needShowRetry) {
        if (getBaseActivity() != null) {
            getBaseActivity().refreshTokenFailure(request, pendingRequests, needShowRetry);
        } else {
            pendingRequests.clear();
        }
    }

    @Override
    public void logout() {
        if (getBaseActivity() != null) {
            getBaseActivity().logout();
        }
    }
}
