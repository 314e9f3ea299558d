package com.melnomex.okhttplibrary.callback;

import android.os.Handler;
import android.os.Looper;

import com.melnomex.okhttplibrary.client.LogUtils;

import java.io.IOException;

import okhttp3.ac;
import okhttp3.e;
import okhttp3.f;

/**
 * Turns each outcome into exactly one callback: success, HTTP error, parse exception, request
 * error, or nothing at all when call.e() is true.
 */
public abstract class ResultCallback<T> implements f {

    // All results are delivered on the main thread
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * May be called from any thread; onProgress always runs on the main thread.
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
    public void a(final e call, final IOException e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                onRequestError(call, e.getMessage());
            }
        });
    }

    @Override
    public void a(final e call, final ac response) throws IOException {
        // When call.e() is true, only a log line is posted and no result method runs.
        if (call.e()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    LogUtils.info("The request which tag is " + call.a().e() + " has been canceled");
                }
            });
            return;
        }
        if (response.d()) {
            try {
                // parseResponse runs on the thread calling this method, before anything is posted;
                // only delivery moves to the main thread.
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
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The message is response.c() and response.e() joined with a hyphen.
                    onHttpError(call, response.c() + "-" + response.e());
                }
            });
        }
    }

    public abstract void onSuccess(e call, T obj);

    public abstract T parseResponse(e call, ac response) throws Exception;

    /**
     * Does nothing by default; override to receive progress.
     */
    public void onProgress(int progress) {
    }

    public abstract void onHttpError(e call, String message);

    public abstract void onException(e call, String message);

    public abstract void onRequestError(e call, String message);
}
