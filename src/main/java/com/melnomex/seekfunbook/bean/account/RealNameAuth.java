/*
 * Wraps a single status string, kept exactly as set, with no data-binding notification on change.
 */
package com.melnomex.seekfunbook.bean.account;

import java.io.Serializable;

public class RealNameAuth implements Serializable {
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
