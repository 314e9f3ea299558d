// Stand-in for com.tencent.qcloud.core.auth.SessionCredentialProvider (Tencent Cloud foundation
// SDK, not served from Maven Central); written from the app's callers. Fetches temporary
// credentials by sending the given request (query parameters in the url for GET, as a form for
// POST) and hands the answer's body to parseServerResponse.
package com.tencent.qcloud.core.auth;

import com.tencent.qcloud.core.common.QCloudClientException;
import com.tencent.qcloud.core.http.HttpRequest;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class SessionCredentialProvider extends BasicLifecycleCredentialProvider {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    private final HttpRequest<String> requestCredentialRequest;

    public SessionCredentialProvider(HttpRequest<String> request) {
        requestCredentialRequest = request;
    }

    /** The request the credentials are fetched with. */
    public HttpRequest<String> getRequest() {
        return requestCredentialRequest;
    }

    @Override
    protected QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {
        if (requestCredentialRequest == null || requestCredentialRequest.url() == null) {
            throw new QCloudClientException("no credential request url");
        }
        HttpUrl url = HttpUrl.get(requestCredentialRequest.url());
        if (url == null) {
            throw new QCloudClientException("bad credential request url " + requestCredentialRequest.url());
        }
        Map<String, String> params = requestCredentialRequest.queries();
        Request.Builder builder = new Request.Builder();
        if ("POST".equalsIgnoreCase(requestCredentialRequest.method())) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
            builder.url(url).post(form.build());
        } else {
            HttpUrl.Builder withQuery = url.newBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                withQuery.addQueryParameter(e.getKey(), e.getValue());
            }
            builder.url(withQuery.build()).get();
        }
        try (Response response = CLIENT.newCall(builder.build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new QCloudClientException("credential request failed: HTTP " + response.code());
            }
            return parseServerResponse(body.string());
        } catch (IOException e) {
            throw new QCloudClientException("credential request failed", e);
        }
    }

    /** Turns the server's answer into credentials; null when it holds none. */
    protected abstract QCloudLifecycleCredentials parseServerResponse(String response)
            throws QCloudClientException;
}
