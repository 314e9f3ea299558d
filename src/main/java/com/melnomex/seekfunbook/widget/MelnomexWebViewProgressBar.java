/*
 * Progress bar that simulates web-page load progress with timed messages on a WeakHandler.
 * startLoading resets to zero and starts a fast climb, which hands off to a slower one, and
 * finishLoading stops both and hides the bar. A FINISH message, when it arrives, cancels the other
 * phases and climbs further.
 */
package com.melnomex.seekfunbook.widget;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import com.melnomex.seekfunbook.util.WeakHandler;

public class MelnomexWebViewProgressBar extends ProgressBar implements WeakHandler.MessageListener {
    private final int FINISH = 2;
    private final int LOADING = 1;
    private final int START = 0;
    private WeakHandler handlerUtil;
    /**
     * Tracks the displayed progress; each step increments it and passes it to setProgress.
     */
    private int progress = 0;

    public MelnomexWebViewProgressBar(Context context) {
        super(context);
        this.handlerUtil = new WeakHandler(this);
    }

    public MelnomexWebViewProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.handlerUtil = new WeakHandler(this);
    }

    public MelnomexWebViewProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.handlerUtil = new WeakHandler(this);
    }

    public void finishLoading() {
        this.handlerUtil.removeMessages(START);
        this.handlerUtil.removeMessages(LOADING);
        setVisibility(View.GONE);
    }

    /**
     * Example from startLoading: START adds 1 every 20 ms up to 70, taking about 1.4 s. LOADING
     * then adds 1 every 100 ms up to 90, about 2 s more, and stops there. FINISH removes pending
     * START and LOADING messages and adds 1 every 10 ms up to 95.
     */
    public void handlerMessage(Message msg) {
        switch (msg.what) {
        case START:
            if (getProgress() < 70) {
                setProgress(++progress);
                handlerUtil.sendEmptyMessageDelayed(START, 20L);
                return;
            }
            // fast phase done, continue with the slower loading phase
            handlerUtil.sendEmptyMessageDelayed(LOADING, 100L);
            return;
        case LOADING:
            if (getProgress() < 90) {
                setProgress(++progress);
                handlerUtil.sendEmptyMessageDelayed(LOADING, 100L);
            }
            return;
        case FINISH:
            handlerUtil.removeMessages(START);
            handlerUtil.removeMessages(LOADING);
            if (getProgress() < 95) {
                setProgress(++progress);
                handlerUtil.sendEmptyMessageDelayed(FINISH, 10L);
            }
            return;
        }
    }

    /**
     * Ignores the argument and always sets 100, so the 70, 90 and 95 thresholds act as
     * percentages.
     */
    public synchronized void setMax(int max) {
        super.setMax(100);
    }

    /**
     * Clears every queued phase first, so restarting mid-load never runs two climbs at once.
     */
    public void startLoading() {
        this.handlerUtil.removeMessages(START);
        this.handlerUtil.removeMessages(LOADING);
        this.handlerUtil.removeMessages(FINISH);
        this.progress = 0;
        setProgress(0);
        setVisibility(View.VISIBLE);
        this.handlerUtil.sendEmptyMessage(START);
    }
}
