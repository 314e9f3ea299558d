/*
 * Carries one string, available, which is set and read as-is with no binding notification or
 * check.
 */
package com.melnomex.seekfunbook.bean.account;

import java.io.Serializable;

public class Nickname implements Serializable {
    private String available;

    public String getAvailable() {
        return available;
    }

    public void setAvailable(String available) {
        this.available = available;
    }
}
