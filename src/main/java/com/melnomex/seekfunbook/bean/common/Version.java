/*
 * Serializable description of an app release: whether an update is needed, plus the new version's
 * address, number and message.
 */
package com.melnomex.seekfunbook.bean.common;

import java.io.Serializable;

public class Version implements Serializable {
    /**
     * All four values are strings; needUpdate is not a boolean, so readers compare its text.
     */
    private String needUpdate;
    // 是否需要更新
    private String url;
    // 应用新版本地址
    private String version;
    // 新版本号
    private String updateMessage;
    // 版本信息

    public String getNeedUpdate() {
        return needUpdate;
    }

    public String getUpdateMessage() {
        return updateMessage;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public void setNeedUpdate(String needUpdate) {
        this.needUpdate = needUpdate;
    }

    public void setUpdateMessage(String updateMessage) {
        this.updateMessage = updateMessage;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
