// Stand-in for com.huawei.hms.support.api.push.PushReceiver (Huawei HMS push, not served from
// Maven Central); written from the app's callers. The receiver turns these broadcasts into the
// callbacks its subclasses override:
//   ACTION_TOKEN       extra device_token (String)         -> onToken
//   ACTION_PUSH_MSG    extra msg_data (byte[])             -> onPushMsg
//   ACTION_PUSH_STATE  extra push_state (boolean)          -> onPushState
//   ACTION_EVENT       extra event (an Event name, default NOTIFICATION_OPENED) -> onEvent
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class PushReceiver extends BroadcastReceiver {

    public static final String ACTION_TOKEN = "stub.push.hw.TOKEN";
    public static final String ACTION_PUSH_MSG = "stub.push.hw.MESSAGE";
    public static final String ACTION_PUSH_STATE = "stub.push.hw.STATE";
    public static final String ACTION_EVENT = "stub.push.hw.EVENT";

    public enum Event {
        NOTIFICATION_OPENED, NOTIFICATION_CLICK_BTN, PLUGINRSP
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
        switch (intent.getAction()) {
            case ACTION_TOKEN:
                onToken(context, intent.getStringExtra("device_token"), extras);
                break;
            case ACTION_PUSH_MSG:
                byte[] msg = intent.getByteArrayExtra("msg_data");
                onPushMsg(context, msg == null ? new byte[0] : msg, extras);
                break;
            case ACTION_PUSH_STATE:
                onPushState(context, intent.getBooleanExtra("push_state", false));
                break;
            case ACTION_EVENT:
                Event event = Event.NOTIFICATION_OPENED;
                String name = intent.getStringExtra("event");
                if (name != null) {
                    try {
                        event = Event.valueOf(name);
                    } catch (IllegalArgumentException ignored) {
                        // unknown names count as an opened notification
                    }
                }
                onEvent(context, event, extras);
                break;
            default:
                break;
        }
    }

    public void onEvent(Context context, Event event, Bundle extras) {
    }

    /** @return whether the message was handled */
    public boolean onPushMsg(Context context, byte[] msg, Bundle extras) {
        return false;
    }

    public void onPushState(Context context, boolean pushState) {
    }

    public void onToken(Context context, String token, Bundle extras) {
    }
}
