/*
 * Callback whose success result is the response body decoded to a String by body().string() and
 * then passed to onSuccess.
 */
package com.melnomex.okhttplibrary.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class StringCallback extends ResultCallback {

    @Override
    public String parseResponse(Call call, Response response) throws Exception {
        return parseString(call, response);
    }

    public String parseString(Call call, Response response) throws Exception {
        return response.body().string();
    }


}
