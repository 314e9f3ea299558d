/*
 * Serializable page of Message summaries with a next-pages indicator and an unread count.
 */
package com.melnomex.seekfunbook.bean.message;

import java.io.Serializable;
import java.util.List;

public class MessageList implements Serializable {
    private List<Message> list;
    /**
     * Paging info is a string; this class never reads it, so the caller decides from its text
     * whether to load more.
     */
    private String nextPages;
    private String unReadCount;


    public List<Message> getList() {
        return list;
    }

    public String getNextPages() {
        return nextPages;
    }

    public String getUnReadCount() {
        return unReadCount;
    }

    public void setList(List<Message> list) {
        this.list = list;
    }

    public void setNextPages(String nextPages) {
        this.nextPages = nextPages;
    }

    public void setUnReadCount(String unReadCount) {
        this.unReadCount = unReadCount;
    }
}
