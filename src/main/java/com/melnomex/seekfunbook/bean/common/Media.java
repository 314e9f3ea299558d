/*
 * Serializable media entry pairing a type string with a URL; neither value is checked or
 * interpreted here.
 */
package com.melnomex.seekfunbook.bean.common;

import java.io.Serializable;

public class Media implements Serializable {
    private String type;
    private String url;

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
