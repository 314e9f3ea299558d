/*
 * Holds process-wide mutable camera and compression directory paths under the app's internal files
 * directory, along with constant groups for result codes and camera file naming and request codes.
 * initPaths fills the paths. Later calls leave them alone while both cameraPath and compressPath
 * are non-empty.
 */
package com.melnomex.seekfunbook.util.upload.camera;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

public class FilePaths {

    /**
     * The trailing slash makes the built path end with a separator.
     */
    private static final String CAMERA_DIR = "Camera/";

    private static final String COMPRESS_DIR = "compress/";

    /**
     * Empty until initPaths runs.
     */
    public static String cameraPath = "";

    public static String compressPath = "";

    public static String lastCameraPath = "";

    public static String lastCompressPath = "";

    public static boolean needsCompress = false;

    /**
     * 返回码
     */
    public static class ResultCodes {
        public static final String CODE_00 = "00";
        public static final String CODE_99 = "99";
        public static final String CODE_90 = "90";
        public static final String CODE_91 = "91";
        public static final String CODE_92 = "92";
        public static final String CODE_93 = "93";
        public static final String CODE_94 = "94";
        public static final String CODE_95 = "95";
        public static final String CODE_96 = "96";
        public static final String CODE_97 = "97";
        public static final String CODE_98 = "98";

        public static final String CODE_50 = "50";
        /**
         * Same value as CODE_00, so equals() cannot tell the two apart; the same holds for
         * CODE_99_ALT.
         */
        public static final String CODE_00_ALT = "00";
        public static final String CODE_99_ALT = "99";
    }

    /**
     * 相机相关常量
     */
    public static class CameraConstants {
        public static final String FILE_PREFIX = "SeekFunBook_Camera_";
        public static final String THUMBNAIL_SUFFIX = "_thumbnail";
        public static final String JPG_SUFFIX = ".jpg";
        public static final String FILE_DATE_PATTERN = "yyyyMMdd_HHmmss";
        public static final String COMPACT_DATE_PATTERN = "yyyyMMddHHmmss";
        public static final String DOT = ".";
        public static final String IMAGE_MIME_TYPE = "image/*";
        /**
         * Extensions are separated by "|".
         */
        public static final String ACCEPT_JPG_PNG = "jpg|png";
        public static final String ACCEPT_JPG_JPEG = "jpg|jpeg";
        public static final String JPG_EXT = "jpg";
        public static final String PNG_EXT = "png";
        public static final int VALUE_1 = 1;
        public static final int VALUE_2 = 2;
        public static final int VALUE_3 = 3;
        public static final int REQUEST_4101 = 4101;
        public static final int REQUEST_4102 = 4102;
        public static final int REQUEST_4103 = 4103;

    }

    public static void initPaths(Context context) {
        // If either path is empty, both are rebuilt and the last* copies and needsCompress are
        // reset together. For example, cameraPath becomes "<filesDir>/Camera/".
        if (TextUtils.isEmpty(cameraPath) || TextUtils.isEmpty(compressPath)) {
            cameraPath = context.getFilesDir().getPath() + File.separator + CAMERA_DIR;
            lastCameraPath = cameraPath;
            // Every rebuild sets this back to false.
            needsCompress = false;
            compressPath = context.getFilesDir().getPath() + File.separator + COMPRESS_DIR;
            lastCompressPath = compressPath;
        }
    }
}
