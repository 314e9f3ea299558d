/*
 * Detects whether the soft keyboard is showing from height changes of the activity's content view.
 * It also offers static helpers to show, hide or toggle the input method. The constructor
 * registers this object as a global layout listener on android.R.id.content. onGlobalLayout treats
 * the first nonzero height as the baseline and compares each later change against it. A shrink
 * below 75% reports "shown" at once. Any other change reports "hidden" through a WeakHandler
 * message 100 ms later, and a shrink within that window cancels it.
 */
package com.melnomex.seekfunbook.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardHelper implements ViewTreeObserver.OnGlobalLayoutListener, WeakHandler.MessageListener {
    private static final int MSG_CHECK_LAYOUT = 1;

    private WeakHandler handler = new WeakHandler(this);
    private int lastHeight;
    private int initialHeight;
    private View rootView;
    private OnKeyboardChangeListener keyboardListener;

    // 构造方法，传入Activity
    public KeyboardHelper(Activity activity) {
        // With a null activity, rootView stays null: no listener is registered, and
        // unregisterLayoutListener returns early.
        if (activity == null) return;

        rootView = findRootView(activity);
        if (rootView != null) registerLayoutListener();
    }

    // 得到顶层布局
    private View findRootView(Activity context) {
        return context.findViewById(android.R.id.content);
    }

    public static void toggleSoftInput(Context context) {
        InputMethodManager imm = ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE));
        // Toggles the input method: it is forced to show if hidden, and hidden if it was shown
        // implicitly.
        if (imm != null) imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public static void hideSoftInput(Context context, EditText editText) {
        InputMethodManager imm = ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE));
        if (imm != null) imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static void showKeyboard(final EditText editText, int delay) {
        if (editText == null) return;
        // If the EditText cannot take focus, no keyboard request is made.
        if (!editText.requestFocus()) return;
        if (delay > 0) {
            // Posts the request to the EditText's own queue to run after delay milliseconds.
            editText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    final InputMethodManager imm = (InputMethodManager)
                            editText.getContext().
                                    getApplicationContext().
                                    getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                }
            }, delay);
        } else {
            final InputMethodManager imm = (InputMethodManager)
                    editText.getContext().
                            getApplicationContext().
                            getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static boolean hideKeyboard(View view) {
        if (view == null) return false;
        final InputMethodManager imm = (InputMethodManager)
                view.getContext().
                        getApplicationContext().
                        getSystemService(Context.INPUT_METHOD_SERVICE);
        // Returns whether the input method reported that it hid the keyboard; a null view returns
        // false without asking.
        return imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void registerLayoutListener() {
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    // 注销键盘监听
    public void unregisterLayoutListener() {
        // removeOnGlobalLayoutListener exists from JELLY_BEAN (API 16) onward, so on older
        // versions the listener stays registered.
        if (rootView == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) return;
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    public void setKeyboardListener(OnKeyboardChangeListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }

    public interface OnKeyboardChangeListener {
        void onKeyboardChange(boolean isShow);
    }

    @Override
    public void handlerMessage(Message msg) {
        // Runs 100 ms after a change that did not shrink the view below 75%, and reports the
        // keyboard as hidden.
        if (keyboardListener != null) keyboardListener.onKeyboardChange(false);
    }

    @Override
    public void onGlobalLayout() {
        int currentHeight = rootView.getHeight();
        // A zero height means the view has not been laid out yet; skipping it keeps 0 from
        // becoming the baseline.
        if (currentHeight == 0) return;
        boolean hasChange = false;
        // lastHeight is still 0 only before the first measurement, so initialHeight is set once
        // and never updated.
        if (lastHeight == 0) {
            lastHeight = currentHeight;
            initialHeight = currentHeight;
        } else {
            if (lastHeight != currentHeight) {
                hasChange = true;
                lastHeight = currentHeight;
            }
        }
        if (hasChange) {
            // Compares against the first height, not the previous one. For a baseline of 1920, a
            // height of 1200 gives 0.625 and counts as shown, while 1600 gives about 0.83 and
            // counts as hidden.
            boolean isShow = currentHeight / (float) initialHeight < 0.75;
            if (isShow) {
                // Drops any pending "hidden" report, so a quick hide followed by a show does not
                // deliver a late false.
                handler.removeMessages(MSG_CHECK_LAYOUT);
                if (keyboardListener != null) {
                    keyboardListener.onKeyboardChange(true);
                }
                return;
            }
            // Delays the "hidden" report by 100 ms so that a shrink arriving within that window
            // can cancel it.
            handler.sendEmptyMessageAtTime(MSG_CHECK_LAYOUT, SystemClock.uptimeMillis() + 100);
        }
    }
}
