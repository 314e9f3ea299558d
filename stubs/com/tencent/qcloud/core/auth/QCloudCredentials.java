// Stand-in for com.tencent.qcloud.core.auth.QCloudCredentials (Tencent Cloud foundation SDK, not
// served from Maven Central); written from the app's callers.
package com.tencent.qcloud.core.auth;

public interface QCloudCredentials {

    String getSecretId();
}
