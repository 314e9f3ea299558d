// Stand-in for com.tencent.qcloud.core.common.QCloudServiceException (Tencent Cloud foundation
// SDK, not served from Maven Central); written from the app's callers. A failure the server
// answered with.
package com.tencent.qcloud.core.common;

public class QCloudServiceException extends Exception {

    public QCloudServiceException(String message) {
        super(message);
    }
}
