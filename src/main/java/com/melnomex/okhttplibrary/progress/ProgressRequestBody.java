/*
 * Counts the bytes the wrapped body writes and turns them into a whole percent of its content
 * length for ResultCallback.notifyProgress, firing only when that percent changes. writeTo wraps
 * the sink on each call, so every write starts counting from zero.
 */
package com.melnomex.okhttplibrary.progress;

import com.melnomex.okhttplibrary.callback.ResultCallback;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Wraps a request body and reports the share of it written so far, in percent, to the callback.
 */
public class ProgressRequestBody extends RequestBody {

    private final RequestBody requestBody;
    private final ResultCallback callback;

    public ProgressRequestBody(RequestBody requestBody, ResultCallback callback) {
        this.requestBody = requestBody;
        this.callback = callback;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        BufferedSink countingSink = Okio.buffer(new CountingSink(sink));
        requestBody.writeTo(countingSink);
        // The flush pushes the last buffered bytes through CountingSink; without it, the final
        // percent would not be reported.
        countingSink.flush();
    }

    private class CountingSink extends ForwardingSink {
        private long bytesWritten = 0;
        /**
         * Starts at -1 so the first write is reported even when its percent rounds to 0.
         */
        private int lastPercent = -1;

        CountingSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            bytesWritten += byteCount;
            long total = contentLength();
            // An unknown or empty length gives no percentage.
            if (callback != null && total > 0) {
                // Float division, then truncated: 500 of 2000 bytes gives 25, and 1999 of 2000
                // gives 99, so only the last byte reaches 100.
                int percent = (int) (100f * bytesWritten / total);
                if (percent != lastPercent) {
                    lastPercent = percent;
                    callback.notifyProgress(percent);
                }
            }
        }
    }
}
