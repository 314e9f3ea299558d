/*
 * Wraps one process-wide OkHttpClient: the setters adjust a shared OkHttpClient.Builder and
 * default settings, build() adds the interceptors and creates the client, and each request method
 * turns its arguments into a Request.Builder and passes it to enqueue. enqueue checks the network,
 * adds the default headers, gives the merged common and global params to CommonParamsInterceptor,
 * records the Call and sends it asynchronously. Builder settings (timeouts, cookies, logging) must
 * come before build(), and request methods rely on build() having created the client and
 * interceptors. cancel(tag) cancels every recorded call whose request tag equals the given tag.
 */
package com.melnomex.okhttplibrary.client;

import com.melnomex.okhttplibrary.callback.FileCallback;
import com.melnomex.okhttplibrary.callback.ResultCallback;
import com.melnomex.okhttplibrary.exception.HttpException;
import com.melnomex.okhttplibrary.interceptor.CommonParamsInterceptor;
import com.melnomex.okhttplibrary.interceptor.ContentTypeInterceptor;
import com.melnomex.okhttplibrary.interceptor.LoggingInterceptor;
import com.melnomex.okhttplibrary.interceptor.ProgressInterceptor;
import com.melnomex.okhttplibrary.request.DownloadRequestBuilder;
import com.melnomex.okhttplibrary.request.FileRequestBuilder;
import com.melnomex.okhttplibrary.request.FormRequest;
import com.melnomex.okhttplibrary.request.FormRequestBuilder;
import com.melnomex.okhttplibrary.request.GetRequestBuilder;
import com.melnomex.okhttplibrary.request.TextRequestBuilder;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpClient {
    /**
     * Default headers added to every request in enqueue. setHeaders keeps the map by reference and
     * replaces it whole, and null means no defaults.
     */
    private Map<String, String> headers;
    private static HttpClient instance;
    /**
     * Stays null until build() runs, so no request can be sent before that.
     */
    private OkHttpClient okHttpClient;
    /**
     * Holds timeouts, the cookie jar and the interceptors. The built client takes its settings at
     * build(), so later changes here apply only to a client built afterwards.
     */
    private OkHttpClient.Builder clientBuilder;
    /**
     * The three interceptors are created in build() and shared by every request, so state set on
     * them carries over to later requests.
     */
    private ContentTypeInterceptor contentTypeInterceptor;
    private CommonParamsInterceptor commonParamsInterceptor;
    private ProgressInterceptor progressInterceptor;
    /**
     * Optional. When set and it reports no network, enqueue fails the request without sending it.
     */
    private NetworkChecker networkChecker;
    /**
     * Merged in enqueue for every call. globalParams goes in second, so it wins when both maps
     * have the same key.
     */
    private Map<String, String> commonParams, globalParams;
    /**
     * 是否使用日志拦截器
     */
    private boolean logEnabled;
    /**
     * 日志拦截等级
     */
    private LoggingInterceptor.Level logLevel;
    /**
     * Calls that are sent but not finished. OkHttp threads remove entries while cancel iterates,
     * so the list is synchronized and cancel holds its lock while looping.
     */
    private List<Call> calls = Collections.synchronizedList(new ArrayList<Call>());

    /**
     * Private so getInstance is the only way in; connect, read and write timeouts all default to
     * 15000 ms.
     */
    private HttpClient() {
        clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(15000L, TimeUnit.MILLISECONDS);
        clientBuilder.readTimeout(15000L, TimeUnit.MILLISECONDS);
        clientBuilder.writeTimeout(15000L, TimeUnit.MILLISECONDS);
    }


    /**
     * 获取HttpClient实例
     *
     * @return 返回HttpClient实例
     */
    public static HttpClient getInstance() {
        // The first call creates the instance. The second null check under the class lock keeps
        // two threads that both saw null from each making one.
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    private void enqueue(Request.Builder requestBuilder, final ResultCallback
            callback) {
        // The check runs only when a callback is given. On failure the callback gets a null Call
        // with a ConnectException, and no request is built.
        if (callback != null && networkChecker != null && !networkChecker.isAvailable()) {
            callback.onFailure(null, new ConnectException("Network is unAvailable"));
            return;
        }
        // addHeader appends rather than replaces, so a header also set by the per-request builder
        // is sent with both values.
        if (headers != null && !headers.isEmpty()) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                requestBuilder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        // Example: commonParams {v=1, a=x} and globalParams {v=2} give {v=2, a=x}. A fresh map is
        // built each time, so the caller's maps are never changed here.
        if (commonParamsInterceptor != null) {
            Map<String, String> valueMap = new HashMap<>();
            if (commonParams != null && !commonParams.isEmpty()) {
                valueMap.putAll(commonParams);
            }
            if (globalParams != null && !globalParams.isEmpty()) {
                valueMap.putAll(globalParams);
            }
            commonParamsInterceptor.setCommonParams(valueMap);
        }
        Call call = okHttpClient.newCall(requestBuilder.build());
        // Every enqueued call is kept until it completes, so that cancel(tag) can find it.
        calls.add(call);
        // OkHttp runs these callbacks on its own worker threads, not on the thread that called the
        // request method.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Removing first keeps calls holding only unfinished requests before user code
                // runs.
                calls.remove(call);
                callback.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                calls.remove(call);
                callback.onResponse(call, response);
            }
        });
    }

    /**
     * 设置最大连接时间(单位毫秒)
     *
     * @param ms 默认15S
     */
    public HttpClient setConnectTimeout(long ms) {
        // Changes only the builder, so it applies once build() runs after it. The same holds for
        // setReadTimeout and setWriteTimeout.
        clientBuilder.connectTimeout(ms, TimeUnit.MILLISECONDS);
        return this;
    }

    /**
     * 设置log拦截器等级
     *
     * @param logLevel 日志拦截等级
     * @return HttpClient
     */
    public HttpClient setLogLevel(LoggingInterceptor.Level logLevel) {
        // Read only by build(), and only when logging is enabled.
        this.logLevel = logLevel;
        return this;
    }

    /**
     * 设置是否使用log拦截器
     *
     * @param tag log标签, null则获取默认标签
     *            logEnabled 是否使用拦截器
     * @return HttpClient
     */
    public HttpClient setLogConfig(String tag, boolean logEnabled) {
        // logEnabled decides in build() whether a LoggingInterceptor is added, so call this before
        // build(). The LogUtils settings take effect at once.
        this.logEnabled = logEnabled;
        LogUtils.setConfig(tag, logEnabled);
        return this;
    }

    /**
     * 设置网络连接工具
     *
     * @param networkChecker
     */
    public void setNetworkChecker(NetworkChecker networkChecker) {
        // Passing null turns the availability check off.
        this.networkChecker = networkChecker;
    }

    /**
     * 取消网络请求
     *
     * @param tag 请求标签
     */
    public void cancel(final Object tag) {
        // A null tag cancels nothing. A cancelled call's own onFailure also calls remove, which
        // then finds nothing to remove.
        List<Call> list = new ArrayList<>();
        if (tag != null) {
            synchronized (calls) {
                for (Call call : calls) {
                    if (tag.equals(call.request().tag())) {
                        call.cancel();
                        list.add(call);
                    }
                }
            }
        }
        // removeAll runs outside the synchronized block because the synchronized list locks its
        // own methods.
        calls.removeAll(list);
    }

    /**
     * get请求
     *
     * @param url      链接
     * @param callback 请求回调
     */
    public void get(String url, ResultCallback callback) {
        // Any exception is printed and not rethrown, and the callback is told of it as a failure.
        try {
            // For example, a url without an http or https scheme makes Request.Builder.url throw
            // IllegalArgumentException. The catch below turns it into an IOException for the
            // callback.
            enqueue(new Request.Builder().get().url(url), callback);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(null, new IOException(e.getMessage(), e));
        }
    }

    /**
     * get请求
     *
     * @param url        链接
     * @param headers    请求头
     * @param tag        请求标记，用于取消请求使用
     * @param callback   请求回调
     */
    public void get(String url, Map<String, String> headers, Object tag, ResultCallback callback) {
        try {
            // An HttpException is logged and reaches the callback as a failure. The same holds for
            // the methods below.
            Request.Builder requestBuilder = new GetRequestBuilder().url(url).headers(headers).tag(tag).getBuilder();
            enqueue(requestBuilder, callback);
        } catch (HttpException e) {
            LogUtils.error(e.getMessage());
            callback.onFailure(null, new IOException(e.getMessage(), e));
        }
    }

    /**
     * get请求
     *
     * @param url      链接
     * @param headers  请求头
     * @param tag      标记
     * @param callback 回调
     */
    public void getWithResponseCallback(String url, Map<String, String> headers, Object tag, FileCallback callback) {
        try {
            // The FileCallback becomes the shared progress callback for this and every later
            // request until another method replaces it.
            progressInterceptor.setCallback(callback);
            Request.Builder requestBuilder = new DownloadRequestBuilder().url(url).headers(headers).tag(tag).getBuilder();
            enqueue(requestBuilder, callback);
        } catch (HttpException e) {
            LogUtils.error(e.getMessage());
            callback.onFailure(null, new IOException(e.getMessage(), e));
        }
    }

    /**
     * 文件上传
     *
     * @param url      链接
     * @param headers  请求头
     * @param mimeType 文件类型
     * @param file     文件
     * @param tag      标记，用于取消请求
     * @param callback 回调
     */
    public void upload(String url, Map<String, String> headers, String mimeType, File file, Object tag, ResultCallback callback) {
        try {
            // The callback is handed to the request builder as well as to enqueue.
            Request.Builder requestBuilder = new FileRequestBuilder(mimeType).url(url).headers(headers).upload(file, callback).tag(tag).getBuilder();
            enqueue(requestBuilder, callback);
        } catch (HttpException e) {
            LogUtils.error(e.getMessage());
            callback.onFailure(null, new IOException(e.getMessage(), e));
        }
    }

    /**
     * 以json格式发送请求
     *
     * @param url      链接
     * @param headers  请求头
     * @param json     json数据
     * @param tag      标记
     * @param callback 回调
     */
    public void postJson(String url, Map<String, String> headers, String json, Object tag, ResultCallback callback) {
        try {
            Request.Builder requestBuilder = new TextRequestBuilder().url(url).headers(headers).text(json).tag(tag).getBuilder();
            enqueue(requestBuilder, callback);
        } catch (HttpException e) {
            LogUtils.error(e.getMessage());
            callback.onFailure(null, new IOException(e.getMessage(), e));
        }
    }

    /**
     * post form 表单格式
     *
     * @param url      链接
     * @param headers  请求头
     * @param params   参数
     * @param tag      标记
     * @param callback 回调
     */
    public void postForm(String url, Map<String, String> headers, Map<String, String> params, Object tag, ResultCallback callback) {
        try {
            // Both settings persist on the shared interceptors. The Content-Type is applied to form
            // bodies only, and requests made after postForm keep this progress callback.
            contentTypeInterceptor.setContentType("application/x-www-form-urlencoded; charset=utf-8");
            progressInterceptor.setCallback(callback);
            Request.Builder requestBuilder = new FormRequest().url(url).headers(headers).params(params).tag(tag).getBuilder();
            enqueue(requestBuilder, callback);
        } catch (HttpException e) {
            LogUtils.error(e.getMessage());
            callback.onFailure(null, new IOException(e.getMessage(), e));
        }
    }


    /**
     * 批量单文件上传
     *
     * @param url      链接
     * @param headers  请求头
     * @param params   参数
     * @param name     文件key
     * @param fileList 文件列表
     * @param tag      标记
     * @param callback 回调
     */
    public void uploadFiles(String url, Map<String, String> headers, Map<String, String> params, String name, List<File> fileList, Object tag, ResultCallback callback) {
        try {
            // Unlike postForm and getWithResponseCallback, this leaves the shared interceptors
            // alone, so any Content-Type or progress callback set earlier still applies.
            Request.Builder requestBuilder = new FormRequestBuilder().url(url)
                    .headers(headers)
                    .uploadFiles(params, name, fileList)
                    .tag(tag)
                    .getBuilder();
            enqueue(requestBuilder, callback);
        } catch (HttpException e) {
            LogUtils.error(e.getMessage());
            callback.onFailure(null, new IOException(e.getMessage(), e));
        }
    }

    /**
     * Follows the same path as uploadFileMap, but the files come as FormRequestBuilder.FormFile
     * entries and the fields as fileParams, both passed to uploadFileList.
     */
    public void uploadParts(String url, Map<String, String> headers, Map<String, String> fileParams,
                            List<FormRequestBuilder.FormFile> fileList, Object tag, ResultCallback callback) {
        try {
            Request.Builder requestBuilder = new FormRequestBuilder().url(url)
                    .headers(headers)
                    .uploadFileList(fileParams, fileList)
                    .tag(tag)
                    .getBuilder();
            enqueue(requestBuilder, callback);
        } catch (HttpException e) {
            LogUtils.error(e.getMessage());
            callback.onFailure(null, new IOException(e.getMessage(), e));
        }
    }

    /**
     * 带参数多文件上传
     *
     * @param url       链接
     * @param headers   请求头
     * @param params    参数
     * @param fileParam 文件
     * @param tag       标记，用于取消请求
     * @param callback  回调
     */
    public void uploadFileMap(String url, Map<String, String> headers, Map<String, String> params, Map<String, File> fileParam, Object tag, ResultCallback callback) {
        try {
            Request.Builder requestBuilder = new FormRequestBuilder().url(url)
                    .headers(headers)
                    .uploadFileMap(params, fileParam)
                    .tag(tag)
                    .getBuilder();
            enqueue(requestBuilder, callback);
        } catch (HttpException e) {
            LogUtils.error(e.getMessage());
            callback.onFailure(null, new IOException(e.getMessage(), e));
        }
    }


    /**
     * 设置请求头
     *
     * @param headers 请求头
     */
    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    /**
     * cookie管理
     */
    public HttpClient enableCookies() {
        // Must be called before build(). Cookies are kept per host only and are lost when the
        // process ends.
        clientBuilder.cookieJar(new CookieJar() {
            // Keyed by url.host(). Both jar methods synchronize on the jar because OkHttp can call
            // them from several threads at once.
            private HashMap<String, List<Cookie>> cookieStore = new HashMap<>();

            @Override
            public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
                // A response's cookies replace the stored ones under url.host() with the same name,
                // domain and path, and the others stay. The store lives only in memory and belongs
                // to this CookieJar.
                List<Cookie> cookies = new ArrayList<>(list);
                // Example: stored [a=1, b=2] and a response with [a=3] on the same domain and path
                // give [a=3, b=2]. New cookies come first, then the old ones that survive.
                List<Cookie> stored = cookieStore.get(url.host());
                if (stored != null) {
                    for (Cookie cookie : stored) {
                        boolean replaced = false;
                        for (Cookie newCookie : list) {
                            // The OR builds up over all new cookies, so a match on name, domain
                            // and path with any one of them drops the stored cookie.
                            replaced |= newCookie.name().equals(cookie.name())
                                    && newCookie.domain().equals(cookie.domain())
                                    && newCookie.path().equals(cookie.path());
                        }
                        if (!replaced) {
                            cookies.add(cookie);
                        }
                    }
                }
                cookieStore.put(url.host(), cookies);
            }

            @Override
            public synchronized List<Cookie> loadForRequest(HttpUrl url) {
                // Returns the host's stored list as is, or an empty list for a host never seen.
                List<Cookie> cookies = cookieStore.get(url.host());
                return cookies != null ? cookies : new ArrayList<Cookie>();
            }
        });
        return this;
    }

    /**
     * 设置读取超时时间（单位毫秒）
     *
     * @param ms 默认15S
     */
    public HttpClient setReadTimeout(long ms) {
        clientBuilder.readTimeout(ms, TimeUnit.MILLISECONDS);
        return this;
    }

    /**
     * 设置全局参数
     *
     * @param globalParams
     */
    public void setGlobalParams(Map<String, String> globalParams) {
        // Values here override commonParams on the same key. Null means there are none.
        this.globalParams = globalParams;
    }

    /**
     * 设置写入超时时间（单位毫秒）
     *
     * @param ms 默认15S
     */
    public HttpClient setWriteTimeout(long ms) {
        clientBuilder.writeTimeout(ms, TimeUnit.MILLISECONDS);
        return this;
    }

    /**
     * 获取builder(内置OKhttlClient)
     *
     * @return OkHttpClient.Builder实例
     */
    public OkHttpClient.Builder getClientBuilder() {
        // Returns the same builder build() uses, so interceptors or settings added through it
        // become part of the next build().
        return clientBuilder;
    }

    /**
     * 设置公共参数
     *
     * @param commonParams
     */
    public void setCommonParams(Map<String, String> commonParams) {
        this.commonParams = commonParams;
    }

    /**
     * Application interceptors run in the order added: common params, then progress, then logging,
     * so logging sees the rewritten form body and sees the response before progress wraps it. The
     * Content-Type interceptor is a network interceptor, so it runs after all of them.
     */
    public HttpClient build() {
        contentTypeInterceptor = new ContentTypeInterceptor();
        clientBuilder.networkInterceptors().add(contentTypeInterceptor);
        commonParamsInterceptor = new CommonParamsInterceptor();
        clientBuilder.addInterceptor(commonParamsInterceptor);
        progressInterceptor = new ProgressInterceptor();
        clientBuilder.addInterceptor(progressInterceptor);
        if (logEnabled) {
            clientBuilder.addInterceptor(new LoggingInterceptor().setLevel(logLevel));
        }
        okHttpClient = clientBuilder.build();
        return this;
    }

    /**
     * 获取请求头
     *
     * @return 请求头
     */
    public Map<String, String> getHeaders() {
        // Returns the same map object given to setHeaders, or null.
        return headers;
    }

    /**
     * 网络检测接口
     */
    public interface NetworkChecker {
        /**
         * Returning false makes enqueue fail a request without sending it.
         */
        boolean isAvailable();
    }
}
