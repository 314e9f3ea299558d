// Stand-in for com.tencent.qcloud.core.http.HttpRequest (Tencent Cloud foundation SDK, not served
// from Maven Central); written from the app's callers. An HTTP request description: url, query
// parameters and method. T is the type of the expected answer.
package com.tencent.qcloud.core.http;

import java.net.URL;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class HttpRequest<T> {

    private final URL url;
    private final Map<String, String> query;
    private final String method;

    private HttpRequest(Builder<T> builder) {
        url = builder.url;
        query = Collections.unmodifiableMap(new LinkedHashMap<>(builder.query));
        method = builder.method;
    }

    public URL url() {
        return url;
    }

    public Map<String, String> queries() {
        return query;
    }

    public String method() {
        return method;
    }

    public static class Builder<T> {

        private URL url;
        private final Map<String, String> query = new LinkedHashMap<>();
        private String method = "GET";

        public Builder<T> url(URL url) {
            this.url = url;
            return this;
        }

        /** Parameters sent in the url's query string. */
        public Builder<T> query(Map<String, String> params) {
            if (params != null) {
                query.putAll(params);
            }
            return this;
        }

        public Builder<T> method(String method) {
            this.method = method;
            return this;
        }

        public HttpRequest<T> build() {
            return new HttpRequest<>(this);
        }
    }
}
