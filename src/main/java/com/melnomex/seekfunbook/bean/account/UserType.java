/*
 * Pairs two strings, realNameAuth and userType, as a plain serializable value with no binding
 * notifications; both are stored and returned unchanged, null included.
 */
package com.melnomex.seekfunbook.bean.account;

import java.io.Serializable;

public class UserType implements Serializable {
    private String realNameAuth;
    private String userType;

    public String getRealNameAuth() {
        return realNameAuth;
    }

    public String getUserType() {
        return userType;
    }

    public void setRealNameAuth(String realNameAuth) {
        this.realNameAuth = realNameAuth;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
