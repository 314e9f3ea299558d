/*
 * Serializable full view of one message: its content, creation time and title, plus an unread
 * count, all strings.
 */
package com.melnomex.seekfunbook.bean.message;

import java.io.Serializable;

public class MessageDetail implements Serializable {


    // 消息内容
    private String content;
    // 消息时间
    private String createTime;
    // 消息标题
    private String title;
    // 未读条数
    private String unReadCount;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Unlike Unread, this count is a plain field with no change notification, so bound views do
     * not update when it is set.
     */
    public String getUnReadCount() {
        return unReadCount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnReadCount(String unReadCount) {
        this.unReadCount = unReadCount;
    }

}
