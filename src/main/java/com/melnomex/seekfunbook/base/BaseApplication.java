package com.melnomex.seekfunbook.base;

import android.app.Activity;
import android.app.Application;
import android.databinding.ObservableField;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.melnomex.okhttplibrary.client.HttpClient;
import com.melnomex.seekfunbook.BuildConfig;
import com.melnomex.seekfunbook.action.WebInteraction;
import com.melnomex.seekfunbook.activity.common.WebActivity;
import com.melnomex.seekfunbook.activity.common.WebActivity2;
import com.melnomex.seekfunbook.bean.account.User;
import com.melnomex.seekfunbook.bean.main.Unread;
import com.melnomex.seekfunbook.constants.Constants;
import com.melnomex.seekfunbook.fragment.WebFragment;
import com.melnomex.seekfunbook.network.api.ApiConstants;
import com.melnomex.seekfunbook.util.AppLog;
import com.melnomex.seekfunbook.util.FileLog;
import com.melnomex.seekfunbook.util.SharedPrefsUtil;
import com.melnomex.seekfunbook.util.SoundUtil;
import com.melnomex.seekfunbook.util.share.QQShare;
import com.melnomex.seekfunbook.util.share.WeChatShare;
import com.melnomex.seekfunbook.util.upload.camera.FilePaths;
import com.melnomex.seekfunbook.util.upload.image.PhotoPicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The application: holds the process-wide state (login state, tokens, the start-up key/values, the
 * user, the unread count, the registered web pages) and wires the helpers at start.
 */
public class BaseApplication extends Application {

    /**
     * App ids of the share SDKs. Placeholders: the real ids are issued by the vendors.
     */
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    /**
     * Tokens sent as common parameters; ResponseCallback replaces them when a newer response
     * carries new ones.
     */
    public static String accessToken;
    public static String staticToken;
    /**
     * Response time of the last token update. Starts empty (never null): ResponseCallback compares
     * it with each response time.
     */
    public static String tokenUpdateTime = "";
    /**
     * Start time of the app in milliseconds, as a string; set in onCreate.
     */
    public static String appTag;

    /**
     * Every BaseActivity alive, in creation order; a non-empty stack means the app is open.
     */
    public List<Activity> activityStack = new ArrayList<>();
    public boolean loggedIn;
    public User userInfo;
    /**
     * Fires whenever setUser runs.
     */
    public ObservableField<User> userInfoObservable = new ObservableField<>();
    /**
     * The start-up key/values (/cmm/startUp.json), also persisted under launchData.key.
     */
    public Map<String, String> launchData = new HashMap<>();
    /**
     * Values the web pages store through Action.
     */
    public Map<String, String> webParams = new HashMap<>();
    /**
     * Web pages registered by their tag.
     */
    public Map<String, WebInteraction> webActionMap = new HashMap<>();
    public Unread unreadCount = new Unread();
    /**
     * "on" or "off", persisted under sound.key.
     */
    public String soundSwitch;

    /**
     * The HTTP client is process-wide; it is built once even if the application is created again
     * in the same process (as under test runners).
     */
    private static boolean httpClientBuilt;

    private int startedActivities;

    @Override
    public void onCreate() {
        super.onCreate();
        appTag = String.valueOf(System.currentTimeMillis());
        tokenUpdateTime = "";
        SharedPrefsUtil.init(this, Constants.PREFS_NAME);
        FileLog.initLogFile(this, Constants.LOG_FILE_NAME);

        HttpClient httpClient = HttpClient.getInstance();
        httpClient.setHeaders(buildHeaders());
        loggedIn = SharedPrefsUtil.get(Constants.STATUS_KEY, Boolean.class);
        restoreLoginInfo();
        if (!httpClientBuilt) {
            httpClient.build();
            httpClientBuilt = true;
        }

        soundSwitch = SharedPrefsUtil.get(Constants.SOUND_KEY, String.class);
        SoundUtil.setEnabled(!Constants.SWITCH_OFF.equals(soundSwitch));

        FilePaths.initPaths(this);
        PhotoPicker.initUploadDirs(this);
        try {
            WeChatShare.registerApp(this, WECHAT_APP_ID);
            QQShare.registerApp(this, QQ_APP_ID);
        } catch (Exception e) {
            AppLog.logFatal(e.getMessage());
        }
        registerActivityLifecycleCallbacks(new ForegroundWatcher());
    }

