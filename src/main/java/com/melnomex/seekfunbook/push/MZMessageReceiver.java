/*
 * Receives Meizu push callbacks through the Tencent bridge class and only logs them. Every
 * override calls the superclass first and then writes one log entry. Unlike the Huawei, Xiaomi and
 * Tencent receivers in this package, none of these methods calls PushDispatcher, so Meizu messages
 * reach no listener and produce no notification from this code.
 */
package com.melnomex.seekfunbook.push;

import android.content.Context;
import android.content.Intent;

import com.melnomex.seekfunbook.util.AppLog;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;
import com.tencent.android.mzpush.MZPushMessageReceiver;

public class MZMessageReceiver extends MZPushMessageReceiver {

    /**
     * The text message is only logged; it is not parsed or dispatched.
     */
    @Override
    public void onMessage(Context context, String message) {
        super.onMessage(context, message);
        AppLog.logInfo(message);
    }

    /**
     * The three notification callbacks log title, content and selfDefineContentString as one
     * entry, joined by newlines. String concatenation prints a null part as the word null.
     */
    @Override
    public void onNotificationArrived(Context context, String title, String content, String selfDefineContentString) {
        super.onNotificationArrived(context, title, content, selfDefineContentString);
        AppLog.logInfo(title + "\n" + content + "\n" + selfDefineContentString);
    }

    @Override
    public void onNotificationClicked(Context context, String title, String content, String
            selfDefineContentString) {
        super.onNotificationClicked(context, title, content, selfDefineContentString);
        AppLog.logInfo(title + "\n" + content + "\n" + selfDefineContentString);
    }

    @Override
    public void onNotificationDeleted(Context context, String title, String content, String selfDefineContentString) {
        super.onNotificationDeleted(context, title, content, selfDefineContentString);
        AppLog.logInfo(title + "\n" + content + "\n" + selfDefineContentString);
    }

    /**
     * The status callbacks from here down log the status object's toString and do nothing else
     * after the superclass call.
     */
    @Override
    public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {
        super.onPushStatus(context, pushSwitchStatus);
        AppLog.logInfo(pushSwitchStatus.toString());
    }

    /**
     * Only the fact that a broadcast arrived is logged; the intent's action and extras are not
     * read here.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        AppLog.logInfo("onReceive");
    }

    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
        super.onRegisterStatus(context, registerStatus);
        AppLog.logInfo(registerStatus.toString());
    }

    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {
        super.onSubAliasStatus(context, subAliasStatus);
        AppLog.logInfo(subAliasStatus.toString());
    }

    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {
        super.onSubTagsStatus(context, subTagsStatus);
        AppLog.logInfo(subTagsStatus.toString());
    }

    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {
        super.onUnRegisterStatus(context, unRegisterStatus);
        AppLog.logInfo(unRegisterStatus.toString());
    }

}
