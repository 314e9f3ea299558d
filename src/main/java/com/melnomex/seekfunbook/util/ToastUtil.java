package com.melnomex.seekfunbook.util;

import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationManagerCompat;
import android.widget.Toast;

import com.melnomex.seekfunbook.widget.MelnomexToast;

/**
 * Keeps the last toast in static fields so a new message cancels the previous one instead of
 * queuing behind it. The application context is used so these fields never hold an Activity.
 */
public class ToastUtil {
    private static Toast toast;
    private static MelnomexToast customToast;

    /*判断通知权限是否打开*/
    private static boolean isNotificationsEnabled(Context context) {
        // Below API 19 this always reports false, so those versions always take the MelnomexToast
        // path.
        if (Build.VERSION.SDK_INT >= 19) {
            NotificationManagerCompat manager = NotificationManagerCompat.from(context);
            return manager.areNotificationsEnabled();
        } else {
            return false;
        }
    }

    public static void showToast(Context mContext, int s) {
        // With notifications off, MelnomexToast is shown instead of the system Toast. If it throws,
        // a system Toast is the fallback. It is shown at once when none exists yet; otherwise the
        // old one is cancelled and a new one is made below.
        if (!isNotificationsEnabled(mContext)) {
            try {
                if (customToast != null) {
                    customToast.dismiss();
                }
                customToast = MelnomexToast.makeText(mContext.getApplicationContext(), s, Toast.LENGTH_SHORT);
                customToast.show();
                return;
            } catch (Exception e) {
                AppLog.logFatal(e.getMessage());
                if (toast == null) {
                    toast = Toast.makeText(mContext.getApplicationContext(), s, Toast.LENGTH_SHORT);
                    toast.show();
                    return;
                } else {
                    toast.cancel();
                }
            }
        } else {
            if (toast != null) {
                toast.cancel();
            }
        }
        toast = Toast.makeText(mContext.getApplicationContext(), s, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Same flow as the resource-id overload, taking text instead.
     */
    public static void showToast(Context mContext, String s) {
        if (!isNotificationsEnabled(mContext)) {
            try {
                if (customToast != null) {
                    customToast.dismiss();
                }
                customToast = MelnomexToast.makeText(mContext.getApplicationContext(), s, Toast.LENGTH_SHORT);
                customToast.show();
                return;
            } catch (Exception e) {
                AppLog.logFatal(e.getMessage());
                if (toast == null) {
                    toast = Toast.makeText(mContext.getApplicationContext(), s, Toast.LENGTH_SHORT);
                    toast.show();
                    return;
                } else {
                    toast.cancel();
                }
            }
        } else {
            if (toast != null) {
                toast.cancel();
            }
        }
        toast = Toast.makeText(mContext.getApplicationContext(), s, Toast.LENGTH_SHORT);
        toast.show();
    }
}
