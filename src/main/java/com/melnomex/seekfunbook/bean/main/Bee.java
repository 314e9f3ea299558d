/*
 * Serializable record with an amount, a schedule id and a status, all strings, used as the element
 * type of BeeList.
 */
package com.melnomex.seekfunbook.bean.main;

import java.io.Serializable;

public class Bee implements Serializable {

    /**
     * Amount is text, so arithmetic needs explicit parsing, and a blank or malformed value would
     * fail there, not here.
     */
    private String amount;
    // 我的蜜豆成交价
    private String scheduleId;
    private String status;

    public String getAmount() {
        return amount;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public String getStatus() {
        return status;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
