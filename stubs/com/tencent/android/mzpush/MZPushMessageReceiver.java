// Stand-in for com.tencent.android.mzpush.MZPushMessageReceiver (the XG push SDK's Meizu channel,
// not served from Maven Central); written from the app's callers. The receiver turns the broadcast
// ACTION_MESSAGE into the callbacks the app's receiver overrides, chosen by the extra "method":
//   message (extra message)                                           -> onMessage
//   notification_arrived | notification_clicked | notification_deleted
//       (extras title, content, self_define_content)                  -> onNotificationArrived/Clicked/Deleted
//   push_status | register_status | unregister_status | sub_tags_status | sub_alias_status
//       (extras code, message, value)                                 -> the matching status callback
package com.tencent.android.mzpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

public class MZPushMessageReceiver extends BroadcastReceiver {

    /**
     * This action is defined by the stub, not one the Meizu push service broadcasts, so a callback
     * here runs only for a broadcast sent with this exact action and a "method" extra matching one
     * of the cases below; a missing or unknown method is dropped silently.
     */
    public static final String ACTION_MESSAGE = "stub.push.mz.MESSAGE";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ACTION_MESSAGE.equals(intent.getAction())) {
            return;
        }
        String method = intent.getStringExtra("method");
        if (method == null) {
            return;
        }
        String title = intent.getStringExtra("title");
        String content = intent.getStringExtra("content");
        String self = intent.getStringExtra("self_define_content");
        String code = intent.getStringExtra("code");
        String message = intent.getStringExtra("message");
        String value = intent.getStringExtra("value");
        switch (method) {
            case "message":
                onMessage(context, message);
                break;
            case "notification_arrived":
                onNotificationArrived(context, title, content, self);
                break;
            case "notification_clicked":
                onNotificationClicked(context, title, content, self);
                break;
            case "notification_deleted":
                onNotificationDeleted(context, title, content, self);
                break;
            case "push_status":
                onPushStatus(context, new PushSwitchStatus(code, message, value));
                break;
            case "register_status":
                onRegisterStatus(context, new RegisterStatus(code, message, value));
                break;
            case "unregister_status":
                onUnRegisterStatus(context, new UnRegisterStatus(code, message, value));
                break;
            case "sub_tags_status":
                onSubTagsStatus(context, new SubTagsStatus(code, message, value));
                break;
            case "sub_alias_status":
                onSubAliasStatus(context, new SubAliasStatus(code, message, value));
                break;
            default:
                break;
        }
    }

    public void onMessage(Context context, String message) {
    }

    public void onNotificationArrived(Context context, String title, String content, String selfDefineContentString) {
    }

    public void onNotificationClicked(Context context, String title, String content, String selfDefineContentString) {
    }

    public void onNotificationDeleted(Context context, String title, String content, String selfDefineContentString) {
    }

    public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {
    }

    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
    }

    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {
    }

    public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {
    }

    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {
    }
}
