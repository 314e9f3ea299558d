/*
 * Wraps a list of Record rows; the list is stored and returned by reference, not copied.
 */
package com.melnomex.seekfunbook.bean.account;

import java.io.Serializable;
import java.util.List;

public class RecordList implements Serializable {
    private List<Record> list;

    public List<Record> getList() {
        return list;
    }

    public void setList(List<Record> list) {
        this.list = list;
    }
}
