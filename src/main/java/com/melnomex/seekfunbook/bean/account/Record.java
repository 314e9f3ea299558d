/*
 * A plain serializable row of three strings that RecordList holds. Unlike the observable beans,
 * its setters fire no change notification.
 */
package com.melnomex.seekfunbook.bean.account;

import java.io.Serializable;

public class Record implements Serializable {
    private String createTime;
    /**
     * The amount is kept as text, so any arithmetic on it needs parsing first.
     */
    private String signAmount;
    private String typeName;

    public String getCreateTime() {
        return createTime;
    }

    public String getSignAmount() {
        return signAmount;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setSignAmount(String signAmount) {
        this.signAmount = signAmount;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
