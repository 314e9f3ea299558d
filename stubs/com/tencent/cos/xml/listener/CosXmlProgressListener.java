// Stand-in for com.tencent.cos.xml.listener.CosXmlProgressListener (Tencent COS XML SDK, not
// served from Maven Central); written from the app's callers.
package com.tencent.cos.xml.listener;

public interface CosXmlProgressListener {

    /** Bytes sent so far and in all. */
    void onProgress(long complete, long target);
}
