/*
 * Prepares one picked file for upload on an AsyncTask background thread. It checks the path, the
 * detected type and the spec, then writes the result into outputDir under the original name plus
 * the detected extension. A JPG or PNG source larger than the spec's byte limit is scaled and
 * recompressed by ImageCompressor; every other accepted file is copied byte for byte. The code
 * string returned by doInBackground reaches onPostExecute, which calls onSuccess only for "00" and
 * otherwise calls onFailure with that code.
 */
package com.melnomex.seekfunbook.util.upload.image;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.melnomex.seekfunbook.util.upload.bean.ImgSpec;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public class CompressTask extends AsyncTask<Void, Void, String> {

    private ResultListener listener;

    private String sourcePath;
    private String outputDir;
    private String outputPath;
    private String fileType;

    private String fileName;
    /**
     * originalName keeps the bare name for onSuccess, while fileName gains the extension in
     * doInBackground.
     */
    private String originalName;

    private ImgSpec spec;

    /**
     * Set only by copyFile when the copy throws, and read right after copyFile returns.
     */
    private boolean copyFailed;

    public CompressTask(String sourcePath, String outputDir,
                        String originalName, ImgSpec spec, ResultListener listener) {
        this.sourcePath = sourcePath;
        this.outputDir = outputDir;
        this.fileName = originalName;
        this.originalName = originalName;
        this.spec = spec;
        this.listener = listener;
    }

    @Override
    protected String doInBackground(Void... voids) {

        if (TextUtils.isEmpty(sourcePath)) {
            return "96";
        }

        fileType = FileCleaner.detectFileType(sourcePath);
        if (TextUtils.isEmpty(fileType)) {
            return "91";
        }

        if (null == spec) {
            return "99";
        }

        String supportTypes = spec.getFileSupportType();
        // An empty support list accepts any type; otherwise this is a substring test, so a spec of
        // "jpg|png|gif" accepts "png".
        if (!TextUtils.isEmpty(supportTypes)
                && !supportTypes.contains(fileType)) {
            return "91";
        }

        // For example, name "a1" with detected type "png" becomes "a1.png", while originalName
        // stays "a1".
        fileName = fileName + "." + fileType;

        File d = new File(outputDir);
        if (!d.exists()) {
            if (!d.mkdirs()) {
                return "99";
            }
        }
        outputPath = d.getPath() + File.separator + fileName;

        // This is a substring test on the literal, so "jpg" and "png" qualify, while "jpeg" or
        // "gif" fall through to the plain copy.
        if ("jpg|png".contains(fileType)) {

            int dstWidth = Integer.parseInt(spec.getCompressWidth());
            int dstHeight = Integer.parseInt(spec.getCompressHeight());
            long maxSize = Long.parseLong(spec.getFileMaxSize());
            File s = new File(sourcePath);
            // Only files over the limit are compressed: with a limit of 512000, an 800000-byte JPG
            // is compressed and a 300000-byte one is copied unchanged.
            if (s.length() > maxSize) {
                String strResultCode = ImageCompressor.compressFile(sourcePath,
                        outputPath, dstWidth, dstHeight, maxSize);
                File f = new File(outputPath);
                // A successful compress can still leave the file over the limit, because the
                // quality search stops at 10; that case is reported as "95".
                if ("00".equals(strResultCode) && f.exists()) {
                    if (f.length() > maxSize) {
                        strResultCode = "95";
                    }
                }
                return strResultCode;
            }
        }
        // A failed copy is reported as "99"; otherwise this path returns "00".
        copyFile(sourcePath, outputPath);
        return copyFailed ? "99" : "00";
    }

    @Override
    protected void onPostExecute(String resultCode) {

        // onPostExecute runs on the main thread, so the listener methods run there too.
        switch (resultCode) {
            case "00":
                listener.onSuccess(originalName, fileName, outputPath, spec, fileType);
                break;
            default:
                listener.onFailure(resultCode);
                break;
        }
    }

    /**
     * 复制单个文件
     *
     * @param oldPath String 原文件路径
     * @param newPath String 复制后路径
     */
    public void copyFile(String oldPath, String newPath) {
        try {
            int bytesum = 0;
            int byteread = 0;
            File oldfile = new File(oldPath);
            // If the source is missing, nothing is written and copyFailed stays false.
            if (oldfile.exists()) { // 文件存在时
                try (InputStream inStream = new FileInputStream(oldPath); // 读入原文件
                     FileOutputStream fs = new FileOutputStream(newPath)) {
                    // Copies in 1444-byte chunks; bytesum is only a running total that is printed
                    // after each chunk.
                    byte[] buffer = new byte[1444];
                    while ((byteread = inStream.read(buffer)) != -1) {
                        bytesum += byteread; // 字节数 文件大小
                        System.out.println(bytesum);
                        fs.write(buffer, 0, byteread);
                    }
                }
            }
        } catch (Exception e) {
            copyFailed = true;
            System.out.println("复制单个文件操作出错");
            e.printStackTrace();
        }
    }

    public interface ResultListener {

        /*** 压缩成功*/
        void onSuccess(String sourceName, String saveName, String filePath, ImgSpec s, String type);

        /*** 压缩失败*/
        void onFailure(String resultCode);
    }

}
