/*
 * Opens the image sources that the upload screens offer and prepares a chosen image for upload.
 * The dialog helpers map a tapped item to the camera, a PictureSelector screen, saving a PhotoView
 * into DCIM, or a document picker, and each of the first three opens only after the
 * PermissionChecker returns true. Results return to the calling Activity through
 * startActivityForResult: request code 1 for the camera, 2 for the system gallery and the
 * PictureSelector screens, and 3 for the document picker. compressAndUpload then runs a
 * CompressTask into FilePaths.compressPath and, on success, builds and saves a thumbnail and
 * reports it through PickerCallback.
 */
package com.melnomex.seekfunbook.util.upload.image;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.melnomex.seekfunbook.util.AppLog;
import com.melnomex.seekfunbook.util.FileUtils;
import com.melnomex.seekfunbook.util.ToastUtil;
import com.melnomex.seekfunbook.util.upload.bean.ImgSpec;
import com.melnomex.seekfunbook.util.upload.bean.UploadList;
import com.melnomex.seekfunbook.util.upload.camera.FilePaths;
import com.melnomex.seekfunbook.widget.zoom.PhotoView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * <p>Description : [照片选择助手]</p>
 */
public class PhotoPicker {

    /**
     * 图片选择回调
     */
    public interface PickerCallback {
        /**
         * Supplies the file the camera writes into; openCamera uses the returned path as it is.
         */
        String generateCameraImagePath();

        void success(String thumbnailData, String originName, String thumbnailName);

        void failure(String resultCode);
    }

    /**
     * 权限验证
     */
    public interface PermissionChecker {
        /**
         * The dialogs open an action only when this returns true, and each action passes its own
         * code: 4101 for camera, 4102 for read storage, 4103 for write storage.
         */
        boolean checkPermission(String permission, int requestCode);
    }

    public interface UploadCallback {
        void uploadFailure(String componentCode, UploadList ul);
        void uploadSuccess(String componentCode, String serviceCode, UploadList ul);
    }

    public static String newCameraImagePath() {
        // The name carries the local time to the second, so two calls within the same second give
        // the same path.
        String fileName = "SeekFunBook_Camera_" +
                new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + ".jpg";
        String d = FilePaths.cameraPath;
        File f = new File(d);
        if (!f.exists() && !f.mkdirs()) {
            // Returns null when the camera directory is missing and cannot be created.
            return null;
        }
        return f.getAbsolutePath() + File.separator + fileName;
    }

    public static void openSystemGallery(final Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Uses request code 2, the same code as the PictureSelector screens, so results from
        // either arrive under one code.
        activity.startActivityForResult(intent, 2);
    }

    /**
     * 打开相机,拍照获取照片
     */
    public static void openCamera(final Activity activity, PickerCallback callback) {
        Intent intent = new Intent();
        String name = callback.generateCameraImagePath();
        File f = new File(name);
        // A content URI from FileProvider under the "com.melnomex.FileProvider" authority lets the
        // camera app write into the file through the URI.
        Uri uri = FileProvider.getUriForFile(activity, "com.melnomex.FileProvider", f);
        // 指定开启系统相机的Action
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // 根据上面发现,设置属性
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The intent itself carries only the read grant; on KitKat and earlier, every activity
        // that can handle the intent is also granted write access to the URI explicitly.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            List<ResolveInfo> resInfoList = activity.getPackageManager()
                    .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo r : resInfoList) {
                activity.grantUriPermission(r.activityInfo.packageName, uri,
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                                | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        }
        // Request code 1; with EXTRA_OUTPUT set, the photo is written to the file from
        // generateCameraImagePath.
        activity.startActivityForResult(intent, 1);
    }

