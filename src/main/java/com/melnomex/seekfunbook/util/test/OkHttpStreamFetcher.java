package com.melnomex.seekfunbook.util.test;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Fetches a GlideUrl through the shared client and hands back the body stream wrapped by
 * com.bumptech.glide.util.ContentLengthInputStream.obtain.
 */
public class OkHttpStreamFetcher implements DataFetcher<InputStream> {

    private final OkHttpClient client;
    private final GlideUrl glideUrl;
    private InputStream stream;
    /**
     * This field is written by cancel() and read in fetchStream. volatile makes a cancel from another
     * thread visible here.
     */
    private volatile boolean cancelled;
    private ResponseBody response;

    public OkHttpStreamFetcher(OkHttpClient client, GlideUrl glideUrl) {
        this.client = client;
        this.glideUrl = glideUrl;
    }

    @Override
    public InputStream loadData(Priority priority) throws Exception {
        return fetchStream(priority);
    }

    @Override
    public void cleanup() {
        // Either field may still be null if the fetch never got that far. A close failure is only
        // printed, never rethrown.
        try {
            if (stream != null) {
                stream.close();
            }
            if (response != null) {
                response.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public InputStream fetchStream(Priority priority) throws Exception {
        Request.Builder requestBuilder = new Request.Builder().url(glideUrl.toStringUrl());
        for (Map.Entry<String, String> headerEntry : glideUrl.getHeaders().entrySet()) {
            requestBuilder.addHeader(headerEntry.getKey(), headerEntry.getValue());
        }
        requestBuilder.addHeader("httplib", "OkHttp");
        Request request = requestBuilder.build();
        // Cancellation is checked only once, before the call is sent. A cancel after this point
        // does not stop a call already in flight.
        if (cancelled) {
            return null;
        }
        Response requestPerform = client.newCall(request).execute();
        response = requestPerform.body();
        // The response is stored before this check, so cleanup() can still close it after the
        // IOException.
        if (!requestPerform.isSuccessful() || response == null) {
            throw new IOException("Request failed with code: " + requestPerform.code());
        }
        // Kept in a field so cleanup() can close it. response.contentLength() is passed along with response.byteStream().
        stream = com.bumptech.glide.util.ContentLengthInputStream.obtain(response.byteStream(), response.contentLength());
        return stream;
    }

    @Override
    public String getId() {
        return glideUrl.getCacheKey();
    }

    @Override
    public void cancel() {
        this.cancelled = true;
    }
}
