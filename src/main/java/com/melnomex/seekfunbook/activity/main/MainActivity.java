package com.melnomex.seekfunbook.activity.main;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.common.WebActivity2;
import com.melnomex.seekfunbook.base.BaseActivity;
import com.melnomex.seekfunbook.base.BaseFragment;
import com.melnomex.seekfunbook.bean.main.SecondaryBean;
import com.melnomex.seekfunbook.binding.MainBinding;
import com.melnomex.seekfunbook.constants.Constants;
import com.melnomex.seekfunbook.fragment.WebFragment;
import com.melnomex.seekfunbook.network.api.ApiConstants;
import com.melnomex.seekfunbook.network.request.AccountRequests;
import com.melnomex.seekfunbook.network.request.HomeRequests;
import com.melnomex.seekfunbook.push.PushDispatcher;
import com.melnomex.seekfunbook.util.TabUtils;
import com.melnomex.seekfunbook.util.ToastUtil;
import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.OnKeyboardListener;

/**
 * 主界面
 */
public class MainActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, PushDispatcher.PushListener {
    private MainBinding binding;
    private WebFragment homeFragment, squareFragment, activityFragment, userCenterFragment, messageFragment, currentFragment;

    private FragmentManager fragmentManager;
    //上一次点击返回键的时间,用于双击退出应用
    private long lastBackPressTime = 0;
    private int currentTabIndex = 0;
    private Observable.OnPropertyChangedCallback unreadCountListener;

    /**
     * Creates the web fragments shown by the bottom tabs.
     */
    private void initFragments() {
        homeFragment = new WebFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString(Constants.URL_KEY, ApiConstants.buildWebUrl("/homepage/index.html#/"));
        bundle1.putString(Constants.PAGE_KEY, Constants.PAGE_HOME);
        homeFragment.setArguments(bundle1);

        squareFragment = new WebFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString(Constants.URL_KEY, ApiConstants.buildWebUrl(getBaseApplication().launchData.get(Constants.SEEKFUN_URL_KEY)));
        bundle2.putString(Constants.PAGE_KEY, Constants.PAGE_SQUARE);
        squareFragment.setArguments(bundle2);

        activityFragment = new WebFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString(Constants.URL_KEY, ApiConstants.buildWebUrl(getBaseApplication().launchData.get(Constants.ACTIVITY_URL_KEY)));
        bundle3.putString(Constants.PAGE_KEY, Constants.PAGE_ACTIVITY);
        activityFragment.setArguments(bundle3);

        messageFragment = new WebFragment();
        Bundle bundle4 = new Bundle();
        bundle4.putString(Constants.URL_KEY, ApiConstants.buildWebUrl("/sfbchat/index.html"));
        bundle4.putString(Constants.PAGE_KEY, Constants.PAGE_MESSAGE);
        messageFragment.setArguments(bundle4);

        userCenterFragment = new WebFragment();
        Bundle bundle5 = new Bundle();
        bundle5.putString(Constants.URL_KEY, ApiConstants.buildWebUrl("/mypage/index.html"));
        bundle5.putString(Constants.PAGE_KEY, Constants.PAGE_USER_CENTER);
        userCenterFragment.setArguments(bundle5);
    }

