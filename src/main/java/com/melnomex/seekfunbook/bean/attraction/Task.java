/*
 * Describes one entry of a TaskList as a plain serializable bean of eleven string fields. Nothing
 * is parsed, so flags such as complet, enable and enterable and numbers such as order and value
 * stay as the text they were set to. Any comparison or sort on them must parse first.
 */
package com.melnomex.seekfunbook.bean.attraction;

import java.io.Serializable;

public class Task implements Serializable {
    private String complet;
    private String dest;
    private String enable;
    private String enterable;
    private String introduce;
    /**
     * order is a string, so comparing it as text puts "10" before "9" unless it is parsed to a
     * number first.
     */
    private String order;
    /**
     * No equals or hashCode is defined, so two Task objects with the same taskId are still
     * distinct objects in a collection.
     */
    private String taskId;
    private String time;
    private String type;
    private String useTime;
    private String value;

    public String getComplet() {
        return complet;
    }

    public String getDest() {
        return dest;
    }

    public String getEnable() {
        return enable;
    }

    public String getEnterable() {
        return enterable;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getOrder() {
        return order;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public String getUseTime() {
        return useTime;
    }

    public String getValue() {
        return value;
    }

    public void setComplet(String complet) {
        this.complet = complet;
    }

    public void setDest(String dest) {
        this.dest = dest;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public void setEnterable(String enterable) {
        this.enterable = enterable;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
