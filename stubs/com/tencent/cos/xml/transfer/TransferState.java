// Stand-in for com.tencent.cos.xml.transfer.TransferState (Tencent COS XML SDK, not served from
// Maven Central); written from the app's callers.
package com.tencent.cos.xml.transfer;

public enum TransferState {
    IN_PROGRESS, COMPLETED, FAILED
}
