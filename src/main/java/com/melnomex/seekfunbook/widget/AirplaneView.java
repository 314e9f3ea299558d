/*
 * Image view that, once startFly is called, moves itself along a straight diagonal in an endless
 * loop and hides itself again on stopFly. The animation set is built on the first start and then
 * reused, so later startFly calls ignore new arguments until stopFly has discarded it.
 */
package com.melnomex.seekfunbook.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

/**
 * 飞机.
 */
public class AirplaneView extends AppCompatImageView {
    private AnimatorSet animatorSet;

    public AirplaneView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_INSIDE);
    }

    public AirplaneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_INSIDE);
    }

    public AirplaneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.CENTER_INSIDE);
    }

    public void startFly(float distance, final int parts, final long duration) {
        if (animatorSet == null) {
            // Vertical rise derived from the horizontal distance: distance 300 with parts 6 gives
            // 300 × sin(π/6) = 150, and parts 2 gives the full 300.
            float s = (float) (distance * Math.sin(Math.PI / parts));

            ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(this, "translationX", 0, distance);
            translationXAnimator.setRepeatCount(ObjectAnimator.INFINITE);

            // The negative end value moves the view up for a positive rise; both axes are linear
            // over the same duration, so the path is a straight line, and each repeat restarts at
            // 0, so every loop jumps back to the start point.
            ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(this, "translationY", 0, -s);
            translationYAnimator.setRepeatCount(ObjectAnimator.INFINITE);

            animatorSet = new AnimatorSet();
            animatorSet.play(translationXAnimator).with(translationYAnimator);
            animatorSet.setInterpolator(new LinearInterpolator());
            animatorSet.setDuration(duration);
            // Visibility is turned on only when the set starts, so the view can stay hidden in the
            // layout until flying begins.
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    setVisibility(VISIBLE);
                }
            });
        }

        if (!animatorSet.isRunning()) {
            animatorSet.start();
        }
    }

    public void stopFly() {
        setVisibility(GONE);

        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
    }
}
