// Stand-in for com.tencent.cos.xml.model.CosXmlResult (Tencent COS XML SDK, not served from Maven
// Central); written from the app's callers. The answer to a finished transfer.
package com.tencent.cos.xml.model;

public class CosXmlResult {

    public int httpCode;
    public String httpMessage;
    /** Where the stored object can be read. */
    public String accessUrl;
    /** ETag header of the answer, if any. */
    public String eTag;

    public String printResult() {
        return httpCode + "|" + httpMessage + "|" + accessUrl + (eTag == null ? "" : "|" + eTag);
    }
}
