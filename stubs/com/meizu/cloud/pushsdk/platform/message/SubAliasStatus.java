// Stand-in for com.meizu.cloud.pushsdk.platform.message.SubAliasStatus (Meizu push SDK, not served from
// Maven Central); written from the app's callers.
package com.meizu.cloud.pushsdk.platform.message;

public class SubAliasStatus {

    private final String code;
    private final String message;
    private final String value;

    public SubAliasStatus(String code, String message, String value) {
        this.code = code;
        this.message = message;
        this.value = value;
    }

    @Override
    public String toString() {
        return "SubAliasStatus{code='" + code + "', message='" + message + "', value='" + value + "'}";
    }
}
