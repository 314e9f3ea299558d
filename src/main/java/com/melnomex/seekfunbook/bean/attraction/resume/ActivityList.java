/*
 * Holds three activity lists as an observable bean. activityExpList1 holds ResumeActivity items,
 * while activityExpList2 and attestList hold the nested ResumeActivity.Activity type. Replacing a
 * list through its setter notifies bound views; editing a list in place does not.
 */
package com.melnomex.seekfunbook.bean.attraction.resume;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.io.Serializable;
import java.util.List;

public class ActivityList extends BaseObservable implements Serializable {
    private List<ResumeActivity> activityExpList1;
    private List<ResumeActivity.Activity> activityExpList2;
    private List<ResumeActivity.Activity> attestList;

    @Bindable
    public List<ResumeActivity> getActivityExpList1() {
        return activityExpList1;
    }

    @Bindable
    public List<ResumeActivity.Activity> getActivityExpList2() {
        return activityExpList2;
    }

    @Bindable
    public List<ResumeActivity.Activity> getAttestList() {
        return attestList;
    }

    public void setActivityExpList1(List<ResumeActivity> activityExpList1) {
        this.activityExpList1 = activityExpList1;
        // Ids 6 and 7 are the same ids Resume sends for its activityExpList1 and activityExpList2.
        notifyPropertyChanged(6);
    }

    public void setActivityExpList2(List<ResumeActivity.Activity> activityExpList2) {
        this.activityExpList2 = activityExpList2;
        notifyPropertyChanged(7);
    }

    public void setAttestList(List<ResumeActivity.Activity> attestList) {
        this.attestList = attestList;
        notifyPropertyChanged(14);
    }
}
