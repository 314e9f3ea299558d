// Stand-in for com.tencent.cos.xml.model.CosXmlRequest (Tencent COS XML SDK, not served from Maven
// Central); written from the app's callers. The object a transfer works on.
package com.tencent.cos.xml.model;

public class CosXmlRequest {

    private final String bucket;
    private final String cosPath;

    public CosXmlRequest(String bucket, String cosPath) {
        this.bucket = bucket;
        this.cosPath = cosPath;
    }

    public String getBucket() {
        return bucket;
    }

    public String getCosPath() {
        return cosPath;
    }
}
