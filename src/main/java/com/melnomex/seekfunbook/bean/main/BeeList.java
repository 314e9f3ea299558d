/*
 * Observable wrapper for a list of Bee records; replacing the list alerts bound views.
 */
package com.melnomex.seekfunbook.bean.main;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.io.Serializable;
import java.util.List;

public class BeeList extends BaseObservable implements Serializable {

    private List<Bee> list;

    @Bindable
    public List<Bee> getList() {
        return list;
    }

    public void setList(List<Bee> list) {
        this.list = list;
        // Item changes inside the list raise no event.
        notifyPropertyChanged(72);
    }
}
