/*
 * Wraps a list of ResumeIntention entries as an observable bean. setExpectedInfoList replaces the
 * list and notifies id 50, which Resume also uses for expectedInfoList; edits inside the list send
 * nothing.
 */
package com.melnomex.seekfunbook.bean.attraction.resume;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.io.Serializable;
import java.util.List;

public class IntentionList extends BaseObservable implements Serializable {
    private List<ResumeIntention> expectedInfoList;

    @Bindable
    public List<ResumeIntention> getExpectedInfoList() {
        return expectedInfoList;
    }

    public void setExpectedInfoList(List<ResumeIntention> expectedInfoList) {
        this.expectedInfoList = expectedInfoList;
        notifyPropertyChanged(50);
    }
}
