/*
 * Shows the personal center tab with the user info held by the application; its public open
 * methods start the settings, assets, attractions, web, résumé or real-name screens. Lifecycle
 * order matters: onCreateView inflates the binding, initData creates userInfoListener,
 * initListeners binds the fragment and registers that listener on the application's
 * userInfoObservable, and onDestroyView removes it. User info is fetched under request code 16
 * only when none is cached, and retryRequest resends under the same code. A successful real-name
 * result leads to a new fetch, and a token refresh failure leads to a reload.
 */
package com.melnomex.seekfunbook.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.account.MyAssetActivity;
import com.melnomex.seekfunbook.activity.account.MyAttractionActivity;
import com.melnomex.seekfunbook.activity.account.RealNameAuthActivity;
import com.melnomex.seekfunbook.activity.account.SettingActivity;
import com.melnomex.seekfunbook.activity.attraction.resume.ResumeActivity;
import com.melnomex.seekfunbook.activity.common.WebActivity;
import com.melnomex.seekfunbook.base.BaseFragment;
import com.melnomex.seekfunbook.binding.FragmentMeBinding;
import com.melnomex.seekfunbook.constants.Constants;
import com.melnomex.seekfunbook.network.api.ApiConstants;
import com.melnomex.seekfunbook.network.request.AccountRequests;
import com.melnomex.seekfunbook.network.request.ApiCalls;
import com.melnomex.seekfunbook.util.DialogHelper;
import com.melnomex.seekfunbook.widget.MelnomexToolbar;

import java.util.List;

public class MeFragment extends BaseFragment {

    private FragmentMeBinding binding;

    /**
     * Rebinds the user from the application whenever userInfoObservable fires; it must be created
     * in initData before initListeners registers it.
     */
    private Observable.OnPropertyChangedCallback userInfoListener;

    public void openSettings() {
        Intent intent = new Intent();
        intent.setClass(getBaseActivity(), SettingActivity.class);
        startActivity(intent);
    }

    public void openAssets() {
        Intent intent = new Intent();
        intent.setClass(getBaseActivity(), MyAssetActivity.class);
        startActivity(intent);
    }

    public void openAttractions() {
        Intent intent = new Intent();
        intent.setClass(getBaseActivity(), MyAttractionActivity.class);
        startActivity(intent);
    }

    /**
     * Both web pages open in WebActivity, with the URL built by ApiConstants.buildWebUrl from a
     * route passed under the "url.key" extra.
     */
    public void openActivityRecord() {
        Intent intent = new Intent();
        intent.setClass(getBaseActivity(), WebActivity.class);
        intent.putExtra("url.key", ApiConstants.buildWebUrl("/square/#/MyActRec"));
        startActivity(intent);
    }

    public void openCertification() {
        Intent intent = new Intent();
        intent.setClass(getBaseActivity(), WebActivity.class);
        intent.putExtra("url.key", ApiConstants.buildWebUrl("/certification/index.html#/"));
        startActivity(intent);
    }

    /**
     * When the application's user info reports realNameAuth "1", shows a cancelable two-button
     * dialog whose second button starts RealNameAuthActivity for result CODE_8193, which
     * onActivityResult handles. Any other value, including null, opens ResumeActivity directly.
     * The intent is final so the dialog listener can reuse it. userInfo must already be loaded, or
     * the getter call throws NullPointerException.
     */
    public void openResume() {
        final Intent intent = new Intent();
        if ("1".equals(getBaseActivity().getBaseApplication().userInfo.getRealNameAuth())) {
            DialogHelper.showTwoButtonCancelableDialog(
                    getBaseActivity(), R.string.realNameAuthResumeTip,
                    R.string.cancel, null,
                    R.string.toRealNameAuth, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface p1, int p2) {
                            intent.setClass(getBaseActivity(), RealNameAuthActivity.class);
                            startActivityForResult(intent, Constants.CODE_8193);
                        }
                    }, true, null);
        } else {
            intent.setClass(getBaseActivity(), ResumeActivity.class);
            startActivity(intent);
        }
    }

    private void fetchUserInfo() {
        // Code 16 tags this request so retryRequest can resend it.
        AccountRequests.loadUserInfo(this, 16, null);
    }

    public void refreshData() {
        binding.setUser(getBaseActivity().getBaseApplication().userInfo);
        switchView(binding.pbLoading, binding.svMe, binding.clAttraction, true);
    }

    /**
     * Unlike refreshData, leaves the bound user unchanged and only sets the inherited pendingInit
     * flag before the same switchView call.
     */
    public void reload() {
        pendingInit = true;
        switchView(binding.pbLoading, binding.svMe, binding.clAttraction, true);
    }

    @Override
    protected void initViews() {
        super.initViews();
        ((MelnomexToolbar) binding.toolbar)
                .setTitleText(R.string.personalCenter)
                .setTitleColor(android.R.color.black);
        setupToolbar((MelnomexToolbar) binding.toolbar);
    }

    @Override
    protected void initData() {
        super.initData();
        userInfoListener = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                binding.setUser(getBaseActivity().getBaseApplication().userInfo);
            }
        };
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        binding.setFragment(this);
        // Paired with the removal in onDestroyView, so the application does not keep calling into
        // a destroyed view.
        getBaseActivity().getBaseApplication().userInfoObservable.addOnPropertyChangedCallback(userInfoListener);
    }

    /**
     * Fetches only when the application holds no user info yet, showing the loading view first;
     * cached info skips the request.
     */
    @Override
    public void afterFirstVisible() {
        super.afterFirstVisible();
        if (null == getBaseActivity().getBaseApplication().userInfo) {
            showFirstView(binding.pbLoading, binding.svMe, binding.clAttraction);
            fetchUserInfo();
        }
    }

    @Override
    public void onExtraInit() {
        super.onExtraInit();
        // Re-runs the first-visible path only while user info is still missing.
        if (null == getBaseActivity().getBaseApplication().userInfo) {
            afterFirstVisible();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_me, container, false);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getBaseActivity().getBaseApplication().userInfoObservable.removeOnPropertyChangedCallback(userInfoListener);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Refreshes the bound user before the superclass handles the change, so the view shows
        // current info whether the fragment is being shown or hidden.
        binding.setUser(getBaseActivity().getBaseApplication().userInfo);
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK from the CODE_8193 real-name screen triggers a fresh user info request;
        // cancelled or other results are ignored.
        switch (requestCode) {
            case Constants.CODE_8193:
                if (Activity.RESULT_OK != resultCode) {
                    return;
                }

                fetchUserInfo();
                break;
        }
    }

    @Override
    public void retryRequest(int requestCode, android.support.v7.app.AlertDialog 当前Dialog) {
        super.retryRequest(requestCode,  当前Dialog);

        // Only request code 16, the user info load, is resent; other codes are left to the
        // superclass.
        switch (requestCode) {
            case 16:
                fetchUserInfo();
                break;
        }
    }

    @Override
    public void refreshTokenFailure(
            ApiCalls.PendingRequest failureRequest,
            List<ApiCalls.PendingRequest> otherRequests, boolean isUserKnows) {
        super.refreshTokenFailure(failureRequest, otherRequests, isUserKnows);
        reload();
    }

}
