package com.melnomex.seekfunbook.util.test;

import android.content.Context;

import com.bumptech.glide.l;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.b.d;
import com.bumptech.glide.load.engine.a.f;
import com.bumptech.glide.m;

import java.io.InputStream;

import okhttp3.y;

public class MyGlideModule implements com.bumptech.glide.e.a_2 {

    /**
     * 500 * 1024 * 1024 = 524,288,000 bytes. This still fits in an int, but raising it past 2047
     * MiB would overflow.
     */
    public static final int DISK_CACHE_SIZE = 500 * 1024 * 1024;
    public static final String CACHE_NAME = "image_cache";

    @Override
    public void a(Context context, l glide) {
        final y.a_2 builder = new y.a_2();
        // Only this interceptor wraps bodies in ProgressResponseBody, so without it no
        // ProgressListener would ever receive updates.
        builder.a(new ProgressInterceptor());

        y okHttpClient = builder.c();

        // Every loader this factory creates shares this one client, so progress is reported for
        // all d loads.
        glide.a(d.class, InputStream.class, new OkHttpUrlLoader.Factory(okHttpClient));
    }

    @Override
    public void a(Context context, m builder) {
        builder.a(new f(context, CACHE_NAME, DISK_CACHE_SIZE));

        builder.a(DecodeFormat.PREFER_ARGB_8888);
    }
}
