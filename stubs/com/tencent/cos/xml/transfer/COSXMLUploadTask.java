// Stand-in for com.tencent.cos.xml.transfer.COSXMLUploadTask (Tencent COS XML SDK, not served from
// Maven Central); written from the app's callers. On a worker thread it gets credentials from the
// service's provider, then PUTs the file to {server}/cos/{bucket}/{cosPath}, where {server} is
// scheme://host:port of the SessionCredentialProvider's request url (the stand-in backend keeps
// the object there and serves it by GET on the same url). State, progress and result are
// reported on the main thread; accessUrl is the object's url.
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

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class COSXMLUploadTask {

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
    private final CosXmlRequest request;
    private final String srcPath;

    private volatile TransferStateListener stateListener;
    private volatile CosXmlProgressListener progressListener;
    private volatile CosXmlResultListener resultListener;
    private boolean started;

    COSXMLUploadTask(CosXmlService service, String bucket, String cosPath, String srcPath) {
        this.service = service;
        this.request = new CosXmlRequest(bucket, cosPath);
        this.srcPath = srcPath;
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

    private void transfer() {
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

        final File file = srcPath == null ? null : new File(srcPath);
        if (file == null || !file.isFile() || !file.canRead()) {
            fail(new CosXmlClientException("can't read " + srcPath), null);
            return;
        }

        HttpUrl url = objectUrl(provider);
        if (url == null) {
            fail(new CosXmlClientException("no storage url for " + request.getCosPath()), null);
            return;
        }

        changeState(TransferState.IN_PROGRESS);
        final long length = file.length();
        RequestBody body = new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse("application/octet-stream");
            }

            @Override
            public long contentLength() {
                return length;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                Source source = Okio.source(file);
                try {
                    long sent = 0;
                    long lastReported = -1;
                    long read;
                    while ((read = source.read(sink.buffer(), 8192)) != -1) {
                        sink.emit();
                        sent += read;
                        // Report about every 5 % and at the end.
                        if (sent == length || lastReported < 0 || sent - lastReported >= length / 20) {
                            lastReported = sent;
                            progress(sent, length);
                        }
                    }
                    if (length == 0) {
                        progress(0, 0);
                    }
                } finally {
                    source.close();
                }
            }
        };

        Request.Builder builder = new Request.Builder().url(url).put(body)
                .header("Authorization", "q-ak=" + credentials.getSecretId());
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
            fail(new CosXmlClientException("upload failed: " + e.getMessage(), e), null);
        }
    }

    /** {server}/cos/{bucket}/{cosPath}, null when the provider has no request url. */
    private HttpUrl objectUrl(QCloudCredentialProvider provider) {
        HttpUrl presign = HttpUrl.get(((SessionCredentialProvider) provider).getRequest().url());
        if (presign == null) {
            return null;
        }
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

    private void progress(final long complete, final long target) {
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

    private void fail(final CosXmlClientException clientException,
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
