package com.melnomex.okhttplibrary.request;

import android.text.TextUtils;

import com.melnomex.okhttplibrary.exception.HttpException;

import okhttp3.ab;
import okhttp3.w;

public class TextRequestBuilder  extends RequestBuilder<TextRequestBuilder> {

    private w mediaType;

    /**
     * Text bodies are always sent as UTF-8 plain text.
     */
    public TextRequestBuilder() {
        this.mediaType = w.a("text/plain;charset=utf-8");
    }

    public TextRequestBuilder text(String string) throws HttpException {
        // An empty string is rejected, so text() cannot send a zero-length body.
        if (TextUtils.isEmpty(string)) {
            throw new HttpException("String param is empty");
        }
        builder.a(ab.a(mediaType, string));
        return this;
    }

}
