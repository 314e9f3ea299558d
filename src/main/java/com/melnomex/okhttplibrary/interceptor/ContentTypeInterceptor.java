package com.melnomex.okhttplibrary.interceptor;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @category Content-Type 拦截器
 */

public class ContentTypeInterceptor implements Interceptor {
    /**
     * contentyType类型
     */
    private String contentType;

    /**
     * contentType is shared by every request through this interceptor. Once postForm sets it, it
     * stays for all later form requests.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // A null or empty contentType, or a body that is not a form, means the request passes
        // through untouched.
        if (TextUtils.isEmpty(contentType) || !(request.body() instanceof FormBody)) {
            return chain.proceed(request);
        }
        Request newRequest =request.newBuilder().removeHeader("Content-Type").addHeader("Content-Type", contentType).build();
        return chain.proceed(newRequest);
    }

    /**
     * 设置contentType类型
     *
     * @param contentType
     */
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }
}
