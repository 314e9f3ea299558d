package com.melnomex.seekfunbook.util.test;

import android.content.Context;

import com.bumptech.glide.load.b.d;
import com.bumptech.glide.load.b.l;
import com.bumptech.glide.load.b.m;

import java.io.InputStream;

import okhttp3.y;

/**
 * Each d model gets a new OkHttpStreamFetcher on the same client. The width and height are
 * ignored.
 */
public class OkHttpUrlLoader implements l<d, InputStream> {

    private y client;

    public OkHttpUrlLoader(y client) {
        this.client = client;
    }

    @Override
    public com.bumptech.glide.load.a.c<InputStream> a(d model, int width, int height) {
        return new OkHttpStreamFetcher(client, model);
    }

    public static class Factory implements m<d, InputStream> {

        private y client;

        public Factory() {
        }

        public Factory(y client) {
            this.client = client;
        }

        /**
         * Synchronized so that concurrent a() calls create only one default client when the no-arg
         * constructor was used. A default client has no ProgressInterceptor, so it reports no
         * progress.
         */
        private synchronized y getClient() {
            if (client == null) {
                client = new y();
            }
            return client;
        }

        @Override
        public l<d, InputStream> a(Context context, com.bumptech.glide.load.b.c multiFactory) {
            return new OkHttpUrlLoader(getClient());
        }

        @Override
        public void a() {

        }
    }
}
