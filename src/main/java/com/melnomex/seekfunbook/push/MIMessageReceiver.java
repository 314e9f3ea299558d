/*
 * Receives Xiaomi push callbacks through the Tencent bridge class. Command results, notification
 * arrivals and notification clicks are passed to the superclass and logged. Only pass-through
 * messages reach PushDispatcher, and a JSONException from bad content is caught and logged so the
 * callback returns normally.
 */
package com.melnomex.seekfunbook.push;

import android.content.Context;

import com.melnomex.seekfunbook.util.AppLog;
import com.tencent.android.mipush.XMPushMessageReceiver;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.json.JSONException;

public class MIMessageReceiver extends XMPushMessageReceiver {

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        super.onCommandResult(context, message);
        AppLog.logInfo(message.toString());
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        super.onNotificationMessageArrived(context, message);
        AppLog.logInfo(message.toString());
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        super.onNotificationMessageClicked(context, message);
        AppLog.logInfo(message.toString());
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        super.onReceivePassThroughMessage(context, message);
        try {
            // 只接受透传消息
            AppLog.logInfo(message.toString());
            // Content is forwarded as-is and parsed by PushDispatcher. A payload that is not JSON,
            // or lacks showNotification, ends in the catch below after the listeners have already
            // been called.
            String content = message.getContent();
            AppLog.logInfo("XM推送内容：" + content);
            PushDispatcher.dispatchMessage(context, content);
        } catch (JSONException e) {
            AppLog.logFatal(e.getMessage());
        }
    }
}
