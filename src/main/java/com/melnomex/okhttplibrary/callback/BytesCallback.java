package com.melnomex.okhttplibrary.callback;

import okhttp3.ac;
import okhttp3.e;

/**
 * Reads the whole body into one in-memory array.
 */
public abstract class BytesCallback extends ResultCallback<byte[]> {

    @Override
    public byte[] parseResponse(e call, ac response) throws Exception {
        return parseBytes(call, response);
    }

    public byte[] parseBytes(e call, ac response) throws Exception {
        return response.h().e();
    }

}
