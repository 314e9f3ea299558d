// Stand-in for com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus (Meizu push SDK, not served from
// Maven Central); written from the app's callers.
package com.meizu.cloud.pushsdk.platform.message;

public class PushSwitchStatus {

    private final String code;
    private final String message;
    private final String value;

    public PushSwitchStatus(String code, String message, String value) {
        this.code = code;
        this.message = message;
        this.value = value;
    }

    @Override
    public String toString() {
        return "PushSwitchStatus{code='" + code + "', message='" + message + "', value='" + value + "'}";
    }
}
