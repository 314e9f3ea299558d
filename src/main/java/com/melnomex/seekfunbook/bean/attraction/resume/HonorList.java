/*
 * Holds honor lists as an observable bean. honorExpList1 holds ResumeHonor items, while
 * honorExpList2 and attestList hold the nested ResumeHonor.Honor type. Only replacing a list
 * through its setter notifies bound views.
 */
package com.melnomex.seekfunbook.bean.attraction.resume;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.io.Serializable;
import java.util.List;

public class HonorList extends BaseObservable implements Serializable {
    private List<ResumeHonor> honorExpList1;
    private List<ResumeHonor.Honor> honorExpList2;
    private List<ResumeHonor.Honor> attestList;

    @Bindable
    public List<ResumeHonor.Honor> getAttestList() {
        return attestList;
    }

    @Bindable
    public List<ResumeHonor> getHonorExpList1() {
        return honorExpList1;
    }

    @Bindable
    public List<ResumeHonor.Honor> getHonorExpList2() {
        return honorExpList2;
    }

    public void setAttestList(List<ResumeHonor.Honor> attestList) {
        this.attestList = attestList;
        // Id 14 is also the id ActivityList sends for its attestList. Ids 61 and 62 below match
        // Resume's two honor lists.
        notifyPropertyChanged(14);
    }

    public void setHonorExpList1(List<ResumeHonor> honorExpList1) {
        this.honorExpList1 = honorExpList1;
        notifyPropertyChanged(61);
    }

    public void setHonorExpList2(List<ResumeHonor.Honor> honorExpList2) {
        this.honorExpList2 = honorExpList2;
        notifyPropertyChanged(62);
    }
}
