/*
 * Startup call for LoadingActivity: posts the activity's parameters for requestId to
 * /cmm/startUp.json and reports either the parsed result or a failure.
 */
package com.melnomex.seekfunbook.network.request;

import android.text.TextUtils;

import com.alibaba.fastjson.TypeReference;
import com.melnomex.seekfunbook.activity.common.LoadingActivity;
import com.melnomex.seekfunbook.bean.common.StartUp;
import com.melnomex.seekfunbook.network.callback.ResponseCallback;
import com.melnomex.seekfunbook.network.response.Error;

public class StartUpRequests extends ApiCalls {

    //获取启动页重要信息
    public static void requestStartUp(LoadingActivity activity, int requestId) {
        // Server errors, network failures and exceptions without the expired-token code all call
        // getStartUpFailure. An expired token queues a retry with no dialog, refreshOnExpire true
        // and needShowRetry true.
        postRequest("/cmm/startUp.json", activity.getParams(requestId), activity.getClass().getSimpleName(), new ResponseCallback<StartUp>(new TypeReference<StartUp>() {}) {
            @Override
            public void onSuccess(StartUp result) {
                activity.getStartUpSuccess(result);
            }

            @Override
            public void onServerError(Error error) {
                activity.getStartUpFailure();
            }

            @Override
            public void onException(String errorMsg) {
                if (!TextUtils.isEmpty(errorMsg) && errorMsg.contains("EF000003")) {
                    refreshTokenAndRetry(new PendingRequest(activity, requestId, null, true), true);
                } else {
                    activity.getStartUpFailure();
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                activity.getStartUpFailure();
            }
        });
    }
}
