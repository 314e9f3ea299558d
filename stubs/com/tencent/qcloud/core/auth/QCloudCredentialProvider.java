// Stand-in for com.tencent.qcloud.core.auth.QCloudCredentialProvider (Tencent Cloud foundation
// SDK, not served from Maven Central); written from the app's callers.
package com.tencent.qcloud.core.auth;

import com.tencent.qcloud.core.common.QCloudClientException;

public interface QCloudCredentialProvider {

    QCloudCredentials getCredentials() throws QCloudClientException;

    void refresh() throws QCloudClientException;
}
