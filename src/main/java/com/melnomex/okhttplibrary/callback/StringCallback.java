package com.melnomex.okhttplibrary.callback;

import okhttp3.ac;
import okhttp3.e;

/**
 * Delivers the whole body as one String.
 */
public abstract class StringCallback extends ResultCallback {

    @Override
    public String parseResponse(e call, ac response) throws Exception {
        return parseString(call, response);
    }

    public String parseString(e call, ac response) throws Exception {
        return response.h().g();
    }


}
