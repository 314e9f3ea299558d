/*
 * Serializable search settings holding a URL and a hidden flag.
 */
package com.melnomex.seekfunbook.bean.common;

import java.io.Serializable;

public class SearchInfo implements Serializable {

    /**
     * The flag is a string, not a boolean, so callers compare its text themselves.
     */
    private String isHidden;
    private String url;

    public String getIsHidden() {
        return isHidden;
    }

    public String getUrl() {
        return url;
    }

    public void setIsHidden(String isHidden) {
        this.isHidden = isHidden;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
