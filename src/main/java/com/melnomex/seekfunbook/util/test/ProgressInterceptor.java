package com.melnomex.seekfunbook.util.test;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.aa;
import okhttp3.ac;
import okhttp3.ad;
import okhttp3.v;

public class ProgressInterceptor implements v {

    /**
     * Keyed by the exact request url string. addListener replaces any earlier listener for the
     * same url.
     */
    static final Map<String, ProgressListener> LISTENERS = new HashMap<>();

    public static void removeListener(String url) {
        LISTENERS.remove(url);
    }

    public static void addListener(String url, ProgressListener listener) {
        LISTENERS.put(url, listener);
    }

    @Override
    public ac a(v.a_2 chain) throws IOException {
        aa request = chain.a();
        // 这里重新构建了一个ResponseBody，在获取到数据流的时候同步去通知当前读取数据量的进度。
        ac response = chain.a(request);
        // This string must equal the key given to addListener, or ProgressResponseBody finds no
        // listener.
        String url = request.a().toString();
        ad body = response.h();
        // The listener is looked up once, here. One added after this response was built gets no
        // updates.
        return response.i().a(new ProgressResponseBody(url, body)).a();
    }
}
