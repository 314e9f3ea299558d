// Stand-in for com.tencent.cos.xml.exception.CosXmlClientException (Tencent COS XML SDK, not
// served from Maven Central); written from the app's callers. A transfer failure on this side
// (no credentials, unreadable file, network error).
package com.tencent.cos.xml.exception;

import com.tencent.qcloud.core.common.QCloudClientException;

public class CosXmlClientException extends QCloudClientException {

    public CosXmlClientException(String message) {
        super(message);
    }

    public CosXmlClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
