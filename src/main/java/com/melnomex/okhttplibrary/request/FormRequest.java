package com.melnomex.okhttplibrary.request;

import java.util.Map;

import okhttp3.FormBody;

/**
 * Posts the params as an application/x-www-form-urlencoded body. A null or empty map still posts
 * an empty form, so CommonParamsInterceptor can add the common params to it.
 */
public class FormRequest extends RequestBuilder<FormRequest> {

    public FormRequest params(Map<String, String> params) {
        FormBody.Builder formBuilder = new FormBody.Builder();
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // FormBody rejects null names and values, so a null value is sent empty.
                if (entry.getKey() != null) {
                    formBuilder.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
                }
            }
        }
        builder.post(formBuilder.build());
        return this;
    }
}
