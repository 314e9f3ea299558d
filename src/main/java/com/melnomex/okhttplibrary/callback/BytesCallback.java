/*
 * Callback whose success result is the whole response body read into a byte array, then delivered
 * through the shared result flow.
 */
package com.melnomex.okhttplibrary.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class BytesCallback extends ResultCallback<byte[]> {

    @Override
    public byte[] parseResponse(Call call, Response response) throws Exception {
        return parseBytes(call, response);
    }

    public byte[] parseBytes(Call call, Response response) throws Exception {
        return response.body().bytes();
    }

}
