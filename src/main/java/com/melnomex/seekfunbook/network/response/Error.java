package com.melnomex.seekfunbook.network.response;

import java.io.Serializable;

/**
 * One server error of an "error" envelope: its code (for example EAUSR1301) and a text to show.
 */
public class Error implements Serializable {
    private String errorCode;
    private String description;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
