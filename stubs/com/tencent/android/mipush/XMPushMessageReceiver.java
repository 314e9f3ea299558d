// Stand-in for com.tencent.android.mipush.XMPushMessageReceiver (the XG push SDK's Xiaomi channel,
// not served from Maven Central); written from the app's callers. The receiver turns these
// broadcasts into the callbacks the app's receiver overrides:
//   ACTION_RECEIVE_MESSAGE  extras message_type ("pass_through" (default) | "notification_clicked"),
//                           message_id, title, description, content
//       -> onReceivePassThroughMessage | onNotificationMessageClicked
//   ACTION_MESSAGE_ARRIVED  same extras -> onNotificationMessageArrived
//   ACTION_ERROR            extras command, result_code (long), reason -> onCommandResult
package com.tencent.android.mipush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

public class XMPushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_RECEIVE_MESSAGE = "stub.push.mi.MESSAGE";
    public static final String ACTION_MESSAGE_ARRIVED = "stub.push.mi.ARRIVED";
    public static final String ACTION_ERROR = "stub.push.mi.ERROR";

    public static final String EXTRA_MESSAGE_TYPE = "message_type";
    public static final String TYPE_PASS_THROUGH = "pass_through";
    public static final String TYPE_NOTIFICATION_CLICKED = "notification_clicked";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (ACTION_ERROR.equals(action)) {
            onCommandResult(context, new MiPushCommandMessage(intent.getStringExtra("command"),
                    intent.getLongExtra("result_code", 0), intent.getStringExtra("reason")));
            return;
        }
        boolean clicked = TYPE_NOTIFICATION_CLICKED.equals(intent.getStringExtra(EXTRA_MESSAGE_TYPE));
        boolean arrived = ACTION_MESSAGE_ARRIVED.equals(action);
        if (!arrived && !ACTION_RECEIVE_MESSAGE.equals(action)) {
            return;
        }
        MiPushMessage message = new MiPushMessage(intent.getStringExtra("message_id"),
                intent.getStringExtra("title"), intent.getStringExtra("description"),
                intent.getStringExtra("content"), !arrived && !clicked);
        if (arrived) {
            onNotificationMessageArrived(context, message);
        } else if (clicked) {
            onNotificationMessageClicked(context, message);
        } else {
            onReceivePassThroughMessage(context, message);
        }
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }
}
