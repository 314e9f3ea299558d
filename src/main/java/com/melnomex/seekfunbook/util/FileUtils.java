/*
 * Saves a Bitmap as a JPEG in the app's external Pictures directory and optionally registers it
 * with the media store; also copies files byte for byte. saveBitmapToPictures names the file after
 * the current time in milliseconds, writes it, and then hands it to scanImageToGallery. That
 * method acts only when scan is true and the file exists. copyFile stands alone and passes I/O
 * errors on to the caller.
 */
package com.melnomex.seekfunbook.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {
    // 保存Bitmap至媒体库
    public static boolean saveBitmapToPictures(Context context, Bitmap bitmap, boolean scan) {
        // 创建保存路径
        File dirs = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        String saveFilePath = dirs.getAbsolutePath();
        File file = new File(saveFilePath);
        if (!file.exists()) {
            // Returns false when the directory is missing and cannot be created, so no file write
            // is attempted.
            if (!file.mkdirs()) {
                return false;
            }
        }
        // 创建文件
        File fileName = new File(file, System.currentTimeMillis() + ".jpg");

        // 文件输出流
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(fileName);
            // Quality 100 is the top of the JPEG 0 to 100 scale.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // Thrown by the stream constructor, so there is no open stream to close here, and the
            // media-store step is skipped.
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            // Here the stream may still be open because the failure came from compress, flush or
            // close, so it is closed quietly before returning false.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            return false;
        }

        // Reached only after a successful write; the method returns true whether or not scanning
        // was requested.
        scanImageToGallery(context, fileName, scan);
        return true;
    }

    public static void scanImageToGallery(Context context, File imageFile, boolean scan) {
        if (scan && imageFile != null && imageFile.exists()) {
            ContentValues values = new ContentValues();
            // Inserts a row with the file path and JPEG mime type into the external images table,
            // then broadcasts a scan request for the same file.
            values.put(MediaStore.Images.ImageColumns.DATA, imageFile.getAbsolutePath());
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
            context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(imageFile)));
        }
    }

    /**
     * Overwrites dest. Copies in 1024-byte chunks until read() returns -1 at end of file.
     */
    public static void copyFile(File src, File dest) throws IOException {
        // Both streams are closed in finally, including when the exception is rethrown.
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            try {
                fis = new FileInputStream(src);
                fos = new FileOutputStream(dest);
                byte[] buff = new byte[1024];
                int length;
                // Reads up to 1024 bytes per pass. For example, a 2500-byte file is written as
                // 1024, 1024 and then 452 bytes.
                while ((length = fis.read(buff)) > 0) {
                    fos.write(buff, 0, length);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // The stack trace is printed and the same exception is rethrown, so the caller
                // still sees the original IOException.
                throw e;
            }
        } finally {
            if (fis != null)
                fis.close();
            if (fos != null)
                fos.close();
        }

    }
}
