/*
 * Wraps the COS transfer SDK. init builds one shared CosXmlService and TransferManager whose
 * credentials come from a temporary-key endpoint, and upload and download queue tasks on that
 * manager, so init must run before either of them. Uploads go to a fixed bucket under a path made
 * from the environment name, the MD5 of the current access token and the caller's key, and the
 * outcome is reported through PhotoPicker.UploadCallback. SessionCredentialProvider unwraps the
 * nested JSON that the token endpoint returns. StaticCredentialProvider hands back fixed
 * credentials and is not used by init.
 */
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

public class CloudUploader {


    /**
     * Set only by init and read by upload and download; it stays null until init has run.
     */
    private static com.tencent.cos.xml.transfer.TransferManager transferManager;
    private static com.tencent.cos.xml.CosXmlService cosService;
    /**
     * Kept from init because the SDK's download call needs a Context.
     */
    private static Context appContext;


    /**
     * The credential provider sends a GET to tokenUrl with headers passed as query parameters.
     * Calling init again replaces the shared service and manager for later transfers.
     */
    public static void init(Context context, String appId, String region, String tokenUrl, Map<String, String> headers) {
        com.tencent.cos.xml.CosXmlServiceConfig cosXmlServiceConfig = new com.tencent.cos.xml.CosXmlServiceConfig.Builder()
                .setAppidAndRegion(appId, region)
                .setDebuggable(false)
                .builder();


        URL url = null;
        try {
            url = new URL(tokenUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        //使用临时密钥
        SessionCredentialProvider sessionCredentialProvider = new SessionCredentialProvider(
                new com.tencent.qcloud.core.http.HttpRequest.Builder<String>()
                        .url(url)
                        .query(headers)
                        .method("GET")
                        .build());

        // Only the application context is stored, so the static field does not keep an Activity
        // alive.
        appContext = context.getApplicationContext();
        cosService = new com.tencent.cos.xml.CosXmlService(context, cosXmlServiceConfig, sessionCredentialProvider);


        //初始化传输配置
        com.tencent.cos.xml.transfer.TransferConfig transferConfig = new com.tencent.cos.xml.transfer.TransferConfig.Builder()
                .build();
        //初始化传输管理器
        transferManager = new com.tencent.cos.xml.transfer.TransferManager(cosService, transferConfig);
    }

    /**
     * A null or missing file reports uploadFailure straight away without creating a task.
     * Otherwise the upload is queued and returns at once, and the callback fires later from the
     * result listener. callback may be null, in which case results are only logged.
     */
    public static void upload(String key, File file, UploadList uploadList, PhotoPicker.UploadCallback callback) {

        if (file != null && file.exists()) {
            // The object path is "<environment>/<md5 of accessToken>/<key>", so key "a.jpg" lands
            // under that environment and hash folder as .../a.jpg. The same file key therefore
            // goes to a different folder for each access token.
            com.tencent.cos.xml.transfer.COSXMLUploadTask cosxmlTask = transferManager.upload("sfb-mutual", String.format("%1$s/%2$s/%3$s", EnvironmentHelper.toServerEnvironment("prod"), Md5Utils.md5(BaseApplication.accessToken), key), file.getAbsolutePath(), null);

            // The state and progress listeners only log; they do not reach the caller's callback.
            cosxmlTask.setTransferStateListener(new com.tencent.cos.xml.transfer.TransferStateListener() {
                @Override
                public void onStateChanged(TransferState transferState) {
                    AppLog.logInfo(transferState.toString());
                }
            });

            cosxmlTask.setCosXmlProgressListener(new com.tencent.cos.xml.listener.CosXmlProgressListener() {
                @Override
                public void onProgress(long complete, long target) {

                    AppLog.logInfo("complete:" + complete + "\ntarget:" + target);
                }
            });

            cosxmlTask.setCosXmlResultListener(new com.tencent.cos.xml.listener.CosXmlResultListener() {
                @Override
                public void onFail(com.tencent.cos.xml.model.CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                    Log.e("xxxxxxx", "onFail----" + key);
                    AppLog.logInfo(clientException == null ? "Empty Message CosXmlClientException" : clientException.getMessage());
                    AppLog.logInfo(serviceException == null ? "Empty Message CosXmlServiceException" : serviceException.getMessage());
                    if (callback != null) {
                        callback.uploadFailure(key, uploadList);
                    }
                }

                @Override
                public void onSuccess(com.tencent.cos.xml.model.CosXmlRequest request, com.tencent.cos.xml.model.CosXmlResult result) {
                    AppLog.logInfo(result.printResult());
                    AppLog.logInfo("Upload Url: " + result.accessUrl);
                    Log.e("xxxxxxx", "onSuccess----" + key);
                    if (callback != null) {
                        // Reports the stored object path, rebuilt with the same format and inputs
                        // as the upload path, along with the original key and uploadList.
                        callback.uploadSuccess(key, String.format("%1$s/%2$s/%3$s", EnvironmentHelper.toServerEnvironment("prod"), Md5Utils.md5(BaseApplication.accessToken), key), uploadList);
                    }
                }
            });
        } else {
            // A missing file is reported through the same failure callback as a failed transfer,
            // so callers handle both the same way.
            if (callback != null) {
                callback.uploadFailure(key, uploadList);
            }
        }
    }


    /**
     * Downloads bucket/key into the saveTo path using the context stored by init. The outcome is
     * only logged, so callers must check the file themselves.
     */
    public static void download(String bucket, String key, String saveTo) {
        com.tencent.cos.xml.transfer.COSXMLDownloadTask cosxmlTask = transferManager.download(appContext, bucket, key, saveTo);
        cosxmlTask.setTransferStateListener(new com.tencent.cos.xml.transfer.TransferStateListener() {
            @Override
            public void onStateChanged(TransferState transferState) {
                AppLog.logInfo(transferState.toString());
            }
        });

        cosxmlTask.setCosXmlProgressListener(new com.tencent.cos.xml.listener.CosXmlProgressListener() {
            @Override
            public void onProgress(long complete, long target) {

                AppLog.logInfo("complete:" + complete + "\ntarget:" + target);
            }
        });

        cosxmlTask.setCosXmlResultListener(new com.tencent.cos.xml.listener.CosXmlResultListener() {
            @Override
            public void onFail(com.tencent.cos.xml.model.CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                AppLog.logInfo(clientException == null ? "Empty Message CosXmlClientException": clientException.getMessage());
                AppLog.logInfo(serviceException == null ? "Empty Message CosXmlServiceException" : serviceException.getMessage());
            }

            @Override
            public void onSuccess(com.tencent.cos.xml.model.CosXmlRequest request, com.tencent.cos.xml.model.CosXmlResult result) {
                AppLog.logInfo(result.printResult());
            }
        });
    }


    /**
     * The base provider sends refreshRequest when it needs credentials and hands the response body
     * to parseServerResponse.
     */
    public static class SessionCredentialProvider extends com.tencent.qcloud.core.auth.SessionCredentialProvider {

        public SessionCredentialProvider(@NonNull com.tencent.qcloud.core.http.HttpRequest<String> refreshRequest) {
            super(refreshRequest);
        }

        /**
         * Accepts either {"data":{"credentials":{...},"expiredTime":n}} or the same fields at top
         * level. Null input, or no credentials object, returns null. Missing sessionToken,
         * tmpSecretId or tmpSecretKey become "" through optString, and a missing expiredTime
         * becomes 0.
         */
        private com.tencent.qcloud.core.auth.QCloudLifecycleCredentials parseCredentials(String jsonBytes) throws QCloudClientException {

            if (jsonBytes != null) {
                try {

                    JSONObject jsonObject = new JSONObject(jsonBytes);

                    // optJSONObject returns null rather than throwing when "data" is absent, which
                    // lets the flat form fall through to the top-level object.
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
                        return new com.tencent.qcloud.core.auth.SessionQCloudCredentials(tmpSecretId, tmpSecretKey, token,
                                expiredTime);
                    }
                } catch (JSONException e) {
                    throw new QCloudClientException("parse session json fails", e);
                }
            }
            return null;
        }

        @Override
        protected com.tencent.qcloud.core.auth.QCloudLifecycleCredentials parseServerResponse(String response) throws QCloudClientException {
            try {
                JSONObject jsonObject = new JSONObject(response);
                String message = jsonObject.getString("message");
                JSONObject messageJSONObject = new JSONObject(message);
                String signStr = messageJSONObject.getString("signStr");
                JSONObject signStrObject = new JSONObject(signStr);
                String data = signStrObject.getString("data");

                return parseCredentials(data);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
    }


    /**
     * Returns the same four values every time the base class asks for new credentials, so no
     * network call is made.
     */
    public static class StaticCredentialProvider extends com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider {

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
        protected com.tencent.qcloud.core.auth.QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {
            return new com.tencent.qcloud.core.auth.SessionQCloudCredentials(secretId, secretKey, sessionToken, expiredTime);
        }
    }
}
