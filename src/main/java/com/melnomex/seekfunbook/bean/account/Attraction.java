/*
 * Holds an attraction summary and its list of AttractionRecord entries as an observable
 * data-binding bean. Each setter stores its value and then calls notifyPropertyChanged with a
 * fixed property id, so bound views re-read the matching @Bindable getter. Every value is kept as
 * a string exactly as given, with no parsing or checks.
 */
package com.melnomex.seekfunbook.bean.account;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.io.Serializable;
import java.util.List;

public class Attraction extends BaseObservable implements Serializable {
    private String attraction;
    private String attractionRank;
    private String syncAttraction;
    private String unwindedAttraction;
    /**
     * The list is stored by reference. Adding or removing items later fires no change
     * notification; only a call to setUserTaskList does.
     */
    private List<AttractionRecord> userTaskList;
    @Bindable
    public String getAttraction() {
        return attraction;
    }
    @Bindable
    public String getAttractionRank() {
        return attractionRank;
    }
    @Bindable
    public String getSyncAttraction() {
        return syncAttraction;
    }
    @Bindable
    public String getUnwindedAttraction() {
        return unwindedAttraction;
    }
    @Bindable
    public List<AttractionRecord> getUserTaskList() {
        return userTaskList;
    }

    public void setAttraction(String attraction) {
        this.attraction = attraction;
        // Id 16 is the same id User.setAttraction sends for its attraction property.
        notifyPropertyChanged(16);
    }

    public void setAttractionRank(String attractionRank) {
        this.attractionRank = attractionRank;
        notifyPropertyChanged(17);
    }

    public void setSyncAttraction(String syncAttraction) {
        this.syncAttraction = syncAttraction;
        notifyPropertyChanged(111);
    }

    public void setUnwindedAttraction(String unwindedAttraction) {
        this.unwindedAttraction = unwindedAttraction;
        notifyPropertyChanged(118);
    }

    public void setUserTaskList(List<AttractionRecord> userTaskList) {
        this.userTaskList = userTaskList;
        notifyPropertyChanged(124);
    }

}
