/*
 * Builds a POST request whose body is a plain UTF-8 text string.
 */
package com.melnomex.okhttplibrary.request;

import android.text.TextUtils;

import com.melnomex.okhttplibrary.exception.HttpException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TextRequestBuilder  extends RequestBuilder<TextRequestBuilder> {

    private MediaType mediaType;

    public TextRequestBuilder() {
        this.mediaType = MediaType.parse("text/plain;charset=utf-8");
    }

    public TextRequestBuilder text(String string) throws HttpException {
        // Null or empty text throws, so this builder can't post an empty body.
        if (TextUtils.isEmpty(string)) {
            throw new HttpException("String param is empty");
        }
        builder.post(RequestBody.create(mediaType, string));
        return this;
    }

}
