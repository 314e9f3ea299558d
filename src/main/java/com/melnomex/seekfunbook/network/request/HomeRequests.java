/*
 * Home-screen calls built on ApiCalls.postRequest: the essential homepage data and bee collection
 * for BeeActivity, and the secondary homepage data for MainActivity. Each call posts with the
 * screen's class name as its tag and sends the parsed result to that screen. On the expired-token
 * code it queues a PendingRequest through refreshTokenAndRetry. The three calls differ in which
 * other failures they report and in the flags they pass.
 */
package com.melnomex.seekfunbook.network.request;

import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.alibaba.fastjson.TypeReference;
import com.melnomex.seekfunbook.activity.account.BeeActivity;
import com.melnomex.seekfunbook.activity.main.MainActivity;
import com.melnomex.seekfunbook.bean.main.GetBee;
import com.melnomex.seekfunbook.bean.main.MainBean;
import com.melnomex.seekfunbook.bean.main.SecondaryBean;
import com.melnomex.seekfunbook.network.callback.ResponseCallback;
import com.melnomex.seekfunbook.network.response.Error;

import java.util.HashMap;
import java.util.Map;

public class HomeRequests extends ApiCalls {
    //获取首页初次信息
    public static void requestHomepage(BeeActivity activity, int requestId, AlertDialog dialog) {
        // Every failure path except an expired token calls getMainFailure. An expired token queues
        // a retry with the dialog, refreshOnExpire true and needShowRetry true.
        postRequest("/homepage/essential.json", null, activity.getClass().getSimpleName(), new ResponseCallback<MainBean>(new TypeReference<MainBean>() {}) {
            @Override
            public void onSuccess(MainBean result) {
                activity.getMainSuccess(result);
            }

            @Override
            public void onServerError(Error error) {
                activity.getMainFailure();
            }

            @Override
            public void onException(String errorMsg) {
                if (!TextUtils.isEmpty(errorMsg) && errorMsg.contains("EF000003")) {
                    refreshTokenAndRetry(new PendingRequest(activity, requestId, dialog, true), true);
                } else {
                    activity.getMainFailure();
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                activity.getMainFailure();
            }
        });
    }

    //捕捉蜜蜂
    public static void collectBee(BeeActivity activity, int requestId, String scheduleId) {
        // PendingRequest keeps only requestId, not the scheduleId sent here.
        Map<String, String> params = new HashMap<>();
        params.put("scheduleId", scheduleId);

        postRequest("/bee/collect.json", params, activity.getClass().getSimpleName(), new ResponseCallback<GetBee>(new TypeReference<GetBee>() {}) {
            @Override
            public void onSuccess(GetBee result) {
                activity.captureBeeSuccess(result);
            }

            // Server errors, network failures and exceptions without the token code are all
            // dropped silently. Only success and an expired token lead anywhere; the expired token
            // queues a retry with no dialog and needShowRetry false.
            @Override
            public void onServerError(Error error) {
            }

            @Override
            public void onException(String errorMsg) {
                if (!TextUtils.isEmpty(errorMsg) && errorMsg.contains("EF000003")) {
                    refreshTokenAndRetry(new PendingRequest(activity, requestId, null, false), false);
                }
            }

            @Override
            public void onFailed(String errorMsg) {

            }
        });
    }

    //获取首页附属信息
    public static void requestSecondary(MainActivity activity, int requestId, AlertDialog dialog) {
        // Only success reaches MainActivity; every other failure is dropped. An expired token
        // queues a retry with the dialog, with refreshOnExpire and needShowRetry both false.
        postRequest("/homepage/nonessential.json", null, activity.getClass().getSimpleName(), new ResponseCallback<SecondaryBean>(new TypeReference<SecondaryBean>() {}) {
            @Override
            public void onSuccess(SecondaryBean result) {
                activity.getSecondarySuccess(result);
            }

            @Override
            public void onServerError(Error error) {
                //请求失败
            }

            @Override
            public void onException(String errorMsg) {
                if (!TextUtils.isEmpty(errorMsg) && errorMsg.contains("EF000003")) {
                    refreshTokenAndRetry(new PendingRequest(activity, requestId, dialog, false), false);
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                //网络连接异常
            }
        });
    }
}
