package com.melnomex.seekfunbook.util.test;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.a.c;
import com.bumptech.glide.load.b.d;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.aa;
import okhttp3.ac;
import okhttp3.ad;
import okhttp3.y;

/**
 * Fetches a d through the shared client and hands back the body stream wrapped by
 * com.bumptech.glide.h.b_2.a.
 */
public class OkHttpStreamFetcher implements c {

    private final y client;
    private final d glideUrl;
    private InputStream stream;
    /**
     * This field is written by c() and read in fetchStream. volatile makes a cancel from another
     * thread visible here.
     */
    private volatile boolean cancelled;
    private ad response;

    public OkHttpStreamFetcher(y client, d glideUrl) {
        this.client = client;
        this.glideUrl = glideUrl;
    }

    @Override
    public Object a(Priority priority) throws Exception {
        return fetchStream(priority);
    }

    @Override
    public void a() {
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
        aa.a_2 requestBuilder = new aa.a_2().a(glideUrl.b());
        for (Map.Entry<String, String> headerEntry : glideUrl.c().entrySet()) {
            requestBuilder.b(headerEntry.getKey(), headerEntry.getValue());
        }
        requestBuilder.b("httplib", "OkHttp");
        aa request = requestBuilder.d();
        // Cancellation is checked only once, before the call is sent. A cancel after this point
        // does not stop a call already in flight.
        if (cancelled) {
            return null;
        }
        ac requestPerform = client.a(request).b();
        response = requestPerform.h();
        // The response is stored before this check, so a() can still close it after the
        // IOException.
        if (!requestPerform.d() || response == null) {
            throw new IOException("Request failed with code: " + requestPerform.c());
        }
        // Kept in a field so a() can close it. response.b() is passed along with response.d().
        stream = com.bumptech.glide.h.b_2.a(response.d(), response.b());
        return stream;
    }

    @Override
    public String b() {
        return glideUrl.d();
    }

    @Override
    public void c() {
        this.cancelled = true;
    }
}
