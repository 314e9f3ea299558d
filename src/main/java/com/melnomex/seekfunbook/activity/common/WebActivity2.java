/*
 * Hosts a web page in a WebView and acts as the native side of its bridge: Action talks to the
 * page, and WebViewController loads it. Requests from the page arrive through the WebInteraction
 * methods here and start native flows: toolbar menu buttons, sharing, QR scanning and saving,
 * media download, location, and picking, cropping, compressing and uploading images. Each flow's
 * result goes back to the page through action. Permission-gated steps use request codes shared by
 * checkPermission, onPermissionsGranted, onPermissionsDeniedWithNoAskAgain and onActivityResult,
 * so a code must match across all of them. onDestroy sets action to null, which is why several
 * callbacks check it first.
 */
package com.melnomex.seekfunbook.activity.common;

import android.Manifest;
import android.app.Activity;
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
import com.melnomex.seekfunbook.constants.Constants;
import com.melnomex.seekfunbook.binding.ActivityWeb2Binding;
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
import com.melnomex.seekfunbook.util.upload.camera.FilePaths;
import com.melnomex.seekfunbook.util.upload.bean.ImgSpec;
import com.melnomex.seekfunbook.util.upload.bean.ImgThumbnail;
import com.melnomex.seekfunbook.util.upload.bean.UploadList;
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
 * webView使用的二号布局实现
 * <p>
 * web页
 */
