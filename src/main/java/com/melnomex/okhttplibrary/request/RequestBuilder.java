/*
 * Generic base that wraps an OkHttp Request.Builder and returns the subclass type from each
 * setter, so calls can be chained. Subclasses write the body into the package-visible builder, and
 * getBuilder hands it out so the Request can be built.
 */
package com.melnomex.okhttplibrary.request;

import android.text.TextUtils;

import com.melnomex.okhttplibrary.exception.HttpException;

import java.util.Map;

import okhttp3.Request;

public class RequestBuilder<T extends RequestBuilder<?>> {

    Request.Builder builder;

    public RequestBuilder() {
        builder = new Request.Builder();
    }


    /**
     * A null tag is ignored and leaves any earlier tag in place.
     */
    public T tag(Object tag) {
        if (tag != null) {
            builder.tag(tag);
        }
        return (T) this;
    }

    public T url(String url) throws HttpException {
        if (TextUtils.isEmpty(url)) {
            throw new HttpException("Url is empty");
        } else {
            builder.url(url);
        }
        return (T) this;
    }

    public T headers(Map<String, String> headers) {
        if (headers != null && !headers.isEmpty()) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                // addHeader appends, so calling headers twice keeps both values for a repeated
                // name.
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        return (T) this;
    }

    public Request.Builder getBuilder() {
        return builder;
    }

}
