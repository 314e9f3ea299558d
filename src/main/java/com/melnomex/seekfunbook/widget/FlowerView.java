/*
 * Custom layout showing a flower image over a soil image, with the flower rocking back and forth.
 * Callers set the images with config, the angles and period with init, then start the motion with
 * flowerSway. The single animator that flowerSway creates is cancelled on detach and started again
 * on reattach.
 */
package com.melnomex.seekfunbook.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;

import com.melnomex.seekfunbook.R;

public class FlowerView extends ConstraintLayout {
    private AppCompatImageView ivFlower;
    private AppCompatImageView ivSoil;
    /**
     * Degrees the flower tilts to the left; the animation uses its negative as the end rotation.
     */
    private float leftAngle;
    private ObjectAnimator objectAnimator;
    private float rightAngle;
    /**
     * Length of one swing in milliseconds; flowerSway raises anything under 3000 to 3000.
     */
    private long swayDuration;

    public FlowerView(Context context) {
        super(context);
        initView(context);
    }

    public FlowerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FlowerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_flower, this, true);
        this.ivFlower = findViewById(R.id.ivFlower);
        this.ivSoil = findViewById(R.id.ivSoil);
    }

    public void config(int flowerRes, int soilRes) {
        this.ivFlower.setImageResource(flowerRes);
        this.ivSoil.setImageResource(soilRes);
    }

    /**
     * Posting defers the work until after layout, so width and height are measured when the pivot
     * is set to the image centre. Example: init(10, 15, 2000) gives a 3000 ms swing from 15 to -10
     * degrees and back, repeating forever. The animator is built only on the first call, so later
     * init values do not change it.
     */
    public void flowerSway() {
        if (this.swayDuration < 3000L)
            this.swayDuration = 3000L;
        post(new Runnable() {
            public void run() {
                ivFlower.setPivotX(ivFlower.getWidth() / 2);
                ivFlower.setPivotY(ivFlower.getHeight() / 2);
                if (objectAnimator == null) {
                    objectAnimator = ObjectAnimator.ofFloat(ivFlower, "rotation", new float[]{rightAngle, -leftAngle});
                    objectAnimator.setDuration(swayDuration);
                    objectAnimator.setRepeatCount(-1);
                    objectAnimator.setRepeatMode(ValueAnimator.REVERSE);
                    objectAnimator.setInterpolator(new LinearInterpolator());
                }
                objectAnimator.start();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes the sway that onDetachedFromWindow cancelled.
        if (objectAnimator != null && !objectAnimator.isStarted()) {
            objectAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Returns this so a call to flowerSway can be chained; it does not start or change a running
     * animation.
     */
    public FlowerView init(float leftAngle, float rightAngle, long swayDuration) {
        this.leftAngle = leftAngle;
        this.rightAngle = rightAngle;
        this.swayDuration = swayDuration;
        return this;
    }
}
