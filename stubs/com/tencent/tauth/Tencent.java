// Stand-in for com.tencent.tauth.Tencent (the QQ open SDK, not served from Maven Central);
// written from the app's callers. QQ itself can't be reached from here: a share reports an error
// (QQ not installed) to the listener, if one is given.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {

    /** Error code reported when QQ can't be reached. */
    public static final int ERROR_QQ_NOT_INSTALLED = -1;

    /** Result extras read by handleResultData. */
    public static final String KEY_ERROR_CODE = "qq.errorCode";
    public static final String KEY_ERROR_MSG = "qq.errorMessage";
    public static final String KEY_ERROR_DETAIL = "qq.errorDetail";
    public static final String KEY_RESPONSE = "qq.response";

    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    private final String appId;
    private final Context context;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context.getApplicationContext();
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, listener);
    }

    private void share(Activity activity, Bundle params, IUiListener listener) {
        String detail = isQQInstalled(activity)
                ? "This build can't hand shares to QQ (appId " + appId + ")"
                : "QQ is not installed";
        if (listener != null) {
            listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ is not available", detail));
        }
    }

    private boolean isQQInstalled(Context c) {
        try {
            (c != null ? c : context).getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Hands a share result to the listener: an error code other than 0 → onError, a response →
     * onComplete (a JSONObject when it parses), anything else → onCancel. False when there is no
     * result.
     */
    public static boolean handleResultData(Intent data, IUiListener listener) {
        if (data == null || listener == null) {
            return false;
        }
        int code = data.getIntExtra(KEY_ERROR_CODE, 0);
        if (code != 0) {
            listener.onError(new UiError(code, data.getStringExtra(KEY_ERROR_MSG),
                    data.getStringExtra(KEY_ERROR_DETAIL)));
            return true;
        }
        String response = data.getStringExtra(KEY_RESPONSE);
        if (response != null) {
            Object parsed;
            try {
                parsed = new JSONObject(response);
            } catch (JSONException e) {
                parsed = response;
            }
            listener.onComplete(parsed);
        } else {
            listener.onCancel();
        }
        return true;
    }
}
