/*
 * Logs each HTTP exchange through LogUtils at the level last set. It writes one debug entry for
 * the request before it is sent, one for the response after it arrives, and an error entry when
 * the call fails with an IOException, which is then rethrown. The level is read once per call, so
 * a concurrent setLevel never splits one exchange across two levels. At BODY both bodies are
 * copied out for the log without consuming what the caller reads.
 */
package com.melnomex.okhttplibrary.interceptor;

import com.melnomex.okhttplibrary.client.LogUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

/**
 * @category 日志拦截器
 * Logs each request and its response through LogUtils, in as much detail as the level asks for.
 */
public class LoggingInterceptor implements Interceptor {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * NONE logs nothing; BASIC the request and response lines; HEADERS adds the headers; BODY adds
     * the bodies as well.
     */
    public enum Level {
        NONE, BASIC, HEADERS, BODY
    }

    /**
     * Volatile because setLevel and intercept can run on different threads. It starts at NONE,
     * which only forwards the call.
     */
    private volatile Level level = Level.NONE;

    /**
     * A null level logs nothing.
     */
    public LoggingInterceptor setLevel(Level level) {
        this.level = level == null ? Level.NONE : level;
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Level level = this.level;
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        boolean logBody = level == Level.BODY;
        // BODY implies HEADERS, so BODY logs the headers as well.
        boolean logHeaders = logBody || level == Level.HEADERS;

        RequestBody requestBody = request.body();
        StringBuilder sb = new StringBuilder();
        sb.append("--> ").append(request.method()).append(' ').append(request.url());
        if (requestBody != null) {
            // contentLength() is -1 when the body's length is unknown, so the line can read
            // "(-1-byte body)".
            sb.append(" (").append(requestBody.contentLength()).append("-byte body)");
        }
        if (logHeaders) {
            appendHeaders(sb, request.headers());
            if (requestBody != null && requestBody.contentType() != null) {
                sb.append("\nContent-Type: ").append(requestBody.contentType());
            }
        }
        if (logBody && requestBody != null) {
            Buffer buffer = new Buffer();
            // The body is written once into this buffer for the log, and again when proceed sends
            // it.
            requestBody.writeTo(buffer);
            sb.append("\n").append(buffer.readString(charsetOf(requestBody.contentType())));
        }
        LogUtils.debug(sb.toString());

        long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            LogUtils.error("<-- HTTP FAILED: " + e);
            throw e;
        }
        // Covers only proceed; toMillis truncates, so 1,900,000 ns logs as 1ms.
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        ResponseBody responseBody = response.body();
        sb = new StringBuilder();
        sb.append("<-- ").append(response.code()).append(' ').append(response.message())
                .append(' ').append(response.request().url()).append(" (").append(tookMs).append("ms)");
        if (logHeaders) {
            appendHeaders(sb, response.headers());
        }
        if (logBody && responseBody != null) {
            // The body is peeked through a copy of its buffer, so the caller still reads it whole.
            BufferedSource source = responseBody.source();
            // Pulls the whole response into memory before returning, so the caller receives it
            // already buffered.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();
            sb.append("\n").append(buffer.clone().readString(charsetOf(responseBody.contentType())));
        }
        LogUtils.debug(sb.toString());
        return response;
    }

    private static void appendHeaders(StringBuilder sb, Headers headers) {
        for (int i = 0; i < headers.size(); i++) {
            sb.append("\n").append(headers.name(i)).append(": ").append(headers.value(i));
        }
    }

    private static Charset charsetOf(MediaType contentType) {
        // Falls back to UTF-8 when there is no content type or it has no charset parameter;
        // "text/plain; charset=ISO-8859-1" decodes as Latin-1.
        return contentType == null ? UTF8 : contentType.charset(UTF8);
    }
}
