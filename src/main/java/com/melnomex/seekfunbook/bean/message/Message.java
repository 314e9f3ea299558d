/*
 * Serializable summary of one message in a list: creation time, read flag, id, type, remark and
 * title, all stored as strings with plain accessors.
 */
package com.melnomex.seekfunbook.bean.message;

import java.io.Serializable;

public class Message implements Serializable {

    /**
     * Times are kept as received text; no parsing or time zone handling happens here.
     */
    private String createTime;

    // 消息创建时间
    private String isRead;

    // 是否已读
    private String messageId;
    // 消息ID
    private String messageType;

    // 消息类型

    private String remark;
    // 备注
    private String title;
    // 消息标题

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Read state is a string, not a boolean; callers compare its text to decide whether to show
     * the message as read.
     */
    public String getIsRead() {
        return isRead;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getRemark() {
        return remark;
    }

    public String getTitle() {
        return title;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
