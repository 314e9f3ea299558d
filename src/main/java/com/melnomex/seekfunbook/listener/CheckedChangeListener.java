/*
 * Turns a CompoundButton check change into one CheckedChangeCallback call tagged with the fixed
 * position given at construction, so one callback can serve many buttons and tell them apart.
 */
package com.melnomex.seekfunbook.listener;

import android.widget.CompoundButton;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final CheckedChangeCallback callback;
    final int position;

    public CheckedChangeListener(CheckedChangeCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
        callback.onCheckedChange(this.position, checkBox, isChecked);
    }

    public interface CheckedChangeCallback {

        void onCheckedChange(int position, CompoundButton checkBox, boolean isChecked);

    }

}
