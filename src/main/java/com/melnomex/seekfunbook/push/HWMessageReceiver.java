/*
 * Receives Huawei push callbacks through the Tencent bridge class and forwards message payloads to
 * PushDispatcher. onPushMsg decodes the raw bytes as a JSON object, takes its content string and
 * hands it to dispatchMessage; the other callbacks only defer to the superclass and log their
 * name.
 */
package com.melnomex.seekfunbook.push;

import android.content.Context;
import android.os.Bundle;

import com.melnomex.seekfunbook.util.AppLog;
import com.huawei.hms.support.api.push.PushReceiver;
import com.tencent.android.hwpush.HWPushMessageReceiver;

import org.json.JSONException;
import org.json.JSONObject;

public class HWMessageReceiver extends HWPushMessageReceiver {

    @Override
    public void onEvent(Context context, PushReceiver.Event event, Bundle extras) {
        super.onEvent(context, event, extras);
        AppLog.logInfo("onEvent");
    }

    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle extras) {
        try {
            AppLog.logInfo("onPushMsg");
            // The bytes are decoded with the platform default charset. A payload without a content
            // key throws JSONException, which is logged, and dispatch is skipped.
            JSONObject jsonObject = new JSONObject(new String(msg));
            String content = jsonObject.getString("content");
            AppLog.logInfo("HW推送内容：" + content);
            PushDispatcher.dispatchMessage(context, content);
        } catch (JSONException e) {
            AppLog.logFatal(e.getMessage());
        }
        // Reached after either success or a JSONException, so in both cases the superclass sees
        // the message and its boolean is returned.
        return super.onPushMsg(context, msg, extras);
    }

    @Override
    public void onPushState(Context context, boolean pushState) {
        super.onPushState(context, pushState);
        AppLog.logInfo("onPushState");
    }

    @Override
    public void onToken(Context context, String token, Bundle extras) {
        super.onToken(context, token, extras);
        AppLog.logInfo("onToken");
    }
}
