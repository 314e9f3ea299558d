/*
 * Runs runtime-permission work for hosts that may be an Activity, a support Fragment or a
 * framework Fragment, and sends each call to the matching API. requestPermission starts the system
 * prompt. The host passes its permission result to handlePermissionResult, which sorts each
 * permission into granted, denied, or denied with no further asking, and reports it through
 * PermissionCallback. The two dialog methods open system settings screens with
 * startActivityForResult, using the caller's request code so the host can check again on return.
 * hasPermission and canRequestInstallPackages only read state and show no prompt.
 */
package com.melnomex.seekfunbook.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.PermissionChecker;

public class PermissionHelper {

    /**
     * Its methods are called once for each permission in a result, so a request for two
     * permissions can produce two separate calls.
     */
    public interface PermissionCallback {
        /**
         * @param requestCode The request code passed in.
         * @param perm        The requested permission.
         */
        void onPermissionsGranted(int requestCode, String perm);

        /**
         * @param requestCode The request code passed in.
         * @param perm        The requested permission.
         */
        void onPermissionsDenied(int requestCode, String perm);

        /**
         * 不再询问
         *
         * @param requestCode The request code passed in.
         * @param perm        The requested permission.
         */
        void onPermissionsDeniedWithNoAskAgain(int requestCode, String perm);
    }

    /**
     * Returns null for any other host type, and for a fragment that is not attached to an
     * activity.
     */
    private static Activity getActivity(@NonNull Object host){

        if (host instanceof Fragment) {
            return ((Fragment) host).getActivity();
        } else if (host instanceof android.app.Fragment) {
            return ((android.app.Fragment) host).getActivity();
        } else if (host instanceof Activity) {
            return (Activity) host;
        }
        return null;
    }

