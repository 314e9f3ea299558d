/*
 * Wraps the ResumeProject list as an observable bean. setProjectExpList stores the list by
 * reference and notifies id 89, the same id Resume uses for projectExpList.
 */
package com.melnomex.seekfunbook.bean.attraction.resume;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.io.Serializable;
import java.util.List;

public class ProjectList extends BaseObservable implements Serializable {
    private List<ResumeProject> projectExpList;

    @Bindable
    public List<ResumeProject> getProjectExpList() {
        return projectExpList;
    }

    public void setProjectExpList(List<ResumeProject> projectExpList) {
        this.projectExpList = projectExpList;
        notifyPropertyChanged(89);
    }
}
