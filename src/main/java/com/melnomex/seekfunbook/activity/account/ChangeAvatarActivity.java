/*
 * Lets the user replace their avatar by taking a photo, which is cropped square, or picking one
 * from the gallery, then uploading it and saving its key on the user profile. A picked or cropped
 * file goes to uploadImage, which compresses and uploads it through PhotoPicker using imgSpec.
 * success() then passes the resulting key to the cloud upload. On uploadSuccess the remote key is
 * stored in avatarKey and sent with modifyUserInfo under request code 9, whose parameters come
 * from getParams. One shared progressDialog spans the whole chain, and every failure callback and
 * saveSuccess cancel it.
 */
package com.melnomex.seekfunbook.activity.account;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.base.BaseActivity;
import com.melnomex.seekfunbook.base.BaseApplication;
import com.melnomex.seekfunbook.binding.ChangeAvatarBinding;
import com.melnomex.seekfunbook.network.api.ApiConstants;
import com.melnomex.seekfunbook.network.error.ErrorToaster;
import com.melnomex.seekfunbook.network.request.AccountRequests;
import com.melnomex.seekfunbook.network.response.Error;
import com.melnomex.seekfunbook.util.AppLog;
import com.melnomex.seekfunbook.util.CloudUploader;
import com.melnomex.seekfunbook.util.EnvironmentHelper;
import com.melnomex.seekfunbook.util.PermissionHelper;
import com.melnomex.seekfunbook.util.ToastUtil;
import com.melnomex.seekfunbook.util.crypto.Md5Utils;
import com.melnomex.seekfunbook.util.upload.bean.ImgSpec;
import com.melnomex.seekfunbook.util.upload.bean.UploadList;
import com.melnomex.seekfunbook.util.upload.camera.FilePaths;
import com.melnomex.seekfunbook.util.upload.image.FileCleaner;
import com.melnomex.seekfunbook.util.upload.image.PhotoPicker;
import com.melnomex.seekfunbook.widget.MelnomexToolbar;
import com.gyf.barlibrary.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 修改头像界面
 */
