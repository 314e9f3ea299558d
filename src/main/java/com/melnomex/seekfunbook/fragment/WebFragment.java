/*
 * Hosts a WebView page loaded from a URL in the fragment arguments and serves as the native side
 * of a page bridge. Action passes calls from the page to this fragment's NativeWebInteraction
 * methods, and results go back to the page as JavaScript calls through it. Scanning, location,
 * media download, QR saving and sharing each start behind a runtime permission check. The request
 * code of that check sends a later grant or permanent denial back to the matching step through
 * onPermissionsGranted or onPermissionsDeniedWithNoAskAgain. Share images are fetched on demand
 * and cached in shareBitmaps, and a share that finds no cached bitmap is rerun by
 * onShareImageLoaded once the image arrives.
 */
package com.melnomex.seekfunbook.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.action.Action;
import com.melnomex.seekfunbook.action.NativeWebInteraction;
import com.melnomex.seekfunbook.activity.common.ScanActivity;
import com.melnomex.seekfunbook.base.BaseActivity;
import com.melnomex.seekfunbook.base.BaseFragment;
import com.melnomex.seekfunbook.bean.account.User;
import com.melnomex.seekfunbook.bean.common.Media;
import com.melnomex.seekfunbook.bean.common.SearchInfo;
import com.melnomex.seekfunbook.bean.common.ShareInfo;
import com.melnomex.seekfunbook.binding.DialogQrCodeBinding;
import com.melnomex.seekfunbook.binding.FragmentWebBinding;
import com.melnomex.seekfunbook.location.LocationHelper;
import com.melnomex.seekfunbook.location.LocationReceiver;
import com.melnomex.seekfunbook.network.request.AccountRequests;
import com.melnomex.seekfunbook.network.request.ApiCalls;
import com.melnomex.seekfunbook.util.AppLog;
import com.melnomex.seekfunbook.util.DialogHelper;
import com.melnomex.seekfunbook.util.FileLog;
import com.melnomex.seekfunbook.util.FileUtils;
import com.melnomex.seekfunbook.util.PermissionHelper;
import com.melnomex.seekfunbook.util.ScreenUtil;
import com.melnomex.seekfunbook.util.ToastUtil;
import com.melnomex.seekfunbook.util.share.QQShare;
import com.melnomex.seekfunbook.util.share.ShareUtil;
import com.melnomex.seekfunbook.util.share.WeChatShare;
import com.melnomex.seekfunbook.util.upload.bean.ImgSpec;
import com.melnomex.seekfunbook.util.upload.bean.UploadList;
import com.melnomex.seekfunbook.widget.WebViewController;
import com.melnomex.zxinglib.util.CaptureHelper;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class WebFragment extends BaseFragment implements NativeWebInteraction, ShareUtil.ShareCallback {
    private FragmentWebBinding binding;

    private Action action;
    private WebViewController webController;

    private String url;
    private String pendingUrl;
    private String pendingAction;
    private String pageKey;

    private BottomSheetDialog shareDialog;

    private ImgSpec imgSpec;
    private int retryCount;

    private SearchInfo searchInfo;
    private ShareInfo shareInfo;
    /**
     * Channel remembered while a share image is being fetched, so onShareImageLoaded can rerun the
     * same share.
     */
    private int shareChannel;
    /**
     * Last generated QR code, kept so saveQrImage can still write it when a storage grant arrives
     * later through onPermissionsGranted.
     */
    private Bitmap qrBitmap;
    /**
     * Set by downloadMedia before the permission check, because saveMedia may run later from
     * onPermissionsGranted with code 4104.
     */
    private Media media;
    private String localPath;
    /**
     * Keyed by share image URL; a null value marks the current ShareInfo's image as wanted but not
     * yet fetched, which is what makes share start a fetch.
     */
    private Map<String, Bitmap> shareBitmaps = new HashMap<>();

    private AlertDialog qrDialog;
    private AlertDialog shareProgressDialog;
    private AlertDialog permissionDialog;

    private LocationHelper locationClient;
    private LocationReceiver locationBridge;
    private List<LocalMedia> localMedias = new ArrayList<>();
    private String pageTitle;
    /**
     * Key of this fragment's entry in the application's webActionMap; onDestroy removes it, and an
     * empty or unset key removes nothing.
     */
    private String cacheKey;

    /**
     * 显示二维码对话框
     *
     * @param baseActivity baseActivity context
     * @param bitmap       bitmap
     */
    private void showQrDialog(BaseActivity baseActivity, Bitmap bitmap) {
        View inflate = LayoutInflater.from(baseActivity).inflate(R.layout.dialog_qrcode, null);
        DialogQrCodeBinding qrCodeBinding = DataBindingUtil.bind(inflate);
        qrDialog = new AlertDialog.Builder(baseActivity).setView(inflate).create();

        qrCodeBinding.ivQrCode.setImageBitmap(bitmap);

        qrCodeBinding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                qrDialog.cancel();
            }
        });

        qrCodeBinding.btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Code 4099 ties this storage check to onPermissionsGranted, which calls
                // saveQrImage, and to the settings dialog shown on a permanent denial.
                if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 4099)) {
                    saveQrImage();
                }
            }
        });

        qrDialog.show();
    }

    /**
     * 加载Url,在结尾加上APP标记
     *
     * @param url url
     */
    private void loadUrlWithAppFlag(String url) {
        // The loading view goes up before the URL is checked; hideLoading and loadFailure are the
        // methods that switch it away.
        showLoading();

        if (!TextUtils.isEmpty(url)) {
            // The flag is appended with the right separator: "a/b" becomes "a/b?isApp=Y", while
            // "a/b?x=1" becomes "a/b?x=1&isApp=Y".
            if (url.contains("?")) {
                url += "&isApp=Y";
            } else {
                url += "?isApp=Y";
            }

            webController.loadUrl(url);
        }
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        locationClient = new LocationHelper();
        // The receiver gets the WebView so it can hand results to the page; its callback stops the
        // client on the first result, so each request yields one fix.
        locationBridge = new LocationReceiver(binding.webView, new LocationReceiver.LocationResultCallback() {
            @Override
            public void onResult(String status) {
                if (locationClient != null) {
                    locationClient.stop();
                }
            }
        });
        // Called from onActivityCreated, after onCreateView has set binding, so binding.webView
        // exists here.
        locationClient.init(getActivity(), locationBridge);
    }

    /**
     * 释放定位
     */
    private void releaseLocation() {
        if (locationClient != null) {
            // Detaching keeps the receiver from holding the WebView that onDestroy has already
            // destroyed.
            locationClient.destroy();
        }
        if (locationBridge != null) {
            locationBridge.detachWebView();
            locationBridge = null;
        }
    }

    /**
     * 请求定位
     */
    private void requestLocation() {
        // Relies on locationClient created by initLocation in onActivityCreated.
        locationClient.start();
    }

    /**
     * 打开扫码
     */
    private void openScanner() {
        try {
            Intent intent = new Intent();
            intent.setClass(getBaseActivity(), ScanActivity.class);
            // The result comes back in onActivityResult under 8215, where its "result" extra is
            // passed to the page.
            startActivityForResult(intent, 8215);
        } catch (Exception e) {
            // If the scan screen cannot start, a settings dialog with the camera error is shown
            // under code 4097, and onActivityResult reopens the scanner on return if the camera
            // permission is then held.
            AppLog.logFatal(e.getMessage());
            PermissionHelper.showGoToSettingsDialog(this, R.string.cameraError,
                    R.string.setting, R.string.cancel, null,
                    4097);
        }
    }

    /**
     * 保存媒体
     */
    private void saveMedia() {
        // The file name is the last path segment of the media URL, e.g. "x/y/clip.mp4" gives
        // "clip.mp4".
        String fileName = new File(media.getUrl()).getName();

        // Only the "image" and "video" types choose a folder; any other type leaves dirName null,
        // and nothing is downloaded.
        String dirName = null;
        if ("image".equals(media.getType())) {
            dirName = "image";
        } else if ("video".equals(media.getType())) {
            dirName = "video";
        }

        if (!TextUtils.isEmpty(dirName)) {
            // Files land under external storage in SeekFunBook/image or SeekFunBook/video.
            String downloadFolder = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator + "SeekFunBook" + File.separator + dirName;

            ApiCalls.downloadFile(this, media.getUrl(), downloadFolder, fileName);
        }
    }

    /**
     * 保存二维码图片
     */
    private void saveQrImage() {
        // The read-permission state is passed to the save, and the dialog closes only when the
        // save reports success.
        if (FileUtils.saveBitmapToPictures(getBaseActivity(), qrBitmap,
                PermissionHelper.hasPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE))) {
            ToastUtil.showToast(getActivity(), R.string.saveSuccess);
            qrDialog.cancel();
        }
    }

    @Override
    public void callWebAction(String jsFunction) {
        // action is null after onDestroy, so page calls made then are dropped.
        if (action != null) {
            action.callWebAction(jsFunction);
        }
    }

    @Override
    public void refreshUserInfo() {
        // 16 is also the request id: retryRequest maps 16 back to this method after a token
        // refresh.
        AccountRequests.loadUserInfo(this, 16, null);
    }

    @Override
    public void retryRequest(int requestId, AlertDialog progressDialog) {
        // Id 0 is the refresh started by refreshToken; on success the page is asked to fetch the
        // token again through action.getToken.
        switch (requestId) {
            case 0:
                FileLog.writeLog("Web通知刷新ACCESS_TOKEN成功");
                if (action == null) {
                    return;
                }
                action.getToken();
                break;
            case 16:
                refreshUserInfo();
                break;
        }
    }

    @Override
    public void updateUser(User user) {
        if (action == null) {
            return;
        }
        action.userInfoFromApp(user);
    }

    @Override
    public void uploadImages(UploadList uploadList) {

    }

    @Override
    public void onWebReady() {

    }

    public void onShareImageLoaded(byte[] imgByte) {
        // The progress dialog shown by share is closed first, whether decoding succeeds or not.
        dismissDialog(shareProgressDialog);

        Bitmap bitmap = BitmapFactory.decodeByteArray(imgByte, 0, imgByte.length);
        // Bytes that do not decode to a bitmap are reported the same way as a network error.
        if (bitmap == null) {
            showNetworkError();
            return;
        }
        // Replaces the null placeholder for the current image, so the rerun of share finds the
        // bitmap and goes on to share instead of fetching again.
        shareBitmaps.put(shareInfo.getShareImg(), bitmap);
        share(shareChannel);
    }

    @Override
    public void onWebClosed() {

    }

    @Override
    public void backToForeground() {
        action.appWillEnterForeground();
    }

    @Override
    public View getStateBar() {
        return null;
    }

    @Override
    public Toolbar getToolbar() {
        return null;
    }

    @Override
    public void goBackOrFinish() {

    }

    @Override
    public void hideAuthButton() {

    }

    @Override
    public void hideLoading() {
        switchView(binding.pbLoading, binding.webView, binding.clRoot, true);
    }

    @Override
    public void hideMoreButton() {

    }

    @Override
    public void hideSearchButton() {

    }

    @Override
    public void hideShareButton() {

    }

    @Override
    public void hideWebProgress() {

    }

    public void reloadPage() {
        // The loading view is shown again before the WebView reloads its current page.
        showLoading();
        binding.webView.reload();
    }

    public void showNetworkError() {
        // Also closes the share progress dialog, so a failed image fetch does not leave it open.
        dismissDialog(shareProgressDialog);
        ToastUtil.showToast(getBaseActivity(), R.string.errorNetwork);
    }

    @Override
    public void loadFailure() {
        pendingInit = true;
        switchView(binding.pbLoading, binding.webView, binding.clRoot, false);
    }

    @Override
    public void loadShareInfo(ShareInfo shareInfo) {
        // Prunes shareBitmaps so that, besides null placeholders, at most the current image's
        // bitmap is kept, recycling whatever is dropped.
        this.shareInfo = shareInfo;

        // With no share image named, every cached bitmap is recycled and the map is emptied.
        if (TextUtils.isEmpty(shareInfo.getShareImg())) {
            Iterator<Map.Entry<String, Bitmap>> iterator = shareBitmaps.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Bitmap> next = iterator.next();
                Bitmap value = next.getValue();
                // the image may still be loading, in which case no bitmap was stored yet
                if (value != null) {
                    value.recycle();
                }
                iterator.remove();
            }
        } else {
            // A null placeholder marks the new image as wanted; share sees null for it and starts
            // the fetch.
            if (!shareBitmaps.containsKey(shareInfo.getShareImg())) {
                shareBitmaps.put(shareInfo.getShareImg(), null);
            }

            Iterator<Map.Entry<String, Bitmap>> iterator = shareBitmaps.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Bitmap> next = iterator.next();
                // Only other URLs holding a bitmap are recycled and removed. Example: map {A:
                // bitmap, B: null} with new image C gives {B: null, C: null}.
                if (!shareInfo.getShareImg().equals(next.getKey()) && next.getValue() != null) {
                    next.getValue().recycle();
                    iterator.remove();
                }
            }
        }
    }

    @Override
    public void needUserLocation() {
        // Code 36869 sends a later grant to requestLocation, and a permanent denial to the
        // location settings dialog.
        if (checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, 36869)) {
            requestLocation();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initLocation();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 4097 comes back from the settings screen opened after a camera denial or scan start
        // failure, so the permission is checked again before scanning.
        switch (requestCode) {
            case 4097:
                if (PermissionHelper.hasPermission(getContext(), Manifest.permission.CAMERA)) {
                    openScanner();
                }
                break;
            case 8215:
                // A cancelled scan returns before data is read, so a missing intent is never
                // touched.
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }

                action.scanResult(data.getStringExtra("result"));
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_web, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        if (!TextUtils.isEmpty(cacheKey)) {
            // Removes this fragment's entry from the application-wide map under the key given to
            // setCacheKey.
            getBaseActivity().getBaseApplication().webActionMap.remove(cacheKey);
        }
        // Cleared before teardown so the null checks in the bridge methods turn later page calls
        // into no-ops.
        action = null;
        if (binding.webView != null) {
            ViewGroup parent = (ViewGroup) binding.webView.getParent();
            if (parent != null) {
                // Loading is stopped and child views are dropped before the WebView is detached
                // and destroyed.
                binding.webView.stopLoading();
                binding.webView.removeAllViews();
                binding.webView.removeAllViewsInLayout();
                //先将WebView从父容器中移除,再销毁
                parent.removeView(binding.webView);
                binding.webView.destroy();
            }
        }

        // Releases the shared ShareUtil instance whose callback showShareDialog pointed at this
        // fragment.
        ShareUtil.getInstance().release();
        releaseLocation();
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only the page keyed "home" gets the ad loop start and stop calls; every page is told it
        // stopped or resumed.
        if ("home".equals(pageKey)) {
            callWebAction(hidden ? "stopLoopAd()" : "startLoopAd()");
        }

        callWebAction(hidden ? "onWebStop()" : "onWebResume()");

        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPermissionsDeniedWithNoAskAgain(int requestCode, String callback) {
        // Each permanently denied code opens a settings dialog with matching text under the same
        // code; for 4097, onActivityResult then rechecks the camera permission and opens the
        // scanner.
        switch (requestCode) {
            case 4097:
                PermissionHelper.showGoToSettingsDialog(this, R.string.permissionCamera,
                        R.string.setting, R.string.cancel, null, 4097);
                break;
            case 4099:
                PermissionHelper.showGoToSettingsDialog(this, R.string.permissionStorage,
                        R.string.setting, R.string.cancel, null, 4099);
                break;
            case 36869:
                PermissionHelper.showGoToSettingsDialog(this, R.string.permissionLocation,
                        R.string.setting, R.string.cancel, null, 36869);
                break;
            case 4104:
                PermissionHelper.showGoToSettingsDialog(this, R.string.permissionStorage,
                        R.string.setting, R.string.cancel, null, 4104);
                break;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, String callback) {
        // A grant completes the step that was deferred when checkPermission returned false for the
        // same code.
        switch (requestCode) {
            case 4097:
                openScanner();
                break;
            case 4099:
                saveQrImage();
                break;
            case 36869:
                requestLocation();
                break;
            case 4104:
                saveMedia();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("TAG", "onResume: ");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e("TAG", "onStop: ");
    }

    @Override
    public void refreshToken() {
        // Id 0 tags this refresh; retryRequest and refreshTokenFailure both use it to report the
        // outcome to the page.
        ApiCalls.refreshTokenAndRetry(new ApiCalls.PendingRequest(this, 0, null, false), false);
    }

    @Override
    public void refreshTokenFailure(ApiCalls.PendingRequest request, List<ApiCalls.PendingRequest> interceptRequests, boolean redirectToLogin) {
        // The base class consumes the queue (else a later refresh would retry these again); only
        // the refresh this fragment started with id 0 is also reported to the page.
        super.refreshTokenFailure(request, interceptRequests, redirectToLogin);
        if (request.requestId != 0) {
            return;
        }

        FileLog.writeLog("Web通知刷新ACCESS_TOKEN失败");

        if (action == null) {
            return;
        }
        action.refreshTokenError();
    }

    @Override
    public void downloadMedia(Media media) {
        // Stored before the check, because saveMedia may run later from onPermissionsGranted with
        // code 4104.
        this.media = media;

        if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 4104)) {
            saveMedia();
        }
    }

    /**
     * Forwards download progress to the page by request id; dropped once action is null.
     */
    public void notifyDownloadProgress(String requestId, String progress) {
        if (action == null) {
            return;
        }

        action.appCallbackDownloadProgress(requestId, progress);
    }

    /**
     * Forwards the finished file's local path to the page by request id; dropped once action is
     * null.
     */
    public void notifyDownloadComplete(String requestId, String localPath) {
        if (action == null) {
            return;
        }

        action.appCallbackDownloadComplete(requestId, localPath);
    }

    public void setCacheKey(String key) {
        this.cacheKey = key;
    }

    @Override
    public void scanQRCode() {
        if (checkPermission(Manifest.permission.CAMERA, 4097)) {
            openScanner();
        }
    }

    @Override
    public void setTitle(String title) {

    }

    @Override
    public void setUnreadCount(String count) {
        // The count string goes to the application-wide unread counter.
        getBaseActivity().getBaseApplication().unreadCount.setCount(count);
    }

    public void setWebResumed(boolean isActive) {
        // True sends onWebResume() and false sends onWebStop(), the same calls that
        // onHiddenChanged makes.
        action.callWebAction(isActive ? "onWebResume()" : "onWebStop()");
    }

    @Override
    public void share(int channel) {
        // The two WeChat channels and the QR channel need a decoded bitmap. If an image is named
        // but not cached, they remember the channel, show a progress dialog and fetch;
        // onShareImageLoaded then reruns this method. Otherwise they report the channel index to
        // the page (0 session, 1 timeline, 2 QQ, 3 QZone) and share, using a bundled icon when no
        // image is named.
        switch (channel) {
            case ShareUtil.WECHAT_SESSION:
                if (!TextUtils.isEmpty(shareInfo.getShareImg()) && shareBitmaps.get(shareInfo.getShareImg()) == null) {
                    shareChannel = channel;
                    shareProgressDialog = DialogHelper.showLoadingDialog(getBaseActivity(), new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialogInterface) {
                            // The fetch starts in onShow, so shareProgressDialog is already
                            // assigned when onShareImageLoaded or showNetworkError dismisses it.
                            ApiCalls.fetchShareBitmap(WebFragment.this, shareInfo.getShareImg());
                        }
                    });
                } else {
                    action.uploadShareChannel(0, shareInfo.getShareContent());

                    // "Y" selects a mini program share with the page's mini program path; any
                    // other value shares a plain webpage.
                    if ("Y".equals(shareInfo.getIsMiniProgram())) {
                        // 分享小程序
                        WeChatShare.shareMiniProgram(getBaseActivity(), shareInfo.getShareUrl(), shareInfo.getShareTitle(),
                                shareInfo.getShareContent(), shareBitmaps.get(shareInfo.getShareImg()) == null ? R.mipmap.ic_share_default : shareBitmaps.get(shareInfo.getShareImg()),
                                shareInfo.getMiniProgramPath(), R.string.noWeChat);
                    } else {
                        WeChatShare.shareWebpage(getBaseActivity(), shareInfo.getShareUrl(), shareInfo.getShareTitle(),
                                shareInfo.getShareContent(), shareBitmaps.get(shareInfo.getShareImg()) == null ? R.mipmap.ic_share_default : shareBitmaps.get(shareInfo.getShareImg()),
                                0, R.string.noWeChat);
                    }
                }
                break;

            case ShareUtil.WECHAT_TIMELINE:
                if (!TextUtils.isEmpty(shareInfo.getShareImg()) && shareBitmaps.get(shareInfo.getShareImg()) == null) {
                    shareChannel = channel;
                    shareProgressDialog = DialogHelper.showLoadingDialog(getBaseActivity(), new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialogInterface) {
                            ApiCalls.fetchShareBitmap(WebFragment.this, shareInfo.getShareImg());
                        }
                    });
                } else {
                    action.uploadShareChannel(1, shareInfo.getShareContent());

                    WeChatShare.shareWebpage(getBaseActivity(), shareInfo.getShareUrl(), shareInfo.getShareTitle(),
                            shareInfo.getShareContent(), shareBitmaps.get(shareInfo.getShareImg()) == null ? R.mipmap.ic_share_default : shareBitmaps.get(shareInfo.getShareImg()),
                            1, R.string.noWeChat);
                }
                break;

            case ShareUtil.QQ:
                // The QQ channels take the image URL itself, so they never wait for a fetch.
                action.uploadShareChannel(2, shareInfo.getShareContent());

                QQShare.shareToQQ(getBaseActivity(), shareInfo.getShareUrl(), shareInfo.getShareTitle(),
                        shareInfo.getShareContent(), shareInfo.getShareImg(), R.string.noQQ);
                break;

            case ShareUtil.QZONE:
                action.uploadShareChannel(3, shareInfo.getShareContent());

                ArrayList<String> images = new ArrayList<>();
                images.add(shareInfo.getShareImg());

                QQShare.shareToQZone(getBaseActivity(), shareInfo.getShareUrl(), shareInfo.getShareTitle(),
                        shareInfo.getShareContent(), images, R.string.noQQ);
                break;

            case ShareUtil.WEIBO:
                // Weibo only shows a coming-soon toast, and initData leaves it out of the channel
                // list.
                ToastUtil.showToast(getActivity(), R.string.comingSoon);
                break;

            case ShareUtil.COPY_LINK:
                ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(null, shareInfo.getShareUrl());
                // The toast is shown only when the clipboard service was obtained and the link was
                // copied.
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(clip);
                    ToastUtil.showToast(getActivity(), R.string.copySuccess);
                }
                break;

            case ShareUtil.QR_CODE:
                if (!TextUtils.isEmpty(shareInfo.getShareImg()) && shareBitmaps.get(shareInfo.getShareImg()) == null) {
                    shareChannel = channel;
                    shareProgressDialog = DialogHelper.showLoadingDialog(getBaseActivity(), new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialogInterface) {
                            ApiCalls.fetchShareBitmap(WebFragment.this, shareInfo.getShareImg());
                        }
                    });
                } else {
                    // Both sides are two thirds of the screen width, e.g. a 1080 px wide screen
                    // gives 720 by 720; the share bitmap, or the launcher icon if none is cached,
                    // is passed for the code's image.
                    qrBitmap = CaptureHelper.encodeQrCode(shareInfo.getShareUrl(),
                            ScreenUtil.getScreenWidth(getActivity()) * 2 / 3, ScreenUtil.getScreenWidth(getActivity()) * 2 / 3,
                            shareBitmaps.get(shareInfo.getShareImg()) == null ? BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher) : shareBitmaps.get(shareInfo.getShareImg()));
                    showQrDialog(getBaseActivity(), qrBitmap);
                }
                break;
        }
    }

    @Override
    public void showAuthButton() {

    }

    @Override
    public void showLoading() {
        showFirstView(binding.pbLoading, binding.webView, binding.clRoot);
    }

    @Override
    public void showMoreButton(String callBack) {

    }

    @Override
    public void showSearchButton(SearchInfo searchInfo) {

    }

    @Override
    public void showSelectDialog(ImgSpec selectInfo) {

    }

    @Override
    public void showShareButton() {

    }

    @Override
    public void showShareDialog() {
        // The callback is set on every call so that channel picks in the shared dialog reach this
        // fragment's share method; the dialog is built once and reused.
        ShareUtil.getInstance().setCallback(this);

        if (shareDialog == null) {
            shareDialog = ShareUtil.getInstance().createDialog(getActivity());
        }

        if (!shareDialog.isShowing()) {
            shareDialog.show();
        }
    }

    @Override
    public void showWeb() {

    }

    @Override
    protected void initData() {
        super.initData();

        if (getArguments() != null) {
            // pageKey "home" turns on the ad loop calls in onHiddenChanged.
            url = getArguments().getString("url.key");
            pageKey = getArguments().getString("page.key");
        }

        // Channels offered in the share dialog; Weibo is not among them.
        ShareUtil.getInstance().buildChannels(ShareUtil.WECHAT_SESSION, ShareUtil.WECHAT_TIMELINE, ShareUtil.QQ, ShareUtil.QZONE, ShareUtil.COPY_LINK, ShareUtil.QR_CODE);
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        // Exposes this fragment to the layout's data binding variable.
        binding.setFragment(this);
    }

    @Override
    protected void afterFirstVisible() {
        super.afterFirstVisible();

        // The page loads only on first visibility, with the app flag appended.
        loadUrlWithAppFlag(url);
    }

    /**
     * action must exist before webController, which takes it as a constructor argument.
     */
    @Override
    protected void initViews() {
        super.initViews();
        // Action gets the WebView and this fragment as the target for page calls.
        action = new Action(getBaseActivity(),binding.webView,this);
        webController = new WebViewController(getBaseActivity(),binding.webView,action,this);
    }
}
