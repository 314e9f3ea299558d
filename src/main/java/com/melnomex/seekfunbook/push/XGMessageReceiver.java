/*
 * Receives Tencent push callbacks. Registration, tag, unregister and notification-result callbacks
 * only log. onTextMessage logs each text message and, except on the brands skipped below, passes
 * its content to PushDispatcher, catching and logging a JSONException.
 */
package com.melnomex.seekfunbook.push;

import android.content.Context;
import android.os.Build;

import com.melnomex.seekfunbook.util.AppLog;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import org.json.JSONException;

/**
 * Push 服务的广播接收者
 */
public class XGMessageReceiver extends XGPushBaseReceiver {

    @Override
    public void onDeleteTagResult(Context context, int errorCode, String message) {
        AppLog.logInfo(message);
    }

    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult message) {
        AppLog.logInfo(message.toString());
    }

    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult message) {
        AppLog.logInfo(message.toString());
    }

    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {
        AppLog.logInfo(message.toString());
    }

    @Override
    public void onSetTagResult(Context context, int errorCode, String message) {
        AppLog.logInfo(message);
    }

    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        try {
            // Logged before the brand check, so every text message leaves a log entry even when it
            // is not dispatched.
            AppLog.logInfo(message.toString());
            // Huawei and Xiaomi devices get their messages through their own receivers
            switch (Build.BRAND) {
                case "Xiaomi":
                case "HUAWEI":
                    return;
            }
            String content = message.getContent();
            AppLog.logInfo("XG推送内容：" + content);
            PushDispatcher.dispatchMessage(context, content);
        } catch (JSONException e) {
            AppLog.logFatal(e.getMessage());
        }
    }

    /**
     * Only this callback logs errorCode; the others receive it but log just the message.
     */
    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        AppLog.logInfo(String.valueOf(errorCode));
    }
}
