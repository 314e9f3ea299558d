/*
 * Serializable QR code record with a content string and a target string, both stored exactly as
 * set with no parsing.
 */
package com.melnomex.seekfunbook.bean.common;

import java.io.Serializable;

public class QRCode implements Serializable {
    private String content;
    private String target;

    public String getContent() {
        return content;
    }

    public String getTarget() {
        return target;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTarget(String target) {
        this.target = target;
    }
}
