/*
 * Hosts a WebView page and serves as the native side of its bridge: an Action object wraps the
 * WebView, and the page's requests reach this activity through the WebInteraction callbacks, while
 * results and lifecycle events go back through Action calls. Page requests cover the toolbar menu
 * button, sharing, QR scanning, location, media download, and picking, cropping and uploading
 * images. Many requests first ask for a runtime permission with a request code, and the same code
 * later resumes the deferred step in onPermissionsGranted or onActivityResult. Multi-image picking
 * is a queue in selectedMedia that is drained one upload callback at a time. Batch uploads are
 * counted in a shared UploadList until every request has answered. onDestroy nulls action, and the
 * late callbacks that check it then return early.
 */
package com.melnomex.seekfunbook.activity.common;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.action.Action;
import com.melnomex.seekfunbook.action.WebInteraction;
import com.melnomex.seekfunbook.activity.main.MainActivity;
import com.melnomex.seekfunbook.base.BaseActivity;
import com.melnomex.seekfunbook.base.BaseApplication;
import com.melnomex.seekfunbook.bean.account.User;
import com.melnomex.seekfunbook.bean.common.Media;
import com.melnomex.seekfunbook.bean.common.SearchInfo;
import com.melnomex.seekfunbook.bean.common.ShareInfo;
import com.melnomex.seekfunbook.binding.ActivityWebBinding;
import com.melnomex.seekfunbook.binding.DialogQrCodeBinding;
import com.melnomex.seekfunbook.location.LocationHelper;
import com.melnomex.seekfunbook.location.LocationReceiver;
import com.melnomex.seekfunbook.network.api.ApiConstants;
import com.melnomex.seekfunbook.network.request.AccountRequests;
import com.melnomex.seekfunbook.network.request.ApiCalls;
import com.melnomex.seekfunbook.util.AppLog;
import com.melnomex.seekfunbook.util.CloudUploader;
import com.melnomex.seekfunbook.util.DialogHelper;
import com.melnomex.seekfunbook.util.EnvironmentHelper;
import com.melnomex.seekfunbook.util.FileLog;
import com.melnomex.seekfunbook.util.FileUtils;
import com.melnomex.seekfunbook.util.KeyboardHelper;
import com.melnomex.seekfunbook.util.PermissionHelper;
import com.melnomex.seekfunbook.util.ScreenUtil;
import com.melnomex.seekfunbook.util.ToastUtil;
import com.melnomex.seekfunbook.util.crypto.Md5Utils;
import com.melnomex.seekfunbook.util.share.QQShare;
import com.melnomex.seekfunbook.util.share.ShareUtil;
import com.melnomex.seekfunbook.util.share.WeChatShare;
import com.melnomex.seekfunbook.util.upload.bean.ImgSpec;
import com.melnomex.seekfunbook.util.upload.bean.ImgThumbnail;
import com.melnomex.seekfunbook.util.upload.bean.UploadList;
import com.melnomex.seekfunbook.util.upload.camera.FilePaths;
import com.melnomex.seekfunbook.util.upload.image.FileCleaner;
import com.melnomex.seekfunbook.util.upload.image.PhotoPicker;
import com.melnomex.seekfunbook.widget.MelnomexToolbar;
import com.melnomex.seekfunbook.widget.WebViewController;
import com.melnomex.zxinglib.util.CaptureHelper;
import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.OnKeyboardListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Passes itself to ShareUtil, PhotoPicker, WebViewController and Action as the callback for
 * sharing, permission checks, image picking and uploads, so results from those helpers come back
 * through the overridden methods below.
 */
