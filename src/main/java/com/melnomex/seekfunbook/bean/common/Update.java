/*
 * Serializable update check response that wraps a single Version object, which stays null until
 * set.
 */
package com.melnomex.seekfunbook.bean.common;

import java.io.Serializable;

public class Update implements Serializable {

    private Version ver;

    public Version getVer() {
        return ver;
    }

    public void setVer(Version ver) {
        this.ver = ver;
    }
}
