// Stand-in for com.tencent.cos.xml.transfer.COSXMLTask (Tencent COS XML SDK, not served from
// Maven Central); written from the app's callers. What an upload and a download share: on a
// worker thread it gets credentials from the service's provider and sends one request to
// {server}/cos/{bucket}/{cosPath}, where {server} is scheme://host:port of the
// SessionCredentialProvider's request url (the stand-in backend keeps objects there). State,
// progress and result are reported on the main thread; accessUrl is the object's url.
package com.tencent.cos.xml.transfer;

import android.os.Handler;
import android.os.Looper;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.qcloud.core.auth.QCloudCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudCredentials;
import com.tencent.qcloud.core.auth.SessionCredentialProvider;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Unlike the COS SDK's transfer task, this one offers no pause, resume or cancel, and start()
 * sends its single request only the first time it is called; later calls do nothing.
 */
public abstract class COSXMLTask {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();

    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "cos-transfer");
            t.setDaemon(true);
            return t;
        }
    });

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final CosXmlService service;
    final CosXmlRequest request;

    private volatile TransferStateListener stateListener;
    private volatile CosXmlProgressListener progressListener;
    private volatile CosXmlResultListener resultListener;
    private boolean started;

    COSXMLTask(CosXmlService service, String bucket, String cosPath) {
        this.service = service;
        this.request = new CosXmlRequest(bucket, cosPath);
    }

    public void setTransferStateListener(TransferStateListener listener) {
        stateListener = listener;
    }

    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
        progressListener = listener;
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        resultListener = listener;
    }

    synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        WORKERS.execute(new Runnable() {
            @Override
            public void run() {
                transfer();
            }
        });
    }

    /** Runs on a worker thread and reports through the listeners. */
    abstract void transfer();

    /**
     * Sends the request to the object's url with the session's credentials, and hands a
     * successful answer to received() before reporting success.
     */
    void send(Request.Builder builder, String what) {
        QCloudCredentialProvider provider = service.getCredentialProvider();
        QCloudCredentials credentials;
        try {
            if (provider == null) {
                throw new QCloudClientException("no credential provider");
            }
            credentials = provider.getCredentials();
            if (credentials == null) {
                throw new QCloudClientException("no credentials");
            }
        } catch (QCloudClientException e) {
            fail(new CosXmlClientException("can't get credentials: " + e.getMessage(), e), null);
            return;
        }

        HttpUrl url = objectUrl(provider);
        if (url == null) {
            fail(new CosXmlClientException("no storage url for " + request.getCosPath()), null);
            return;
        }

        changeState(TransferState.IN_PROGRESS);
        // The Authorization header carries only the secret id, whereas the COS SDK sends a
        // signature computed from the secret key, a time range and the request's method, path and
        // headers.
        builder.url(url).header("Authorization", "q-ak=" + credentials.getSecretId());
        if (credentials instanceof SessionQCloudCredentials) {
            String token = ((SessionQCloudCredentials) credentials).getToken();
            if (token != null) {
                builder.header("x-cos-security-token", token);
            }
        }
        try (Response response = CLIENT.newCall(builder.build()).execute()) {
            if (!response.isSuccessful()) {
                fail(null, new CosXmlServiceException("HTTP " + response.code() + " " + response.message()));
                return;
            }
            received(response);
            final CosXmlResult result = new CosXmlResult();
            result.httpCode = response.code();
            result.httpMessage = response.message();
            result.accessUrl = url.toString();
            result.eTag = response.header("ETag");
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    notifyState(TransferState.COMPLETED);
                    CosXmlResultListener l = resultListener;
                    if (l != null) {
                        l.onSuccess(request, result);
                    }
                }
            });
        } catch (IOException e) {
            fail(new CosXmlClientException(what + " failed: " + e.getMessage(), e), null);
        }
    }

    /** Reads what a successful answer carries; nothing by default. */
    void received(Response response) throws IOException {
    }

    /** {server}/cos/{bucket}/{cosPath}, null when the provider has no request url. */
    private HttpUrl objectUrl(QCloudCredentialProvider provider) {
        HttpUrl presign = HttpUrl.get(((SessionCredentialProvider) provider).getRequest().url());
        if (presign == null) {
            return null;
        }
        // The object url comes from the host of the credential provider's request url, not from
        // the bucket, app id and region as in the COS SDK; for example, a provider url on host h
        // and port 8443, bucket b and cosPath "/a/x.jpg" give h:8443/cos/b/a/x.jpg, after the loop
        // below strips the leading slash.
        HttpUrl.Builder b = new HttpUrl.Builder().scheme(presign.scheme()).host(presign.host()).port(presign.port())
                .addPathSegment("cos").addPathSegment(request.getBucket());
        String path = request.getCosPath();
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        return b.addPathSegments(path).build();
    }

    private void changeState(final TransferState newState) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                notifyState(newState);
            }
        });
    }

    private void notifyState(TransferState s) {
        TransferStateListener l = stateListener;
        if (l != null) {
            l.onStateChanged(s);
        }
    }

    void progress(final long complete, final long target) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                CosXmlProgressListener l = progressListener;
                if (l != null) {
                    l.onProgress(complete, target);
                }
            }
        });
    }

    void fail(final CosXmlClientException clientException,
              final CosXmlServiceException serviceException) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                notifyState(TransferState.FAILED);
                CosXmlResultListener l = resultListener;
                if (l != null) {
                    l.onFail(request, clientException, serviceException);
                }
            }
        });
    }
}
