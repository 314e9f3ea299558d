/*
 * Shows a toast for a request error: the generic network-error string when no Error is given,
 * otherwise the Error's own description.
 */
package com.melnomex.seekfunbook.network.error;

import android.content.Context;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.network.response.Error;
import com.melnomex.seekfunbook.util.ToastUtil;

public class ErrorToaster {

    public static void showError(Context context, Error error) {
        if (error == null) {
            ToastUtil.showToast(context, R.string.errorNetwork);
        } else {
            ToastUtil.showToast(context, error.getDescription());
        }
    }
}
