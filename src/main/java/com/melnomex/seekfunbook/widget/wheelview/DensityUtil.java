package com.melnomex.seekfunbook.widget.wheelview;

import android.content.Context;

/**
 * dp / px conversion with the display density of the given context.
 */
public class DensityUtil {

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
