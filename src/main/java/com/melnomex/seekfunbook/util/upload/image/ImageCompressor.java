/*
 * Scales an image file to fit a target box, picks a JPEG quality that brings the encoded size
 * under a byte limit, applies the EXIF rotation, and writes the result to a target path.
 * compressFile is the entry point: it checks the source, then calls compressAndSave. That method
 * reads the bytes, decodes and scales them with scaleBitmap, searches the quality with
 * findJpegQuality, rotates with readRotationDegree and rotateBitmap, encodes, and hands the buffer
 * to writeStreamToFile. Each intermediate Bitmap is recycled once a step returns its replacement,
 * so the old one must not be used afterwards. OutOfMemoryError becomes "95" and other exceptions
 * become "99".
 */
package com.melnomex.seekfunbook.util.upload.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;

import com.melnomex.seekfunbook.util.AppLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * <p>Description : [图片压缩工具类]</p>
 */
public class ImageCompressor {

    /** 默认压缩质量 */
    private static final int DEFAULT_QUALITY = 90;

    /**
     * 对文件进行缩放和质量压缩
     *
     * @param sourceFilePath String   原文件
     * @param targetFilePath String   目标文件
     * @param dstWidth       int      缩放的宽度
     * @param dstHeight      int      缩放的高度
     * @param outMaxSize     long     压缩到指定的字节大小
     * @return 状态代码
     */
    public static String compressFile(String sourceFilePath, String targetFilePath,
                                      int dstWidth, int dstHeight, long outMaxSize) {
        String resultCode;
        try {
            File srcFile = new File(sourceFilePath);
            // 校验原始文件
            if (!srcFile.exists() || !srcFile.isFile()) {
                resultCode = "96";
                return resultCode;
            }

            // 检测原始文件的真实类型
            String realType = FileCleaner.detectFileType(sourceFilePath);
            // Only null is rejected here; an empty type string passes on to compressAndSave.
            if (null == realType) {
                resultCode = "91";
                return resultCode;
            }

            // 对图片文件进行压缩
            boolean flg = compressAndSave(sourceFilePath, targetFilePath, realType,
                    dstWidth, dstHeight, outMaxSize);

            // "98" comes only from writeStreamToFile returning false, because the other failures
            // inside compressAndSave throw.
            resultCode = flg ? "00" : "98";

        } catch (OutOfMemoryError notEnough) {
            // OutOfMemoryError is an Error, not an Exception, so it needs its own catch; the
            // generic catch below would not see it.
            resultCode = "95";

        } catch (Exception e) {
            AppLog.logFatal(e.getMessage());
            resultCode = "99";
        }
        return resultCode;
    }

