// Stand-in for com.tencent.qcloud.core.common.QCloudClientException (Tencent Cloud foundation SDK,
// not served from Maven Central); written from the app's callers. A failure on the client side.
package com.tencent.qcloud.core.common;

public class QCloudClientException extends Exception {

    public QCloudClientException(String message) {
        super(message);
    }

    public QCloudClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
