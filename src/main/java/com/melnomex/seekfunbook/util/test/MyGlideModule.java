/*
 * Sets Glide up so that every GlideUrl image is downloaded through one OkHttp client carrying a
 * ProgressInterceptor, which lets registered listeners see download progress. Decoded images go to
 * a disk cache in external cache storage, and bitmaps are decoded as ARGB_8888.
 */
package com.melnomex.seekfunbook.util.test;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.engine.cache.ExternalCacheDiskCacheFactory;
import com.bumptech.glide.GlideBuilder;

import java.io.InputStream;

import okhttp3.OkHttpClient;

public class MyGlideModule implements com.bumptech.glide.module.GlideModule {

    /**
     * 500 * 1024 * 1024 = 524,288,000 bytes, which still fits in an int.
     */
    public static final int DISK_CACHE_SIZE = 500 * 1024 * 1024;
    public static final String CACHE_NAME = "image_cache";

    @Override
    public void registerComponents(Context context, Glide glide) {
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The interceptor wraps each response body so that reads from it report percentages to
        // listeners.
        builder.addInterceptor(new ProgressInterceptor());

        OkHttpClient okHttpClient = builder.build();

        // Every loader this factory creates shares this one client, so progress is reported for
        // all GlideUrl loads.
        glide.register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(okHttpClient));
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setDiskCache(new ExternalCacheDiskCacheFactory(context, CACHE_NAME, DISK_CACHE_SIZE));

        // PREFER_ARGB_8888 uses 4 bytes per pixel instead of the 2 of RGB_565.
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
    }
}