    /**
     * 回收Bitmap
     */
    private static void recycleBitmap(Bitmap bitmap) {
        // Null-safe and idempotent, so compressAndSave can pass the same bitmap twice when no
        // rotation took place.
        if (null != bitmap && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * 把缓冲输出流写入文件
     *
     * @param baos ByteArrayOutputStream
     * @return boolean 写结果
     */
    private static boolean writeStreamToFile(ByteArrayOutputStream baos, String dstPath) throws Exception {
        // Closing a ByteArrayOutputStream has no effect, so toByteArray below still returns the
        // buffered bytes.
        baos.close();
        File targetFile = new File(dstPath);
        File parentFile = targetFile.getParentFile();
        if (!parentFile.exists()) {
            if (!parentFile.mkdirs()) {
                return false;
            }
        }
        // Any existing target is deleted first; if that delete or the mkdirs above fails, the
        // method returns false, which compressFile reports as "98".
        if (targetFile.exists()) {
            if (!targetFile.delete()) {
                return false;
            }
        }

        FileOutputStream fos = new FileOutputStream(targetFile);
        try {
            fos.write(baos.toByteArray());
            fos.flush();
        } finally {
            fos.close();
        }
        return true;
    }

    /**
     * 对图片进行压缩并保存为文件
     *
     * @param filePath  String        文件路径信息
     * @param dstWidth  int           输出的宽度
     * @param dstHeight int           输出的高度
     * @param maxSize   long          输出的最大字节数
     * @return true/false
     */
    private static boolean compressAndSave(String filePath, String dstPath, String realType, int dstWidth, int dstHeight, long maxSize) throws OutOfMemoryError, Exception {
        // 获取源文件字节流
        File srcFile = new File(filePath);
        // The whole file is read into memory and then decoded at full resolution, so memory use
        // grows with the image's pixel count.
        byte[] bmBytes = readFileBytes(srcFile);

        // 缩放到指定宽高
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        // If the bytes are not a decodable image, decodeByteArray returns null and getWidth in
        // scaleBitmap throws, which compressFile turns into "99".
        Bitmap tmpBitmap = scaleBitmap(BitmapFactory.decodeByteArray(bmBytes, 0, bmBytes.length, options),
                dstWidth, dstHeight);

        // 初始压缩质量
        long startTime = System.currentTimeMillis();
        // The quality is searched on the scaled but not yet rotated bitmap.
        int quality = findJpegQuality(tmpBitmap, realType, maxSize);
        long endTime = System.currentTimeMillis();
        AppLog.logInfo("UploadPic", "CompressTask -> Compress: quality=" + quality);
        AppLog.logInfo("UploadPic", "CompressTask -> Compress: time(s)=" + (endTime - startTime));

        int rotateDegree = readRotationDegree(filePath);
        AppLog.logInfo("UploadPic", "CompressTask -> getImageRotateDegree: rotateDegree=" + rotateDegree);
        // Without rotation, targetBitmap and tmpBitmap are the same object; with rotation,
        // rotateBitmap has already recycled tmpBitmap, and recycleBitmap skips it.
        Bitmap targetBitmap = tmpBitmap;
        if (rotateDegree != 0) {
            targetBitmap = rotateBitmap(tmpBitmap, rotateDegree);
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        Bitmap.CompressFormat outputFormat = Bitmap.CompressFormat.JPEG;
        // PNG output is lossless and Bitmap.compress ignores the quality for it, so only JPEG
        // output follows the searched quality.
        if ("png".equalsIgnoreCase(realType)) {
            outputFormat = Bitmap.CompressFormat.PNG;
        }
        targetBitmap.compress(outputFormat, quality, baos);

        recycleBitmap(tmpBitmap);
        recycleBitmap(targetBitmap);

        return writeStreamToFile(baos, dstPath);
    }

    /**
     * Cuts the float's decimal string to 7 characters: 0.32 stays as it is, while 0.42666668
     * becomes "0.42666", that is 0.42666. Exponent forms such as 1.0E-4 are short enough to pass
     * through unchanged.
     */
    private static float truncateFloat(Float f) {
        String strF = String.valueOf(f);
        if (strF.length() > 7) {
            strF = strF.substring(0, 7);
            return Float.valueOf(strF);
        } else {
            return f;
        }
    }

    /**
     * 对图片进行缩放
     */
    private static Bitmap scaleBitmap(Bitmap srcBitmap, int dstWidth, int dstHeight) {

        int imageWidth = srcBitmap.getWidth();
        int imageHeight = srcBitmap.getHeight();
        AppLog.logInfo("UploadPic", "CompressTask -> scaleToSize(): imgWidth=" + imageWidth + "; imgHeight=" + imageHeight);
        AppLog.logInfo("UploadPic", "CompressTask -> scaleToSize(): targetWidth=" + dstWidth + "; targetHeight=" + dstHeight);

        float scale;
        // Example: a 4000x3000 source in a 1280x1280 box exceeds in both sides, so scale =
        // min(0.32, 0.4267) = 0.32, giving 1280x960. A 2000x1000 source exceeds only in width, so
        // scale = 0.64, giving 1280x640.
        if (dstWidth < imageWidth && dstHeight < imageHeight) {
            scale = Math.min((float) dstWidth / imageWidth,
                    (float) dstHeight / imageHeight);
        } else if (dstWidth < imageWidth) {
            scale = (float) dstWidth / imageWidth;
        } else if (dstHeight < imageHeight) {
            scale = (float) dstHeight / imageHeight;
        } else {
            // Zero means the image already fits: an 800x600 image in a 1280x1280 box is returned
            // as it is and never enlarged.
            scale = 0;
        }
        AppLog.logInfo("UploadPic", "CompressTask -> scaleToSize(): scale=" + scale);

        if (scale > 0) {
            Matrix m = new Matrix();
            scale = truncateFloat(Float.valueOf(scale));
            m.postScale(scale, scale);
            // createBitmap applies the matrix, so the new bitmap has the scaled size; the source
            // is recycled right after.
            Bitmap b = Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(), m, false);
            recycleBitmap(srcBitmap);
            return b;
        } else {
            return srcBitmap;
        }
    }

    /**
     * 寻找合适的图片质量
     *
     * @param bitmap   Bitmap  源
     * @param realType string  扩展名
     * @param maxSize  long    输出的最大空间
     * @return int
     */
    private static int findJpegQuality(Bitmap bitmap, String realType, long maxSize) {
        if (isJpegExtension(realType)) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int quality = DEFAULT_QUALITY;
            // Steps through 90, 80, and so on down to 10, and returns the first quality whose
            // encoding fits. If 90 and 80 are too big but 70 fits, the result is 70; if even 10 is
            // too big, the result is still 10.
            while (quality > 0) {
                baos.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                byte[] bytes = baos.toByteArray();
                if (bytes.length <= maxSize) {
                    break;
                } else if (quality == 10) {
                    break;
                } else {
                    quality -= 10;
                }
            }
            return quality;
        } else {
            // Types other than jpg or jpeg, such as png, skip the search and use 90.
            return DEFAULT_QUALITY;
        }
    }

    /**
     * 读取图片旋转角度
     *
     * @param imgPath String
     * @return int
     */
    private static int readRotationDegree(String imgPath) {
        int rotateDegree = 0;
        // If the EXIF data cannot be read, the IOException is only logged and the orientation
        // stays normal, which gives 0.
        int rotate = ExifInterface.ORIENTATION_NORMAL;
        try {
            ExifInterface exifInterface = new ExifInterface(imgPath);
            rotate = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            AppLog.logFatal(e.getMessage());
        }
        switch (rotate) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                rotateDegree = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                rotateDegree = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                rotateDegree = 270;
                break;
            // Flipped and transposed orientations, like any other value, also map to 0, so only
            // plain rotations are corrected.
            default:
                rotateDegree = 0;
                break;
        }
        return rotateDegree;
    }

