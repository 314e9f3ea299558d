/*
 * Observable holder for an Unread object, so bound views learn when it is swapped.
 */
package com.melnomex.seekfunbook.bean.main;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.io.Serializable;

public class SecondaryBean extends BaseObservable implements Serializable {

    private Unread unreadMessageCount;

    @Bindable
    public Unread getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(Unread unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
        // A new count set inside the same Unread fires on that Unread, not here.
        notifyPropertyChanged(117);
    }
}
