package com.melnomex.seekfunbook.util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.melnomex.seekfunbook.base.BaseApplication;
import com.melnomex.seekfunbook.util.crypto.Md5Utils;
import com.melnomex.seekfunbook.util.upload.bean.UploadList;
import com.melnomex.seekfunbook.util.upload.image.PhotoPicker;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.transfer.TransferState;
import com.tencent.qcloud.core.common.QCloudClientException;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps a Tencent COS transfer manager held in static fields. init must run before upload or
 * download, which use transferManager without a null check.
 */
public class CloudUploader {


    private static com.tencent.cos.xml.transfer.o transferManager;
    private static com.tencent.cos.xml.c cosService;


    /**
     * Temporary credentials come through SessionCredentialProvider from tokenUrl and headers.
     * Calling init again replaces both static fields.
     */
    public static void init(Context context, String region, String appId, String tokenUrl, Map<String, String> headers) {
        com.tencent.cos.xml.d cosXmlServiceConfig = new com.tencent.cos.xml.d.a_2()
                .a(region, appId)
                .b(false)
                .a();


        URL url = null;
        try {
            url = new URL(tokenUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        //使用临时密钥
        SessionCredentialProvider sessionCredentialProvider = new SessionCredentialProvider(
                new com.tencent.qcloud.core.http.d.a_2<String>()
                        .a(url)
                        .b(headers)
                        .d("GET")
                        .c());

        cosService = new com.tencent.cos.xml.c(context, cosXmlServiceConfig, sessionCredentialProvider);


        //初始化传输配置
        com.tencent.cos.xml.transfer.m transferConfig = new com.tencent.cos.xml.transfer.m.a_2()
                .a();
        //初始化传输管理器
        transferManager = new com.tencent.cos.xml.transfer.o(cosService, transferConfig);
    }

    public static void upload(String key, File file, UploadList uploadList, PhotoPicker.UploadCallback callback) {

        // A null or missing file reports failure at once and starts no transfer. The callback is
        // optional throughout.
        if (file != null && file.exists()) {
            // The object path is "<environment>/<md5 of accessToken>/<key>". For example, key
            // "cover.jpg" becomes "<environment>/<hash>/cover.jpg", so each access token gets its
            // own folder.
            com.tencent.cos.xml.transfer.e cosxmlTask = transferManager.a("sfb-mutual", String.format("%1$s/%2$s/%3$s", EnvironmentHelper.toServerEnvironment("prod"), Md5Utils.md5(BaseApplication.accessToken), key), file.getAbsolutePath(), null);

            cosxmlTask.a(new com.tencent.cos.xml.transfer.q() {
                @Override
                public void a(TransferState transferState) {
                    AppLog.logInfo(transferState.toString());
                }
            });

            cosxmlTask.a(new com.tencent.cos.xml.a.b_2() {
                @Override
                public void a(long complete, long target) {

                    AppLog.logInfo("complete:" + complete + "\ntarget:" + target);
                }
            });

            // Either exception argument may be null, so each is logged with a fallback message.
            cosxmlTask.a(new com.tencent.cos.xml.a.c() {
                @Override
                public void a(com.tencent.cos.xml.model.a_2 request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                    Log.e("xxxxxxx", "onFail----" + key);
                    AppLog.logInfo(clientException == null ? "Empty Message CosXmlClientException" : clientException.getMessage());
                    AppLog.logInfo(serviceException == null ? "Empty Message CosXmlServiceException" : serviceException.getMessage());
                    if (callback != null) {
                        callback.uploadFailure(key, uploadList);
                    }
                }

                @Override
                public void a(com.tencent.cos.xml.model.a_2 request, com.tencent.cos.xml.model.b_2 result) {
                    AppLog.logInfo(result.a());
                    AppLog.logInfo("Upload Url: " + result.d);
                    Log.e("xxxxxxx", "onSuccess----" + key);
                    // The path is rebuilt here from the current accessToken with the same format
                    // string. Keep it in step with the upload path above, or the reported path
                    // will not match the stored object.
                    if (callback != null) {
                        callback.uploadSuccess(key, String.format("%1$s/%2$s/%3$s", EnvironmentHelper.toServerEnvironment("prod"), Md5Utils.md5(BaseApplication.accessToken), key), uploadList);
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.uploadFailure(key, uploadList);
            }
        }
    }


    /**
     * Results are only logged, so callers get no completion or failure signal.
     */
    public static void download(String bucket, String key, String saveTo) {
        com.tencent.cos.xml.transfer.e cosxmlTask = transferManager.a(bucket, key, saveTo, null);
        cosxmlTask.a(new com.tencent.cos.xml.transfer.q() {
            @Override
            public void a(TransferState transferState) {
                AppLog.logInfo(transferState.toString());
            }
        });

        cosxmlTask.a(new com.tencent.cos.xml.a.b_2() {
            @Override
            public void a(long complete, long target) {

                AppLog.logInfo("complete:" + complete + "\ntarget:" + target);
            }
        });

        cosxmlTask.a(new com.tencent.cos.xml.a.c() {
            @Override
            public void a(com.tencent.cos.xml.model.a_2 request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                AppLog.logInfo(clientException == null ? "Empty Message CosXmlClientException": clientException.getMessage());
                AppLog.logInfo(serviceException == null ? "Empty Message CosXmlServiceException" : serviceException.getMessage());
            }

            @Override
            public void a(com.tencent.cos.xml.model.a_2 request, com.tencent.cos.xml.model.b_2 result) {
                AppLog.logInfo(result.a());
            }
        });
    }


    /**
     * Builds temporary credentials from the token endpoint's response.
     */
    public static class SessionCredentialProvider extends com.tencent.qcloud.core.a.m {

        public SessionCredentialProvider(@NonNull com.tencent.qcloud.core.http.d<String> refreshRequest) {
            super(refreshRequest);
        }

        /**
         * Accepts the credentials object either wrapped in "data" or at the top level. Missing
         * fields read as empty strings, and a missing expiredTime reads as 0. A null input or no
         * "credentials" object returns null.
         */
        private com.tencent.qcloud.core.a.i parseCredentials(String jsonBytes) throws QCloudClientException {

            if (jsonBytes != null) {
                try {

                    JSONObject jsonObject = new JSONObject(jsonBytes);

                    JSONObject dataObject = jsonObject.optJSONObject("data");
                    if (dataObject == null) {
                        dataObject = jsonObject;
                    }

                    JSONObject credentials = dataObject.optJSONObject("credentials");
                    long expiredTime = dataObject.optLong("expiredTime");
                    if (credentials != null) {
                        String token = credentials.optString("sessionToken");
                        String tmpSecretId = credentials.optString("tmpSecretId");
                        String tmpSecretKey = credentials.optString("tmpSecretKey");
                        return new com.tencent.qcloud.core.a.n(tmpSecretId, tmpSecretKey, token,
                                expiredTime);
                    }
                } catch (JSONException e) {
                    // Malformed JSON at this level is raised, whereas the outer layers return
                    // null.
                    throw new QCloudClientException("parse session json fails", e);
                }
            }
            return null;
        }

        @Override
        protected com.tencent.qcloud.core.a.i a(String response) throws QCloudClientException {
            // The response is nested. The top-level "message" holds a JSON string, its "signStr"
            // holds another JSON string, and that object's "data" is the text passed to
            // parseCredentials.
            try {
                JSONObject jsonObject = new JSONObject(response);
                String message = jsonObject.getString("message");
                JSONObject messageJSONObject = new JSONObject(message);
                String signStr = messageJSONObject.getString("signStr");
                JSONObject signStrObject = new JSONObject(signStr);
                String data = signStrObject.getString("data");

                return parseCredentials(data);
            } catch (JSONException e) {
                // A missing key or bad JSON in the outer layers returns null rather than throwing.
                e.printStackTrace();
                return null;
            }
        }
    }


    /**
     * Returns the same four values on every call and never refreshes them, so expiredTime stays as
     * given at construction.
     */
    public static class StaticCredentialProvider extends com.tencent.qcloud.core.a.b_2 {

        private String secretId;
        private String secretKey;
        private String sessionToken;
        private long expiredTime;

        public StaticCredentialProvider(String secretId, String secretKey, String sessionToken, long expiredTime) {
            this.secretId = secretId;
            this.secretKey = secretKey;
            this.sessionToken = sessionToken;
            this.expiredTime = expiredTime;
        }

        @Override
        protected com.tencent.qcloud.core.a.i a() throws QCloudClientException {
            return new com.tencent.qcloud.core.a.n(secretId, secretKey, sessionToken, expiredTime);
        }
    }
}
