package com.melnomex.seekfunbook.util;

import android.os.CountDownTimer;

/**
 * The countdown of the "get SMS code" buttons; subclasses show each tick and re-enable the button
 * in onFinish.
 */
public abstract class SmsCountDownTimer extends CountDownTimer {

    public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
