/*
 * WebView subclass that only forwards the three standard view constructors, so layouts can declare
 * this type.
 */
package com.melnomex.seekfunbook.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class SeekFunBookWebView extends WebView {
    public SeekFunBookWebView(Context context) {
        super(context);
    }

    public SeekFunBookWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SeekFunBookWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
