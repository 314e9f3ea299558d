/*
 * Forwards each view click to a ClickCallback together with the fixed position given at
 * construction, so one callback can handle several views by that number.
 */
package com.melnomex.seekfunbook.listener;

import android.view.View;

public final class ClickListener implements android.view.View.OnClickListener {

    final ClickCallback callback;
    final int position;

    public ClickListener(ClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        callback.onItemClick(this.position, view);
    }

    public interface ClickCallback {

        void onItemClick(int position, View view);

    }

}
