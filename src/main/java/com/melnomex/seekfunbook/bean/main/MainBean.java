/*
 * Observable root model pairing a BeeList with a User so one layout can bind to both.
 */
package com.melnomex.seekfunbook.bean.main;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.melnomex.seekfunbook.bean.account.User;

import java.io.Serializable;

public class MainBean extends BaseObservable implements Serializable {

    private BeeList beeList;
    private User userInfo;


    @Bindable
    public BeeList getBeeList() {
        return beeList;
    }

    @Bindable
    public User getUserInfo() {
        return userInfo;
    }

    /**
     * Replacing the BeeList notifies here, but BeeList.setList notifies only the BeeList's own
     * listeners, not this bean's.
     */
    public void setBeeList(BeeList beeList) {
        this.beeList = beeList;
        notifyPropertyChanged(24);
    }

    public void setUserInfo(User userInfo) {
        this.userInfo = userInfo;
        notifyPropertyChanged(123);
    }


}