    /**
     * init tabs
     */
    private void initTabs() {
        TabUtils.setupTabs(this, binding.tlBottomNavigation, R.array.tabSrcDefault,
                R.array.tabSrcSelected, R.array.tabText, R.color.grayContent, R.color.colorAccent);
        // badge on the message tab
        TabUtils.initBadge(this, binding.tlBottomNavigation, 3,
                R.color.circleCount, android.R.color.white);
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        fragmentManager = getSupportFragmentManager();
        unreadCountListener = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                TabUtils.setBadgeCount(binding.tlBottomNavigation, 3,
                        getBaseApplication().unreadCount.getCount(), R.string.maxCount);
            }
        };
    }

    @Override
    protected void onLoadData() {
        super.onLoadData();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.flContainer, homeFragment)
                .add(R.id.flContainer, squareFragment)
                .add(R.id.flContainer, activityFragment)
                .add(R.id.flContainer, messageFragment)
                .add(R.id.flContainer, userCenterFragment)
                .hide(homeFragment)
                .hide(squareFragment)
                .hide(activityFragment)
                .hide(messageFragment)
                .hide(userCenterFragment)
                .show(homeFragment);
        fragmentTransaction.commit();
        currentFragment = homeFragment;
    }

    @Override
    protected void initViews() {
        super.initViews();
        initFragments();
        initTabs();
    }

    @Override
    protected void onBindData() {
        super.onBindData();
        binding.tlBottomNavigation.addOnTabSelectedListener(this);
        if (unreadCountListener != null) {
            getBaseApplication().unreadCount.addOnPropertyChangedCallback(unreadCountListener);
        }
        PushDispatcher.addListener(this);
    }

    @Override
    protected void onRegisterListeners() {
        super.onRegisterListeners();
        HomeRequests.requestSecondary(this, 34, null);
    }

    /**
     * 请求二级接口成功后的回调
     *
     * @param secondaryBean 二级接口返回的数据
     */
    public void getSecondarySuccess(SecondaryBean secondaryBean) {
        if (secondaryBean != null && secondaryBean.getUnreadMessageCount() != null) {
            getBaseApplication().unreadCount.setCount(secondaryBean.getUnreadMessageCount().getCount());
            messageFragment.callWebAction("hasNewMessage()");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case Constants.CODE_8193:
                if (resultCode == RESULT_OK) {
                    AccountRequests.loadUserInfo(this, 16, null);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastBackPressTime < 2000) {
            finish();
        } else {
            ToastUtil.showToast(this, R.string.exit);
        }
        lastBackPressTime = currentTime;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);

        ImmersionBar.with(this)
                .fitsSystemWindows(false).setOnKeyboardListener(new OnKeyboardListener() {
            @Override
            public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                showOrHideNavigation(isPopup);
            }
        }).init();
        initPage();
    }

    @Override
    protected void onDestroy() {
        PushDispatcher.removeListener(this);
        if (unreadCountListener != null) {
            getBaseApplication().unreadCount.removeOnPropertyChangedCallback(unreadCountListener);
        }
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (currentFragment == homeFragment) {
            homeFragment.callWebAction("startLoopAd()");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (currentFragment != null) {
            currentFragment.setWebResumed(true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (currentFragment == homeFragment) {
            homeFragment.callWebAction("stopLoopAd()");
        }

        if (currentFragment != null) {
            currentFragment.setWebResumed(false);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        BaseFragment currentFragment = null;

        switch (tab.getPosition()) {
            case 0:// 首页
                currentFragment = homeFragment;
                break;
            case 1:// 广场
                currentFragment = squareFragment;
                break;
            case 2:// 发布
                break;
            case 3:// 消息
                currentFragment = messageFragment;
                break;
            case 4:// 个人中心
                currentFragment = userCenterFragment;
                break;
            default:
                break;
        }

        if (currentFragment != null) {
            currentFragment.onExtraInit();
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        WebFragment targetFragment = null;
        int position = tab.getPosition();

        if (position != 2) {
            currentTabIndex = position;
        }

        switch (position) {
            case 0:// 首页
                targetFragment = homeFragment;
                break;
            case 1:// 广场
                targetFragment = squareFragment;
                break;
            case 2:// 发布
                binding.tlBottomNavigation.getTabAt(currentTabIndex).select();

                Intent intent = new Intent(this, WebActivity2.class);
                intent.putExtra(Constants.URL_KEY, ApiConstants.buildWebUrl("/dynamic/index.html"));
                startActivity(intent);
                break;
            case 3:// 消息
                targetFragment = messageFragment;
                break;
            case 4:// 个人中心
                targetFragment = userCenterFragment;
                break;
            default:
                break;
        }

        if (targetFragment != null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.hide(currentFragment);
            fragmentTransaction.show(targetFragment);
            fragmentTransaction.commit();

            currentFragment = targetFragment;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void receivePushMessage(String message) {
        HomeRequests.requestSecondary(this, 34, null);
    }

    @Override
    public void retryRequest(int requestCode, AlertDialog dialog) {
        super.retryRequest(requestCode, dialog);
        switch (requestCode) {
            case 34:
                HomeRequests.requestSecondary(this, requestCode, null);
                break;
            case 16:
                AccountRequests.loadUserInfo(this, requestCode, null);
                break;
            default:
                break;
        }
    }

    public void showOrHideNavigation(boolean isPopup) {
        int visibility = isPopup ? View.GONE : View.VISIBLE;
        binding.tlBottomNavigation.setVisibility(visibility);
        binding.imgAdd.setVisibility(visibility);
        binding.vLine.setVisibility(visibility);
    }
}
