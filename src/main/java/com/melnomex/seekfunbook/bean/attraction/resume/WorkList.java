/*
 * Observable, serializable wrapper around a list of work experiences that tells bound views when
 * the whole list is replaced.
 */
package com.melnomex.seekfunbook.bean.attraction.resume;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.io.Serializable;
import java.util.List;

public class WorkList extends BaseObservable implements Serializable {

    private List<ResumeWork> workExpList;

    @Bindable
    public List<ResumeWork> getWorkExpList() {
        return workExpList;
    }

    public void setWorkExpList(List<ResumeWork> workExpList) {
        this.workExpList = workExpList;
        // Fires only when the list is reassigned; edits made inside the list notify nobody.
        notifyPropertyChanged(129);
    }
}