    /**
     * Handle permission results.
     *
     * @param requestCode  requestCode for permissions that have been requested.
     * @param permissions  permissions that have been requested.
     * @param grantResults the grant results for the corresponding permissions
     *                     which is either {@link PackageManager#PERMISSION_GRANTED}
     *                     or {@link PackageManager#PERMISSION_DENIED}.
     * @param receiver     Target host.
     */
    public static void handlePermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults,
                                              @NonNull Object receiver,
                                              @NonNull PermissionCallback callback) {

        // The loop runs over grantResults and indexes permissions with the same index, so
        // permissions must be at least as long. A denial counts as "no ask again" whenever
        // shouldShowRationale returns false. That includes host types it does not handle and
        // framework fragments below API 23.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                callback.onPermissionsGranted(requestCode, permissions[i]);
            } else {
                if(shouldShowRationale(receiver, permissions[i])){
                    callback.onPermissionsDenied(requestCode, permissions[i]);
                } else {
                    callback.onPermissionsDeniedWithNoAskAgain(requestCode, permissions[i]);
                }
            }
        }
    }

    /**
     * host must resolve to an activity, because the dialog is built on it. The positive button
     * opens this app's details page in Settings, and the negative button runs the caller's
     * listener, which may be null.
     */
    public static void showGoToSettingsDialog(@NonNull Object host, int contentResId,
                                              int positiveResId, int negativeResId,
                                              DialogInterface.OnClickListener negativeCallback,
                                              int requestCode){
        final Activity activity = getActivity(host);

        new AlertDialog.Builder(activity)
                .setMessage(contentResId)
                .setPositiveButton(positiveResId, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // Uses the activity's package name, so the settings page shown is always
                        // this app's own page.
                        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                        intent.setData(uri);
                        startSettingsActivity(host, intent, requestCode);
                    }
                })
                .setNegativeButton(negativeResId, negativeCallback)
                .create()
                .show();
    }

    /**
     * Below API 26 this returns true without any check. From API 26 on, the package manager
     * decides.
     */
    public static boolean canRequestInstallPackages(Context context) {
        if (Build.VERSION.SDK_INT >= 26) {
            return context.getPackageManager().canRequestPackageInstalls();
        }
        return true;
    }

    /**
     * Below API 26 the positive button only closes the dialog and starts nothing.
     */
    public static void showUnknownSourcesDialog(@NonNull Object host, int contentResId,
                                              int positiveResId, int negativeResId,
                                              DialogInterface.OnClickListener negativeCallback,
                                              int requestCode){
        final Activity activity = getActivity(host);

        new AlertDialog.Builder(activity)
                .setMessage(contentResId)
                .setPositiveButton(positiveResId, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (Build.VERSION.SDK_INT >= 26) {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                            Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                            intent.setData(uri);
                            startSettingsActivity(host, intent, requestCode);
                        }
                    }
                })
                .setNegativeButton(negativeResId, negativeCallback)
                .create()
                .show();
    }

    /**
     * A host of any other type is ignored with no error, so no settings screen opens and no result
     * comes back.
     */
    private static void startSettingsActivity(@NonNull Object host, @NonNull Intent intent, int requestCode) {
        if (host instanceof Activity) {
            ((Activity) host).startActivityForResult(intent, requestCode);
        } else if (host instanceof Fragment) {
            ((Fragment) host).startActivityForResult(intent, requestCode);
        } else if (host instanceof android.app.Fragment) {
            ((android.app.Fragment) host).startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Wraps the single permission in an array and uses the same request code.
     */
    public static void requestPermission(@NonNull Object host,
                                         @NonNull String perm, int requestCode){
        requestPermissionsCompat(host, new String[]{perm}, requestCode);
    }

    /**
     * A framework Fragment below API 23 gets no request, so no result arrives for that
     * requestCode. Any unsupported host type throws instead.
     */
    private static void requestPermissionsCompat(@NonNull Object host, @NonNull String[] perms,
                                                 int requestCode) {
        if (host instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) host, perms, requestCode);
        } else if (host instanceof Fragment) {
            ((Fragment) host).requestPermissions(perms, requestCode);
        } else if (host instanceof android.app.Fragment) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                (( android.app.Fragment) host).requestPermissions(perms, requestCode);
            }
        } else {
            throw new IllegalArgumentException(host.getClass().getName() + " is not supported");
        }
    }

    /**
     * Check that permission or not.
     *
     * @param context {@link Context}.
     * @param perms       Permission that is required to be checked.
     * @return True if the permission is granted, otherwise false.
     */
    public static boolean hasPermission(@NonNull Context context,
                                        @NonNull String perms) {

        // Below API 23, permissions are granted when the app is installed, so this returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 6.0权限系统发生变化，如果应用在低版本上安装，并且返回的target版本为6.0或者以上，应该按照新的权限系统处理。
            int targetSdkVersion = context.getApplicationInfo().targetSdkVersion;
            if (targetSdkVersion >= Build.VERSION_CODES.M) {
                return ContextCompat.checkSelfPermission(context, perms)
                        == PackageManager.PERMISSION_GRANTED;
            } else {
                //因为低版本上，所有权限在安装的时候都已经被授予，所以只需要检查权限记录表中的记录就行了
                return PermissionChecker.checkSelfPermission(context, perms) == PermissionChecker.PERMISSION_GRANTED;
            }
        } else {
            return true;
        }
    }

    /**
     * @param receiver {@link Activity} or Support library Fragment.
     * @param perm     Permission.
     * @return True if the user previously denied the request, and should
     * show a rationale for the permission request, false otherwise.
     */
    private static boolean shouldShowRationale(@NonNull Object receiver,
                                               @NonNull String perm) {

        // Returns false for unsupported receivers and for framework fragments below API 23.
        // handlePermissionResult then treats a denial from them as "no ask again".
        if (receiver instanceof Activity) {
            return ActivityCompat.shouldShowRequestPermissionRationale((Activity) receiver, perm);
        } else if (receiver instanceof Fragment) {
            return ((Fragment) receiver).shouldShowRequestPermissionRationale(perm);
        } else if (receiver instanceof android.app.Fragment) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return (( android.app.Fragment) receiver).shouldShowRequestPermissionRationale(perm);
            }
        }
        return false;

    }
}
