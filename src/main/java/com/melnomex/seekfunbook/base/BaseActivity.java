package com.melnomex.seekfunbook.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.account.LoginActivity;
import com.melnomex.seekfunbook.network.request.ApiCalls;
import com.melnomex.seekfunbook.network.request.RequestHost;
import com.melnomex.seekfunbook.util.DialogHelper;
import com.melnomex.seekfunbook.util.PermissionHelper;
import com.melnomex.seekfunbook.util.ToastUtil;
import com.melnomex.seekfunbook.widget.MelnomexToolbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of every screen. A subclass sets its content in onCreate and then calls initPage(), which
 * runs the hooks in the order onPrepare, initViews, onLoadData, onBindData, onRegisterListeners
 * (requests go out last). It is also the RequestHost the request layer calls back.
 */
public abstract class BaseActivity extends AppCompatActivity implements RequestHost,
        PermissionHelper.PermissionCallback, MelnomexToolbar.MenuActionListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getBaseApplication().activityStack.add(this);
    }

    @Override
    protected void onDestroy() {
        getBaseApplication().activityStack.remove(this);
        super.onDestroy();
    }

    public BaseApplication getBaseApplication() {
        return (BaseApplication) getApplication();
    }

    protected void initPage() {
        onPrepare();
        // A screen that finished itself in onPrepare (e.g. nothing to show) goes no further.
        if (isFinishing()) {
            return;
        }
        initViews();
        onLoadData();
        onBindData();
        onRegisterListeners();
    }

    /**
     * Reads the intent and prepares the fields.
     */
    protected void onPrepare() {
    }

    protected void initViews() {
    }

    protected void onLoadData() {
    }

    protected void onBindData() {
    }

    /**
     * Sets the listeners and sends the first requests; subclasses call it again to retry.
     */
    protected void onRegisterListeners() {
    }

    protected void setupToolbar(MelnomexToolbar toolbar) {
        toolbar.setMenuActionListener(this);
    }

    @Override
    public void onMenuSelected(int id) {
        if (id == R.id.ibBack) {
            onBackPressed();
        }
    }

    public AlertDialog showLoadingDialog(DialogInterface.OnShowListener showListener) {
        return DialogHelper.showLoadingDialog(this, showListener);
    }

    public AlertDialog showDialog(@StringRes int messageRes, DialogInterface.OnShowListener showListener) {
        return DialogHelper.showLoadingDialogWithText(this, messageRes, showListener);
    }

    /**
     * The network error dialog: its one button retries.
     */
    public AlertDialog showNetworkErrorDialog(DialogInterface.OnClickListener retryListener) {
        return DialogHelper.showConfirmDialog(this, R.string.errorNetwork, R.string.retry, retryListener);
    }

    public void cancelDialog(AlertDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }

    /**
     * True when the permission is held; otherwise asks for it, and the answer arrives through the
     * PermissionCallback methods with requestCode.
     */
    public boolean checkPermission(String permission, int requestCode) {
        if (PermissionHelper.hasPermission(this, permission)) {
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

    /**
     * Finishes every open screen, this one included.
     */
    public void finishAllActivities() {
        for (Activity activity : new ArrayList<>(getBaseApplication().activityStack)) {
            activity.finish();
        }
    }

    /**
     * Finishes the count screens opened before this one.
     */
    public void finishPreviousActivities(int count) {
        List<Activity> stack = getBaseApplication().activityStack;
        int index = stack.indexOf(this);
        if (index < 0) {
            index = stack.size();
        }
        List<Activity> previous = new ArrayList<>(stack.subList(Math.max(0, index - count), index));
        for (Activity activity : previous) {
            activity.finish();
        }
    }

    @Override
    public Context getContext() {
        return this;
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
        cancelDialog(dialog);
        if (TextUtils.isEmpty(errorMsg)) {
            ToastUtil.showToast(this, R.string.errorNetwork);
        } else {
            ToastUtil.showToast(this, errorMsg);
        }
    }

    /**
     * The token refresh failed on the network. The queue it hands over is consumed here: with
     * needShowRetry the network error dialog offers to refresh again for every queued request,
     * otherwise the queued requests are dropped.
     */
    @Override
    public void refreshTokenFailure(ApiCalls.PendingRequest request, List<ApiCalls.PendingRequest> pendingRequests,
                                    boolean needShowRetry) {
        final List<ApiCalls.PendingRequest> queued = new ArrayList<>(pendingRequests);
        pendingRequests.clear();
        if (needShowRetry && !isFinishing()) {
            showNetworkErrorDialog(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    for (ApiCalls.PendingRequest pendingRequest : queued) {
                        ApiCalls.refreshTokenAndRetry(pendingRequest, true);
                    }
                }
            });
        } else {
            ToastUtil.showToast(this, R.string.errorNetwork);
        }
    }

    /**
     * The session is gone: clears the login state and opens Login on its own.
     */
    @Override
    public void logout() {
        getBaseApplication().clearLoginInfo();
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
        finishAllActivities();
    }
}
