/*
 * Helpers around the device screen, the active network, installed packages and launching system
 * URIs. The screen-size and dp helpers delegate to UiUtils. The network helpers share
 * getActiveNetwork, so both treat a missing ConnectivityManager or no active network as not
 * connected.
 */
package com.melnomex.seekfunbook.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.melnomex.seekfunbook.util.test.UiUtils;

/**
 * Screen sizes, the network state, installed apps and opening system URIs.
 */
public class ScreenUtil {

    public static final int NETWORK_MOBILE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_NONE = -1;

    public static int getScreenWidth(Context context) {
        return UiUtils.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return UiUtils.getScreenHeight(context);
    }

    public static int dpToPx(Context context, float dp) {
        return UiUtils.dpToPx(context, dp);
    }

    /**
     * 0 on a mobile network, 1 on Wi-Fi (or another non-mobile network), -1 when not connected.
     */
    public static int getNetworkType(Context context) {
        // An Ethernet connection also yields NETWORK_WIFI, because every connected type other than
        // mobile does.
        NetworkInfo info = getActiveNetwork(context);
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? NETWORK_MOBILE : NETWORK_WIFI;
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        // Same test as getNetworkType returning anything but NETWORK_NONE.
        return info != null && info.isConnected();
    }

    private static NetworkInfo getActiveNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null manager is treated the same as having no active network.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed,
            // which becomes false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Hands a tel:, sms:, geo: or mailto: URI to the app that handles it.
     */
    public static void openUri(Activity activity, String uri) {
        // Only ActivityNotFoundException is caught and logged; a null uri or activity still
        // throws.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AppLog.logFatal(e.getMessage());
        }
    }
}
