/*
 * Appends the current common parameters to form-encoded request bodies, and passes other bodies
 * and bodyless requests on unchanged. HttpClient.enqueue replaces the map before each call, and
 * this class reads whatever map is current when the call runs.
 */
package com.melnomex.okhttplibrary.interceptor;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * @category 公共参数拦截器
 */

public class CommonParamsInterceptor implements Interceptor {

    /**
     * 公共参数
     */
    private Map<String, String> commonParams;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();
        RequestBody body = request.body();
        // Original fields go through addEncoded so their existing encoding is kept, while common
        // params use add, which encodes them. On a name clash both fields are sent, the original
        // first.
        if (body instanceof FormBody) {
            FormBody.Builder formBuilder = new FormBody.Builder();
            for (int i = 0; i < ((FormBody) body).size(); i++) {
                formBuilder.addEncoded(((FormBody) body).encodedName(i), ((FormBody) body).encodedValue(i));
            }
            // The map must be set before any form request gets here, which enqueue does every
            // time.
            for (Map.Entry<String, String> entry : commonParams.entrySet()) {
                formBuilder.add(entry.getKey(), entry.getValue());
            }
            // The method is kept, so a POST stays a POST with the enlarged body.
            requestBuilder.method(request.method(), formBuilder.build());
        }
        return chain.proceed(requestBuilder.build());
    }

    /**
     * 设置公共参数
     *
     * @param commonParams
     */
    public void setCommonParams(Map<String, String> commonParams) {
        this.commonParams = commonParams;
    }
}
