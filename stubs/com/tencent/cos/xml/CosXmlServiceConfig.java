// Stand-in for com.tencent.cos.xml.CosXmlServiceConfig (Tencent COS XML SDK, not served from Maven
// Central); written from the app's callers. Uploads go to the stand-in backend, so the app id,
// region and flags the app sets are kept by nothing.
package com.tencent.cos.xml;

public class CosXmlServiceConfig {

    private CosXmlServiceConfig() {
    }

    public static class Builder {

        public Builder setAppidAndRegion(String appid, String region) {
            return this;
        }

        public Builder setDebuggable(boolean debuggable) {
            return this;
        }

        public CosXmlServiceConfig builder() {
            return new CosXmlServiceConfig();
        }
    }
}
