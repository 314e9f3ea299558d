/*
 * Toast-like popup that adds the platform toast's view to the window manager directly, so this
 * class controls how long it stays on screen. makeText builds an instance, and show adds the view
 * and arms a Timer. When the timer fires, its thread sends a message to ToastHandler, which calls
 * dismiss on the handler's thread to remove the view and clear state.
 */
package com.melnomex.seekfunbook.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class MelnomexToast {
    public static final int LENGTH_LONG = 1;
    public static final int LENGTH_SHORT = 0;
    /**
     * Milliseconds the view stays shown: LENGTH_SHORT gives 2000, LENGTH_LONG gives 3500, and any
     * other duration code keeps the 2000 default.
     */
    private long duration = 2000L;
    private ToastHandler handler;
    private WindowManager.LayoutParams layoutParams;
    private Timer timer;
    /**
     * Non-null while the view is added to the window; show uses it to tell a first show from a
     * repeat.
     */
    private Toast shownToast;
    private CharSequence text;
    private Toast toast;
    private View view;
    private WindowManager windowManager;

    @SuppressLint("ShowToast")
    private MelnomexToast(Context context, CharSequence text, int duration) {
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.text = text;
        // The duration codes here are this class's constants, not Toast's.
        switch (duration) {
            case LENGTH_SHORT:
                this.duration = 2000L;
                break;
            case LENGTH_LONG:
                this.duration = 3500L;
                break;
        }

        if (this.shownToast == null) {
            // The Toast itself is never shown; it only supplies its styled view and a setText
            // target.
            this.toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
            this.view = this.toast.getView();
            this.layoutParams = new WindowManager.LayoutParams();
            this.layoutParams.setTitle("MelnomexToast");
            this.layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            this.layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            this.layoutParams.format = PixelFormat.TRANSLUCENT;
            this.layoutParams.windowAnimations = android.R.style.Animation_Toast;
            this.layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
            this.layoutParams.gravity = Gravity.BOTTOM;
            this.layoutParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            // Lifts the view 64 dp above the bottom edge, converted to pixels with the display
            // density.
            this.layoutParams.y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64.0F, context.getResources().getDisplayMetrics());
        }
        // ToastHandler binds to the looper of the thread running this constructor, so makeText has
        // to be called on a looper thread such as the main thread.
        if (this.handler == null)
            this.handler = new ToastHandler(this);
    }

    public static MelnomexToast makeText(Context context, int resId, int duration) {
        return makeText(context, context.getText(resId).toString(), duration);
    }

    public static MelnomexToast makeText(Context context, String text, int duration) {
        return new MelnomexToast(context, text, duration);
    }

    /**
     * An IllegalArgumentException from removal, such as for a view never added, is logged and
     * ignored so the timer and toast are still cleared.
     */
    public void dismiss() {
        try {
            this.windowManager.removeView(this.view);
        } catch (IllegalArgumentException illegalArgumentException) {
            illegalArgumentException.printStackTrace();
        }
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
        if (this.shownToast != null) {
            this.shownToast.cancel();
            this.shownToast = null;
            this.toast = null;
        }
        this.view = null;
        // After this the instance has no view or handler, so showing again needs a new instance
        // from makeText.
        this.handler = null;
    }

    /**
     * Changes the toast view's text in place; a repeat show later sets the original text back.
     */
    public void setMessage(CharSequence message) {
        this.toast.setText(message);
    }

    /**
     * A first call adds the view; a call while it is shown cancels the pending timer and restores
     * the original text. Either way a new timer is scheduled, so the duration counts from the
     * latest call.
     */
    public void show() {
        if (this.shownToast == null) {
            this.shownToast = toast;
            this.windowManager.addView(this.view, this.layoutParams);
            this.timer = new Timer();
        } else {
            this.timer.cancel();
            this.shownToast.setText(this.text);
        }
        // dismiss on the handler's thread once the duration has passed
        this.timer = new Timer();
        // The TimerTask runs on the timer's own thread, where window views must not be touched, so
        // it hands off to the handler.
        this.timer.schedule(new TimerTask() {
            public void run() {
                handler.sendEmptyMessage(1);
            }
        }, this.duration);
    }

    /**
     * Holds the toast weakly so a pending message does not keep it alive; if the toast has been
     * collected, the message does nothing.
     */
    private static class ToastHandler extends Handler {
        private WeakReference<MelnomexToast> toastRef;

        private ToastHandler(MelnomexToast toast) {
            this.toastRef = new WeakReference<MelnomexToast>(toast);
        }

        public void handleMessage(Message msg) {
            MelnomexToast toast = this.toastRef.get();
            if (toast != null) {
                toast.dismiss();
            }
        }
    }
}
