/*
 * Keeps a process-wide map from a URL string to a ProgressListener. As an OkHttp interceptor, it
 * wraps each response in a ProgressResponseBody, which looks up that map for the request URL when
 * it is created, so addListener must come before the request.
 */
package com.melnomex.seekfunbook.util.test;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ProgressInterceptor implements Interceptor {

    /**
     * Synchronized because listeners are added and removed from callers while the interceptor
     * reads the map during requests.
     */
    static final Map<String, ProgressListener> LISTENERS =
            Collections.synchronizedMap(new HashMap<String, ProgressListener>());

    public static void removeListener(String url) {
        LISTENERS.remove(url);
    }

    public static void addListener(String url, ProgressListener listener) {
        // Only one listener is kept per URL; a second put replaces the first.
        LISTENERS.put(url, listener);
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // 这里重新构建了一个ResponseBody，在获取到数据流的时候同步去通知当前读取数据量的进度。
        Response response = chain.proceed(request);
        // The key is OkHttp's canonical URL string, so keys given to addListener must match that
        // form.
        String url = request.url().toString();
        ResponseBody body = response.body();
        return response.newBuilder().body(new ProgressResponseBody(url, body)).build();
    }
}
