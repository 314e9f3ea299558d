// Stand-in for the ImmersionBar library's keyboard callback (com.gyf.barlibrary, not served
// from Maven Central); written from the app's callers.
package com.gyf.barlibrary;

public interface OnKeyboardListener {

    /**
     * @param isPopup        whether the soft keyboard is shown
     * @param keyboardHeight its height in px (0 when hidden)
     */
    void onKeyboardChange(boolean isPopup, int keyboardHeight);
}
