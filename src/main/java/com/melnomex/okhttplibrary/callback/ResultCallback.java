/*
 * Base callback for OkHttp calls that parses the response on the network thread and hands each
 * outcome to abstract methods, run through a main-looper Handler. Subclasses supply parseResponse
 * and the result methods. onProgress is an optional hook that notifyProgress feeds. onFailure and
 * onResponse are the entry points OkHttp invokes, and each posts at most one runnable.
 */
package com.melnomex.okhttplibrary.callback;

import android.os.Handler;
import android.os.Looper;

import com.melnomex.okhttplibrary.client.LogUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Turns each outcome into exactly one callback: success, HTTP error, parse exception, request
 * error, or nothing at all when call.isCanceled() is true.
 */
public abstract class ResultCallback<T> implements Callback {

    // All results are delivered on the main thread
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Can be called from any thread; the value reaches onProgress unchanged on the main thread.
     */
    public void notifyProgress(final int progress) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                onProgress(progress);
            }
        });
    }

    @Override
    public void onFailure(final Call call, final IOException e) {
        // A null call skips the cancel check, so the error is still reported.
        if (call != null && call.isCanceled()) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                onRequestError(call, e.getMessage());
            }
        });
    }

    @Override
    public void onResponse(final Call call, final Response response) throws IOException {
        // When call.isCanceled() is true, only a log line is posted and no result method runs.
        if (call.isCanceled()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    LogUtils.info("The request which tag is " + call.request().tag() + " has been canceled");
                }
            });
            // The body is closed here because no parser will read it, which releases the
            // connection.
            response.body().close();
            return;
        }
        if (response.isSuccessful()) {
            try {
                // Parsing happens before posting, so the body is read off the main thread; any
                // exception, including a failed file write in FileCallback, goes to onException.
                final T obj = parseResponse(call, response);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onSuccess(call, obj);
                    }
                });
            } catch (final Exception e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onException(call, e.getMessage());
                    }
                });
            }
        } else {
            // The unread error body is closed first, and only the status reaches onHttpError, e.g.
            // a 404 with message Not Found becomes 404-Not Found.
            response.body().close();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The message is response.code() and response.message() joined with a hyphen.
                    onHttpError(call, response.code() + "-" + response.message());
                }
            });
        }
    }

    public abstract void onSuccess(Call call, T obj);

    public abstract T parseResponse(Call call, Response response) throws Exception;

    /**
     * Empty by default, so only subclasses that show progress need to override it.
     */
    public void onProgress(int progress) {
    }

    public abstract void onHttpError(Call call, String message);

    public abstract void onException(Call call, String message);

    public abstract void onRequestError(Call call, String message);
}
