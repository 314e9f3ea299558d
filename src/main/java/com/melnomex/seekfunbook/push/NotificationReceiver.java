/*
 * Handles the tap on a notification built by PushDispatcher, whose broadcast carries the
 * customData JSON as the pushParam extra, and decides which screen to open. It picks one of four
 * routes from two facts: whether BaseApplication's activity stack holds any activity, and whether
 * loggedIn is set. A running, logged-in app opens the target page directly, and a running,
 * logged-out app opens the login page. When no activity is on the stack, it goes through
 * LoadingActivity with either the target page data or pageType login. Any exception in parsing or
 * launching is caught and logged.
 */
package com.melnomex.seekfunbook.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.melnomex.seekfunbook.activity.account.LoginActivity;
import com.melnomex.seekfunbook.activity.common.LoadingActivity;
import com.melnomex.seekfunbook.activity.common.WebActivity;
import com.melnomex.seekfunbook.activity.message.MessageDetailActivity;
import com.melnomex.seekfunbook.base.BaseApplication;
import com.melnomex.seekfunbook.util.AppLog;

import org.json.JSONObject;

public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (TextUtils.isEmpty(intent.getAction())) {
            return;
        }
        // Only the action set on PushDispatcher's pending intent is handled; any other action does
        // nothing.
        if ("com.melnomex.seekfunbook.notification".equals(intent.getAction())) {
            try {
                String pushParam = intent.getStringExtra("pushParam");
                if (TextUtils.isEmpty(pushParam)) {
                    return;
                }
                JSONObject jsonObject = new JSONObject(pushParam);
                BaseApplication application = (BaseApplication) context.getApplicationContext();
                if (application.activityStack != null
                        && application.activityStack.size() > 0) {
                    Intent open;
                    if (application.loggedIn) {
                        AppLog.logInfo("PushEvent：APP已打开，用户已登录，跳转指定页面，返回时返回上一页");
                        open = new Intent();
                        // pageArgs is itself a JSON string nested inside pushParam, so it is
                        // parsed a second time. For example, pushParam
                        // {"pageType":"message","pageArgs":"{\"messageId\":\"42\"}"} yields
                        // messageId 42 and opens MessageDetailActivity with the extra
                        // messageId.key.
                        JSONObject pageArgs = new JSONObject(jsonObject.getString("pageArgs"));
                        switch (jsonObject.getString("pageType")) {
                            case "web":
                                open.setClass(context, WebActivity.class);
                                open.putExtra("url.key", pageArgs.getString("url"));
                                break;
                            case "message":
                                open.setClass(context, MessageDetailActivity.class);
                                open.putExtra("messageId.key", pageArgs.getString("messageId"));
                                break;
                        }
                        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from
                        // a receiver's context rather than from an activity.
                        open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else {
                        AppLog.logInfo("PushEvent：APP已打开，用户未登录时跳转登录页面");
                        open = new Intent();
                        open.setClass(context, LoginActivity.class);
                        open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(open);
                } else {
                    Intent open = new Intent();
                    open.setClass(context, LoadingActivity.class);
                    if (application.loggedIn) {
                        AppLog.logInfo("PushEvent：APP未打开，自动打开启动页，用户已登录，跳转指定页面，返回时返回首页");
                        // pageType and pageArgs are passed on as raw strings, with fromPush set,
                        // for LoadingActivity to read.
                        open.putExtra("pageType", jsonObject.getString("pageType"));
                        open.putExtra("pageArgs", jsonObject.getString("pageArgs"));
                        open.putExtra("fromPush", true);
                    } else {
                        AppLog.logInfo("PushEvent：APP未打开，自动打开启动页，用户未登录，跳转登录页");
                        open.putExtra("pageType", "login");
                    }
                    open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(open);
                }
            } catch (Exception e) {
                AppLog.logFatal(e.getMessage());
            }
        }
    }
}
