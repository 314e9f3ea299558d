package com.melnomex.seekfunbook.util.upload.image;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;

import com.melnomex.seekfunbook.util.AppLog;
import com.melnomex.seekfunbook.util.upload.camera.FilePaths;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * File helpers of the image pipeline: the real type of a file from its first bytes, thumbnails as
 * Base64 text, saving bitmaps, removing the temporary camera and compress folders, the name
 * prefix of uploaded files and the compressed file behind an app file id.
 */
public class FileCleaner {

    /** JPEG quality used for thumbnails and saved bitmaps. */
    private static final int QUALITY = 100;

    /**
     * Reads the first bytes of the file and names its type: "jpg", "png", "gif" or "tif".
     * Returns null when the file can't be read or the type is none of these.
     */
    public static String detectFileType(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        byte[] head = new byte[8];
        int n = 0;
        InputStream is = null;
        try {
            is = new FileInputStream(path);
            int r;
            while (n < head.length && (r = is.read(head, n, head.length - n)) > 0) {
                n += r;
            }
        } catch (IOException e) {
            AppLog.logFatal(e.getMessage());
            return null;
        } finally {
            closeQuietly(is);
        }
        if (n >= 3 && u(head[0]) == 0xFF && u(head[1]) == 0xD8 && u(head[2]) == 0xFF) {
            return "jpg";
        }
        if (n >= 8 && u(head[0]) == 0x89 && head[1] == 'P' && head[2] == 'N' && head[3] == 'G'
                && head[4] == 0x0D && head[5] == 0x0A && head[6] == 0x1A && head[7] == 0x0A) {
            return "png";
        }
        if (n >= 6 && head[0] == 'G' && head[1] == 'I' && head[2] == 'F' && head[3] == '8'
                && (head[4] == '7' || head[4] == '9') && head[5] == 'a') {
            return "gif";
        }
        if (n >= 4 && ((head[0] == 'I' && head[1] == 'I' && head[2] == 0x2A && head[3] == 0x00)
                || (head[0] == 'M' && head[1] == 'M' && head[2] == 0x00 && head[3] == 0x2A))) {
            return "tif";
        }
        return null;
    }

    /**
     * Encodes the bitmap as PNG when type is "png", else as JPEG, and returns the bytes as Base64
     * text (no line breaks). Returns null for a null bitmap.
     */
    public static String bitmapToBase64(String type, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        Bitmap.CompressFormat format = "png".equalsIgnoreCase(type)
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        bitmap.compress(format, QUALITY, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Writes the bitmap as a JPEG file at path, creating the parent folders.
     */
    public static void saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null || TextUtils.isEmpty(path)) {
            return;
        }
        File f = new File(path);
        File parent = f.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            AppLog.logFatal("Can't create " + parent.getPath());
            return;
        }
        OutputStream os = null;
        try {
            os = new FileOutputStream(f);
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
            os.flush();
        } catch (IOException e) {
            AppLog.logFatal(e.getMessage());
        } finally {
            closeQuietly(os);
        }
    }

    /**
     * Deletes the file, or the folder with everything in it. A missing file or an empty path
     * does nothing.
     */
    public static void deleteFile(File file) {
        if (file == null || TextUtils.isEmpty(file.getPath()) || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        if (!file.delete()) {
            AppLog.logInfo("Can't delete " + file.getPath());
        }
    }

    /**
     * Prefix of an uploaded file name, unique per account and second: "md5_yyyyMMddHHmmss_".
     * Callers append a counter.
     */
    public static String buildFileName(String md5) {
        String time = new SimpleDateFormat(FilePaths.CameraConstants.COMPACT_DATE_PATTERN,
                Locale.getDefault()).format(new Date());
        return md5 + "_" + time + "_";
    }

    /**
     * The compressed file (or thumbnail) saved under the given name in the compress folder.
     */
    public static File getFile(String id) {
        return new File(FilePaths.compressPath, id);
    }

    /**
     * The file's bytes as Base64 text (no line breaks).
     */
    public static String fileToBase64(String path) throws IOException {
        InputStream is = null;
        try {
            is = new FileInputStream(path);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int r;
            while ((r = is.read(buffer)) != -1) {
                baos.write(buffer, 0, r);
            }
            return Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
        } finally {
            closeQuietly(is);
        }
    }

    private static int u(byte b) {
        return b & 0xFF;
    }

    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
