/*
 * Shared request helpers for the app's screens: API form posts go through postRequest, while the
 * picture-code image, share pictures and file downloads call HttpClient directly with byte or file
 * callbacks. Results are routed back by testing the host's concrete class and calling that
 * screen's own success, failure or progress method. When a response callback sees the
 * expired-token code, it wraps its host in a PendingRequest and calls refreshTokenAndRetry. That
 * method queues the request in static state and lets only the first caller post the refresh. On
 * success every queued host is asked to retry its request id; on failure their dialogs are
 * cancelled and the host either logs out or handles the failure itself.
 */
package com.melnomex.seekfunbook.network.request;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageButton;
import android.text.TextUtils;
import android.widget.ImageView;

import com.alibaba.fastjson.TypeReference;
import com.melnomex.okhttplibrary.callback.BytesCallback;
import com.melnomex.okhttplibrary.callback.FileCallback;
import com.melnomex.okhttplibrary.client.HttpClient;
import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.PreviewImgActivity;
import com.melnomex.seekfunbook.activity.account.ChangePhoneActivity;
import com.melnomex.seekfunbook.activity.account.LoginActivity;
import com.melnomex.seekfunbook.activity.account.RegisterActivity;
import com.melnomex.seekfunbook.activity.account.ValidatePhoneActivity;
import com.melnomex.seekfunbook.activity.attraction.InvitationCodeActivity;
import com.melnomex.seekfunbook.activity.common.LoadingActivity;
import com.melnomex.seekfunbook.activity.common.WebActivity;
import com.melnomex.seekfunbook.activity.common.WebActivity2;
import com.melnomex.seekfunbook.bean.account.SMS;
import com.melnomex.seekfunbook.bean.common.Version;
import com.melnomex.seekfunbook.fragment.WebFragment;
import com.melnomex.seekfunbook.network.api.ApiConstants;
import com.melnomex.seekfunbook.network.callback.ResponseCallback;
import com.melnomex.seekfunbook.network.response.Error;
import com.melnomex.seekfunbook.util.AppLog;
import com.melnomex.seekfunbook.util.FileLog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ApiCalls {

    /**
     * Holds what is needed to repeat a call after the token is refreshed: the host to call back,
     * the request id handed to retryRequest, and the dialog to pass back or cancel.
     * refreshOnExpire is only stored by the code here and is never read, so it reaches the host
     * only through the request given to refreshTokenFailure.
     */
    public static class PendingRequest {
        public RequestHost host;
        public int requestId;
        public AlertDialog dialog;
        public boolean refreshOnExpire;

        public PendingRequest(RequestHost host, int requestId, AlertDialog dialog, boolean refreshOnExpire) {
            this.host = host;
            this.requestId = requestId;
            this.dialog = dialog;
            this.refreshOnExpire = refreshOnExpire;
        }
    }

    //刷新token(当接口返回token过期EF000003时调用，刷新成功后重试原接口)
    private static List<PendingRequest> pendingRequests = new ArrayList<>();
    /**
     * Counts refreshTokenAndRetry calls since the last refresh finished. Only the call that moves
     * it from 0 to 1 posts a refresh, and each callback of that refresh sets it back to 0 so the
     * next expiry starts a new one.
     */
    private static int refreshCount = 0;

    /**
     * Queues the request and posts the refresh call only when none is in flight. Example: three
     * requests expire together; the first raises refreshCount to 1 and posts, the next two raise
     * it to 2 and 3 and only log, and on success all three are retried in queue order.
     */
    public static void refreshTokenAndRetry(PendingRequest pendingRequest, boolean needShowRetry) {
        AppLog.logWarning("Invalid Token");
        AppLog.logError("dss_test", "开始刷新token");
        boolean shouldRefresh;
        // Adding to the queue and bumping the counter happen under one lock, so two threads cannot
        // both read a count of 1 and post two refreshes.
        synchronized (ApiCalls.class) {
            pendingRequests.add(pendingRequest);
            AppLog.logWarning("Prepare Refresh");
            refreshCount++;
            shouldRefresh = refreshCount == 1;
        }

        AppLog.logWarning("Check Refreshing");
        if (shouldRefresh) {
            //当前进程执行刷新
            AppLog.logWarning("To Refresh Token");
            FileLog.writeLog("刷新ACCESS_TOKEN");
            // Sends no parameters and uses the fixed tag not_cancel, where the screen calls use
            // their host's class name.
            postRequest("/cmm/refreshToken.json", null, "not_cancel", new ResponseCallback<String>(new TypeReference<String>() {}) {
                @Override
                public void onServerError(Error error) {
                    AppLog.logWarning("Refresh Token error: " + error.getDescription());
                    refreshCount = 0;
                    // Cancels each queued request's dialog that is still showing, because none of
                    // these requests will be retried on this path.
                    for (PendingRequest pendingRequest : pendingRequests) {
                        if (pendingRequest.dialog != null && pendingRequest.dialog.isShowing()) {
                            pendingRequest.dialog.cancel();
                        }
                    }
                    // Here pendingRequest is the method's parameter, not the loop variable, so
                    // logout goes through the host that started this refresh. The queue is then
                    // emptied.
                    pendingRequest.host.logout();
                    pendingRequests.clear();
                }

                @Override
                public void onSuccess(String result) {
                    AppLog.logWarning("Refresh Token success");
                    List<PendingRequest> retryRequests;
                    synchronized (ApiCalls.class) {
                        refreshCount = 0;
                        // The queue is copied and cleared under the lock, and the retries run on
                        // the copy. A retry that expires again is therefore added to the emptied
                        // queue and, with refreshCount back at 0, starts a new refresh, while this
                        // loop sees only the old snapshot.
                        retryRequests = new ArrayList<>(pendingRequests);
                        pendingRequests.clear();
                    }
                    for (PendingRequest successRequest : retryRequests) {
                        // Each host gets back its own request id and dialog, so it can reissue the
                        // call that failed.
                        successRequest.host.retryRequest(successRequest.requestId, successRequest.dialog);
                    }
                }

                @Override
                public void onException(String errorMsg) {
                    AppLog.logWarning("Refresh Token exception: " + errorMsg);
                    refreshCount = 0;
                    for (PendingRequest pendingRequest : pendingRequests) {
                        if (pendingRequest.dialog != null && pendingRequest.dialog.isShowing()) {
                            pendingRequest.dialog.cancel();
                        }
                    }
                    pendingRequest.host.logout();
                    pendingRequests.clear();
                }

                @Override
                public void onFailed(String errorMsg) {
                    AppLog.logWarning("Refresh Token networkError: " + errorMsg);
                    refreshCount = 0;
                    for (PendingRequest pendingRequest : pendingRequests) {
                        if (pendingRequest.dialog != null && pendingRequest.dialog.isShowing()) {
                            pendingRequest.dialog.cancel();
                        }
                    }
                    // Unlike the server-error and exception paths, a network failure does not log
                    // out or clear the queue here. The host receives the triggering request, the
                    // whole queue and needShowRetry, and decides what to do.
                    pendingRequest.host.refreshTokenFailure(pendingRequest, pendingRequests, needShowRetry);
                }
            });
        } else {
            //其他刷新token的进程等待
            AppLog.logWarning("Refreshing Token");
        }
    }

    /**
     * Posts the form field t=i to /servlet.s and shows the returned bytes as a bitmap stretched to
     * fill the button. An empty body or any of the three error callbacks puts the ic_refresh icon
     * there instead, centred and never scaled up. The host's simple class name is the request tag.
     */
    public static void loadPicCodeImage(RequestHost host, AppCompatImageButton imageButton) {
        Map<String, String> params = new HashMap<>();
        params.put("t", "i");
        HttpClient.getInstance().postForm(ApiConstants.buildApiUrl("/servlet.s"), null, params, host.getClass().getSimpleName(), new BytesCallback() {
            @Override
            public void onSuccess(Call call, byte[] data) {
                // decodeByteArray is reached only with at least one byte; a null or zero-length
                // body goes straight to the icon.
                if (data == null || data.length <= 0) {
                    imageButton.setImageResource(R.mipmap.ic_refresh);
                    imageButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                } else {
                    imageButton.setImageBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));
                    imageButton.setScaleType(ImageView.ScaleType.FIT_XY);
                }
            }

            @Override
            public void onHttpError(Call call, String msg) {
                imageButton.setImageResource(R.mipmap.ic_refresh);
                imageButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }

            @Override
            public void onRequestError(Call call, String msg) {
                imageButton.setImageResource(R.mipmap.ic_refresh);
                imageButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }

            @Override
            public void onException(Call call, String msg) {
                imageButton.setImageResource(R.mipmap.ic_refresh);
                imageButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }
        });
    }

    /**
     * Fetches url with a GET and hands the raw bytes to the host. Only four host types are
     * recognised, and any other host gets no callback on success or failure. All three error kinds
     * are treated alike, with WebFragment using its general network-error display.
     */
    public static void fetchShareBitmap(RequestHost host, String url) {
        HttpClient.getInstance().get(url, null, host.getClass().getSimpleName(), new BytesCallback() {
            @Override
            public void onSuccess(Call call, byte[] data) {
                if (host instanceof WebActivity) {
                    ((WebActivity) host).getShareBitmapSuccess(data);
                } else if (host instanceof InvitationCodeActivity) {
                    ((InvitationCodeActivity) host).getShareBitmapSuccess(data);
                } else if (host instanceof WebActivity2) {
                    ((WebActivity2) host).getShareBitmapSuccess(data);
                } else if (host instanceof WebFragment) {
                    ((WebFragment) host).onShareImageLoaded(data);
                }
            }

            @Override
            public void onHttpError(Call call, String msg) {
                if (host instanceof WebActivity) {
                    ((WebActivity) host).getShareBitmapFailure();
                } else if (host instanceof InvitationCodeActivity) {
                    ((InvitationCodeActivity) host).getShareBitmapFailure();
                } else if (host instanceof WebActivity2) {
                    ((WebActivity2) host).getShareBitmapFailure();
                } else if (host instanceof WebFragment) {
                    ((WebFragment) host).showNetworkError();
                }
            }

            @Override
            public void onRequestError(Call call, String msg) {
                if (host instanceof WebActivity) {
                    ((WebActivity) host).getShareBitmapFailure();
                } else if (host instanceof InvitationCodeActivity) {
                    ((InvitationCodeActivity) host).getShareBitmapFailure();
                } else if (host instanceof WebActivity2) {
                    ((WebActivity2) host).getShareBitmapFailure();
                } else if (host instanceof WebFragment) {
                    ((WebFragment) host).showNetworkError();
                }
            }

            @Override
            public void onException(Call call, String msg) {
                if (host instanceof WebActivity) {
                    ((WebActivity) host).getShareBitmapFailure();
                } else if (host instanceof InvitationCodeActivity) {
                    ((InvitationCodeActivity) host).getShareBitmapFailure();
                } else if (host instanceof WebActivity2) {
                    ((WebActivity2) host).getShareBitmapFailure();
                } else if (host instanceof WebFragment) {
                    ((WebFragment) host).showNetworkError();
                }
            }
        });
    }

    /**
     * Fetches url through a FileCallback built from downloadDir and filename, and reports progress
     * and the outcome per host type. The web hosts get the url with the string success or failure,
     * and PreviewImgActivity gets separate methods. Like the token refresh, it uses the not_cancel
     * tag rather than the host's class name.
     */
    public static void downloadFile(RequestHost host, String url, String downloadDir, String filename) {
        HttpClient.getInstance().getWithResponseCallback(url, null, "not_cancel", new FileCallback(downloadDir, filename) {
            @Override
            public void onSuccess(Call call, File file) {
                if (host instanceof WebActivity) {
                    ((WebActivity) host).appCallbackDownloadComplete(url, "success");
                } else if (host instanceof WebFragment) {
                    ((WebFragment) host).notifyDownloadComplete(url, "success");
                } else if (host instanceof WebActivity2) {
                    ((WebActivity2) host).appCallbackDownloadComplete(url, "success");
                } else if (host instanceof PreviewImgActivity) {
                    ((PreviewImgActivity) host).onDownloadSuccess(url);
                }

                // The scan broadcast is sent after the host callback, and only when the host has a
                // context. It is sent for every host type, including hosts that match none of the
                // branches above.
                if (host != null && host.getContext() != null) {
                    //通知媒体库扫描新下载的文件，使其在系统相册中可见
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    // Uri.fromFile gives a file URI for the saved path, which becomes the scanner
                    // intent's data.
                    Uri uri = Uri.fromFile(file);
                    intent.setData(uri);
                    host.getContext().sendBroadcast(intent);
                }
            }

            @Override
            public void onHttpError(Call call, String msg) {
                if (host instanceof WebActivity) {
                    ((WebActivity) host).appCallbackDownloadComplete(url, "failure");
                } else if (host instanceof WebFragment) {
                    ((WebFragment) host).notifyDownloadComplete(url, "failure");
                } else if (host instanceof WebActivity2) {
                    ((WebActivity2) host).appCallbackDownloadComplete(url, "failure");
                } else if (host instanceof PreviewImgActivity) {
                    ((PreviewImgActivity) host).onDownloadFail(url);
                }
            }

            @Override
            public void onRequestError(Call call, String msg) {
                if (host instanceof WebActivity) {
                    ((WebActivity) host).appCallbackDownloadComplete(url, "failure");
                } else if (host instanceof WebFragment) {
                    ((WebFragment) host).notifyDownloadComplete(url, "failure");
                } else if (host instanceof WebActivity2) {
                    ((WebActivity2) host).appCallbackDownloadComplete(url, "failure");
                } else if (host instanceof PreviewImgActivity) {
                    ((PreviewImgActivity) host).onDownloadFail(url);
                }
            }

            @Override
            public void onException(Call call, String msg) {
                if (host instanceof WebActivity) {
                    ((WebActivity) host).appCallbackDownloadComplete(url, "failure");
                } else if (host instanceof WebFragment) {
                    ((WebFragment) host).notifyDownloadComplete(url, "failure");
                } else if (host instanceof WebActivity2) {
                    ((WebActivity2) host).appCallbackDownloadComplete(url, "failure");
                } else if (host instanceof PreviewImgActivity) {
                    ((PreviewImgActivity) host).onDownloadFail(url);
                }
            }

            @Override
            public void onProgress(int percent) {
                // super.onProgress runs first; then the percentage is passed on as a string to the
                // web hosts and PreviewImgActivity.
                super.onProgress(percent);
                if (host instanceof WebActivity) {
                    ((WebActivity) host).appCallbackDownloadProgress(url, String.valueOf(percent));
                } else if (host instanceof WebFragment) {
                    ((WebFragment) host).notifyDownloadProgress(url, String.valueOf(percent));
                } else if (host instanceof WebActivity2) {
                    ((WebActivity2) host).appCallbackDownloadProgress(url, String.valueOf(percent));
                } else if (host instanceof PreviewImgActivity) {
                    ((PreviewImgActivity) host).onDownloadProgress(url, String.valueOf(percent));
                }
            }
        });
    }

    //添加分享记录
    public static void addShareRecord(String tag, String channel, String content) {
        // Posts channel and content under the caller's tag. All four callbacks are empty, so every
        // outcome is ignored, including an expired token.
        Map<String, String> params = new HashMap<>();
        params.put("channel", channel);
        params.put("content", content);
        postRequest("/usr/addShareRecord.json", params, tag, new ResponseCallback<String>(new TypeReference<String>() {}) {
            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onException(String errorMsg) {

            }

            @Override
            public void onFailed(String errorMsg) {

            }

            @Override
            public void onServerError(Error error) {

            }
        });
    }

    /**
     * The single entry point for API form posts: it logs the path, resolves it with
     * ApiConstants.buildApiUrl and posts params, which may be null, as the refresh and homepage
     * calls pass. The TypeReference in each ResponseCallback fixes the result type T.
     */
    public static <T> void postRequest(String requestUrl, Map<String, String> params, Object tag, ResponseCallback<T> responseCallback) {
        FileLog.writeLog("请求接口：" + requestUrl);
        HttpClient.getInstance().postForm(ApiConstants.buildApiUrl(requestUrl), null, params, tag, responseCallback);
    }

    //获取验证码
    public static void sendSmsCode(RequestHost host, int requestId, AlertDialog dialog) {
        // Takes its parameters from host.getParams(requestId), so a retry after a refresh can
        // rebuild them from the same id. Results go to one of four account screens. An expired
        // token queues a retry with needShowRetry true, while other exceptions and network
        // failures show a toast through the host together with the dialog.
        postRequest("/cmm/smsOTP.json", host.getParams(requestId), host.getClass().getSimpleName(), new ResponseCallback<SMS>(new TypeReference<SMS>() {}) {

            @Override
            public void onSuccess(SMS result) {
                if (host instanceof LoginActivity) {
                    ((LoginActivity) host).getSMSCodeSuccess(result);
                } else if (host instanceof RegisterActivity) {
                    ((RegisterActivity) host).getSMSCodeSuccess(result);
                } else if (host instanceof ValidatePhoneActivity) {
                    ((ValidatePhoneActivity) host).getSMSCodeSuccess(result);
                } else if (host instanceof ChangePhoneActivity) {
                    ((ChangePhoneActivity) host).getSMSCodeSuccess(result);
                }
            }

            @Override
            public void onServerError(Error error) {
                if (host instanceof LoginActivity) {
                    ((LoginActivity) host).getSMSCodeFailure(error);
                } else if (host instanceof RegisterActivity) {
                    ((RegisterActivity) host).getSMSCodeFailure(error);
                } else if (host instanceof ValidatePhoneActivity) {
                    ((ValidatePhoneActivity) host).getSMSCodeFailure(error);
                } else if (host instanceof ChangePhoneActivity) {
                    ((ChangePhoneActivity) host).getSMSCodeFailure(error);
                }
            }

            @Override
            public void onException(String errorMsg) {
                // An expired token is detected by the error text containing EF000003, and a null
                // or empty message skips the check. refreshOnExpire is false for this call.
                if (!TextUtils.isEmpty(errorMsg) && errorMsg.contains("EF000003")) {
                    refreshTokenAndRetry(new PendingRequest(host, requestId, dialog, false), true);
                } else {
                    host.exceptionToast(errorMsg, dialog);
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                host.exceptionToast(errorMsg, dialog);
            }
        });
    }

    //下载版本文件
    public static void downloadVersion(LoadingActivity activity, Version version, String filename) {
        // Saves the version file under filename in the app's external Downloads directory and
        // forwards progress, success and every error kind to LoadingActivity. getExternalFilesDir
        // is evaluated before the request is made.
        HttpClient.getInstance().getWithResponseCallback(version.getUrl(), null, activity.getClass().getSimpleName(), new FileCallback(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(), filename) {
            @Override
            public void onSuccess(Call call, File file) {
                activity.downloadSuccess(file);
            }

            @Override
            public void onProgress(int percent) {
                activity.downloadProgress(percent);
            }

            @Override
            public void onHttpError(Call call, String msg) {
                activity.downloadFailure();
            }

            @Override
            public void onRequestError(Call call, String msg) {
                activity.downloadFailure();
            }

            @Override
            public void onException(Call call, String msg) {
                activity.downloadFailure();
            }
        });
    }
}
