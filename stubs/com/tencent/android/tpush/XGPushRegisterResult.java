// Stand-in for com.tencent.android.tpush.XGPushRegisterResult (Tencent XG push SDK, not served
// from Maven Central); written from the app's callers.
package com.tencent.android.tpush;

public class XGPushRegisterResult {

    private final String token;

    public XGPushRegisterResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "XGPushRegisterResult [token=" + token + "]";
    }
}