public class WebActivity2 extends BaseActivity implements WebInteraction, ShareUtil.ShareCallback, PhotoPicker.PermissionChecker,
		PhotoPicker.PickerCallback, PhotoPicker.UploadCallback {

	/**
	 * Generated binding for activity_web2, assigned in onCreate before initPage and initLocation
	 * run; onPrepare, initViews and most later methods reach the views through it.
	 */
	private ActivityWeb2Binding binding;

	/**
	 * Built in onPrepare from the WebView and action; loads every URL through loadUrl and supplies
	 * the WebView for hiding the keyboard.
	 */
	private WebViewController webController;
	/**
	 * Bridge to the page, created in onPrepare and set to null in onDestroy; results of the native
	 * flows are returned through it.
	 */
	private Action action;
	/**
	 * Share data last pushed by the page through loadShareInfo; share() reads it for every
	 * channel, so it must be set before the share dialog is used.
	 */
	private ShareInfo shareInfo;
	private SearchInfo searchInfo;
	/**
	 * Which single toolbar menu button is showing: "auth", "share", "search" or "more". The last
	 * show call wins, onMenuSelected switches on it, and each hide method acts only when its own
	 * type is current.
	 */
	private String menuType;
	/**
	 * Web action name sent to the page when the "more" button is tapped.
	 */
	private String moreAction;
	private String url;
	/**
	 * Key under which this activity is registered in the application's webActionMap; onDestroy
	 * removes it when it is non-empty.
	 */
	private String tag;
	/**
	 * Media waiting to be downloaded, kept so the download can resume in onPermissionsGranted
	 * under code 4104 once storage permission is granted.
	 */
	private Media media;
	/**
	 * Read from the "backPage" extra; when it is "main", going back starts MainActivity instead of
	 * the default back behaviour.
	 */
	private String backPage;

	private BottomSheetDialog shareDialog;
	/**
	 * Last generated QR image; saveQrCode writes it to storage and onDestroy recycles it.
	 */
	private Bitmap qrBitmap;
	private AlertDialog loadingDialog;

	// 媒体选择与压缩上传
	private ImgSpec imgSpec;
	/**
	 * Path handed to the camera by generateCameraImagePath, read again when the camera returns
	 * under request code 1.
	 */
	private String cameraImagePath;
	/**
	 * Counter appended to generated upload file names so files from one session differ; it is
	 * pre-incremented, so the first file gets suffix 1.
	 */
	private int fileIndex;
	/**
	 * Queue of picked files still to upload. The head is removed as each one starts, and success
	 * and failure keep draining it one file at a time.
	 */
	private List<LocalMedia> selectedMedia = new ArrayList<>();
	// 定位
	private LocationHelper locationHelper;
	private LocationReceiver locationReceiver;

	/**
	 * Maps a share image URL to its decoded bitmap; a null value means the image has not been
	 * fetched yet. loadShareInfo prunes it whenever new share data arrives.
	 */
	private Map<String, Bitmap> shareBitmaps = new HashMap<>();

	/**
	 * The local binding shadows the activity's binding field. Save needs storage permission under
	 * code 4099; if that is not yet granted, onPermissionsGranted calls saveQrCode later. The
	 * dialog is kept in qrDialog so saveQrCode can close it.
	 */
	private void showQrCodeDialog(BaseActivity activity, Bitmap qrCode) {
		View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_qrcode, null);
		DialogQrCodeBinding binding = DataBindingUtil.bind(contentView);

		qrDialog = new AlertDialog.Builder(activity).setView(contentView).create();

		binding.ivQrCode.setImageBitmap(qrCode);

		binding.ivClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				qrDialog.cancel();
			}
		});
		binding.btnSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 4099)) {
					saveQrCode();
				}
			}
		});
		qrDialog.show();
	}

	private AlertDialog qrDialog;

	/**
	 * Counts one response and adds its bean; synchronized so the count and list update happen as
	 * one step if callbacks overlap. With requestCount 3, the page gets the list on the third
	 * response, whether each one succeeded or failed.
	 */
	private synchronized void addUploadResult(UploadList.UploadBean uploadBean, UploadList uploadList) {
		uploadList.setResponseCount(uploadList.getResponseCount() + 1);
		uploadList.getImageList().add(uploadBean);
		if (uploadList.getResponseCount() >= uploadList.getRequestCount()) {
			AppLog.logInfo("上传完成");
			action.returnUploadFilesResult(uploadList);
		}
	}

	/**
	 * Adds the isApp=Y flag the page reads: "a.html" becomes "a.html?isApp=Y" and "a.html?x=1"
	 * becomes "a.html?x=1&isApp=Y". The flag goes at the very end, so the auth link ending in "#/"
	 * becomes "#/?isApp=Y".
	 */
	private void loadUrl(String link) {
		showWeb();
		String params;
		if (link.contains("?")) {
			params = "&isApp=Y";
		} else {
			params = "?isApp=Y";
		}

		link += params;

		webController.loadUrl(link);
	}

	/**
	 * The name is FileCleaner.buildFileName of the MD5 of the access token plus the next
	 * fileIndex. compressAndUpload reports back to success or failure on this activity, which then
	 * moves on through the queue.
	 */
	private void uploadSelectedFile(String filePath) {
		String accountKey = Md5Utils.md5(BaseApplication.accessToken);
		String fileName = FileCleaner.buildFileName(accountKey) + ++fileIndex;
		AppLog.logInfo("Generate FileName: " + fileName);
		PhotoPicker.compressAndUpload(this, filePath, fileName, imgSpec, R.mipmap.ic_other_file, this);
	}

	/**
	 * Precondition: selectedMedia is not empty, or remove(0) throws; both callers check its size
	 * first. When cropping is on, loading is hidden because the crop screen opens, and its result
	 * under UCrop.REQUEST_CROP shows loading again and uploads the cropped file.
	 */
	private void uploadNextSelected() {
		String path = selectedMedia.remove(0).getPath();
		if (imgSpec.getCorpWidth() > 0 && imgSpec.getCropHeight() > 0) {
			hideLoading();
			cropImage(path);
		} else {
			uploadSelectedFile(path);
		}
	}

	/**
	 * Crops to a fixed ratio taken from imgSpec, with a free-style frame disabled and bottom
	 * controls hidden. The output goes to the cache directory, named by the current time in
	 * milliseconds.
	 */
	private void cropImage(String filePath) {
		String destinationFileName = System.currentTimeMillis() + ".jpg";
		UCrop.Options options = new UCrop.Options();

		int toolbarColor = ContextCompat.getColor(this, R.color.cropBar);
		int statusBarColor = ContextCompat.getColor(this, R.color.cropBar);
		int titleColor = ContextCompat.getColor(this, R.color.cropTitle);

		options.setToolbarColor(toolbarColor);
		options.setStatusBarColor(statusBarColor);
		// 设置标题字色值
		options.setToolbarWidgetColor(titleColor);
		// 不使用圆形裁剪遮罩
		options.setCircleDimmedLayer(false);
		// 显示裁剪矩形边框
		options.setShowCropFrame(true);
		// 显示裁剪框中的网格
		options.setShowCropGrid(true);
		// 设置裁剪图片输出质量
		options.setCompressionQuality(100);
		// 设置是否隐藏底部容器
		options.setHideBottomControls(true);
		// 设置是否能调整裁剪框
		options.setFreeStyleCropEnabled(false);

		options.withAspectRatio(imgSpec.getCorpWidth(), imgSpec.getCropHeight());

		// http paths are used as URIs directly; anything else is treated as a local file path.
		Uri srcUri = PictureMimeType.isHttp(filePath) ? Uri.parse(filePath)
				: Uri.fromFile(new File(filePath));

		// Output is capped at 1080 x 1080 px; the result returns to onActivityResult under
		// UCrop.REQUEST_CROP.
		UCrop.of(srcUri, Uri.fromFile(new File(getCacheDir(), destinationFileName)))
				.withAspectRatio(16, 16)
				.withMaxResultSize(1080, 1080)
				.withOptions(options)
				.start(this);
	}

	/**
	 * The receiver is given the WebView, and its callback stops the helper after each result, so
	 * each needUserLocation request leads to one location run. Must run after binding is set,
	 * since it uses binding.webView.
	 */
	private void initLocation() {
		locationHelper = new LocationHelper();
		locationReceiver = new LocationReceiver(binding.webView, new LocationReceiver.LocationResultCallback() {
			@Override
			public void onResult(String status) {
				if (locationHelper == null) {
					return;
				}

				locationHelper.stop();

				Log.i("dss_test", "onLocationFinish: " + getClass().getName());
			}
		});

		locationHelper.init(this, locationReceiver);
	}

	/**
	 * Called from onDestroy; detaching the WebView from the receiver drops its reference to the
	 * view being destroyed.
	 */
	private void releaseLocation() {
		if (locationHelper != null) {
			locationHelper.destroy();
		}

		if (locationReceiver != null) {
			locationReceiver.detachWebView();
			locationReceiver = null;
		}
	}

	/**
	 * Depends on initLocation having run in onCreate; otherwise locationHelper is null.
	 */
	private void startLocation() {
		locationHelper.start();
	}

	/**
	 * The scan result comes back to onActivityResult under 8215. If the launch throws, the error
	 * is logged and a settings dialog is offered under 4097, whose return re-checks camera
	 * permission and retries the scan.
	 */
	private void startScan() {
		try {
			Intent intent = new Intent();
			intent.setClass(this, ScanActivity.class);
			startActivityForResult(intent, 8215);
		} catch (Exception e) {
			AppLog.logFatal(e.getMessage());
			PermissionHelper.showGoToSettingsDialog(this, R.string.cameraError, R.string.setting, R.string.cancel, null,
					4097);
		}
	}

	/**
	 * Tells the saver whether read-storage permission is held; the dialog closes only when the
	 * save reports success.
	 */
	private void saveQrCode() {
		if (FileUtils.saveBitmapToPictures(this, qrBitmap, PermissionHelper.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE))) {
			ToastUtil.showToast(this, R.string.saveSuccess);
			qrDialog.cancel();
		}
	}

	/**
	 * Only "image" and "video" media are saved; other types do nothing. For example, a url ending
	 * "/a/b.jpg" with type "image" is saved as b.jpg under SeekFunBook/image on external storage.
	 */
	private void downloadMediaFile() {
		String name = new File(media.getUrl()).getName();
		String folder = null;
		if ("image".equals(media.getType())) {
			folder = "image";
		} else if ("video".equals(media.getType())) {
			folder = "video";
		}
		if (!TextUtils.isEmpty(folder)) {
			String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "SeekFunBook" + File.separator + folder;
			ApiCalls.downloadFile(this, media.getUrl(), path, name);
		}
	}

	/**
	 * action is built before webController because the controller takes action as an argument;
	 * both need binding, which onCreate sets first. The initial URL comes from the "url.key"
	 * extra.
	 */
	@Override
	protected void onPrepare() {
		super.onPrepare();

		action = new Action(this, binding.webView, this);
		url = getIntent().getStringExtra("url.key");
		backPage = getIntent().getStringExtra("backPage");
		ShareUtil.getInstance().buildChannels(ShareUtil.WECHAT_SESSION, ShareUtil.WECHAT_TIMELINE, ShareUtil.QQ, ShareUtil.QZONE, ShareUtil.COPY_LINK, ShareUtil.QR_CODE);
		webController = new WebViewController(this, binding.webView, action, this);
	}

	/**
	 * Skipped once onDestroy has set action to null, so late download callbacks are dropped.
	 */
	public void appCallbackDownloadComplete(String oid, String param) {
		if (action == null) {
			return;
		}
		action.appCallbackDownloadComplete(oid, param);
	}

	public void appCallbackDownloadProgress(String oid, String param) {
		if (action == null) {
			return;
		}
		action.appCallbackDownloadProgress(oid, param);
	}

	@Override
	public void backToForeground() {
		action.appWillEnterForeground();
	}

	/**
	 * The toolbar is transparent and the layout draws under the status bar, so the statusBar
	 * spacer view is sized to the real status bar height to keep the content below it.
	 */
	@Override
	protected void initViews() {
		super.initViews();

		binding.toolbar.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));

		ImmersionBar.with(this)
				.fitsSystemWindows(false)
				.statusBarDarkFont(true, 0.2f)
				.keyboardEnable(true)
				.init();

		ConstraintLayout.LayoutParams params =
				(ConstraintLayout.LayoutParams) binding.statusBar.getLayoutParams();
		params.height = ImmersionBar.getStatusBarHeight(this);

		binding.statusBar.setLayoutParams(params);

		((MelnomexToolbar) binding.toolbar).setTitleColor(android.R.color.black).setBackBtnResource(R.mipmap.ic_back_black).showBackBtn();

		setupToolbar((MelnomexToolbar) binding.toolbar);
	}

	@Override
	public void callWebAction(String data) {
		action.callWebAction(data);
	}

	/**
	 * Made public so PhotoPicker can call it as a PermissionChecker; when it returns false, the
	 * flow resumes in onPermissionsGranted under the same request code.
	 */
	@Override
	public boolean checkPermission(String permission, int requestCode) {
		return super.checkPermission(permission, requestCode);
	}

	/**
	 * from 0 sends "selectImg"; any other value sends "sendComment". Either way the text goes to
	 * the page as "content".
	 */
	public void commentInput(String content, int from) {
		String actionName = from == 0 ? "selectImg" : "sendComment";

		HashMap<String, String> params = new HashMap<>();
		params.put("content", content);

		action.callWebAction(actionName, params);
	}

	/**
	 * Exposes this activity to the layout's data binding expressions.
	 */
	@Override
	protected void onBindData() {
		super.onBindData();

		binding.setWebActivity(this);
	}

	/**
	 * The media is stored before the permission check so the 4104 grant path can still download
	 * it.
	 */
	@Override
	public void downloadMedia(Media media) {
		this.media = media;
		if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 4104)) {
			downloadMediaFile();
		}
	}

	/**
	 * The first page load happens here, after onPrepare has built webController.
	 */
	@Override
	protected void onRegisterListeners() {
		super.onRegisterListeners();

		binding.progressBar.startLoading();

		loadUrl(url);
	}

	/**
	 * The failure message becomes the thumbnail's state, so the page sees each file's outcome, and
	 * one failed file does not stop the rest of the queue.
	 */
	@Override
	public void failure(String message) {
		ImgThumbnail imgThumbnail = new ImgThumbnail();
		imgThumbnail.setState(message);
		action.returnSelectFileResult(imgThumbnail);

		if (selectedMedia != null && selectedMedia.size() > 0) {
			uploadNextSelected();
		} else {
			hideLoading();
		}
	}

	/**
	 * The path is remembered because the camera result under request code 1 is handled without it.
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
	 * Called after fetchShareBitmap, which share() starts. The bitmap is cached under the current
	 * share image, then share() runs again on the saved channel and now finds it. Example: tapping
	 * WeChat moments with no cached image sets shareChannel to WECHAT_TIMELINE, fetches, then
	 * calls share(WECHAT_TIMELINE). If decoding fails, nothing is cached and a toast is shown.
	 */
	public void getShareBitmapSuccess(byte[] data) {
		AlertDialog dialog = shareLoadingDialog;
		cancelDialog(dialog);

		Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		if (bitmap == null) {
			ToastUtil.showToast(this, R.string.errorNetwork);
			return;
		}
		shareBitmaps.put(shareInfo.getShareImg(), bitmap);

		share(shareChannel);
	}

	/**
	 * Closes the loading dialog and shows a toast; the share is not retried.
	 */
	public void getShareBitmapFailure() {
		cancelDialog(shareLoadingDialog);
		ToastUtil.showToast(this, R.string.errorNetwork);
	}

	@Override
	public View getStateBar() {
		return binding.statusBar;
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
	 * Acts only while the auth button is the current one. After a later show call changes
	 * menuType, a hide request for the older type is ignored; the other hide methods follow the
	 * same rule.
	 */
	@Override
	public void hideAuthButton() {
		if ("auth".equals(menuType)) {
			((MelnomexToolbar) binding.toolbar).hideMenuBtn();
		}
	}

	/**
	 * Runs 200 ms later on the WebView's message queue rather than at once.
	 */
	public void hideKeyboard() {
		webController.getWebView().postDelayed(new Runnable() {
			@Override
			public void run() {
				KeyboardHelper.hideKeyboard(webController.getWebView());
			}
		}, 200);
	}

	/**
	 * Cancels only the most recent dialog from showLoading, because each call replaces the field.
	 */
	@Override
	public void hideLoading() {
		AlertDialog dialog = loadingDialog;
		cancelDialog(dialog);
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
		action.hideToolbar();
	}

	/**
	 * INVISIBLE keeps the WebView's layout space; showWeb reverses both visibility changes.
	 */
	@Override
	public void loadFailure() {
		binding.errorLayout.setVisibility(View.VISIBLE);
		binding.webView.setVisibility(View.INVISIBLE);
	}

	/**
	 * An empty share image recycles and removes every cached bitmap. Otherwise the current image
	 * gets a null placeholder, and every other entry holding a bitmap is recycled and removed;
	 * other null entries stay. Example: {A: bitmap, B: null} with new image C becomes {B: null, C:
	 * null}. The share button is shown unless isHidden is "Y".
	 */
	@Override
	public void loadShareInfo(ShareInfo shareInfo) {
		this.shareInfo = shareInfo;
		if (TextUtils.isEmpty(shareInfo.getShareImg())) {
			Iterator<Map.Entry<String, Bitmap>> iterator = shareBitmaps.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry<String, Bitmap> entry = iterator.next();
				if (entry.getValue() != null) {
					entry.getValue().recycle();
				}
				iterator.remove();
			}
		} else {
			if (!shareBitmaps.containsKey(shareInfo.getShareImg())) {
				shareBitmaps.put(shareInfo.getShareImg(), null);
			}
			Iterator<Map.Entry<String, Bitmap>> iterator = shareBitmaps.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry<String, Bitmap> entry = iterator.next();
				if (!shareInfo.getShareImg().equals(entry.getKey())) {
					if (entry.getValue() != null) {
						entry.getValue().recycle();
						iterator.remove();
					}
				}
			}
		}

		if (!"Y".equals(shareInfo.getIsHidden())) {
			showShareButton();
		}
	}

	/**
	 * Location needs coarse-location permission under 36869; when it is not yet granted,
	 * onPermissionsGranted starts locating later.
	 */
	@Override
	public void needUserLocation() {
		if (checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, 36869)) {
			startLocation();
		}
	}

	/**
	 * 4101, 4102 and 4097 match the codes passed to showGoToSettingsDialog; they re-check the
	 * permission on return and resume camera, picker or scan if it is now held.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		String selected;

		switch (requestCode) {
			case 1:
				// With both crop sizes above zero the photo goes to the crop screen first; loading
				// is shown only for a direct upload, because the crop result shows it later.
				if (resultCode == Activity.RESULT_OK) {
					if (imgSpec.getCorpWidth() > 0
							&& imgSpec.getCropHeight() > 0) {
						// 启用裁剪
						cropImage(cameraImagePath);
					} else {
						showLoading();
						uploadSelectedFile(cameraImagePath);
					}
				}
				break;

			case 2:
			case 3:
				// Only the first picked file starts here; the rest wait in selectedMedia until
				// success or failure takes each one in turn.
				if (resultCode == Activity.RESULT_OK) {
					selectedMedia.clear();
					// 图片选择结果回调
					selectedMedia.addAll(PictureSelector.obtainMultipleResult(data));

					if (selectedMedia != null && selectedMedia.size() > 0) {
						if (imgSpec.getCorpWidth() > 0
								&& imgSpec.getCropHeight() > 0) {
							// 启用裁剪
							cropImage(selectedMedia.remove(0).getPath());
						} else {
							showLoading();
							uploadSelectedFile(selectedMedia.remove(0).getPath());
						}
					}
				}
				break;

			case 8215:
				if (resultCode != Activity.RESULT_OK) {
					return;
				}
				// The scanned text from the "result" extra is passed to the page.
				action.scanResult(data.getStringExtra("result"));
				break;

			case 10103:
			case 10104:
			case 11103:
			case 11104:
				// These codes are handed to QQShare so it can complete the QQ share flow.
				QQShare.handleIntent(this, data);
				break;

			case UCrop.REQUEST_CROP:
				if (resultCode == Activity.RESULT_OK) {
					showLoading();
					Bundle bundle = data.getExtras();
					// The cropped file from the cache directory is the one uploaded, not the
					// original pick.
					Uri output = (Uri) bundle.get(UCrop.EXTRA_OUTPUT_URI);
					selected = output.getPath();
					uploadSelectedFile(selected);
				}
				break;

			case 4101:
				if (PermissionHelper.hasPermission(this, Manifest.permission.CAMERA)) {
					PhotoPicker.openCamera(this, this);
				}
				break;

			case 4102:
				if (PermissionHelper.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
					PhotoPicker.openPictureSelector(this, imgSpec.getMaxCount(), imgSpec.getFileSupportType());
				}
				break;

			case 4097:
				if (PermissionHelper.hasPermission(this, Manifest.permission.CAMERA)) {
					startScan();
				}
				break;

			default:
				break;
		}
	}

	/**
	 * Web history comes first. With no history, backPage "main" opens MainActivity and finishes;
	 * an empty backPage falls back to the default behaviour, and any other value does nothing.
	 */
	@Override
	public void onBackPressed() {
		if (binding.webView.canGoBack()) {
			binding.webView.goBack();
		} else {
			if (!TextUtils.isEmpty(backPage)) {
				Intent intent = new Intent();
				switch (backPage) {
					case "main":
						intent.setClass(this, MainActivity.class);
						startActivity(intent);
						finish();
						break;
				}
			} else {
				super.onBackPressed();
			}
		}
	}

	/**
	 * The keyboard listener is registered before the layout is bound and sends keyboardStateChange
	 * with state "1" when open and "0" when closed; its null check drops events before onPrepare
	 * or after onDestroy. initLocation must follow binding because it uses the WebView.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ImmersionBar.with(this).setOnKeyboardListener(new OnKeyboardListener() {
			@Override
			public void onKeyboardChange(boolean isOpen, int height) {
				if (action == null) {
					return;
				}
				HashMap<String, String> params = new HashMap<>();
				params.put("state", isOpen ? "1" : "0");

				action.callWebAction("keyboardStateChange", params);
			}
		});

		binding = DataBindingUtil.setContentView(this, R.layout.activity_web2);

		initPage();

		initLocation();
	}

	/**
	 * Unregisters the tag, recycles the QR bitmap and nulls action before tearing down views, so
	 * late callbacks find no bridge. It also deletes the last camera and compressed files and
	 * releases location before super.
	 */
	@Override
	protected void onDestroy() {
		if (!TextUtils.isEmpty(tag)) {
			getBaseApplication().webActionMap.remove(tag);
		}

		if (qrBitmap != null) {
			qrBitmap.recycle();
		}

		action = null;

		// The WebView is stopped and removed from its parent before destroy() is called.
		if (binding.webView != null) {
			ViewGroup parent = (ViewGroup) binding.webView.getParent();
			if (parent != null) {
				binding.webView.stopLoading();
				binding.webView.removeAllViews();
				binding.webView.removeAllViewsInLayout();
				parent.removeView(binding.webView);
				binding.webView.destroy();
			}
		}

		ShareUtil.getInstance().release();

		// 清理拍照产生的文件
		FileCleaner.deleteFile(new File(FilePaths.lastCameraPath));

		FileCleaner.deleteFile(new File(FilePaths.lastCompressPath));

		releaseLocation();

		super.onDestroy();
	}

	/**
	 * The left button acts only when backPage is "main". For the menu button, auth and search load
	 * their URL in this WebView through loadUrl, share opens the dialog, and more sends
	 * moreAction; search without searchInfo does nothing.
	 */
	@Override
	public void onMenuSelected(int id) {
		super.onMenuSelected(id);
		String url;
		switch (id) {
			case R.id.ibLeftExpand:
				if (!TextUtils.isEmpty(backPage)) {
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
				switch (menuType) {
					case "auth":
						url = ApiConstants.buildWebUrl("/certification/index.html#/");
						break;
					case "share":
						showShareDialog();
						return;
					case "search":
						if (searchInfo == null) {
							return;
						}
						url = searchInfo.getUrl();
						break;
					case "more":
						if (!TextUtils.isEmpty(moreAction)) {
							action.callWebAction(moreAction);
						}
						return;
					default:
						return;
				}
				loadUrl(url);
				break;
		}
	}

	/**
	 * 4101 and 4097 get the camera message, 4102, 4104 and 4099 the storage message, and 36869 the
	 * location message; each code is passed on so the return from settings reaches
	 * onActivityResult.
	 */
	@Override
	public void onPermissionsDeniedWithNoAskAgain(int requestCode, String perm) {
		switch (requestCode) {
			case 4101:
				PermissionHelper.showGoToSettingsDialog(this, R.string.permissionCamera, R.string.setting, R.string.cancel, null,
						requestCode);
				break;

			case 4102:
			case 4104:
			case 4099:
				PermissionHelper.showGoToSettingsDialog(this, R.string.permissionStorage, R.string.setting, R.string.cancel, null,
						requestCode);
				break;

			case 4097:
				PermissionHelper.showGoToSettingsDialog(this, R.string.permissionCamera, R.string.setting, R.string.cancel,
						null, requestCode);
				break;

			case 36869:
				PermissionHelper.showGoToSettingsDialog(this, R.string.permissionLocation, R.string.setting, R.string.cancel,
						null, requestCode);
				break;

			default:
				break;
		}
	}

	/**
	 * Resumes the flow that checkPermission paused: 4101 camera, 4097 scan, 4102 picker, 4099 QR
	 * save, 4104 media download, 36869 location.
	 */
	@Override
	public void onPermissionsGranted(int requestCode, String perm) {
		switch (requestCode) {
			case 4101:
				PhotoPicker.openCamera(this, this);
				break;

			case 4097:
				startScan();
				break;

			case 4102:
				PhotoPicker.openPictureSelector(this, imgSpec.getMaxCount(), imgSpec.getFileSupportType());
				break;

			case 4099:
				saveQrCode();
				break;

			case 4104:
				downloadMediaFile();
				break;

			case 36869:
				startLocation();
				break;

			default:
				break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// Tells the page it is visible again.
		action.callWebAction("onWebResume()");
	}

	@Override
	public void onStop() {
		// The page is told before the base class stops, and the keyboard is hidden as the activity
		// leaves view.
		action.callWebAction("onWebStop()");
		KeyboardHelper.hideKeyboard(webController.getWebView());
		super.onStop();
	}

	public void quitFullScreen() {
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/**
	 * Uses request id 0, so the outcome returns as retryRequest(0) on success or
	 * refreshTokenFailure with requestId 0.
	 */
	@Override
	public void refreshToken() {
		ApiCalls.refreshTokenAndRetry(new ApiCalls.PendingRequest(this, 0, null, false),
				false);
	}

	/**
	 * Only id 0 belongs to this screen; the page is told the refresh failed unless action is
	 * already gone.
	 */
	@Override
	public void refreshTokenFailure(ApiCalls.PendingRequest request, List<ApiCalls.PendingRequest> queue, boolean needLogin) {
		super.refreshTokenFailure(request, queue, needLogin);
		switch (request.requestId) {
			case 0:
				FileLog.writeLog("Web通知刷新ACCESS_TOKEN失败");
				if (action == null) {
					return;
				}
				action.refreshTokenError();
				break;

			default:
				break;
		}
	}

	@Override
	public void refreshUserInfo() {
		// Request code 16 lets retryRequest repeat this load.
		AccountRequests.loadUserInfo(this, 16, null);
	}

	public void reload() {
		binding.webView.reload();
	}

	/**
	 * 16 reloads user info; 0 means the token was refreshed, so the page is asked to fetch it
	 * again.
	 */
	@Override
	public void retryRequest(int requestCode, AlertDialog dialog) {
		super.retryRequest(requestCode, dialog);

		switch (requestCode) {
			case 16:
				refreshUserInfo();
				break;

			case 0:
				FileLog.writeLog("Web通知刷新ACCESS_TOKEN成功");
				if (action == null) {
					return;
				}
				action.getToken();
				break;

			default:
				break;
		}
	}

	@Override
	public void scanQRCode() {
		// Scanning needs camera permission under 4097; when it is not yet granted,
		// onPermissionsGranted starts the scan later.
		if (checkPermission(Manifest.permission.CAMERA, 4097)) {
			startScan();
		}
	}

	public void setFullScreen() {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	/**
	 * Titles sent by the page have no effect on this screen.
	 */
	@Override
	public void setTitle(String s) {
	}

	@Override
	public void setUnreadCount(String count) {
		BaseApplication application = getBaseApplication();
		application.unreadCount.setCount(count);
	}

	private AlertDialog shareLoadingDialog;
	private int shareChannel;

	/**
	 * The WeChat session, WeChat moments and QR channels need the share image as a bitmap. When an
	 * image URL is set but not cached, the channel is saved and a loading dialog opens; its show
	 * listener starts the fetch, and getShareBitmapSuccess calls share again. Otherwise the page
	 * gets the channel index (0 session, 1 moments, 2 QQ, 3 QZone) before sharing. QQ and QZone
	 * take the image URL directly, so they skip the fetch.
	 */
	@Override
	public void share(int channel) {
		DialogInterface.OnShowListener listener;
		switch (channel) {
			case ShareUtil.WECHAT_SESSION:
				if (!TextUtils.isEmpty(shareInfo.getShareImg()) && shareBitmaps.get(shareInfo.getShareImg()) == null) {
					shareChannel = channel;
					listener = new DialogInterface.OnShowListener() {
						@Override
						public void onShow(DialogInterface dialog) {
							ApiCalls.fetchShareBitmap(WebActivity2.this, shareInfo.getShareImg());
						}
					};

					shareLoadingDialog = DialogHelper.showLoadingDialog(this, listener);

					return;
				}

				action.uploadShareChannel(0, shareInfo.getShareContent());
				// isMiniProgram "Y" shares as a mini program with its path; without a cached
				// bitmap, the default share icon is used.
				if ("Y".equals(shareInfo.getIsMiniProgram())) {
					WeChatShare.shareMiniProgram(this, shareInfo.getShareUrl(), shareInfo.getShareTitle(), shareInfo.getShareContent(),
							shareBitmaps.get(shareInfo.getShareImg()) == null ? R.mipmap.ic_share_default : shareBitmaps.get(shareInfo.getShareImg()),
							shareInfo.getMiniProgramPath(), R.string.noWeChat);
				} else {
					// 分享到微信好友
					WeChatShare.shareWebpage(this, shareInfo.getShareUrl(), shareInfo.getShareTitle(), shareInfo.getShareContent(),
							shareBitmaps.get(shareInfo.getShareImg()) == null ? R.mipmap.ic_share_default : shareBitmaps.get(shareInfo.getShareImg())
							, 0, R.string.noWeChat);
				}
				break;

			case ShareUtil.WECHAT_TIMELINE:
				if (!TextUtils.isEmpty(shareInfo.getShareImg()) && shareBitmaps.get(shareInfo.getShareImg()) == null) {
					shareChannel = channel;
					listener = new DialogInterface.OnShowListener() {
						@Override
						public void onShow(DialogInterface dialog) {
							ApiCalls.fetchShareBitmap(WebActivity2.this, shareInfo.getShareImg());
						}
					};

					shareLoadingDialog = DialogHelper.showLoadingDialog(this, listener);
					return;
				}
				action.uploadShareChannel(1, shareInfo.getShareContent());
				// 分享到微信朋友圈
				WeChatShare.shareWebpage(this, shareInfo.getShareUrl(), shareInfo.getShareTitle(), shareInfo.getShareContent(),
						shareBitmaps.get(shareInfo.getShareImg()) == null ? R.mipmap.ic_share_default : shareBitmaps.get(shareInfo.getShareImg()),
						1, R.string.noWeChat);
				break;

			case ShareUtil.QQ:
				action.uploadShareChannel(2, shareInfo.getShareContent());
				QQShare.shareToQQ(this, shareInfo.getShareUrl(), shareInfo.getShareTitle(), shareInfo.getShareContent(), shareInfo.getShareImg(),
						R.string.noQQ);
				break;

			case ShareUtil.QZONE:
				action.uploadShareChannel(3, shareInfo.getShareContent());
				ArrayList<String> imageUrls = new ArrayList<>();
				imageUrls.add(shareInfo.getShareImg());

				QQShare.shareToQZone(this, shareInfo.getShareUrl(), shareInfo.getShareTitle(), shareInfo.getShareContent(), imageUrls,
						R.string.noQQ);
				break;

			case ShareUtil.WEIBO:
				// 新浪微博
				ToastUtil.showToast(this, R.string.comingSoon);
				break;

			case ShareUtil.COPY_LINK:
				ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				ClipData clipData = ClipData.newPlainText(null, shareInfo.getShareUrl());
				if (cm != null) {
					cm.setPrimaryClip(clipData);
					ToastUtil.showToast(this, R.string.copySuccess);
				}
				break;

			case ShareUtil.QR_CODE:
				if (!TextUtils.isEmpty(shareInfo.getShareImg()) && shareBitmaps.get(shareInfo.getShareImg()) == null) {
					shareChannel = channel;
					listener = new DialogInterface.OnShowListener() {
						@Override
						public void onShow(DialogInterface dialog) {
							ApiCalls.fetchShareBitmap(WebActivity2.this, shareInfo.getShareImg());
						}
					};

					shareLoadingDialog = DialogHelper.showLoadingDialog(this, listener);

					return;
				}
				// The QR side is two thirds of the screen width, e.g. 720 px on a 1080 px screen;
				// the centre image is the cached share bitmap or else the launcher icon.
				qrBitmap = CaptureHelper.encodeQrCode(shareInfo.getShareUrl(), ScreenUtil.getScreenWidth(this) * 2 / 3,
						ScreenUtil.getScreenWidth(this) * 2 / 3,
						shareBitmaps.get(shareInfo.getShareImg()) == null ? BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher) :
								shareBitmaps.get(shareInfo.getShareImg()));
				showQrCodeDialog(this, qrBitmap);
				break;

			default:
				break;
		}
	}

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
		moreAction = action;
		((MelnomexToolbar) binding.toolbar).setMenuBtnResource(R.mipmap.ic_menu).showMenuBtn();
	}

	@Override
	public void showSearchButton(SearchInfo searchInfo) {
		menuType = "search";
		this.searchInfo = searchInfo;
		((MelnomexToolbar) binding.toolbar).setMenuBtnResource(R.mipmap.ic_search).showMenuBtn();
	}

	/**
	 * The spec is stored first because later steps read it: the crop check, the picker's maximum
	 * count and the 4102 permission path.
	 */
	@Override
	public void showSelectDialog(ImgSpec imgSpec) {
		this.imgSpec = imgSpec;
		PhotoPicker.showPickDialogWithPaths(this, null, getResources().getStringArray(R.array.imgSource), imgSpec.getMaxCount(),
				imgSpec.getFileSupportType(), R.string.appNotFound, this, this);
	}

	@Override
	public void showShareButton() {
		menuType = "share";
		((MelnomexToolbar) binding.toolbar).setMenuBtnResource(R.mipmap.ic_share).showMenuBtn();
	}

	/**
	 * The callback is set on each call so channel taps reach share() here; the dialog is built
	 * once, reused, and not shown while finishing or already showing.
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
	 * State "00" marks success and carries the thumbnail data and both file ids; the queue then
	 * continues or loading is hidden.
	 */
	@Override
	public void success(String thumbnail, String imgId, String thumbnailId) {
		ImgThumbnail imgThumbnail = new ImgThumbnail();
		imgThumbnail.setState("00");
		imgThumbnail.setThumbnailImageData(thumbnail);
		imgThumbnail.setOriginAppFileId(imgId);
		imgThumbnail.setThumbnailAppFileId(thumbnailId);
		action.returnSelectFileResult(imgThumbnail);

		if (selectedMedia != null && selectedMedia.size() > 0) {
			uploadNextSelected();
		} else {
			hideLoading();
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
	 * One failed file marks the whole list "99", but it still counts as a response so the list is
	 * reported once all files have answered.
	 */
	@Override
	public void uploadFailure(String appFileId, UploadList list) {
		AppLog.logInfo("Image Upload-uploadFailure: " + appFileId);
		list.setState("99");

		UploadList.UploadBean uploadBean = new UploadList.UploadBean();
		uploadBean.setResultCode("99");
		uploadBean.setAppFileId(appFileId);

		addUploadResult(uploadBean, list);
	}

	/**
	 * A null or empty request is answered at once with state "99". Otherwise requestCount is the
	 * number of files and the state starts as "00". The fileKey is folder/sign/sign, where sign is
	 * the MD5 of the access token. Example: two files with one failure return a list in state "99"
	 * with two beans after the second callback.
	 */
	@Override
	public void uploadImages(UploadList upload) {
		UploadList uploadList = new UploadList();
		uploadList.setImageList(new ArrayList<UploadList.UploadBean>());
		if (upload == null
				|| upload.getImageList() == null
				|| upload.getImageList().size() <= 0) {
			uploadList.setState("99");
			action.returnUploadFilesResult(uploadList);
			return;
		}

		uploadList.setState("00");
		uploadList.setRequestCount(upload.getImageList().size());

		Map<String, String> params = new HashMap<>();
		params.put("bucketName", Constants.COS_BUCKET);
		params.put("region", "ap-guangzhou");
		String folder = EnvironmentHelper.toServerEnvironment("prod");
		String sign = Md5Utils.md5(BaseApplication.accessToken);
		params.put("fileKey", String.format("%1$s/%2$s/%3$s", folder, sign, sign));

		CloudUploader.init(this, "YOUR_COS_APP_ID", "ap-guangzhou", ApiConstants.buildApiUrl("/cmm/generatePresignedUrl4Cos.json"),
				params);

		for (UploadList.UploadBean uploadBean : upload.getImageList()) {
			AppLog.logInfo("Image Upload-uploadImages: " + uploadBean.getAppFileId());
			CloudUploader.upload(uploadBean.getAppFileId(), FileCleaner.getFile(uploadBean.getAppFileId()), uploadList, this);
		}
	}

	/**
	 * Records the storage result string with code "00"; addUploadResult decides when the whole
	 * list is returned.
	 */
	@Override
	public void uploadSuccess(String appFileId, String uploadResult, UploadList list) {
		AppLog.logInfo("Image Upload-uploadSuccess: " + appFileId);

		UploadList.UploadBean uploadBean = new UploadList.UploadBean();
		uploadBean.setResultCode("00");
		uploadBean.setAppFileId(appFileId);
		uploadBean.setUploadResult(uploadResult);

		addUploadResult(uploadBean, list);
	}
}
