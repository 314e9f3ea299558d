/*
 * Shows a count on a badge TextView. The badge is hidden unless the string parses to a positive
 * integer, and any value above 99 is replaced by the maxCount string resource.
 */
package com.melnomex.seekfunbook.util;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.melnomex.seekfunbook.R;

public class BadgeUtil {

    /**
     * A non-numeric value such as "abc" makes parseInt throw, and the catch logs it and hides the
     * badge. So null, "", "0", "-3" and bad text all end as GONE, while "100" shows maxCount.
     */
    public static void showCount(TextView textView, String count) {
        try {
            if (!TextUtils.isEmpty(count) && Integer.parseInt(count) > 0) {
                int intCount = Integer.parseInt(count);
                if (intCount > 99) {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(R.string.maxCount);
                } else {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(count);
                }
            } else {
                textView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            AppLog.logFatal(e.getMessage());
            textView.setVisibility(View.GONE);
        }
    }
}