    private static Bitmap rotateBitmap(Bitmap source, int rotationAngleDegree) {
        // 角度大小设置
        Matrix matrix = new Matrix();
        matrix.postRotate(rotationAngleDegree);
        // createBitmap uses the bounds of the rotated image, so a 90 or 270 degree turn swaps
        // width and height; the source is recycled afterwards.
        Bitmap rotateBitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, false);
        recycleBitmap(source);
        return rotateBitmap;
    }

    /**
     * 读取文件字节流
     *
     * @param f File
     * @return bytes
     */
    private static byte[] readFileBytes(File f) throws Exception {
        // A null file, or one longer than Integer.MAX_VALUE bytes, skips reading and goes straight
        // to the exception.
        if (null != f && f.length() <= Integer.MAX_VALUE) {
            try (InputStream is = new FileInputStream(f)) {
                byte[] bytes = new byte[(int) f.length()];
                int offset = 0;
                int numRead = 0;
                // read may return fewer bytes than requested, so the loop repeats until the buffer
                // is full or read returns -1 at end of stream.
                while (offset < bytes.length
                        && (numRead = is.read(bytes, offset, bytes.length - offset)) >= 0) {
                    offset += numRead;
                }
                return bytes;
            } catch (Exception e) {
                // Read errors are only logged here; control then falls through to the throw below,
                // so the caller still gets an exception.
                AppLog.logFatal(e.getMessage());
            }
        }
        throw new Exception("File is null or file is to large");
    }

    /**
     * 验证 后缀和真是类型是否一样
     *
     * @param src File
     * @return true/false
     */
    private static boolean isExtensionValid(File src) {
        // Checks that the extension matches the content. A gif, tif or tiff extension is compared
        // with FileCleaner's detected type: "gif" must detect as "gif", and "tif" or "tiff" must
        // detect as "tif". Any other extension is checked against the MIME type the decoder
        // reports.
        String absFilePath = src.getAbsolutePath();
        // 获取文件的扩展名
        String extension = getFileExtension(src);
        // 判断是否GIF
        if (extension.toLowerCase().equals("gif")
                || extension.toLowerCase().equals("tif")
                || extension.toLowerCase().equals("tiff")) {
            // 判断是否真是格式
            String realType = FileCleaner.detectFileType(absFilePath);
            AppLog.logInfo("File realType -> " + realType);
            if ("gif".equalsIgnoreCase(realType)
                    && "gif".equalsIgnoreCase(extension)) {
                return true;
            } else if ("tif".equalsIgnoreCase(realType)
                    && "tif".equalsIgnoreCase(extension)) {
                return true;
            } else if ("tif".equalsIgnoreCase(realType)
                    && "tiff".equalsIgnoreCase(extension)) {
                return true;
            } else {
                return false;
            }
        } else {
            // 获取mimeType
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes only the header, so no pixel memory is allocated; outMimeType is filled, for
            // example "image/jpeg", which matches the extension jpg or jpeg.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(absFilePath, options);
            String mimeType = options.outMimeType;
            if (TextUtils.isEmpty(mimeType)) {
                // A file the decoder cannot read leaves outMimeType empty and counts as invalid.
                return false;
            } else if (mimeType.toLowerCase().contains("jpeg")
                    && extension.equalsIgnoreCase("jpg")) {
                return true;
            } else if (mimeType.toLowerCase().contains("jpeg")
                    && extension.equalsIgnoreCase("jpeg")) {
                return true;
            } else if (mimeType.toLowerCase().contains("png")
                    && extension.equalsIgnoreCase("png")) {
                return true;
            }
            return false;
        }
    }

    private static boolean isJpegExtension(String extension) {
        // A substring test on the literal: "jpg" and "jpeg" return true, while "png" returns
        // false.
        if (!TextUtils.isEmpty(extension) && "jpg|jpeg".contains(extension)) {
            return true;
        } else {
            return false;
        }
    }

    private static String getFileExtension(File f) {
        String fullName = f.getName();
        // Takes the text after the last dot, so "photo.JPG" gives "JPG"; a name with no dot gives
        // the whole name, since lastIndexOf returns -1.
        return fullName.substring(fullName.lastIndexOf(".") + 1,
                fullName.length());
    }

}
