// Stand-in for com.tencent.cos.xml.transfer.TransferStateListener (Tencent COS XML SDK, not served
// from Maven Central); written from the app's callers.
package com.tencent.cos.xml.transfer;

public interface TransferStateListener {

    void onStateChanged(TransferState state);
}