    /**
     * Device headers sent with every request. The map stays mutable: pages add to it.
     */
    private Map<String, String> buildHeaders() {
        String deviceId = SharedPrefsUtil.get(Constants.DEVICE_ID_KEY, String.class);
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString();
            SharedPrefsUtil.put(Constants.DEVICE_ID_KEY, deviceId);
        }
        Map<String, String> headers = new HashMap<>();
        headers.put(ApiConstants.DEVICE_TYPE, "1");
        headers.put(ApiConstants.DEVICE_ID, deviceId);
        headers.put(ApiConstants.SYSTEM_VERSION, String.valueOf(Build.VERSION.RELEASE));
        headers.put(ApiConstants.APP_VERSION, BuildConfig.VERSION_NAME);
        headers.put(ApiConstants.PHONE_TYPE, String.valueOf(Build.MANUFACTURER));
        headers.put(ApiConstants.PHONE_VERSION, String.valueOf(Build.MODEL));
        return headers;
    }

    /**
     * A null map (nothing stored yet) becomes an empty one.
     */
    public void setLaunchData(Map<String, String> launchData) {
        this.launchData = launchData == null ? new HashMap<String, String>() : launchData;
    }

    /**
     * Sets the user and tells the observers and every registered web page.
     */
    public void setUser(User user) {
        this.userInfo = user;
        if (userInfoObservable.get() == user) {
            userInfoObservable.notifyChange();
        } else {
            userInfoObservable.set(user);
        }
        for (WebInteraction interaction : new ArrayList<>(webActionMap.values())) {
            interaction.updateUser(user);
        }
    }

    public void onLoginSuccess() {
        loggedIn = true;
        SharedPrefsUtil.put(Constants.STATUS_KEY, true);
    }

    public void clearLoginInfo() {
        loggedIn = false;
        SharedPrefsUtil.remove(Constants.STATUS_KEY);
        SharedPrefsUtil.remove(Constants.ACCESS_TOKEN_KEY);
        accessToken = null;
        userInfo = null;
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(staticToken)) {
            params.put(ApiConstants.STATIC_TOKEN_KEY, staticToken);
        }
        HttpClient.getInstance().setCommonParams(params);
    }

    /**
     * Loads the stored tokens into the statics and the common request parameters.
     */
    public void restoreLoginInfo() {
        accessToken = SharedPrefsUtil.get(Constants.ACCESS_TOKEN_KEY, String.class);
        staticToken = SharedPrefsUtil.get(Constants.STATIC_TOKEN_KEY, String.class);
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(accessToken)) {
            params.put(ApiConstants.ACCESS_TOKEN_KEY, accessToken);
        }
        if (!TextUtils.isEmpty(staticToken)) {
            params.put(ApiConstants.STATIC_TOKEN_KEY, staticToken);
        }
        HttpClient.getInstance().setCommonParams(params);
    }

    /**
     * Reloads the registered web pages with the given tags.
     */
    public void refreshWebPages(List<String> tags) {
        if (tags == null) {
            return;
        }
        for (String tag : tags) {
            WebInteraction interaction = webActionMap.get(tag);
            if (interaction instanceof WebFragment) {
                ((WebFragment) interaction).reloadPage();
            } else if (interaction instanceof WebActivity) {
                ((WebActivity) interaction).reload();
            } else if (interaction instanceof WebActivity2) {
                ((WebActivity2) interaction).reload();
            }
        }
    }

    /**
     * Tells the registered web pages when the app comes back to the foreground.
     */
    private class ForegroundWatcher implements ActivityLifecycleCallbacks {
        private boolean wentToBackground;

        @Override
        public void onActivityStarted(Activity activity) {
            startedActivities++;
            if (startedActivities == 1 && wentToBackground) {
                wentToBackground = false;
                for (WebInteraction interaction : new ArrayList<>(webActionMap.values())) {
                    interaction.backToForeground();
                }
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedActivities--;
            if (startedActivities == 0) {
                wentToBackground = true;
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
