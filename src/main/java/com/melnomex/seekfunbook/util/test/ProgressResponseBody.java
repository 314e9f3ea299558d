package com.melnomex.seekfunbook.util.test;

import android.util.Log;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.ForwardingSource;
import okio.Okio;

/**
 * Counts the bytes read through source() and reports them as a percentage. contentType() and contentLength() pass straight
 * through to the wrapped body.
 */
public class ProgressResponseBody extends ResponseBody {

    private static final String TAG = "ProgressResponseBody";

    private ResponseBody responseBody;
    private ProgressListener listener;
    private okio.BufferedSource bufferedSource;

    public ProgressResponseBody(String url, ResponseBody responseBody) {
        this.responseBody = responseBody;
        // Read once at construction. If no listener was registered for url, this is null and
        // progress is only logged.
        this.listener = ProgressInterceptor.LISTENERS.get(url);
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public okio.BufferedSource source() {
        // Wrapped once and cached, so every read goes through the same ProgressSource and
        // totalBytesRead is never reset.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(new ProgressSource(responseBody.source()));
        }
        return bufferedSource;
    }

    private class ProgressSource extends ForwardingSource {

        ProgressSource(okio.Source source) {
            super(source);
        }

        long totalBytesRead = 0;
        int lastPercent = 0;

        @Override
        public long read(okio.Buffer sink, long byteCount) throws IOException {
            long bytesRead = super.read(sink, byteCount);
            // read() returns the number of bytes read, or -1 if this source is exhausted.
            long fullLength = responseBody.contentLength();
            // At the end of the stream the total is forced to the full length, so the last
            // computed value is 100.
            if (bytesRead == -1) {
                totalBytesRead = fullLength;
            } else {
                totalBytesRead += bytesRead;
            }
            // For example, 250,000 of 1,000,000 bytes gives (int)(25.0) = 25.
            // With an unknown length (-1), 0 is reported until the end of the stream, then 100.
            int percent = fullLength >= 0 ? (int) (100f * totalBytesRead / fullLength) : (bytesRead == -1 ? 100 : 0);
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
