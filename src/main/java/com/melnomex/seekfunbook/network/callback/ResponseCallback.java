/*
 * Turns the raw response string delivered by the HTTP library's StringCallback into calls on four
 * handlers that subclasses supply. The body is parsed as BaseResponse, its tokens may refresh the
 * app-wide token state, and then the result field chooses the path. Success parses message into T
 * using the type captured from the TypeReference, and error reports the first server Error.
 * Failure, exception, an unknown result or a thrown exception go to onFailed or onException.
 * Transport errors skip parsing: onHttpError and onRequestError go to onFailed, and
 * onException(Call, String) goes to onException(String).
 */
package com.melnomex.seekfunbook.network.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.melnomex.okhttplibrary.callback.StringCallback;
import com.melnomex.okhttplibrary.client.HttpClient;
import com.melnomex.seekfunbook.base.BaseApplication;
import com.melnomex.seekfunbook.network.api.ApiConstants;
import com.melnomex.seekfunbook.network.response.BaseResponse;
import com.melnomex.seekfunbook.network.response.Message;
import com.melnomex.seekfunbook.util.AppLog;
import com.melnomex.seekfunbook.util.FileLog;
import com.melnomex.seekfunbook.util.SharedPrefsUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import static com.melnomex.seekfunbook.network.api.ApiConstants.ERROR;
import static com.melnomex.seekfunbook.network.api.ApiConstants.EXCEPTION;
import static com.melnomex.seekfunbook.network.api.ApiConstants.FAILURE;
import static com.melnomex.seekfunbook.network.api.ApiConstants.SUCCESS;

public abstract class ResponseCallback<T> extends StringCallback {
    public abstract void onSuccess(T result);

    public abstract void onServerError(com.melnomex.seekfunbook.network.response.Error error);

    public abstract void onException(String Message);

    public abstract void onFailed(String errorMessage);

    private Type responseType;

    /**
     * Pass an anonymous subclass such as new TypeReference<UserInfo>(){} so that fastjson keeps
     * the full generic type for parsing.
     */
    protected ResponseCallback(TypeReference<T> typeReference) {
        responseType = typeReference.getType();
    }

    @Override
    public void onSuccess(Call call, Object response) {
        // The cast assumes the library delivers a String body.
        handleResponse(call, (String) response);
    }

    @Override
    public void onException(Call call, String errorMessage) {
        AppLog.logError("onException:" + errorMessage);
        onException(errorMessage);
    }

    @Override
    public void onHttpError(Call call, String errorMessage) {
        AppLog.logError("onError:" + errorMessage);
        onFailed(errorMessage);
    }

    @Override
    public void onRequestError(Call call, String errorMessage) {
        AppLog.logError("onFailure:" + errorMessage);
        onFailed(errorMessage);
    }

    public void handleResponse(Call call , String result) {
        try {
            FileLog.writeLog("接口返回报文：\n" + result);
            // A body that is not a BaseResponse JSON object makes parsing or the getters below
            // throw, and the catch block then reports it through onException.
            BaseResponse response = JSON.parseObject(result, BaseResponse.class);
            // Tokens are updated before dispatch, so error and failure responses can refresh
            // tokens too, and the handlers already see the new values.
            updateToken(response);
            AppLog.logWarning("dss_test", "保存token完毕");
            String data = response.getMessage();
            AppLog.logInfo("Result:" + response.getResult());
            // A switch on a null String throws NullPointerException, so a missing result ends up
            // in onException through the catch block.
            switch (response.getResult()) {
                case ERROR:
                    // On error, message holds a JSON array; only the first entry's Error is
                    // reported, with "Error is null" when the array or that Error is missing.
                    List<Message> errors = JSONArray.parseArray(data, Message.class);
                    if (errors != null && errors.size() > 0 && errors.get(0) != null && errors.get(0).getMessage() != null) {
                        onServerError(errors.get(0).getMessage());
                    } else {
                        onException("Error is null");
                    }
                    break;
                case EXCEPTION:
                    onException(data);
                    break;
                case FAILURE:
                    // A failure result is logged and then reported through onFailed with its message.
                    onResultFailure();
                    onFailed(data);
                    break;
                //请求成功时返回，data内包含返回参数
                case SUCCESS:
                    // A null or empty message reaches onSuccess as null, so success handlers must
                    // accept null.
                    onSuccess(TextUtils.isEmpty(data) ? null: JSONObject.parseObject(data, responseType));
                    break;
                default:
                    AppLog.logWarning("Unexpected Result");
                    onException(data);
                    break;
            }
        } catch (Exception e) {
            AppLog.logError("Exception:" + e.getMessage());
            onException(e.getMessage());
        }
    }

