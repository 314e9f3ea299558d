/*
 * Serializable key and value string pair, used as the element type of the parameter lists in
 * Launch and StartUp.
 */
package com.melnomex.seekfunbook.bean.common;

import java.io.Serializable;

public class KVData implements Serializable {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
