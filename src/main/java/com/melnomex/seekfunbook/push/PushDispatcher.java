/*
 * Central handler that the vendor receivers call with each push payload. dispatchMessage first
 * hands the raw string to every registered listener, then parses it. When showNotification is Y,
 * it posts a system notification whose tap sends a broadcast carrying customData to
 * NotificationReceiver; other messages are only logged. The listener list and the notification
 * manager are static and shared by all callers for the life of the process.
 */
package com.melnomex.seekfunbook.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.util.AppLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PushDispatcher {

    private static final String CHANNEL_ID = "SeekFunBook";

    /**
     * Duplicates are allowed: a listener added twice is called twice, and each removeListener call
     * drops one occurrence.
     */
    private static List<PushListener> listeners = new ArrayList<>();

    private static NotificationManager notificationManager;

    // 构建意图
    private static PendingIntent buildPendingIntent(Context context, String pushParam, int notificationId) {
        Intent intent = new Intent();
        intent.setPackage("com.melnomex.seekfunbook");
        intent.setAction("com.melnomex.seekfunbook.notification");
        intent.putExtra("pushParam", pushParam);
        // The notification id doubles as the request code, so each notification gets its own
        // PendingIntent. FLAG_CANCEL_CURRENT replaces any earlier one with the same code, so the
        // newest pushParam is delivered.
        return PendingIntent.getBroadcast(context, notificationId, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    // 分发消息
    public static void dispatchMessage(Context context, String message) throws JSONException {
        // Listeners receive the message before it is parsed, so they also see payloads that then
        // fail with JSONException, which propagates to the calling receiver.
        for (PushListener listener : listeners) {
            listener.receivePushMessage(message);
        }
        JSONObject jsonObject = new JSONObject(message);
        // getString throws if title, content or customData is missing, so a notification message
        // needs all three keys before the empty check in showNotification is even reached.
        if ("Y".equals(jsonObject.getString("showNotification"))) {
            showNotification(context,
                    jsonObject.getString("title"),
                    jsonObject.getString("content"),
                    jsonObject.getString("customData"));
        } else {
            logPassThrough(message);
        }
    }

    // 显示通知
    private static void showNotification(Context context, String title, String content, String pushParam) {
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content) || TextUtils.isEmpty(pushParam)) {
            return;
        }
        try {
            if (notificationManager == null) {
                notificationManager = (NotificationManager) context.getSystemService(
                        Context.NOTIFICATION_SERVICE);
            }
            // Channels exist only from Android O. The channel is created for every notification,
            // and creating one again with an existing id is allowed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                        CHANNEL_ID, NotificationManager.IMPORTANCE_HIGH);
                channel.setShowBadge(true);
                notificationManager.createNotificationChannel(channel);
            }
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setContentTitle(title);
            builder.setContentText(content);
            // Casting the millisecond clock to int keeps its low 32 bits, which gives distinct ids
            // to notifications posted in different milliseconds; the value may be negative.
            int notificationId = (int) System.currentTimeMillis();
            builder.setContentIntent(buildPendingIntent(context, pushParam, notificationId));
            builder.setAutoCancel(true);
            AppLog.logInfo("PushEvent：Push Id->" + notificationId);
            Notification notification = builder.build();
            notificationManager.notify(notificationId, notification);
        } catch (Exception e) {
            AppLog.logFatal(e.getMessage());
        }
    }

    public static void addListener(PushListener listener) {
        listeners.add(listener);
    }

    private static void logPassThrough(String message) {
        AppLog.logInfo("passThrough:" + message);
    }

    public static void removeListener(PushListener listener) {
        listeners.remove(listener);
    }

    public interface PushListener {

        void receivePushMessage(String message);
    }
}