    /**
     * 截屏并保存到picture
     */
    public static void captureViewToFile(final Activity activity, PhotoView view,
                                         int saveSuccessTipId) {
        FileOutputStream fos = null;
        File f = null;
        try {
            // 获取屏幕截图
            view.setDrawingCacheEnabled(true);
            view.buildDrawingCache();
            // The drawing cache supplies a bitmap of what the view currently shows; it is
            // destroyed only after a successful write.
            Bitmap b = view.getDrawingCache();
            // 文件保存路径
            String filePath = Environment.getExternalStorageDirectory()
                    + File.separator + Environment.DIRECTORY_DCIM
                    + File.separator + "Camera" + File.separator;
            // 文件名称
            String fileName = "SeekFunBook_Camera_" +
                    new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + ".jpg";
            // The DCIM/Camera folder is created here if it is missing. If the file still cannot be
            // opened, FileOutputStream throws FileNotFoundException, which is only logged, and no
            // toast is shown.
            File dir = new File(filePath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            f = new File(filePath, fileName);
            fos = new FileOutputStream(f.getAbsolutePath());
            // Written as JPEG at quality 100, with no size limit applied.
            b.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            view.destroyDrawingCache();
            ToastUtil.showToast(activity, saveSuccessTipId);
        } catch (FileNotFoundException e) {
            AppLog.logFatal(e.getMessage());
        } finally {
            if (null != fos) {
                try {
                    fos.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }

        FileUtils.scanImageToGallery(activity, f, true);
    }

    /**
     * 打开图片选择器
     */
    public static void openPictureSelector(final Activity activity,
                                           String maxCount, String supportType) {
        // 9 is used when maxCount is not a number: "abc" gives 9, "3" gives 3.
        int maxNum = 9;
        try {
            maxNum = Integer.parseInt(maxCount);
        } catch (NumberFormatException nfe) {
            AppLog.logFatal(nfe.getMessage());
        }
        // GIF files are offered only when supportType contains "gif"; results use request code 2.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxNum)
                .minSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(PictureConfig.MULTIPLE)
                .isCamera(false)
                .compress(false)
                .glideOverride(240, 240)
                .isGif(supportType.contains("gif"))
                .forResult(2);
    }

    /**
     * 显示选择对话框
     */
    public static void showPickDialog(final Activity activity, String title, String[] items,
                                      final PhotoView view, int errorTip, int saveTip,
                                      final PermissionChecker checker, final PickerCallback callback) {
        showListDialog(activity, title, items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The item position picks the action: 0 camera, 1 cropping gallery, 2 save the
                // view, and any other position opens the document picker.
                switch (which) {
                    case 0:
                        if (checker.checkPermission(Manifest.permission.CAMERA,
                                4101)) {
                            openCamera(activity, callback);
                        }
                        break;
                    case 1:
                        if (checker.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE,
                                4102)) {
                            openCropGallery(activity);
                        }
                        break;
                    case 2:
                        if (checker.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                4103)) {
                            captureViewToFile(activity, view, saveTip);
                        }
                        break;
                    // Any position past 2 opens the document picker, so items must list camera,
                    // gallery and save in that order before the file option.
                    default:
                        openFilePicker(activity, errorTip);
                        break;
                }
            }
        });
    }

    public static void showPickDialogWithPaths(final Activity activity, String title, String[] items,
                                               final String maxCount, final String supportType,
                                               int errorTip, final PermissionChecker checker,
                                               final PickerCallback callback) {
        showListDialog(activity, title, items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Here 0 is the camera and 1 is the multi-select picker, limited by maxCount and
                // supportType; any other position opens the document picker.
                switch (which) {
                    case 0:
                        if (checker.checkPermission(Manifest.permission.CAMERA,
                                4101)) {
                            openCamera(activity, callback);
                        }
                        break;
                    case 1:
                        if (checker.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE,
                                4102)) {
                            openPictureSelector(activity, maxCount, supportType);
                        }
                        break;
                    default:
                        openFilePicker(activity, errorTip);
                        break;
                }
            }
        });
    }

    public static void initUploadDirs(Context c) {
        FilePaths.initPaths(c);
    }

    /**
     * 压缩并生成缩略图
     */
    public static void compressAndUpload(Context c, String originalFile, final String name, final ImgSpec spec,
                                         final int index, final PickerCallback callback) {
        // 压缩
        startCompressTask(originalFile, name, spec,
                new CompressTask.ResultListener() {

                    @Override
                    public void onFailure(String resultCode) {
                        callback.failure(resultCode);
                    }

                    @Override
                    public void onSuccess(String sourceName, String saveName, String filePath,
                                          ImgSpec spec, String fileType) {
                        Bitmap thumbnail;
                        // Thumbnail width and height come from the spec strings, parsed as decimal
                        // ints.
                        int width = Integer.parseInt(spec.getThumbnailWidth());
                        int height = Integer.parseInt(spec.getThumbnailHeight());
                        String thumbnailBase64;
                        // A jpg or png file is encoded to Base64 in its own type; any other type,
                        // such as gif, is encoded as jpg.
                        if ("jpg|png".contains(fileType)) {
                            Bitmap b = BitmapFactory.decodeFile(filePath);
                            // OPTIONS_RECYCLE_INPUT recycles b once the thumbnail is extracted, so
                            // b must not be used afterwards.
                            thumbnail = ThumbnailUtils.extractThumbnail(
                                    b, width, height,
                                    ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
                            thumbnailBase64 = FileCleaner.bitmapToBase64(fileType, thumbnail);
                        } else {
                            Bitmap b = BitmapFactory.decodeFile(filePath);
                            thumbnail = ThumbnailUtils.extractThumbnail(b, width, height,
                                    ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
                            thumbnailBase64 = FileCleaner.bitmapToBase64("jpg", thumbnail);
                        }

                        // 保存缩略图
                        String thumbnailName = sourceName + "_thumbnail.jpg";
                        // The path is joined without a separator, so the file lands inside the
                        // directory only if compressPath ends with one.
                        FileCleaner.saveBitmap(thumbnail, FilePaths.compressPath + thumbnailName);
                        // The arguments are, in order: the Base64 thumbnail from bitmapToBase64, the saved
                        // file name with its extension, and the thumbnail file name.
                        callback.success(thumbnailBase64, saveName, thumbnailName);
                    }
                }
        );
    }

    private static void showListDialog(Context c, String title,
                                       String[] items, DialogInterface.OnClickListener listener) {
        // 对话框生成器
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle(title);
        // 文件选择框
        builder.setItems(items, listener);
        // With a null listener, the cancel button only dismisses the dialog.
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.show();
    }

    private static void startCompressTask(String source, String originalName,
                                          ImgSpec spec, CompressTask.ResultListener listener) {
        // 启动压缩任务
        new CompressTask(source, FilePaths.compressPath, originalName,
                spec, listener)
                .execute();
    }

    public static void openCropGallery(final Activity activity) {
        // Single selection with a square starting crop that the user may reshape; GIF files are
        // allowed, and the result uses request code 2.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(3)
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(false)
                .compress(false)
                .glideOverride(240, 240)
                .isGif(true)
                .withAspectRatio(1, 1)
                .enableCrop(true)
                .freeStyleCropEnabled(true)
                .forResult(2);
    }

    private static void openFilePicker(final Activity activity, final int tipId) {
        Intent intent = new Intent();
        intent.setType("image/*");
        // ACTION_OPEN_DOCUMENT is used from KitKat on and ACTION_GET_CONTENT before it; the result
        // uses request code 3.
        String action = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ?
                Intent.ACTION_OPEN_DOCUMENT : Intent.ACTION_GET_CONTENT;
        intent.setAction(action);
        try {
            activity.startActivityForResult(intent, 3);
        } catch (ActivityNotFoundException e) {
            // Handles no such application case
            activity.runOnUiThread(new Runnable() {
                // The toast is posted through runOnUiThread, so it shows even when this method is
                // called off the main thread.
                public void run() {
                    Toast.makeText(activity, tipId, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
