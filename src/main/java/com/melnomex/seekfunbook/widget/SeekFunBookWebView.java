package com.melnomex.seekfunbook.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Only forwards the three standard WebView constructors, so the class can be named in layouts.
 */
public class SeekFunBookWebView extends WebView {
    public SeekFunBookWebView(Context paramContext) {
        super(paramContext);
    }

    public SeekFunBookWebView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

    public SeekFunBookWebView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
    }
}
