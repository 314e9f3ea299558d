/*
 * Callbacks a screen provides so ApiCalls can rebuild request parameters by id, retry after a
 * token refresh, show errors, and log out or handle a failed refresh.
 */
package com.melnomex.seekfunbook.network.request;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import java.util.List;
import java.util.Map;

public interface RequestHost {
    Context getContext();

    Map<String, String> getParams(int requestId);

    void retryRequest(int requestId, AlertDialog dialog);

    void exceptionToast(String errorMsg, AlertDialog dialog);

    void refreshTokenFailure(ApiCalls.PendingRequest request, List<ApiCalls.PendingRequest> pendingRequests, boolean needShowRetry);

    void logout();
}
