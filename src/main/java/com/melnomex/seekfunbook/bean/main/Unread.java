/*
 * Observable unread counter whose count is a string, so views can show it directly but arithmetic
 * needs parsing.
 */
package com.melnomex.seekfunbook.bean.main;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.io.Serializable;

public class Unread extends BaseObservable implements Serializable {
    private String count;

    @Bindable
    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
        notifyPropertyChanged(30);
    }
}