public class ChangeAvatarActivity extends BaseActivity implements PhotoPicker.PermissionChecker,
    PhotoPicker.PickerCallback, PhotoPicker.UploadCallback {
    
    private ChangeAvatarBinding binding;
    
    /**
     * Limits for compressing and uploading the avatar, filled in onPrepare and passed to every
     * compressAndUpload call.
     */
    private ImgSpec imgSpec;
    
    /**
     * Set by generateCameraImagePath just before a capture and read back when the camera result
     * (code 1) arrives, so the taken photo can be cropped.
     */
    private String cameraImagePath;
    
    /**
     * Remote key of the last uploaded image, sent as userIcon for request 9 and copied into the
     * in-memory user by saveSuccess.
     */
    private String avatarKey;
    
    /**
     * Gallery results; only the first entry is uploaded, and it is removed from the list when it
     * is sent.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    
    /**
     * Pre-incremented for each upload, so the first file name ends in 1 and the next in 2, and
     * names stay distinct within this screen.
     */
    private int fileIndex;
    
    /**
     * Loading dialog shared by the whole upload-and-save chain; each failure callback and
     * saveSuccess close it.
     */
    private AlertDialog progressDialog;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_avatar);
        initPage();
    }
    
    @Override
    protected void onPrepare() {
        super.onPrepare();
        // All values are passed as strings; the 1080 compress size matches the crop's maximum
        // result size in startCrop, and maxCount 1 allows a single image.
        imgSpec = new ImgSpec();
        imgSpec.setSourceType("image");
        imgSpec.setCompressWidth("1080");
        imgSpec.setCompressHeight("1080");
        imgSpec.setThumbnailWidth("320");
        imgSpec.setThumbnailHeight("320");
        imgSpec.setFileSupportType("png,jpg");
        imgSpec.setFileMaxSize("6291456");
        imgSpec.setMaxCount("1");
        
        // Shows the current avatar through avatarUrl, which accepts either stored form of the user
        // icon.
        Glide.with(this).load(avatarUrl()).into(
            binding.avatarView);
    }
    
    @Override
    protected void initViews() {
        super.initViews();
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarDarkFont(false, 0.2f).transparentBar().init();
        ImmersionBar.setStatusBarView(this, findViewById(R.id.stateBar));
        
        ((MelnomexToolbar) binding.toolbar).setTitleText(R.string.avatar).setTitleColor(android.R.color.white)
            .setBackBtnResource(R.mipmap.ic_back_white).showBackBtn().setMenuBtnResource(R.mipmap.ic_menu_white)
            .showMenuBtn();
        setupToolbar((MelnomexToolbar) binding.toolbar);
    }
    
    @Override
    public void onMenuSelected(int menuItemId) {
        super.onMenuSelected(menuItemId);
        switch (menuItemId) {
            case R.id.ibMenu:
                // The menu button opens the picker dialog with this activity handling the picker's
                // permission checks and callbacks; the dialog's choices lead to the camera,
                // gallery and save-to-file cases routed below.
                PhotoPicker.showPickDialog(this, null, getResources().getStringArray(R.array.avatarImgSource),
                    binding.avatarView, R.string.appNotFound, R.string.saveSuccess, this, this);
                break;
            default:
                break;
        }
    }
    
    @Override
    public boolean checkPermission(String permission, int requestCode) {
        return super.checkPermission(permission, requestCode);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 2 and 3 return gallery picks, UCrop.REQUEST_CROP returns the cropped file, and 1
        // returns the camera. 4101 to 4103 return from the settings screen opened by
        // showGoToSettingsDialog, which passes these same codes.
        switch (requestCode) {
            case 2:
            case 3:
                if (resultCode == RESULT_OK) {
                    // Clearing first means only results from this pick are held; if the list is
                    // empty nothing is uploaded and no dialog opens.
                    selectedMedia.clear();
                    selectedMedia.addAll(PictureSelector.obtainMultipleResult(data));
                    if (selectedMedia != null && selectedMedia.size() > 0) {
                        uploadImage(selectedMedia.remove(0).getPath());
                    }
                }
                break;
            case UCrop.REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    // The crop output URI is a file URI built in startCrop, so getPath gives the
                    // local file to upload.
                    Uri imageUri = (Uri) data.getExtras().get(UCrop.EXTRA_OUTPUT_URI);
                    uploadImage(imageUri.getPath());
                }
                break;
            // Camera photos go through the square crop; gallery picks under codes 2 and 3 are
            // uploaded directly.
            case 1:
                // camera capture finished, crop the taken photo
                if (resultCode == RESULT_OK) {
                    startCrop(cameraImagePath);
                }
                break;
            // For 4101 to 4103 the action runs only if the permission is now held; returning
            // without granting it does nothing.
            case 4101:
                if (PermissionHelper.hasPermission(this, Manifest.permission.CAMERA)) {
                    PhotoPicker.openCamera(this, this);
                }
                break;
            case 4102:
                if (PermissionHelper.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    PhotoPicker.openCropGallery(this);
                }
                break;
            case 4103:
                if (PermissionHelper.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    PhotoPicker.captureViewToFile(this, binding.avatarView, R.string.saveSuccess);
                }
                break;
            default:
                break;
        }
    }
    
    @Override
    protected void onDestroy() {
        // Removes the temporary capture and compressed files recorded in FilePaths so they do not
        // outlive this screen.
        FileCleaner.deleteFile(new File(FilePaths.lastCameraPath));
        FileCleaner.deleteFile(new File(FilePaths.lastCompressPath));
        super.onDestroy();
    }
    
    @Override
    public void onPermissionsGranted(int requestCode, String rationale) {
        super.onPermissionsGranted(requestCode, rationale);
        // Same code-to-action mapping as the settings return path in onActivityResult: camera for
        // 4101, gallery for 4102, saving the avatar view for 4103.
        switch (requestCode) {
            case 4101:
                PhotoPicker.openCamera(this, this);
                break;
            case 4102:
                PhotoPicker.openCropGallery(this);
                break;
            case 4103:
                PhotoPicker.captureViewToFile(this, binding.avatarView, R.string.saveSuccess);
                break;
            default:
                break;
        }
    }
    
    @Override
    public void onPermissionsDeniedWithNoAskAgain(int requestCode, String rationale) {
        super.onPermissionsDeniedWithNoAskAgain(requestCode, rationale);
        // 4102 and 4103 both need storage, so they share the storage rationale text.
        switch (requestCode) {
            case 4101:
                PermissionHelper.showGoToSettingsDialog(this, R.string.permissionCamera, R.string.setting,
                    R.string.cancel, null, requestCode);
                break;
            case 4102:
            case 4103:
                PermissionHelper.showGoToSettingsDialog(this, R.string.permissionStorage, R.string.setting,
                    R.string.cancel, null, requestCode);
                break;
            default:
                break;
        }
    }
    
    @Override
    public Map<String, String> getParams(int requestCode) {
        Map<String, String> params = new HashMap<>();
        switch (requestCode) {
            // Request 9 is the profile update started in uploadSuccess and retryRequest; any other
            // code is left to the base class.
            case 9:
                params.put("userIcon", avatarKey);
                break;
            default:
                return super.getParams(requestCode);
        }
        return params;
    }
    
    @Override
    public void retryRequest(int requestCode, AlertDialog dialog) {
        super.retryRequest(requestCode, dialog);
        switch (requestCode) {
            case 9:
                // A retry re-sends the profile update with the same avatarKey, since getParams
                // reads it again.
                AccountRequests.modifyUserInfo(this, requestCode, dialog);
                break;
            default:
                break;
        }
    }
    
    @Override
    public void success(String filePath, String key, String tag) {
        AppLog.logInfo(key);
        // The key from compression names the file handed to the cloud upload; its outcome arrives
        // in uploadSuccess or uploadFailure.
        uploadToCos(key);
    }
    
    @Override
    public void failure(String errorCode) {
        // Each listed code selects a specific toast, and 99 or any unlisted code shows the generic
        // failure. The dialog is closed after every case.
        switch (errorCode) {
            case "98":
                ToastUtil.showToast(this, R.string.compressImgFailure);
                break;
            case "96":
                ToastUtil.showToast(this, R.string.compressImgNoChoose);
                break;
            case "95":
                ToastUtil.showToast(this, R.string.compressImgTooLarge);
                break;
            case "91":
                ToastUtil.showToast(this, R.string.compressImgErrorFormat);
                break;
            case "99":
            default:
                ToastUtil.showToast(this, R.string.changeAvatarFailure);
                break;
        }
        cancelDialog(progressDialog);
    }
    
    @Override
    public void uploadSuccess(String localPath, String remoteKey, UploadList uploadList) {
        // Stored before the request starts, because getParams(9) reads avatarKey when the request
        // is built.
        avatarKey = remoteKey;
        AccountRequests.modifyUserInfo(this, 9, progressDialog);
    }
    
    @Override
    public void uploadFailure(String errorCode, UploadList uploadList) {
        // The profile is not touched, so avatarKey and the shown avatar keep their earlier values.
        ToastUtil.showToast(this, R.string.changeAvatarFailure);
        cancelDialog(progressDialog);
    }
    
    public void saveSuccess() {
        // Writing the key into the in-memory user first makes avatarUrl below resolve to the new
        // image.
        getBaseApplication().userInfo.setUserIcon(avatarKey);
        cancelDialog(progressDialog);
        ToastUtil.showToast(this, R.string.changeAvatarSuccess);
        Glide.with(this).load(avatarUrl())
            .into(binding.avatarView);
    }
    
    /**
     * userIcon is the uploaded key after a change here and the {"thumbnail":…} object after the
     * user is reloaded.
     */
    private String avatarUrl() {
        // For example, a stored value of {"thumbnail":"a/b.jpg"} yields a/b.jpg, while a plain key
        // such as one set by saveSuccess is used as is. Null is passed on unchanged.
        String userIcon = getBaseApplication().userInfo.getUserIcon();
        if (userIcon != null && userIcon.startsWith("{")) {
            userIcon = JSON.parseObject(userIcon).getString("thumbnail");
        }
        return ApiConstants.buildImageUrl("https://avatar-files.example/", userIcon);
    }
    
    public void saveFailure(Error error) {
        cancelDialog(progressDialog);
        ErrorToaster.showError(this, error);
    }
    
    /**
     * Keeps the generated path so the camera result handler can crop the same file.
     */
    @Override
    public String generateCameraImagePath() {
        cameraImagePath = PhotoPicker.newCameraImagePath();
        return cameraImagePath;
    }
    
    private void startCrop(String cameraImagePath) {
        UCrop.Options optionsCrop = new UCrop.Options();
        int toolbarColor = ContextCompat.getColor(this, R.color.cropBar);
        int statusBarColor = ContextCompat.getColor(this, R.color.cropBar);
        int titleColor = ContextCompat.getColor(this, R.color.cropTitle);
        optionsCrop.setToolbarColor(toolbarColor);
        optionsCrop.setStatusBarColor(statusBarColor);
        optionsCrop.setToolbarWidgetColor(titleColor);
        optionsCrop.setCircleDimmedLayer(false);
        optionsCrop.setShowCropFrame(true);
        optionsCrop.setShowCropGrid(true);
        optionsCrop.setCompressionQuality(100);
        optionsCrop.setHideBottomControls(true);
        optionsCrop.setFreeStyleCropEnabled(false);
        // The crop is locked square, with free-style cropping off, and the output is capped at
        // 1080 by 1080.
        optionsCrop.withAspectRatio(1, 1);
        Uri inputUri;
        // Remote paths are parsed as URIs, while local paths are wrapped as file URIs.
        if (PictureMimeType.isHttp(cameraImagePath)) {
            inputUri = Uri.parse(cameraImagePath);
        } else {
            inputUri = Uri.fromFile(new File(cameraImagePath));
        }
        // Each crop writes a new time-named file in the cache directory, so earlier crop outputs
        // are not overwritten.
        UCrop.of(inputUri, Uri.fromFile(new File(getCacheDir(), System.currentTimeMillis() + ".jpg")))
            .withAspectRatio(16, 16).withMaxResultSize(1080, 1080).withOptions(optionsCrop).start(this);
    }
    
    private void uploadImage(final String path) {
        // The base name comes from the access token hash and the suffix from fileIndex, for
        // example the base name followed by 1 on the first upload.
        final String fileName = FileCleaner.buildFileName(Md5Utils.md5(BaseApplication.accessToken)) + ++fileIndex;
        // Compression and upload start only once the loading dialog is showing, so the dialog is
        // on screen before any callback can close it.
        progressDialog = showLoadingDialog(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                PhotoPicker.compressAndUpload(ChangeAvatarActivity.this, path, fileName, imgSpec,
                    R.mipmap.ic_other_file, ChangeAvatarActivity.this);
            }
        });
        
    }
    
    private void uploadToCos(String key) {
        Map<String, String> map = new HashMap<>();
        map.put("bucketName", "sfb-mutual");
        map.put("region", "ap-guangzhou");
        // The key path is built from the server environment name followed by two copies of the
        // token hash.
        map.put("fileKey",
            String.format("%1$s/%2$s/%3$s", EnvironmentHelper.toServerEnvironment("prod"),
                Md5Utils.md5(BaseApplication.accessToken), Md5Utils.md5(BaseApplication.accessToken)));
        CloudUploader.init(this, "YOUR_COS_APP_ID", "ap-guangzhou",
            ApiConstants.buildApiUrl("/cmm/generatePresignedUrl4Cos.json"), map);
        // The file is looked up from the key returned by compression, and this activity receives
        // uploadSuccess or uploadFailure.
        CloudUploader.upload(key, FileCleaner.getFile(key), null, this);
        
    }
}