public class WebActivity extends BaseActivity implements WebInteraction, ShareUtil.ShareCallback,
        PhotoPicker.PermissionChecker, PhotoPicker.PickerCallback, PhotoPicker.UploadCallback {
    /**
     * Data-binding holder for activity_web; it is assigned in onCreate, and every view access
     * below goes through it.
     */
    private ActivityWebBinding binding;
    private WebViewController webController;
    private ShareInfo shareInfo;
    private SearchInfo searchInfo;
    /**
     * Created once by ShareUtil on the first showShareDialog and reused after that.
     */
    private BottomSheetDialog shareDialog;
    /**
     * Last QR image built for the QR_CODE share channel; saveQrCodeImage writes it out, and
     * onDestroy recycles it.
     */
    private Bitmap qrBitmap;
    private AlertDialog qrDialog;
    /**
     * Bridge to the page; onDestroy sets it to null, so late callbacks such as downloads, token
     * refresh and user updates check it before use.
     */
    private Action action;
    private String initialUrl;
    /**
     * The toolbar has a single menu button, and this records which of "auth", "more", "search" or
     * "share" it currently stands for; the last show*Button call wins.
     */
    private String menuType;
    private String moreAction;
    /**
     * Remembers the requested channel while the share image is fetched, so getShareBitmapSuccess
     * can resume that same share.
     */
    private int shareChannel;
    private String backPage;
    private AlertDialog shareProgressDialog;
    /**
     * Picking rules handed over by showSelectDialog; a crop size greater than zero in both
     * dimensions sends each image through startCrop before upload.
     */
    private ImgSpec imgSpec;
    /**
     * Set by generateCameraImagePath before the camera opens, and read when the camera result
     * (request code 1) comes back.
     */
    private String cameraImagePath;
    /**
     * Queue of picked media still waiting for upload; the head is removed before each crop or
     * upload, and success and failure keep draining it.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Incremented before each uploadFile, so names made from the same account key differ, for
     * example suffix 1 and then 2.
     */
    private int fileCounter;
    /**
     * Keyed by share image URL; a null value marks an image that has not been fetched yet, which
     * makes share() fetch it first.
     */
    private Map<String, Bitmap> shareBitmapCache = new HashMap<>();
    private AlertDialog loadingDialog;
    /**
     * Key under which this page sits in the application's webActionMap; onDestroy removes the
     * entry only when it is non-empty.
     */
    private String tag;
    private LocationHelper locationHelper;
    private LocationReceiver locationListener;
    /**
     * Media item waiting on the storage permission (code 4104) before downloadMediaFile runs.
     */
    private Media media;

    /**
     * Builds a dialog from dialog_qrcode and keeps it in qrDialog, so saveQrCodeImage can close it
     * after a successful save.
     */
    private void showQrCodeDialog(BaseActivity activity, Bitmap qrImage) {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_qrcode, null);
        DialogQrCodeBinding binding = DataBindingUtil.bind(dialogView);
        qrDialog = new AlertDialog.Builder(activity).setView(dialogView).create();

        binding.ivQrCode.setImageBitmap(qrImage);

        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qrDialog.cancel();
            }
        });

        binding.btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the storage permission is missing, the save resumes later in
                // onPermissionsGranted under code 4099.
                if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 4099)) {
                    saveQrCodeImage();
                }
            }
        });

        qrDialog.show();
    }

    /**
     * Collects one upload answer into the shared batch result and returns the batch to the page
     * once the answers reach requestCount. For example, with three images the third call of either
     * uploadSuccess or uploadFailure triggers the return. The method is synchronized on the
     * activity, so two answers cannot interleave the increment and the list add.
     */
    private synchronized void addUploadResult(UploadList.UploadBean upload, UploadList result) {
        result.setResponseCount(result.getResponseCount() + 1);
        result.getImageList().add(upload);
        if (result.getResponseCount() >= result.getRequestCount()) {
            AppLog.logInfo("上传完成");
            action.returnUploadFilesResult(result);
        }
    }

    /**
     * Opens the UCrop screen for a local path or an http URL and writes the result to a
     * timestamped JPEG in the cache directory; the result comes back to onActivityResult as
     * request code 69. The frame is fixed to imgSpec's crop width and height, and the output is
     * limited to 1080 by 1080 pixels.
     */
    private void startCrop(String path) {
        UCrop.Options options = new UCrop.Options();
        int toolBarColor = ContextCompat.getColor(this, R.color.cropBar);
        int statusBarColor = ContextCompat.getColor(this, R.color.cropBar);
        int toolBarWidgetColor = ContextCompat.getColor(this, R.color.cropTitle);
        options.setToolbarColor(toolBarColor);
        options.setStatusBarColor(statusBarColor);
        options.setToolbarWidgetColor(toolBarWidgetColor);
        options.setCircleDimmedLayer(false);
        options.setShowCropFrame(true);
        options.setShowCropGrid(true);
        options.setCompressionQuality(100);
        options.setHideBottomControls(true);
        options.setFreeStyleCropEnabled(false);
        options.withAspectRatio(imgSpec.getCorpWidth(), imgSpec.getCropHeight());
        // PictureMimeType.isHttp picks the source form: a remote path is parsed as a URI, and
        // anything else is treated as a file path.
        UCrop uCrop = UCrop.of(PictureMimeType.isHttp(path) ? Uri.parse(path) : Uri.fromFile(new File(path)),
                Uri.fromFile(new File(getCacheDir(), System.currentTimeMillis() + ".jpg")));
        uCrop.withAspectRatio(16, 16);
        uCrop.withMaxResultSize(1080, 1080);
        uCrop.withOptions(options);
        uCrop.start(this);
    }

    /**
     * Makes the WebView visible again and adds the isApp=Y marker with the right separator:
     * "/page" becomes "/page?isApp=Y", and "/page?id=5" becomes "/page?id=5&isApp=Y".
     */
    private void loadWebUrl(String url) {
        showWeb();
        String newUrl = null;
        if (url.contains("?")) {
            newUrl = url + "&isApp=Y";
        } else {
            newUrl = url + "?isApp=Y";
        }
        webController.loadUrl(newUrl);
    }

    /**
     * Names the file from the MD5 of the current access token plus an increasing counter, then
     * hands compression and upload to PhotoPicker; the outcome comes back through success or
     * failure.
     */
    private void uploadFile(String path) {
        String token = BaseApplication.accessToken;
        String accountKey = Md5Utils.md5(token);
        String fileName = FileCleaner.buildFileName(accountKey) + (++fileCounter);

        AppLog.logInfo("Generate FileName: " + fileName);

        PhotoPicker.compressAndUpload(this, path, fileName, imgSpec, R.mipmap.ic_other_file, this);
    }

    /**
     * Gives the LocationReceiver the WebView so it can deliver fixes to the page; once it reports
     * a result, the callback stops the helper, so each requestLocation produces a single round of
     * updates.
     */
    private void initLocation() {
        locationHelper = new LocationHelper();
        locationListener = new LocationReceiver(binding.webView, new LocationReceiver.LocationResultCallback() {
            @Override
            public void onResult(String status) {
                if (locationHelper!=null){
                    locationHelper.stop();
                    Log.i("dss_test", "onLocationFinish: " + getClass().getName());
                }
            }
        });
        locationHelper.init(this, locationListener);
    }

    /**
     * Called from onDestroy; detaching the WebView before dropping the listener leaves no late fix
     * pointing at a destroyed view.
     */
    private void releaseLocation() {
        if (locationHelper != null) {
            locationHelper.destroy();
        }
        if (locationListener != null) {
            locationListener.detachWebView();
            locationListener = null;
        }
    }

    /**
     * Requires initLocation to have run, which onCreate does; callers reach this only once
     * location permission is held (code 36869).
     */
    private void requestLocation(){
        locationHelper.start();
    }

    /**
     * Scan results return to onActivityResult as request code 8215. If the launch throws, a
     * settings dialog is shown under code 4097, which onActivityResult rechecks on return.
     */
    private void openScanner(){
        try {
            Intent openCameraIntent = new Intent();
            openCameraIntent.setClass(this, ScanActivity.class);
            startActivityForResult(openCameraIntent, 8215);
        } catch (Exception e) {
            AppLog.logFatal(e.getMessage());

            PermissionHelper.showGoToSettingsDialog(this, R.string.cameraError, R.string.setting, R.string.cancel, null, 4097);
        }
    }

    private void saveQrCodeImage() {
        // The read-permission flag is passed to FileUtils along with the bitmap; the dialog closes
        // only when the save reports success.
        boolean hasReadPermission = PermissionHelper.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        boolean save = FileUtils.saveBitmapToPictures(this, qrBitmap, hasReadPermission);
        if (save) {
            ToastUtil.showToast(this, R.string.saveSuccess);
            qrDialog.cancel();
        }
    }

    /**
     * Saves into SeekFunBook/image or SeekFunBook/video under external storage, named after the
     * last URL segment; any other media type downloads nothing.
     */
    private void downloadMediaFile() {
        String fileName = new File(media.getUrl()).getName();
        String mediaFolder = null;
        if ("image".equals(media.getType())) {
            mediaFolder = "image";
        } else if ("video".equals(media.getType())) {
            mediaFolder = "video";
        }
        if (!TextUtils.isEmpty(mediaFolder)) {
            String saveFolder = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "SeekFunBook" + File.separator + mediaFolder;
            ApiCalls.downloadFile(this, media.getUrl(), saveFolder, fileName);
        }
    }

    /**
     * Builds the bridge objects before the page loads: action, the initial URL and backPage from
     * the intent extras, the share channel list, and the WebView controller.
     */
    @Override
    protected void onPrepare() {
        super.onPrepare();
        // Action is created before webController, because the controller takes it as a constructor
        // argument.
        action = new Action(this, binding.webView, this);
        initialUrl = getIntent().getStringExtra("url.key");
        backPage = getIntent().getStringExtra("backPage");
        ShareUtil.getInstance().buildChannels(ShareUtil.WECHAT_SESSION, ShareUtil.WECHAT_TIMELINE, ShareUtil.QQ, ShareUtil.QZONE, ShareUtil.COPY_LINK, ShareUtil.QR_CODE);
        webController = new WebViewController(this, binding.webView, action, this);
    }

    /**
     * Download progress and completion are forwarded to the page by request id, and both are
     * dropped once onDestroy has cleared action.
     */
    public void appCallbackDownloadComplete(String requestId, String localPath) {
        Log.e("dss_test", "appCallbackDownloadProgress: 完成");
        if (action == null) return;
        action.appCallbackDownloadComplete(requestId, localPath);
    }

    public void appCallbackDownloadProgress(String requestId, String progress) {
        Log.e("dss_test", "appCallbackDownloadProgress: 下载中");
        if (action == null) return;
        action.appCallbackDownloadProgress(requestId, progress);
    }

    @Override
    public void backToForeground() {
        action.appWillEnterForeground();
    }

    @Override
    protected void initViews() {
        super.initViews();

        ((MelnomexToolbar) binding.toolbar).setTitleColor(android.R.color.black).setBackBtnResource(R.mipmap.ic_back_black).showBackBtn();
        setupToolbar((MelnomexToolbar) binding.toolbar);
    }

    @Override
    public void callWebAction(String actionName) {
        action.callWebAction(actionName);
    }

    @Override
    public boolean checkPermission(String permission, int requestCode) {
        return super.checkPermission(permission, requestCode);
    }

    /**
     * An inputType of 0 sends the text as "selectImg", and any other value sends it as
     * "sendComment", both under the "content" key.
     */
    public void commentInput(String content, int inputType) {
        String actionName = null;
        if (inputType == 0) {
            actionName = "selectImg";
        } else {
            actionName = "sendComment";
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("content", content);
        action.callWebAction(actionName, params);
    }

    @Override
    protected void onBindData() {
        super.onBindData();

        binding.setWebActivity(this);
    }

    /**
     * Keeps the media item in a field, so the download can resume from onPermissionsGranted when
     * the permission is granted later.
     */
    @Override
    public void downloadMedia(Media media) {
        this.media = media;
        if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 4104)) {
            downloadMediaFile();
        }
    }

    /**
     * The first page load starts here, with the progress bar running, using the URL read in
     * onPrepare.
     */
    @Override
    protected void onRegisterListeners() {
        super.onRegisterListeners();

        binding.progressBar.startLoading();
        loadWebUrl(initialUrl);
    }

    /**
     * Reports the failed item to the page with the given status, then either hides the loading
     * dialog if the queue is empty or moves on to the next picked media.
     */
    @Override
    public void failure(String exceptionStatus) {
        ImgThumbnail thumbnail = new ImgThumbnail();
        thumbnail.setState(exceptionStatus);
        action.returnSelectFileResult(thumbnail);

        if (selectedMedia == null || selectedMedia.size() <= 0) {
            hideLoading();
        } else {
            uploadNextMedia();
        }
    }

    /**
     * Remembers the generated path, because the camera result (code 1) carries no path and
     * onActivityResult reads this field instead.
     */
    @Override
    public String generateCameraImagePath() {
        cameraImagePath = PhotoPicker.newCameraImagePath();
        return cameraImagePath;
    }

    public ConstraintLayout getContentView() {
        return binding.contentLayout;
    }

    public ConstraintLayout getRootView() {
        return binding.rootLayout;
    }

    /**
     * Called by the fetch started in share(); it only closes the progress dialog and shows a
     * network error, with no retry.
     */
    public void getShareBitmapFailure() {
        cancelDialog(shareProgressDialog);
        ToastUtil.showToast(this, R.string.errorNetwork);
    }

    /**
     * A successful fetch whose bytes cannot be decoded is reported the same way as a network
     * failure. A decoded bitmap replaces the null placeholder for the current share image, and
     * share(shareChannel) is called again so the cached image is used this time.
     */
    public void getShareBitmapSuccess(byte[] data) {
        cancelDialog(shareProgressDialog);

        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap == null) {
            ToastUtil.showToast(this, R.string.errorNetwork);
            return;
        }
        shareBitmapCache.put(shareInfo.getShareImg(), bitmap);

        share(shareChannel);
    }

    /**
     * Takes the next queued item. When cropping is required, the loading dialog is hidden, because
     * the crop screen takes over and request code 69 shows the dialog again before uploading.
     */
    private void uploadNextMedia() {
        String path = selectedMedia.remove(0).getPath();
        if (imgSpec.getCorpWidth() > 0 && imgSpec.getCropHeight() > 0) {
            hideLoading();
            startCrop(path);
        } else {
            uploadFile(path);
        }
    }

    @Override
    public View getStateBar() {
        return null;
    }

    @Override
    public Toolbar getToolbar() {
        return (MelnomexToolbar) binding.toolbar;
    }

    @Override
    public void goBackOrFinish() {
        onBackPressed();
    }

    /**
     * Hides the shared menu button only when it currently stands for authentication; the same
     * check applies to the "more", "search" and "share" variants below.
     */
    @Override
    public void hideAuthButton() {
        if ("auth".equals(menuType)) {
            ((MelnomexToolbar) binding.toolbar).hideMenuBtn();
        }
    }

    /**
     * Runs the hide 200 ms later on the WebView's message queue instead of right away.
     */
    public void hideKeyboard() {
        webController.getWebView().postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardHelper.hideKeyboard(webController.getWebView());
            }
        }, 200);
    }

    @Override
    public void hideLoading() {
        cancelDialog(loadingDialog);
    }

    @Override
    public void hideMoreButton() {
        if ("more".equals(menuType)) {
            ((MelnomexToolbar) binding.toolbar).hideMenuBtn();
        }
    }

    @Override
    public void hideSearchButton() {
        if ("search".equals(menuType)) {
            ((MelnomexToolbar) binding.toolbar).hideMenuBtn();
        }
    }

    @Override
    public void hideShareButton() {
        if ("share".equals(menuType)) {
            ((MelnomexToolbar) binding.toolbar).hideMenuBtn();
        }
    }

    @Override
    public void hideWebProgress() {
        binding.progressBar.finishLoading();
    }

    @Override
    public void loadFailure() {
        binding.errorLayout.setVisibility(View.VISIBLE);
        binding.webView.setVisibility(View.INVISIBLE);
    }

    /**
     * Keeps the share image cache limited to the current image. An empty image URL recycles and
     * removes every cached bitmap. Otherwise a null placeholder is added for a new URL, and every
     * other entry holding a bitmap is recycled and removed. For example, with {A: bitmap, B: null}
     * and new image C, A is dropped, while B and C stay with null values. The share button is then
     * shown unless isHidden is "Y".
     */
    @Override
    public void loadShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;

        if (TextUtils.isEmpty(shareInfo.getShareImg())) {
            Iterator<Map.Entry<String, Bitmap>> iterator = shareBitmapCache.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Bitmap> entry = iterator.next();
                if (entry.getValue() != null) {
                    entry.getValue().recycle();
                }
                iterator.remove();
            }
        } else {
            if (!shareBitmapCache.containsKey(shareInfo.getShareImg())) {
                shareBitmapCache.put(shareInfo.getShareImg(), null);
            }

            // 清除无效图片缓存
            Iterator<Map.Entry<String, Bitmap>> iterator = shareBitmapCache.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Bitmap> entry = iterator.next();
                // Only entries with a non-null bitmap are removed here, so stale null placeholders
                // stay in the map.
                if (!shareInfo.getShareImg().equals(entry.getKey()) && entry.getValue() != null) {
                    entry.getValue().recycle();
                    iterator.remove();
                }
            }
        }

        if (!"Y".equals(shareInfo.getIsHidden())) {
            showShareButton();
        }
    }

    /**
     * With the permission missing, the request resumes in onPermissionsGranted under code 36869.
     */
    @Override
    public void needUserLocation() {
        if (checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, 36869)){
            requestLocation();
        }
    }

    /**
     * Routes each returned activity result by its request code: QQ share results, scan results,
     * camera and picker images, crop output, and rechecks after returning from the settings
     * dialogs.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String cropPath = "";
        switch (requestCode) {
            // Results under these four codes are handed to QQShare to finish a QQ or QZone share.
            case 10103:
            case 10104:
            case 11103:
            case 11104:
                QQShare.handleIntent(this, data);
                break;
            // The scanner sends the decoded text in the "result" extra, and it reaches the page
            // only when the result is OK.
            case 8215:
                // 扫描二维码
                if (resultCode == RESULT_OK) {
                    action.scanResult(data.getStringExtra("result"));
                }
                break;
            case 1:
                // 拍照返回
                if (resultCode == RESULT_OK) {
                    // The same crop-or-upload choice as in uploadNextMedia, applied to the single
                    // camera image at cameraImagePath.
                    if (imgSpec.getCorpWidth() > 0 && imgSpec.getCropHeight() > 0) {
                        startCrop(cameraImagePath);
                    } else {
                        showLoading();
                        uploadFile(cameraImagePath);
                    }
                }
                break;
            // Replaces the queue with the new picks and takes the first item. The success and
            // failure callbacks then drain the rest, and after a crop, code 69 performs the
            // upload.
            case 2:
            case 3:
                if (resultCode == RESULT_OK) {
                    selectedMedia.clear();
                    selectedMedia.addAll(PictureSelector.obtainMultipleResult(data));
                    if (selectedMedia != null && selectedMedia.size() > 0) {
                        if (imgSpec.getCorpWidth()>0 && imgSpec.getCropHeight()>0){
                            cropPath = selectedMedia.remove(0).getPath();
                            startCrop(cropPath);
                        }else {
                            showLoading();
                            uploadFile(selectedMedia.remove(0).getPath());
                        }
                    }
                }
                break;
            // The cropped file from startCrop arrives as the output URI extra. Its path is
            // uploaded with the loading dialog showing, and the dialog is hidden once the queue is
            // empty.
            case 69:
                if (resultCode == RESULT_OK) {
                    showLoading();
                    final Uri resultUri = (Uri) data.getExtras().get("com.yalantis.ucrop.OutputUri");
                    uploadFile(resultUri.getPath());
                }
                break;
            // These codes are the ones passed to showGoToSettingsDialog. On return, the permission
            // is checked again, and the deferred action runs only if the permission is now
            // granted.
            case 4101:
                if (PermissionHelper.hasPermission(this, Manifest.permission.CAMERA)) {
                    PhotoPicker.openCamera(this, this);
                }
                break;
            case 4102:
                if (PermissionHelper.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    // 打开选择图片页面
                    PhotoPicker.openPictureSelector(this, imgSpec.getMaxCount(), imgSpec.getFileSupportType());
                }
                break;
            case 4097:
                if (PermissionHelper.hasPermission(this, Manifest.permission.CAMERA)) {
                    openScanner();
                }
                break;
        }
    }

    /**
     * Back navigates the WebView history first. When there is no history, a non-empty backPage
     * equal to "main" opens MainActivity and finishes this page; only an empty backPage falls back
     * to the default back behaviour.
     */
    @Override
    public void onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            if(!TextUtils.isEmpty(backPage)){
                Intent intent = new Intent();
                switch (backPage) {
                    case "main":
                        intent.setClass(this, MainActivity.class);
                        startActivity(intent);
                        finish();
                        break;
                }
            }else {
                super.onBackPressed();
            }
        }
    }

    /**
     * The keyboard listener is registered before setContentView, and it checks action because it
     * can fire while action is not set, either before setup or after onDestroy clears it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImmersionBar immersionBar = ImmersionBar.with(this);

        immersionBar.setOnKeyboardListener(new OnKeyboardListener() {
            @Override
            public void onKeyboardChange(boolean isKeyboardShowing, int keyboardHeight) {
                if (action != null) {
                    HashMap<String, String> params = new HashMap<>();
                    // The page receives "1" when the keyboard is showing and "0" when it is
                    // hidden, under the "state" key.
                    params.put("state", isKeyboardShowing ? "1" : "0");
                    action.callWebAction("keyboardStateChange", params);
                }
            }
        });

        binding = DataBindingUtil.setContentView(this, R.layout.activity_web);

        // Binding must be set before initPage and initLocation, since both read views from it.
        initPage();

        initLocation();
    }

    /**
     * Releases everything the page holds, in this order: its webActionMap entry, the QR bitmap,
     * the bridge reference, the WebView, ShareUtil, the last camera and compressed temporary
     * files, and the location helper.
     */
    @Override
    protected void onDestroy() {
        if (!TextUtils.isEmpty(tag)) {
            getBaseApplication().webActionMap.remove(tag);
        }

        if (qrBitmap != null) {
            qrBitmap.recycle();
        }

        // Clearing action makes the late callbacks that check it return early instead of calling
        // into a page that is being torn down.
        action = null;

        // The WebView is stopped and removed from its parent before destroy() is called, and this
        // happens only while it still has a parent.
        if (binding.webView != null) {
            ViewGroup parent = ((ViewGroup) binding.webView.getParent());
            if (parent != null) {
                binding.webView.stopLoading();

                binding.webView.removeAllViews();
                binding.webView.removeAllViewsInLayout();
                parent.removeView(binding.webView);
                binding.webView.destroy();
            }
        }

        ShareUtil.getInstance().release();

        FileCleaner.deleteFile(new File(FilePaths.lastCameraPath));
        FileCleaner.deleteFile(new File(FilePaths.lastCompressPath));

        releaseLocation();

        super.onDestroy();
    }

    /**
     * The left button repeats the backPage handling from onBackPressed. The menu button acts on
     * menuType: "auth" and "search" load a URL in this WebView, "more" calls the page action that
     * showMoreButton stored, and "share" opens the share sheet.
     */
    @Override
    public void onMenuSelected(int resourceId) {
        super.onMenuSelected(resourceId);

        switch (resourceId) {
            case R.id.ibLeftExpand:
                if(!TextUtils.isEmpty(backPage)){
                    Intent intent = new Intent();
                    switch (backPage) {
                        case "main":
                            intent.setClass(this, MainActivity.class);
                            startActivity(intent);
                            finish();
                            break;
                    }
                }
                break;
            case R.id.ibMenu:
                String url = null;
                switch (menuType) {
                    case "auth":
                        url = ApiConstants.buildWebUrl("/certification/index.html#/");
                        break;
                    case "more":
                        // A "more" press with no stored action name does nothing.
                        if(!TextUtils.isEmpty(moreAction)){
                            action.callWebAction(moreAction);
                        }
                        return;
                    case "search":
                        if(searchInfo != null){
                            url = searchInfo.getUrl();
                        }else {
                            return;
                        }
                        break;
                    case "share":
                        showShareDialog();
                        return;
                    default:
                        return;
                }
                loadWebUrl(url);
                break;
        }
    }

    /**
     * Maps each permission request code that is permanently denied to a settings prompt: storage
     * for 4104, 4099 and 4102, camera for 4101 and 4097, and location for 36869.
     */
    @Override
    public void onPermissionsDeniedWithNoAskAgain(int requestCode, String permission) {
        switch (requestCode) {
            case 4104:
            case 4099:
            case 4102:
                PermissionHelper.showGoToSettingsDialog(this, R.string.permissionStorage, R.string.setting, R.string.cancel, null, requestCode);
                break;
            case 4101:
                PermissionHelper.showGoToSettingsDialog(this, R.string.permissionCamera, R.string.setting, R.string.cancel, null, requestCode);
                break;
            case 36869:
                PermissionHelper.showGoToSettingsDialog(this, R.string.permissionLocation, R.string.setting, R.string.cancel, null, requestCode);
                break;
            case 4097:
                PermissionHelper.showGoToSettingsDialog(this, R.string.permissionCamera, R.string.setting, R.string.cancel, null, requestCode);
                break;
        }
    }

    /**
     * Resumes the step that was waiting on a permission, using the same request code under which
     * the step asked for it.
     */
    @Override
    public void onPermissionsGranted(int requestCode, String permission) {
        switch (requestCode) {
            case 4104:
                downloadMediaFile();
                break;
            case 4102:
                // 打开选择图片页面
                PhotoPicker.openPictureSelector(this, imgSpec.getMaxCount(), imgSpec.getFileSupportType());
                break;
            case 4101:
                PhotoPicker.openCamera(this, this);
                break;
            case 4099:
                saveQrCodeImage();
                break;
            case 4097:
                openScanner();
                break;
            case 36869:
                requestLocation();
                break;
            default:
                break;
        }
    }

    /**
     * Tells the page about resume and stop through named page actions; both rely on action being
     * set.
     */
    @Override
    public void onResume() {
        super.onResume();
        action.callWebAction("onWebResume()");
    }

    @Override
    public void onStop() {
        action.callWebAction("onWebStop()");

        KeyboardHelper.hideKeyboard(webController.getWebView());

        super.onStop();
    }

    public void quitFullScreen() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Request id 0 marks this token refresh as page-initiated, so refreshTokenFailure and
     * retryRequest can tell the page whether it failed or succeeded.
     */
    @Override
    public void refreshToken() {
        ApiCalls.refreshTokenAndRetry(new ApiCalls.PendingRequest(this, 0, null, false), false);
    }

    @Override
    public void refreshTokenFailure(ApiCalls.PendingRequest pendingRequest, List<ApiCalls.PendingRequest> pendingRequestList, boolean retry) {
        super.refreshTokenFailure(pendingRequest, pendingRequestList, retry);
        // 刷新Token
        switch (pendingRequest.requestId) {
            case 0:
                FileLog.writeLog("Web通知刷新ACCESS_TOKEN失败");

                if (action == null) return;

                action.refreshTokenError();
                break;
        }
    }

    @Override
    public void refreshUserInfo() {
        // Request id 16 lets retryRequest repeat this user info load.
        AccountRequests.loadUserInfo(this, 16, null);
    }

    public void reload() {
        binding.webView.reload();
    }

    /**
     * Id 0 follows a successful token refresh and sends the page the new token through getToken;
     * id 16 repeats the user info load.
     */
    @Override
    public void retryRequest(int requestCode, AlertDialog dialog) {
        super.retryRequest(requestCode, dialog);
        switch (requestCode) {
            case 0:
                FileLog.writeLog("Web通知刷新ACCESS_TOKEN成功");

                if (action == null) return;

                action.getToken();
                break;
            case 16:
                refreshUserInfo();
                break;
        }
    }

    @Override
    public void scanQRCode() {
        if (checkPermission(Manifest.permission.CAMERA, 4097)) {
            openScanner();
        }
    }

    public void setFullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public void setTitle(String title) {
        ((MelnomexToolbar) binding.toolbar).setTitleText(title);
    }

    @Override
    public void setUnreadCount(String unreadCount) {
        getBaseApplication().unreadCount.setCount(unreadCount);
    }

    /**
     * The WeChat and QR channels need the share image as a bitmap. While the image URL is set but
     * not yet cached, the channel is saved, a loading dialog is shown, and the fetch starts from
     * its onShow; getShareBitmapSuccess then calls back into this method. Otherwise the channel
     * index is reported to the page first (0 to 3 for the WeChat session, WeChat timeline, QQ and
     * QZone channels), and then the share runs.
     */
    @Override
    public void share(int shareChannel) {
        switch (shareChannel) {
            case ShareUtil.WECHAT_SESSION:
                if (!TextUtils.isEmpty(shareInfo.getShareImg()) && shareBitmapCache.get(shareInfo.getShareImg()) == null) {
                    this.shareChannel = shareChannel;

                    DialogInterface.OnShowListener onShowListener = new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            ApiCalls.fetchShareBitmap(WebActivity.this, shareInfo.getShareImg());
                        }
                    };

                    shareProgressDialog = DialogHelper.showLoadingDialog(this, onShowListener);
                    return;
                }

                action.uploadShareChannel(0, shareInfo.getShareContent());

                // When isMiniProgram is "Y", a mini program is shared instead of a web page. Both
                // forms fall back to the default share icon when no bitmap is cached.
                if ("Y".equals(shareInfo.getIsMiniProgram())) {
                    WeChatShare.shareMiniProgram(this, shareInfo.getShareUrl(), shareInfo.getShareTitle(),
                            shareInfo.getShareContent(), shareBitmapCache.get(shareInfo.getShareImg()) == null ? R.mipmap.ic_share_default : shareBitmapCache.get(shareInfo.getShareImg()),
                            shareInfo.getMiniProgramPath(), R.string.noWeChat);
                } else {
                    WeChatShare.shareWebpage(this, shareInfo.getShareUrl(), shareInfo.getShareTitle(),
                            shareInfo.getShareContent(), shareBitmapCache.get(shareInfo.getShareImg()) == null ? R.mipmap.ic_share_default : shareBitmapCache.get(shareInfo.getShareImg()),
                            0, R.string.noWeChat);
                }
                break;
            case ShareUtil.WECHAT_TIMELINE:
                if (!TextUtils.isEmpty(shareInfo.getShareImg()) && shareBitmapCache.get(shareInfo.getShareImg()) == null) {
                    this.shareChannel = shareChannel;

                    DialogInterface.OnShowListener onShowListener = new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            ApiCalls.fetchShareBitmap(WebActivity.this, shareInfo.getShareImg());
                        }
                    };

                    shareProgressDialog = DialogHelper.showLoadingDialog(this, onShowListener);
                    return;
                }

                action.uploadShareChannel(1, shareInfo.getShareContent());

                WeChatShare.shareWebpage(this, shareInfo.getShareUrl(), shareInfo.getShareTitle(),
                        shareInfo.getShareContent(), shareBitmapCache.get(shareInfo.getShareImg()) == null ? R.mipmap.ic_share_default : shareBitmapCache.get(shareInfo.getShareImg()),
                        1, R.string.noWeChat);
                break;
            // The QQ channels take the image URL directly, so they never wait on the bitmap fetch.
            case ShareUtil.QQ:
                action.uploadShareChannel(2, shareInfo.getShareContent());
                QQShare.shareToQQ(this, shareInfo.getShareUrl(), shareInfo.getShareTitle(),
                        shareInfo.getShareContent(), shareInfo.getShareImg(), R.string.noQQ);
                break;
            case ShareUtil.QZONE:
                action.uploadShareChannel(3, shareInfo.getShareContent());
                ArrayList<String> picUrls = new ArrayList<>();
                picUrls.add(shareInfo.getShareImg());
                QQShare.shareToQZone(this, shareInfo.getShareUrl(), shareInfo.getShareTitle(),
                        shareInfo.getShareContent(), picUrls, R.string.noQQ);
                break;
            case ShareUtil.WEIBO:
                ToastUtil.showToast(this, R.string.comingSoon);
                break;
            case ShareUtil.COPY_LINK:
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText(null, shareInfo.getShareUrl());
                // The link is copied, and success is shown, only when the clipboard service is
                // available.
                if (clipboard != null) {
                    clipboard.setPrimaryClip(clipData);
                    ToastUtil.showToast(this, R.string.copySuccess);
                }
                break;
            case ShareUtil.QR_CODE:
                if (!TextUtils.isEmpty(shareInfo.getShareImg()) && shareBitmapCache.get(shareInfo.getShareImg()) == null) {
                    this.shareChannel = shareChannel;

                    DialogInterface.OnShowListener onShowListener = new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            ApiCalls.fetchShareBitmap(WebActivity.this, shareInfo.getShareImg());
                        }
                    };

                    shareProgressDialog = DialogHelper.showLoadingDialog(this, onShowListener);
                    return;
                }

                // The QR code is square with a side of two thirds of the screen width, for example
                // 720 pixels on a 1080-pixel screen. The cached share image is used as the centre
                // image when present, and the launcher icon otherwise.
                qrBitmap = CaptureHelper.encodeQrCode(shareInfo.getShareUrl(), ScreenUtil.getScreenWidth(this) * 2 / 3,
                        ScreenUtil.getScreenWidth(this) * 2 / 3, shareBitmapCache.get(shareInfo.getShareImg()) == null ? BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher) : shareBitmapCache.get(shareInfo.getShareImg()));
                showQrCodeDialog(this, qrBitmap);
                break;
        }
    }

    /**
     * Each show*Button call takes over the single toolbar menu button by setting menuType and its
     * icon; the hide calls above only act while their own type is current.
     */
    @Override
    public void showAuthButton() {
        menuType = "auth";

        ((MelnomexToolbar) binding.toolbar).setMenuBtnResource(R.mipmap.ic_auth).showMenuBtn();
    }

    @Override
    public void showLoading() {
        loadingDialog = showLoadingDialog((DialogInterface.OnShowListener) null);
    }

    @Override
    public void showMoreButton(String action) {
        menuType = "more";
        this.moreAction = action;

        ((MelnomexToolbar) binding.toolbar).setMenuBtnResource(R.mipmap.ic_menu).showMenuBtn();
    }

    @Override
    public void showSearchButton(SearchInfo searchInfo) {
        menuType = "search";
        this.searchInfo = searchInfo;

        ((MelnomexToolbar) binding.toolbar).setMenuBtnResource(R.mipmap.ic_search).showMenuBtn();
    }

    /**
     * Stores the picking rules before the picker opens, because later results, crop checks and
     * permission resumptions all read imgSpec.
     */
    @Override
    public void showSelectDialog(ImgSpec imgSpec) {
        this.imgSpec = imgSpec;
        PhotoPicker.showPickDialogWithPaths(this, null, getResources().getStringArray(R.array.imgSource), imgSpec.getMaxCount(), imgSpec.getFileSupportType(), R.string.appNotFound,
                this, this);
    }

    @Override
    public void showShareButton() {
        menuType = "share";

        ((MelnomexToolbar) binding.toolbar).setMenuBtnResource(R.mipmap.ic_share).showMenuBtn();
    }

    /**
     * Registers this activity as the share callback each time before showing the sheet, and shows
     * the sheet only when the activity is not finishing and the sheet is not already open.
     */
    @Override
    public void showShareDialog() {
        ShareUtil.getInstance().setCallback(this);

        if (shareDialog == null) {
            shareDialog = ShareUtil.getInstance().createDialog(this);
        }

        if (!isFinishing() && !shareDialog.isShowing()) {
            shareDialog.show();
        }
    }

    @Override
    public void showWeb() {
        binding.errorLayout.setVisibility(View.INVISIBLE);
        binding.webView.setVisibility(View.VISIBLE);
    }

    /**
     * Reports the upload with state "00" and the file ids, then continues the queue the same way
     * failure does.
     */
    @Override
    public void success(String thumbnailData, String originName, String thumbnailName) {
        ImgThumbnail thumbnail = new ImgThumbnail();
        thumbnail.setState("00");

        thumbnail.setThumbnailImageData(thumbnailData);
        thumbnail.setOriginAppFileId(originName);
        thumbnail.setThumbnailAppFileId(thumbnailName);

        action.returnSelectFileResult(thumbnail);

        if (selectedMedia == null || selectedMedia.size() <= 0) {
            hideLoading();
        } else {
            uploadNextMedia();
        }
    }

    @Override
    public void updateUser(User user) {
        if (action == null) {
            return;
        }
        action.userInfoFromApp(user);
    }

    /**
     * One failed file marks the whole batch as "99" but still counts as an answer, so the batch is
     * still returned once every request has answered.
     */
    @Override
    public void uploadFailure(String path, UploadList result) {
        AppLog.logInfo("Image Upload-uploadFailure: " + path);

        result.setState("99");

        UploadList.UploadBean upload = new UploadList.UploadBean();
        upload.setResultCode("99");
        upload.setAppFileId(path);
        addUploadResult(upload, result);
    }

    /**
     * Uploads a batch of page-selected files and gathers every answer into a single result. An
     * empty or null list is answered immediately with state "99".
     */
    @Override
    public void uploadImages(UploadList imageList) {
        UploadList result = new UploadList();

        result.setImageList(new ArrayList<UploadList.UploadBean>());

        if (imageList == null || imageList.getImageList() == null || imageList.getImageList().size() <= 0) {

            result.setState("99");
            action.returnUploadFilesResult(result);
            return;
        }

        // The request count is set to the list size before any upload starts, so addUploadResult
        // knows when the last answer has arrived.
        result.setState("00");

        //批量上传
        result.setRequestCount(imageList.getImageList().size());

        Map<String, String> cosKeySet = new HashMap<>();
        cosKeySet.put("bucketName", "sfb-mutual");
        cosKeySet.put("region", "ap-guangzhou");

        String accountKey = Md5Utils.md5(BaseApplication.accessToken);

        // The upload key prefix is built as "environment/accountKey/accountKey", using the MD5 of
        // the access token for both segments.
        String fileKey = String.format("%1$s/%2$s/%3$s", EnvironmentHelper.toServerEnvironment("prod"), accountKey, accountKey);
        cosKeySet.put("fileKey", fileKey);

        Log.e("xxxxxxx","fileKey----"+cosKeySet.get("fileKey"));

        CloudUploader.init(this, "YOUR_COS_APP_ID", "ap-guangzhou", ApiConstants.buildApiUrl("/cmm/generatePresignedUrl4Cos.json"), cosKeySet);

        // Each file is uploaded on its own with the same result object, and each upload answers
        // through uploadSuccess or uploadFailure.
        for (UploadList.UploadBean upload : imageList.getImageList()) {
            String path = upload.getAppFileId();
            AppLog.logInfo("Image Upload-uploadImages: " + path);
            //逐一上传
            CloudUploader.upload(path, FileCleaner.getFile(path), result, this);
        }
    }

    /**
     * Records the key returned by storage under code "00" and counts it toward the batch.
     */
    @Override
    public void uploadSuccess(String path, String key, UploadList result) {
        AppLog.logInfo("Image Upload-uploadSuccess: " + path);

        UploadList.UploadBean upload = new UploadList.UploadBean();
        upload.setResultCode("00");

        upload.setAppFileId(path);
        upload.setUploadResult(key);
        addUploadResult(upload, result);
    }
}
