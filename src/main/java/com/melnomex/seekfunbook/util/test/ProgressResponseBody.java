package com.melnomex.seekfunbook.util.test;

import android.util.Log;

import java.io.IOException;

import okhttp3.ad;
import okhttp3.w;

import okio.h;
import okio.o;

/**
 * Counts the bytes read through c() and reports them as a percentage. a() and b() pass straight
 * through to the wrapped body.
 */
public class ProgressResponseBody extends ad {

    private static final String TAG = "ProgressResponseBody";

    private ad responseBody;
    private ProgressListener listener;
    private okio.e bufferedSource;

    public ProgressResponseBody(String url, ad responseBody) {
        this.responseBody = responseBody;
        // Read once at construction. If no listener was registered for url, this is null and
        // progress is only logged.
        this.listener = ProgressInterceptor.LISTENERS.get(url);
    }

    @Override
    public w a() {
        return responseBody.a();
    }

    @Override
    public long b() {
        return responseBody.b();
    }

    @Override
    public okio.e c() {
        // Wrapped once and cached, so every read goes through the same ProgressSource and
        // totalBytesRead is never reset.
        if (bufferedSource == null) {
            bufferedSource = o.a(new ProgressSource(responseBody.c()));
        }
        return bufferedSource;
    }

    private class ProgressSource extends h {

        ProgressSource(okio.w source) {
            super(source);
        }

        long totalBytesRead = 0;
        int lastPercent = 0;

        @Override
        public long a(okio.c sink, long byteCount) throws IOException {
            long bytesRead = super.a(sink, byteCount);
            // read() returns the number of bytes read, or -1 if this source is exhausted.
            long fullLength = responseBody.b();
            // At the end of the stream the total is forced to the full length, so the last
            // computed value is 100.
            if (bytesRead == -1) {
                totalBytesRead = fullLength;
            } else {
                totalBytesRead += bytesRead;
            }
            // For example, 250,000 of 1,000,000 bytes gives (int)(25.0) = 25.
            int percent = (int) (100f * totalBytesRead / fullLength);
            Log.d(TAG, "download progress is " + percent);
            // Repeated reads within the same whole percent do not call the listener again.
            if (listener != null && percent != lastPercent) {
                listener.onProgress(percent);
            }
            // Dropping the listener once the full length is reached means the later -1 read cannot
            // report 100 a second time.
            if (listener != null && totalBytesRead == fullLength) {
                listener = null;
            }
            lastPercent = percent;
            return bytesRead;
        }
    }
}
