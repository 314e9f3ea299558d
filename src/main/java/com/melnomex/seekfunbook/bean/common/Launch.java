/*
 * Serializable carrier for a list of KVData parameters; the setter stores the given list reference
 * and the getter returns that same reference.
 */
package com.melnomex.seekfunbook.bean.common;

import java.io.Serializable;
import java.util.List;

public class Launch implements Serializable {

    // 传递的参数集合
    private List<KVData> list;

    public List<KVData> getList() {
        return list;
    }

    public void setList(List<KVData> list) {
        this.list = list;
    }

}
