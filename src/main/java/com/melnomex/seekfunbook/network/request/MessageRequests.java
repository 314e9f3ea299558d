/*
 * Message calls through ApiCalls.postRequest: the list for MessageFragment and a single message's
 * detail for MessageDetailActivity. Both read their parameters from the host's
 * getParams(requestId) and report success through a host method. Every other failure goes to one
 * failure method, except the expired-token code, which queues a PendingRequest with needShowRetry
 * true.
 */
package com.melnomex.seekfunbook.network.request;

import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.alibaba.fastjson.TypeReference;
import com.melnomex.seekfunbook.activity.message.MessageDetailActivity;
import com.melnomex.seekfunbook.bean.message.MessageDetail;
import com.melnomex.seekfunbook.bean.message.MessageList;
import com.melnomex.seekfunbook.fragment.MessageFragment;
import com.melnomex.seekfunbook.network.callback.ResponseCallback;
import com.melnomex.seekfunbook.network.response.Error;

public class MessageRequests extends ApiCalls {
    //获取消息列表
    public static void requestMessageList(final MessageFragment fragment, int requestId, AlertDialog dialog) {
        // The fragment itself is the RequestHost, so retry and logout after a refresh go through
        // the fragment, with refreshOnExpire false. Server errors, other exceptions and network
        // failures all end in onRefreshFailed.
        postRequest("/usr/getMessageList.json", fragment.getParams(requestId), fragment.getClass().getSimpleName(), new ResponseCallback<MessageList>(new TypeReference<MessageList>() {}) {
            @Override
            public void onSuccess(MessageList result) {
                fragment.onMessagesLoaded(result);
            }

            @Override
            public void onServerError(Error error) {
                fragment.onRefreshFailed();
            }

            @Override
            public void onException(String errorMsg) {
                if (!TextUtils.isEmpty(errorMsg) && errorMsg.contains("EF000003")) {
                    refreshTokenAndRetry(new PendingRequest(fragment, requestId, dialog, false), true);
                } else {
                    fragment.onRefreshFailed();
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                fragment.onRefreshFailed();
            }
        });
    }

    //获取消息详情
    public static void requestMessageDetail(MessageDetailActivity activity, int requestId, AlertDialog dialog) {
        // Differs from the list call only in passing refreshOnExpire true when the token has
        // expired.
        postRequest("/usr/messageDetail.json", activity.getParams(requestId), activity.getClass().getSimpleName(), new ResponseCallback<MessageDetail>(new TypeReference<MessageDetail>() {}) {
            @Override
            public void onSuccess(MessageDetail result) {
                activity.getMessageDetailSuccess(result);
            }

            @Override
            public void onServerError(Error error) {
                activity.getMessageDetailFailure();
            }

            @Override
            public void onException(String errorMsg) {
                if (!TextUtils.isEmpty(errorMsg) && errorMsg.contains("EF000003")) {
                    refreshTokenAndRetry(new PendingRequest(activity, requestId, dialog, true), true);
                } else {
                    activity.getMessageDetailFailure();
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                activity.getMessageDetailFailure();
            }
        });
    }
}
