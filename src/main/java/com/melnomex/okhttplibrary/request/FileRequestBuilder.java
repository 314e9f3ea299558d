/*
 * Builds a POST request whose body is one whole file, with the ResultCallback attached for
 * progress.
 */
package com.melnomex.okhttplibrary.request;

import android.text.TextUtils;

import com.melnomex.okhttplibrary.callback.ResultCallback;
import com.melnomex.okhttplibrary.exception.HttpException;
import com.melnomex.okhttplibrary.progress.ProgressRequestBody;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FileRequestBuilder extends RequestBuilder<FileRequestBuilder> {

    private MediaType mediaType;

    /**
     * A null or empty type keeps the application/octet-stream default.
     */
    public FileRequestBuilder(String mediaType) {
        this.mediaType = MediaType.parse("application/octet-stream");
        if (!TextUtils.isEmpty(mediaType)) {
            this.mediaType = MediaType.parse(mediaType);
        }
    }

    public FileRequestBuilder upload(File file, ResultCallback callback) throws HttpException {
        if (file == null || !file.exists()) {
            throw new HttpException("File isn't exist");
        }
        RequestBody requestBody = RequestBody.create(mediaType, file);
        // The callback is passed to ProgressRequestBody together with the file body, and the
        // wrapper becomes the POST body.
        ProgressRequestBody progressRequestBody = new ProgressRequestBody(requestBody, callback);
        builder.post(progressRequestBody);
        return this;
    }

}
