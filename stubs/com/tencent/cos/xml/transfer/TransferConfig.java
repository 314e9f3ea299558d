// Stand-in for com.tencent.cos.xml.transfer.TransferConfig (Tencent COS XML SDK, not served from
// Maven Central); written from the app's callers. Every upload here is a single PUT, so the
// config holds no settings yet.
package com.tencent.cos.xml.transfer;

public class TransferConfig {

    private TransferConfig() {
    }

    public static class Builder {

        public TransferConfig build() {
            return new TransferConfig();
        }
    }
}
