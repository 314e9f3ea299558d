/*
 * Serializable balance snapshot carrying the latest balance and its last update time, both as
 * unparsed strings.
 */
package com.melnomex.seekfunbook.bean.main;

import java.io.Serializable;

public class GetBee implements Serializable {

    // 最新余额
    private String balance;
    // 最近更新时间
    private String updTime;

    public String getBalance() {
        return balance;
    }

    public String getUpdTime() {
        return updTime;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setUpdTime(String updTime) {
        this.updTime = updTime;
    }
}
