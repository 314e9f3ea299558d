/*
 * Wraps one status string, stored and returned unchanged, with no binding notification.
 */
package com.melnomex.seekfunbook.bean.account;

import java.io.Serializable;

public class SMS implements Serializable {
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
