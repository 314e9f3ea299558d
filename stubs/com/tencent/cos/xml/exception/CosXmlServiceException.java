// Stand-in for com.tencent.cos.xml.exception.CosXmlServiceException (Tencent COS XML SDK, not
// served from Maven Central); written from the app's callers. A transfer the storage server
// refused.
package com.tencent.cos.xml.exception;

import com.tencent.qcloud.core.common.QCloudServiceException;

public class CosXmlServiceException extends QCloudServiceException {

    public CosXmlServiceException(String message) {
        super(message);
    }
}
