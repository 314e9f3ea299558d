/*
 * Image view stretched to its bounds with FIT_XY that can pulse its alpha without end.
 */
package com.melnomex.seekfunbook.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LightView extends AppCompatImageView {
    public LightView(Context context) {
        super(context);
        setScaleType(ImageView.ScaleType.FIT_XY);
    }

    public LightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ImageView.ScaleType.FIT_XY);
    }

    public LightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ImageView.ScaleType.FIT_XY);
    }

    /**
     * Each cycle fades fully out and back in over cycleDuration milliseconds, starting after
     * startDelay. Nothing keeps the animator, so each call starts another one that this class
     * cannot stop.
     */
    public void blink(long cycleDuration, long startDelay) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "alpha", new float[] { 1.0F, 0.0F, 1.0F });
        objectAnimator.setDuration(cycleDuration);
        objectAnimator.setRepeatCount(-1);
        objectAnimator.setStartDelay(startDelay);
        objectAnimator.start();
    }
}
