/*
 * Wraps each response body in a ProgressResponseBody tied to the current callback, or returns the
 * response untouched when no callback is set. The callback is one shared field, so it covers every
 * request through this interceptor until setCallback replaces it.
 */
package com.melnomex.okhttplibrary.interceptor;

import java.io.IOException;

import com.melnomex.okhttplibrary.callback.ResultCallback;
import com.melnomex.okhttplibrary.progress.ProgressResponseBody;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * @category 进度拦截器
 */

public class ProgressInterceptor implements Interceptor {
    private ResultCallback callback;

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The request goes on unchanged, and only the response is wrapped on the way back.
        Response originalResponse = chain.proceed(chain.request());
        ResponseBody responseBody = originalResponse.body();
        if (callback != null && responseBody != null) {
            ProgressResponseBody progressResponseBody = new ProgressResponseBody(responseBody, callback);
            return originalResponse.newBuilder().body(progressResponseBody).build();
        }
        return originalResponse;
    }

    /**
     * Passing null turns wrapping off for later responses.
     */
    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }
}
