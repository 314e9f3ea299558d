/*
 * Splash screen that restores cached launch data, fetches the start-up configuration from the
 * server, offers an app update when the server asks for one, and then forwards to a push target,
 * the guideline, the login screen or the main screen. The start-up request (code 41) is sent from
 * onRegisterListeners through loadStartUp, and its result arrives in getStartUpSuccess or
 * getStartUpFailure; success continues to checkVersion. The update path checks read permission,
 * reuses an already downloaded APK of the same version or else prompts for a download, then asks
 * for install permission on Android O and up before opening the system installer. Request codes
 * 4098, 4099 and 4100 link permission results and returns from settings back to the step that
 * asked. The fields version, apkFile and updateDialog are shared by these steps, and updateDialog
 * is shown again when a step backs out.
 */
package com.melnomex.seekfunbook.activity.common;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.alibaba.fastjson.JSON;
import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.account.LoginActivity;
import com.melnomex.seekfunbook.activity.main.MainActivity;
import com.melnomex.seekfunbook.activity.message.MessageDetailActivity;
import com.melnomex.seekfunbook.base.BaseActivity;
import com.melnomex.seekfunbook.binding.LoadingBinding;
import com.melnomex.seekfunbook.bean.common.KVData;
import com.melnomex.seekfunbook.bean.common.StartUp;
import com.melnomex.seekfunbook.bean.common.Version;
import com.melnomex.seekfunbook.network.request.ApiCalls;
import com.melnomex.seekfunbook.network.request.StartUpRequests;
import com.melnomex.seekfunbook.util.AppLog;
import com.melnomex.seekfunbook.util.DialogHelper;
import com.melnomex.seekfunbook.util.PermissionHelper;
import com.melnomex.seekfunbook.util.ScreenUtil;
import com.melnomex.seekfunbook.util.SharedPrefsUtil;
import com.melnomex.seekfunbook.util.ToastUtil;
import com.melnomex.seekfunbook.util.upload.camera.FilePaths;
import com.melnomex.seekfunbook.util.upload.image.FileCleaner;
import com.gyf.barlibrary.ImmersionBar;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoadingActivity extends BaseActivity {

    /**
     * Location of the update package, set by checkLocalApk, startDownload and downloadSuccess and
     * read by openApkInstaller.
     */
    private File apkFile;

    private LoadingBinding binding;

    /**
     * Push routing data read from the launch intent in onPrepare, together with pageArgs and
     * fromPush; navigateNext uses it only when all three are present.
     */
    private String pageType;

    private String pageArgs;

    private boolean fromPush;

    /**
     * Update prompt built in checkVersion; cancelled or failed update steps show it again so the
     * user can retry, or skip when the update is optional.
     */
    private AlertDialog updateDialog;

    /**
     * Non-cancelable download dialog, created lazily by showProgressDialog and reused for each
     * progress update.
     */
    private AlertDialog progressDialog;

    /**
     * Update description from the last start-up response, kept so that permission and settings
     * callbacks can resume the update step.
     */
    private Version version;

    /**
     * Percentage label inside the progress dialog, found once when that dialog is inflated.
     */
    private AppCompatTextView progressText;

    @Override
    public void retryRequest(int what, AlertDialog retryDialog) {
        super.retryRequest(what, retryDialog);
        switch (what) {
            case 41:
                StartUpRequests.requestStartUp(this, what);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).transparentNavigationBar().fitsSystemWindows(false).init();
        // A second launcher start while the task is already running just closes this instance
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            // Only a plain launcher intent is dropped here, so push or deep-link intents still run
            // when this is not the task root.
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                finish();
                return;
            }
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_loading);
        initPage();
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        try {
            String json = SharedPrefsUtil.get("launchData.key", String.class);
            Map<String, String> map = JSON.parseObject(json, Map.class);
            getBaseApplication().setLaunchData(map);
        } catch (Exception e) {
            getBaseApplication().setLaunchData(new HashMap<>());
        }
        pageType = getIntent().getStringExtra("pageType");
        pageArgs = getIntent().getStringExtra("pageArgs");
        fromPush = getIntent().getBooleanExtra("fromPush", false);

        // The last camera capture and its compressed copy are deleted on each launch.
        File file = new File(FilePaths.lastCameraPath);
        FileCleaner.deleteFile(file);
        file = new File(FilePaths.lastCompressPath);
        FileCleaner.deleteFile(file);
    }

    @Override
    public void onPermissionsGranted(int what, String perms) {
        switch (what) {
            case 4099:
                startDownload(version);
                break;
            case 4098:
                checkLocalApk(version);
                break;
            case 4100:
                openApkInstaller();
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int what, String perms) {
        switch (what) {
            case 4099:
            case 4098:
                if (!isFinishing()) {
                    updateDialog.show();
                }
                break;
            case 4100:
                PermissionHelper.showUnknownSourcesDialog(this, R.string.permissionInstall, R.string.setting, R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!isFinishing()) {
                            updateDialog.show();
                        }
                    }
                }, what);
                break;
        }
    }

    @Override
    public void onPermissionsDeniedWithNoAskAgain(int what, String perms) {
        switch (what) {
            case 4099:
            case 4098:
                PermissionHelper.showGoToSettingsDialog(this, R.string.permissionStorage, R.string.setting, R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!isFinishing()) {
                            updateDialog.show();
                        }
                    }
                }, what);
                break;
            case 4100:
                PermissionHelper.showUnknownSourcesDialog(this, R.string.permissionInstall, R.string.setting, R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!isFinishing()) {
                            updateDialog.show();
                        }
                    }
                }, what);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 4099:
                if (PermissionHelper.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    startDownload(version);
                } else if (!isFinishing()) {
                    updateDialog.show();
                }
                break;
            case 4098:
                if (PermissionHelper.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    checkLocalApk(version);
                } else if (!isFinishing()) {
                    updateDialog.show();
                }
                break;
            case 4100:
                // Below Android O there is no per-app install permission to check, so the
                // installer opens directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !PermissionHelper.canRequestInstallPackages(this)) {
                    if (!isFinishing()) {
                        updateDialog.show();
                    }
                } else {
                    openApkInstaller();
                }
                break;
        }
    }

    @Override
    protected void onRegisterListeners() {
        super.onRegisterListeners();
        loadStartUp();
    }

    @Override
    public Map<String, String> getParams(int what) {
        Map<String, String> map = new HashMap<>();
        switch (what) {
            case 41:
                map.put("platform", "1");
                map.put("appVer", "3.1.1");
                String parsVer = SharedPrefsUtil.get("parsVer.key", String.class);
                map.put("parsVer", TextUtils.isEmpty(parsVer) ? "0" : parsVer);
                break;
            default:
                map = super.getParams(what);
                break;
        }
        return map;
    }

    /**
     * Merges the server key/value pairs into the application's launch data, overwriting matching
     * keys: cached {a:1} plus a=2 and b=3 gives {a:2, b:3}. It then caches parsVer and the
     * clear-cache flag and checks the version. A null response goes straight to navigation.
     */
    public void getStartUpSuccess(StartUp startUp) {
        if (startUp != null) {
            List<KVData> list = startUp.getList();
            if (list != null && list.size() > 0) {
                for (KVData kvData : list) {
                    getBaseApplication().launchData.put(kvData.getKey(), kvData.getValue());
                }
                // The merged map is stored only when the list has entries; an empty list keeps the
                // JSON saved earlier, while parsVer is still updated.
                SharedPrefsUtil.put("launchData.key", JSON.toJSONString(getBaseApplication().launchData));
            }
            SharedPrefsUtil.put("parsVer.key", startUp.getParsVer());
            SharedPrefsUtil.put("clearWebCache.key", startUp.getClearCache());
            checkVersion(startUp.getAppVer());
        } else {
            navigateNext();
        }
    }

    /**
     * Hides the spinner and shows the network error dialog, whose retry sends request 41 again
     * with the spinner visible.
     */
    public void getStartUpFailure() {
        setLoadingVisible(false);
        showNetworkErrorDialog(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setLoadingVisible(true);
                StartUpRequests.requestStartUp(LoadingActivity.this, 41);
            }
        });
    }

    /**
     * needUpdate "1" shows an optional update with skip and update buttons, and "2" a forced one
     * with only an update button. Any other value, or a null version, goes on to navigation. Both
     * update buttons first need read storage permission (code 4098) before checking for a cached
     * APK.
     */
    public void checkVersion(final Version version) {
        if (version == null) {
            navigateNext();
            return;
        }
        setLoadingVisible(false);
        // Stored before any dialog so the 4098 and 4099 callbacks can reach it later.
        this.version = version;
        if ("1".equals(version.getNeedUpdate())) {
            updateDialog = DialogHelper.showUpdateLogTwoButtonDialog(this, version.getUpdateMessage(), R.string.noUpdateNow, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    navigateNext();
                }
            }, R.string.updateNow, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, 4098)) {
                        checkLocalApk(version);
                    }
                }
            });
        } else if ("2".equals(version.getNeedUpdate())) {
            updateDialog = DialogHelper.showUpdateLogDialog(this, version.getUpdateMessage(), R.string.updateNow, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, 4098)) {
                        checkLocalApk(version);
                    }
                }
            });
        } else {
            navigateNext();
        }
    }

    /**
     * Download completion: records the file, closes the progress dialog and moves on to
     * installation.
     */
    public void downloadSuccess(File apkFile) {
        this.apkFile = apkFile;
        progressDialog.cancel();
        installApk();
    }

    /**
     * Closes the progress dialog, returns to the update prompt and shows a failure toast.
     */
    public void downloadFailure() {
        progressDialog.cancel();
        if (!isFinishing()) {
            updateDialog.show();
        }
        ToastUtil.showToast(this, R.string.downloadFailed);
    }

    /**
     * Each progress report goes through showProgressDialog, which reuses the same dialog.
     */
    public void downloadProgress(int progress) {
        progressDialog = showProgressDialog(progress);
    }

    private void setLoadingVisible(boolean visible) {
        binding.pbLoading.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds the path <external files>/Download/<apk name for this version>, or returns null when
     * that directory is unavailable; the file itself may not exist yet.
     */
    private File getApkFile(Version version) {
        File externalFilesDir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (externalFilesDir != null && externalFilesDir.exists()) {
            return new File(externalFilesDir.getAbsolutePath(), getApkFileName(version.getVersion()));
        }
        return null;
    }

    /**
     * Reuses an earlier download only when the archive parses and its versionName equals the
     * offered version. For example, a cached 3.2.0 APK with 3.2.0 offered installs at once, while
     * an unreadable file or a 3.1.9 file leads to the download prompt.
     */
    private void checkLocalApk(Version version) {
        apkFile = getApkFile(version);
        if (apkFile != null && apkFile.exists()) {
            PackageManager pm = getPackageManager();
            PackageInfo packageInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
            if (packageInfo != null && packageInfo.versionName.equals(version.getVersion())) {
                installApk();
            } else {
                promptDownload(version);
            }
        } else {
            promptDownload(version);
        }
    }

    /**
     * Chooses by network type. On Wi-Fi the download starts at once after write permission (code
     * 4099). On mobile data the user must confirm first, and cancel or dismissal returns to the
     * update prompt. With no network, retry restarts the start-up request, while cancel or
     * dismissal closes the splash.
     */
    private void promptDownload(final Version version) {
        int messageResId, confirmResId;
        DialogInterface.OnClickListener confirmListener, cancelListener;
        DialogInterface.OnCancelListener cancelableListener;
        switch (ScreenUtil.getNetworkType(this)) {
            case ScreenUtil.NETWORK_MOBILE:
                messageResId = R.string.mobileNetwork;
                cancelListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!isFinishing()) {
                            updateDialog.show();
                        }
                    }
                };
                confirmResId = R.string.confirm;
                confirmListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 4099)) {
                            startDownload(version);
                        }
                    }
                };
                cancelableListener = new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (!isFinishing()) {
                            updateDialog.show();
                        }
                    }
                };
                break;
            case ScreenUtil.NETWORK_WIFI:
                if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 4099)) {
                    startDownload(version);
                }
                // Returns early because no confirmation dialog is needed on Wi-Fi.
                return;
            default:
                messageResId = R.string.noNetwork;
                cancelListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                };
                confirmResId = R.string.retry;
                confirmListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setLoadingVisible(true);
                        // Retry restarts from the start-up request rather than the download, so
                        // the version info is fetched again.
                        loadStartUp();
                    }
                };
                cancelableListener = new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        finish();
                    }
                };
        }
        DialogHelper.showTwoButtonCancelableDialog(this, messageResId, R.string.cancel, cancelListener, confirmResId, confirmListener, true, cancelableListener);
    }

    /**
     * Inflates the custom layout and builds the non-cancelable dialog only on the first call;
     * later calls only update the percentage text.
     */
    private AlertDialog showProgressDialog(int progress) {
        if (progressDialog == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_downloading, null);
            progressText = view.findViewById(R.id.tvDownloadProgress);
            progressDialog = new AlertDialog.Builder(this).setView(view).setCancelable(false).create();
            Window window = progressDialog.getWindow();
            if (window != null) {
                // An empty ColorDrawable gives the dialog window a transparent background, so only
                // the custom layout is visible.
                window.setBackgroundDrawable(new ColorDrawable());
            }
        }
        // The progress value and "%" are passed as separate format arguments; for example, 42
        // fills the downloading string with 42 and a percent sign.
        progressText.setText(String.format(getString(R.string.downloading), progress, "%"));
        // The dialog is not shown again while it is already visible, and is never shown on a
        // finishing activity.
        if (!isFinishing() && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        return progressDialog;
    }

    /**
     * Deletes any earlier file at the target path, shows progress at 0, then asks ApiCalls to
     * fetch the version under the same file name that getApkFile builds.
     */
    private void startDownload(Version version) {
        apkFile = getApkFile(version);
        if (apkFile != null && apkFile.exists()) {
            apkFile.delete();
        }
        progressDialog = showProgressDialog(0);
        ApiCalls.downloadVersion(this, version, getApkFileName(version.getVersion()));
    }

    private String getApkFileName(String version) {
        return String.format(getString(R.string.apkName), version);
    }

    /**
     * On Android O and up, asks for the install-packages permission (code 4100) when it is
     * missing; the result callbacks then continue to openApkInstaller.
     */
    private void installApk() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !PermissionHelper.canRequestInstallPackages(this)) {
            PermissionHelper.requestPermission(this, Manifest.permission.REQUEST_INSTALL_PACKAGES, 4100);
        } else {
            openApkInstaller();
        }
    }

    /**
     * From Android N the APK is shared through the FileProvider with read access granted; older
     * versions pass a plain file URI. Once the installer starts, the splash finishes. A missing
     * file returns to the update prompt with a failure toast.
     */
    private void openApkInstaller() {
        if (apkFile != null && apkFile.exists()) {
            Intent installIntent = new Intent();
            installIntent.setAction(Intent.ACTION_VIEW);
            // Required because the installer is started as a separate task and this activity
            // finishes right after.
            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri uri = FileProvider.getUriForFile(this, "com.melnomex.FileProvider", apkFile);
                installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
            } else {
                installIntent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            }
            startActivity(installIntent);
            finish();
        } else {
            if (!isFinishing()) {
                updateDialog.show();
            }
            ToastUtil.showToast(this, R.string.downloadFailed);
        }
    }

    /**
     * Sends request 41 only when a network is connected; otherwise offers retry, which calls this
     * method again, while cancel or dismissal closes the app's splash.
     */
    private void loadStartUp() {
        if (ScreenUtil.isNetworkConnected(this)) {
            StartUpRequests.requestStartUp(this, 41);
        } else {
            setLoadingVisible(false);
            DialogHelper.showTwoButtonCancelableDialog(this, R.string.noNetwork, R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            }, R.string.retry, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    setLoadingVisible(true);
                    loadStartUp();
                }
            }, true, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    finish();
                }
            });
        }
    }

    /**
     * Push routing comes first: when launched from a push with both type and args, the args are
     * parsed as JSON and "login", "web" (needs url) or "message" (needs messageId) is opened with
     * backPage "main". Otherwise a guideline flag other than "3.1.0" sends the user to the
     * guideline; after that, login state picks login or main, and saved login info is restored
     * before main.
     */
    private void navigateNext() {
        Intent intent = new Intent();
        if (fromPush && pageArgs != null && pageType != null) {
            try {
                JSONObject jsonObject = new JSONObject(pageArgs);
                switch (pageType) {
                    case "login":
                        intent.setClass(this, LoginActivity.class);
                        break;
                    case "web":
                        intent.setClass(this, WebActivity.class);
                        intent.putExtra("url.key", jsonObject.getString("url"));
                        intent.putExtra("backPage", "main");
                        break;
                    case "message":
                        intent.setClass(this, MessageDetailActivity.class);
                        intent.putExtra("messageId.key", jsonObject.getString("messageId"));
                        intent.putExtra("backPage", "main");
                        break;
                }
                // An unknown pageType sets no class, so routing falls through to the default
                // screens; a JSON error is logged and also falls through.
                if (intent.getComponent() != null) {
                    startActivity(intent);
                    finish();
                    return;
                }
            } catch (JSONException e) {
                AppLog.logFatal(e.getMessage());
            }
        }
        String guideline = SharedPrefsUtil.get("guideline.key", String.class);
        Class<?> dest;
        // Any stored value other than "3.1.0", including no value, shows the guideline again.
        if (TextUtils.isEmpty(guideline) || !"3.1.0".equals(guideline)) {
            dest = GuidelineActivity.class;
        } else {
            if (!getBaseApplication().loggedIn) {
                dest = LoginActivity.class;
            } else {
                getBaseApplication().restoreLoginInfo();
                dest = MainActivity.class;
            }
        }
        intent.setClass(this, dest);
        startActivity(intent);
        finish();
    }
}
