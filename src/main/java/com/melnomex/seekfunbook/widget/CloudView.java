/*
 * Image view that slides itself sideways by a given distance in an endless linear loop and hides
 * itself when stopped. The animator is created on the first startFly and reused, so the distance,
 * delay and duration passed to later calls take effect only after stopFly has discarded it.
 */
package com.melnomex.seekfunbook.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

/**
 * 云朵.
 */
public class CloudView extends AppCompatImageView {
    private ObjectAnimator objectAnimator;


    public CloudView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_INSIDE);
    }

    public CloudView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_INSIDE);
    }

    public CloudView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.CENTER_INSIDE);
    }

    public void startFly(float distance, long delay, long duration) {
        if (objectAnimator == null) {
            objectAnimator = ObjectAnimator.ofFloat(this, "translationX", 0, distance);
            objectAnimator.setInterpolator(new LinearInterpolator());
            // Each repeat restarts at translation 0, so the view jumps back and slides again; the
            // start delay applies only before the first run, not between repeats.
            objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            objectAnimator.setStartDelay(delay);
            objectAnimator.setDuration(duration);
            objectAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    setVisibility(VISIBLE);
                }
            });
        }

        if (!objectAnimator.isRunning()) {
            objectAnimator.start();
        }

    }

    public void stopFly() {
        // Hidden before cancelling so the view disappears at once instead of resting at its last
        // translation.
        setVisibility(GONE);

        if (objectAnimator != null) {
            objectAnimator.cancel();
            objectAnimator = null;
        }
    }
}