    private void onResultFailure() {
        AppLog.logWarning("There is returning failure result");
    }

    // Only a response newer than the last token update replaces the stored tokens
    private void updateToken(BaseResponse response) {
        if (response == null) {
            return;
        }
        AppLog.logDebug("上次更新ACCESS_TOKEN的时间: " + BaseApplication.tokenUpdateTime);
        FileLog.writeLog("上次更新ACCESS_TOKEN的时间: " + BaseApplication.tokenUpdateTime);
        AppLog.logDebug("此次报文时间: " + response.getResponseTime());
        FileLog.writeLog("此次报文时间: " + response.getResponseTime());
        // compareTo compares characters, not times, so "9" sorts after "10"; both stamps must
        // share one fixed-width format. Equal stamps fall into the else branch.
        if (BaseApplication.tokenUpdateTime.compareTo(response.getResponseTime()) < 0) {
            AppLog.logDebug("此次报文时间比上次报文时间晚，更新ACCESS_TOKEN");
            FileLog.writeLog("此次报文时间比上次报文时间晚，更新ACCESS_TOKEN");
            Map<String, String> paramsMap = new HashMap();
            // A static token is stored even when no access token arrives, but only the
            // access-token branch moves tokenUpdateTime forward.
            if (!TextUtils.isEmpty(response.getSTATIC_TOKEN())) {
                BaseApplication.staticToken = response.getSTATIC_TOKEN();
                SharedPrefsUtil.put("staticToken.key", response.getSTATIC_TOKEN());
                paramsMap.put(ApiConstants.STATIC_TOKEN_KEY, response.getSTATIC_TOKEN());
                HttpClient.getInstance().setCommonParams(paramsMap);
            }

            if (!TextUtils.isEmpty(response.getACCESS_TOKEN())) {
                BaseApplication.tokenUpdateTime = response.getResponseTime();
                AppLog.logDebug("ACCESS_TOKEN不为空，更新ACCESS_TOKEN");
                BaseApplication.accessToken = response.getACCESS_TOKEN();
                FileLog.writeLog("ACCESS_TOKEN不为空，更新ACCESS_TOKEN");
                boolean accessTokenSuccess = SharedPrefsUtil.put("accessToken.key", response.getACCESS_TOKEN());
                FileLog.writeLog("更新ACCESS_TOKEN结果：" + accessTokenSuccess);
                paramsMap.put(ApiConstants.ACCESS_TOKEN_KEY, response.getACCESS_TOKEN());
                // The same map is passed again, so when both tokens are present the second call
                // carries both of them.
                HttpClient.getInstance().setCommonParams(paramsMap);
                AppLog.logDebug("更新ACCESS_TOKEN后的时间: " + BaseApplication.tokenUpdateTime);
                FileLog.writeLog("更新ACCESS_TOKEN后的时间: " + BaseApplication.tokenUpdateTime);
            } else {
                AppLog.logDebug("ACCESS_TOKEN为空，不更新");
                FileLog.writeLog("ACCESS_TOKEN为空，不更新");
            }
        } else {
            AppLog.logDebug("此次报文时间比上次报文时间早，不更新ACCESS_TOKEN");
            FileLog.writeLog("此次报文时间比上次报文时间早，不更新ACCESS_TOKEN");
        }
    }

}
