/*
 * Holds Task entries in two separate lists, stEnable and stDisable. Each list is stored by
 * reference and is null until it is set, since no default list is created.
 */
package com.melnomex.seekfunbook.bean.attraction;

import java.io.Serializable;
import java.util.List;

public class TaskList implements Serializable {
    private List<Task> stDisable;
    private List<Task> stEnable;

    public List<Task> getStDisable() {
        return stDisable;
    }

    public List<Task> getStEnable() {
        return stEnable;
    }

    public void setStDisable(List<Task> stDisable) {
        this.stDisable = stDisable;
    }

    public void setStEnable(List<Task> stEnable) {
        this.stEnable = stEnable;
    }
}
