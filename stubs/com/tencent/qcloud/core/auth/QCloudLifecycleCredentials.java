// Stand-in for com.tencent.qcloud.core.auth.QCloudLifecycleCredentials (Tencent Cloud foundation
// SDK, not served from Maven Central); written from the app's callers. Credentials that expire.
package com.tencent.qcloud.core.auth;

public interface QCloudLifecycleCredentials extends QCloudCredentials {

    String getSecretKey();

    /** Expiry in seconds since the epoch. */
    long getExpiredTime();

    boolean isValid();
}
