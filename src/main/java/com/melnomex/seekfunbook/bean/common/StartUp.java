/*
 * Serializable startup response gathering a cache-clear flag, a built-in parsing parameters
 * version, a KVData parameter list and a nested Version describing any newer app release.
 */
package com.melnomex.seekfunbook.bean.common;

import java.io.Serializable;
import java.util.List;

public class StartUp implements Serializable {

    /**
     * Kept as a string; this class does not act on it, so whatever reads it decides when to clear.
     */
    private String clearCache;
    // 内置参数版本，应用内置的解析参数
    private String parsVer;
    // 应用启动时传递的参数集合
    private List<KVData> list;
    // 应用启动时检查是否存在的新版本
    private Version appVer;

    public Version getAppVer() {
        return appVer;
    }

    public String getClearCache() {
        return clearCache;
    }

    public List<KVData> getList() {
        return list;
    }

    public String getParsVer() {
        return parsVer;
    }

    public void setAppVer(Version appVer) {
        this.appVer = appVer;
    }

    public void setClearCache(String clearCache) {
        this.clearCache = clearCache;
    }

    public void setList(List<KVData> list) {
        this.list = list;
    }

    public void setParsVer(String parsVer) {
        this.parsVer = parsVer;
    }
}
