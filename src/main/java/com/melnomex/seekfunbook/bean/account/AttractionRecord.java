/*
 * Holds one entry of Attraction's userTaskList as an observable bean. Each setter assigns its
 * field and then notifies listeners under a fixed property id.
 */
package com.melnomex.seekfunbook.bean.account;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.io.Serializable;

public class AttractionRecord extends BaseObservable implements Serializable {
    private String dest;
    private String earnAttr;
    /**
     * updTime is plain text; nothing here parses it as a date or checks its format.
     */
    private String updTime;

    @Bindable
    public String getDest() {
        return dest;
    }

    @Bindable
    public String getEarnAttr() {
        return earnAttr;
    }

    @Bindable
    public String getUpdTime() {
        return updTime;
    }

    public void setDest(String dest) {
        this.dest = dest;
        notifyPropertyChanged(32);
    }

    public void setEarnAttr(String earnAttr) {
        this.earnAttr = earnAttr;
        notifyPropertyChanged(35);
    }

    public void setUpdTime(String updTime) {
        this.updTime = updTime;
        notifyPropertyChanged(119);
    }

}
