/*
 * Wraps a list of ResumeEdu entries as an observable bean. setEduList notifies id 37, the same id
 * Resume uses for its eduList property.
 */
package com.melnomex.seekfunbook.bean.attraction.resume;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.io.Serializable;
import java.util.List;

public class EduList extends BaseObservable implements Serializable {
    private List<ResumeEdu> eduList;

    @Bindable
    public List<ResumeEdu> getEduList() {
        return eduList;
    }

    public void setEduList(List<ResumeEdu> eduList) {
        this.eduList = eduList;
        notifyPropertyChanged(37);
    }
}
