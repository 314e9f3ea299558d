/*
 * Serializable holder of one Error object. Error here is this package's class, not
 * java.lang.Error, as the qualified getter and setter types show.
 */
package com.melnomex.seekfunbook.network.response;

import java.io.Serializable;

public class Message implements Serializable{
    private Error message;

    public com.melnomex.seekfunbook.network.response.Error getMessage() {
        return message;
    }

    public void setMessage(com.melnomex.seekfunbook.network.response.Error message) {
        this.message = message;
    }
}
