/*
 * Builds multipart/form-data POST bodies from text fields plus files, in three variants that
 * differ in how files are keyed and typed. Each variant rejects the call when both params and
 * files are empty. It adds every param as a plain form part first, appends the file parts, and
 * then sets the built body as the POST body on the shared Request.Builder. Calling more than one
 * variant replaces the earlier body, because each one calls builder.post again.
 */
package com.melnomex.okhttplibrary.request;

import android.text.TextUtils;

import com.melnomex.okhttplibrary.exception.HttpException;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FormRequestBuilder extends RequestBuilder<FormRequestBuilder> {

    private MediaType mediaType;

    public FormRequestBuilder() {
        // Files get this default type unless uploadFileList supplies a content type for the file.
        this.mediaType = MediaType.parse("application/octet-stream");
    }

    public FormRequestBuilder uploadFiles(Map<String, String> params, String fileKey, List<File> files) throws HttpException {
        // Throws only when both inputs are empty; e.g. two params with a null file list still
        // build a form with two parts.
        if ((params == null || params.isEmpty()) && (files == null || files.size() == 0)) {
            throw new HttpException("Form param and File list are empty");
        }
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        multipartBuilder.setType(MultipartBody.FORM);
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                multipartBuilder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        if (files != null && files.size() > 0) {
            // The key is checked only when there are files, so a call with params alone may pass a
            // null key.
            if (TextUtils.isEmpty(fileKey)) {
                throw new HttpException("File key is null");
            }
            // Every file shares fileKey, so the form has repeated parts with one name. Null or
            // missing files are skipped silently; if all files are skipped and params are empty
            // too, MultipartBody.Builder.build throws IllegalStateException for having no parts.
            for (File file : files) {
                if (file != null && file.exists()) {
                    multipartBuilder.addFormDataPart(fileKey, file.getName(), RequestBody.create(mediaType, file));
                }
            }
        }
        builder.post(multipartBuilder.build());
        return this;
    }

    public FormRequestBuilder uploadFileList(Map<String, String> params, List<FormFile> files) throws HttpException {
        if ((params == null || params.isEmpty()) && (files == null || files.size() == 0)) {
            throw new HttpException("Form param and File list are empty");
        }
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        multipartBuilder.setType(MultipartBody.FORM);
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                multipartBuilder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        if (files != null && files.size() > 0) {
            // Unlike uploadFiles, a bad entry throws partway through the loop; the partly filled
            // multipart builder is local, so the Request.Builder is left unchanged.
            for (FormFile formFile : files) {
                if (TextUtils.isEmpty(formFile.key)) {
                    throw new HttpException("File key is empty");
                }
                if (formFile.file == null || !formFile.file.exists()) {
                    throw new HttpException("File does not exist");
                }
                // An empty contentType falls back to the octet-stream default; a non-empty one is
                // parsed with MediaType.parse.
                multipartBuilder.addFormDataPart(formFile.key, formFile.file.getName(),
                        RequestBody.create(TextUtils.isEmpty(formFile.contentType) ? mediaType : MediaType.parse(formFile.contentType), formFile.file));
            }
        }
        builder.post(multipartBuilder.build());
        return this;
    }

    public FormRequestBuilder uploadFileMap(Map<String, String> params, Map<String, File> files) throws HttpException {
        if ((params == null || params.isEmpty()) && (files == null || files.size() == 0)) {
            throw new HttpException("Form param and File list are empty");
        }
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        multipartBuilder.setType(MultipartBody.FORM);
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                multipartBuilder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        if (files != null && files.size() > 0) {
            // Each map key names its own part, and the part order follows the map's iteration
            // order.
            for (Map.Entry<String, File> entry : files.entrySet()) {
                if (TextUtils.isEmpty(entry.getKey())) {
                    throw new HttpException("File key is empty");
                }
                if (entry.getValue() == null || !entry.getValue().exists()) {
                    throw new HttpException("File does not exist");
                }
                multipartBuilder.addFormDataPart(entry.getKey(), entry.getValue().getName(), RequestBody.create(mediaType, entry.getValue()));
            }
        }
        builder.post(multipartBuilder.build());
        return this;
    }

    /**
     * Describes one file part for uploadFileList: its form field name, an optional content type
     * and the file itself.
     */
    public static class FormFile {
        public String key;
        public String contentType;
        public File file;

        public FormFile(String key, String contentType, File file) {
            this.key = key;
            this.contentType = contentType;
            this.file = file;
        }
    }

}
