/*
 * Image view that pops in by scaling and fading from nothing, then bobs up and down endlessly, and
 * on stop shrinks and fades out before hiding. startFloat and stopFloat share two sets: the float
 * set, built once and reused until stopFloat drops it, and the stop set, which startFloat cancels
 * so a pending hide cannot undo a restart. Taps go through one click handler installed at
 * construction that forwards to whatever ClickListener is set at that moment.
 */
package com.melnomex.seekfunbook.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * 漂浮.
 */
public class FloatView extends AppCompatImageView {

    private AnimatorSet animatorSet;
    private AnimatorSet stopSet;
    private ClickListener listener;


    public FloatView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_INSIDE);
        setListener();
    }

    public FloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_INSIDE);
        setListener();
    }

    public FloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.CENTER_INSIDE);
        setListener();
    }

    /**
     * Installed from every constructor; it reads the listener field on each tap, so setListener
     * can swap or clear the callback later, and a tap with no listener does nothing.
     */
    private void setListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onFloatClick();
                }
            }
        });
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    public void startFloat(float distance, long duration) {
        // Cancelling the shrink fires its cancel callback, whose flag keeps the end callback from
        // setting GONE on a view that is about to float again.
        if (stopSet != null) {
            stopSet.cancel();
            stopSet = null;
        }
        if (animatorSet == null) {
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(this, "scaleX", 0.0f, 1.0f);
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(this, "scaleY", 0.0f, 1.0f);

            ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(this, "translationY", 0, distance, 0);
            translationYAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            translationYAnimator.setRepeatCount(ObjectAnimator.INFINITE);

            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 0.0f, 1.0f);

            animatorSet = new AnimatorSet();
            // setDuration on the set applies to each child: with 1000 ms the view grows in over 1
            // s, then each bob from 0 to distance and back also takes 1 s.
            animatorSet.play(scaleXAnimator).with(scaleYAnimator).with(alphaAnimator).before(translationYAnimator); // 效果：先缩放，后上下跳动
            animatorSet.setDuration(duration);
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

    public void stopFloat() {
        // Dropping the float set lets the next startFloat rebuild it with a new distance and
        // duration.
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }

        // The shrink always starts from full scale and alpha, and translationY stays wherever the
        // bob was cancelled.
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(this, "scaleX", 1.0f, 0.0f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(this, "scaleY", 1.0f, 0.0f);

        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 1.0f, 0.0f);

        // This local set shadows the field; it is kept in stopSet so startFloat can cancel it.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(alphaAnimator).with(scaleXAnimator).with(scaleYAnimator); // 效果：同步
        animatorSet.setDuration(500);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled) {
                    setVisibility(GONE);
                }
            }
        });
        stopSet = animatorSet;
        animatorSet.start();

    }


    ///////////////////////////////////////////////////////////////////////////
    // inner
    ///////////////////////////////////////////////////////////////////////////
    public interface ClickListener {
        void onFloatClick();
    }
}
