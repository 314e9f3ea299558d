/*
 * Compound view, inflated from view_bee with a bee image and a quantity label, that swings back
 * and forth along an arc until tapped. startFly begins a two-leg loop in which each leg's end
 * callback swaps the image and starts the opposite leg while the flying flag stays true; stopFly
 * clears the flag and cancels the running leg. A tap runs capture, which moves the bee toward the
 * point given to setFlyTarget while shrinking and fading it, then hides it and notifies the
 * CaptureListener. showBee shows the bee again, going through reset first after a capture.
 */
package com.melnomex.seekfunbook.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.util.SoundUtil;

/**
 * 蜜蜂.
 */
public class BeeView extends ConstraintLayout {

    /**
     * Values of the direction attribute: LEFT_RIGHT starts with the left image and the leftward
     * leg, RIGHT_LEFT with the right image and the rightward leg; any other value starts no leg.
     */
    public static final int LEFT_RIGHT = 0;
    public static final int RIGHT_LEFT = 1;

    /**
     * Checked in every leg's end callback; it must be cleared before a leg is cancelled, because
     * cancel also fires onAnimationEnd and would otherwise chain the next leg.
     */
    private boolean flying;
    /**
     * Position read once after construction; reset moves the bee back here after a capture has
     * translated it away.
     */
    private float[] position = new float[2];
    private int direction;
    private float flyDistanceX;
    private float flyDistanceY;
    private float flyDuration;
    /**
     * Target in the same coordinates as getLeft and getTop; until setFlyTarget is called both stay
     * 0, and a capture then moves the bee's top-left corner to 0, 0.
     */
    private float flyTargetX;
    private float flyTargetY;
    private boolean isCaptured = false;

    private AppCompatImageView ivBee;
    private AppCompatTextView tvQuantity;
    private Drawable leftBeeResource;
    private Drawable rightBeeResource;
    private Context context;

    /**
     * Latest translation written by whichever flight leg is running, so capture can start its own
     * translation from where the bee currently is instead of jumping back to 0.
     */
    private float offsetX;
    private float offsetY;

    /**
     * One set per leg; a new set is built each time a leg starts, and these fields let stopFly
     * find and cancel the running one.
     */
    private AnimatorSet toLeft;
    private AnimatorSet backRight;
    private AnimatorSet toRight;
    private AnimatorSet backLeft;

    private String scheduleId;
    private CaptureListener captureListener;

    public BeeView(Context context) {
        super(context, null);
        initView(context, null);
    }

    public BeeView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initView(context, attrs);
    }

    public BeeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void backLeft() {
        // Return leg after toRight: x runs from flyDistanceX back to 0 while y makes one arc, and
        // its end callback starts toRight again.
        ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(this, "translationX", flyDistanceX, 0);
        translationXAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offsetX = (float) animation.getAnimatedValue();
            }
        });
        translationXAnimator.setInterpolator(new LinearInterpolator());

        ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(this, "translationY", 0, flyDistanceY, 0);
        translationYAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offsetY = (float) animation.getAnimatedValue();
            }
        });
        translationYAnimator.setInterpolator(new ArcInterpolator());

        backLeft = new AnimatorSet();
        backLeft.play(translationXAnimator).with(translationYAnimator);
        // The float duration is truncated to whole milliseconds; the default 4000 gives a 4 s leg,
        // so one full out-and-back loop takes 8 s.
        backLeft.setDuration((long) flyDuration);
        backLeft.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (flying) {
                    ivBee.setImageDrawable(rightBeeResource);
                    toRight();
                }
            }
        });
        backLeft.start();
    }

    private void backRight() {
        // Mirror of backLeft: x runs from -flyDistanceX back to 0, and its end callback starts
        // toLeft again.
        ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(this, "translationX", -flyDistanceX, 0);
        translationXAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offsetX = (float) animation.getAnimatedValue();
            }
        });
        translationXAnimator.setInterpolator(new LinearInterpolator());

        ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(this, "translationY", 0, flyDistanceY, 0);
        translationYAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offsetY = (float) animation.getAnimatedValue();
            }
        });
        translationYAnimator.setInterpolator(new ArcInterpolator());

        backRight = new AnimatorSet();
        backRight.play(translationXAnimator).with(translationYAnimator);
        backRight.setDuration((long) flyDuration);
        backRight.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (flying) {
                    ivBee.setImageDrawable(leftBeeResource);
                    toLeft();
                }
            }
        });
        backRight.start();
    }

    /**
     * 捕获.
     */
    private synchronized void capture() {
        // Taps do nothing when no listener is set or when checkSoundSetting returns false, so the
        // bee keeps flying and stays clickable.
        if (captureListener == null || !captureListener.checkSoundSetting()) {
            return;
        }

        // Clicks are disabled first so further taps cannot start a second capture while this one
        // runs; stopFly then ends the flight without chaining another leg.
        setClickable(false);
        stopFly();

        SoundUtil.play(context, R.raw.capture);

        // Starts from the current leg offset so there is no jump, and ends at target minus layout
        // position so that getX becomes flyTargetX: with getLeft 100 and target 500 the
        // translation ends at 400.
        ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(this, "translationX", 0 + offsetX, flyTargetX - getLeft());
        ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(this, "translationY", 0 + offsetY, flyTargetY - getTop());

        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(this, "scaleX", 1.0f, 0.0f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(this, "scaleY", 1.0f, 0.0f);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 1.0f, 0.0f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(translationXAnimator).with(translationYAnimator).with(alphaAnimator).with(scaleXAnimator).with(scaleYAnimator); // 效果：同步
        animatorSet.setInterpolator(new DecelerateInterpolator());
        // All five animations share 800 ms with deceleration, so the bee slows as it reaches the
        // target while it shrinks and fades out.
        animatorSet.setDuration(800);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Hidden with scale and alpha left at 0; isCaptured tells the next showBee to run
                // reset, which animates both back up from 0.
                setVisibility(GONE);

                isCaptured = true;

                if (captureListener != null) {
                    captureListener.captured(BeeView.this);
                }
            }
        });
        animatorSet.start();
    }

    private void initView(Context context, AttributeSet attrs) {
        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.view_bee, this, true);
        ivBee = findViewById(R.id.ivBee);
        tvQuantity = findViewById(R.id.tvQuantity);

        // Attributes are read by raw index into the R.styleable.bee array, so these indices depend
        // on the order of that generated array; the defaults apply when an attribute is absent.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.bee);

        leftBeeResource = array.getDrawable(5);
        rightBeeResource = array.getDrawable(6);
        flyDistanceX = array.getFloat(2, 200);
        flyDistanceY = array.getFloat(3, 100);
        flyDuration = array.getFloat(4, 4000);
        direction = array.getInt(1, LEFT_RIGHT);

        array.recycle();

        // Posted so the coordinates are read later on the UI thread instead of during
        // construction; reset depends on these values.
        post(new Runnable() {
            @Override
            public void run() {
                position[0] = getX();
                position[1] = getY();
            }
        });
    }

    private void reset() {
        setClickable(true);

        isCaptured = false;

        // setX and setY rewrite the translation so the view lands back on the recorded position,
        // undoing the capture translation.
        setX(position[0]);
        setY(position[1]);

        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(this, "scaleX", 0.0f, 1.0f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(this, "scaleY", 0.0f, 1.0f);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 0.0f, 1.0f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scaleXAnimator).with(scaleYAnimator).with(alphaAnimator); // 效果：同步
        animatorSet.setDuration(500);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                startFly();
            }
        });
        animatorSet.start();
    }

    private void startFly() {
        // Set before the first leg starts so that leg's end callback continues the loop.
        flying = true;

        if (direction == LEFT_RIGHT) {
            toLeft();
        } else if (direction == RIGHT_LEFT) {
            toRight();
        }

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                capture();
            }
        });
    }

    private void toLeft() {
        // Outward leg used for LEFT_RIGHT; it alternates with backRight, so the bee swings between
        // 0 and flyDistanceX to its left.
        ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(this, "translationX", 0, -flyDistanceX);
        translationXAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offsetX = (float) animation.getAnimatedValue();
            }
        });
        translationXAnimator.setInterpolator(new LinearInterpolator());

        // Keyframes 0, flyDistanceY, 0 put the peak at the interpolated midpoint; positive
        // translationY is downward, so with the default 100 the bee dips 100 px and comes back
        // each leg.
        ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(this, "translationY", 0, flyDistanceY, 0);
        translationYAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offsetY = (float) animation.getAnimatedValue();
            }
        });
        translationYAnimator.setInterpolator(new ArcInterpolator());

        toLeft = new AnimatorSet();
        toLeft.play(translationXAnimator).with(translationYAnimator);
        toLeft.setDuration((long) flyDuration);
        toLeft.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (flying) {
                    ivBee.setImageDrawable(rightBeeResource);
                    backRight();
                }
            }
        });
        toLeft.start();
    }

    private void toRight() {
        // Outward leg used for RIGHT_LEFT; it alternates with backLeft, so the bee swings between
        // 0 and flyDistanceX to its right.
        ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(this, "translationX", 0, flyDistanceX);
        translationXAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offsetX = (float) animation.getAnimatedValue();
            }
        });
        translationXAnimator.setInterpolator(new LinearInterpolator());

        ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(this, "translationY", 0, flyDistanceY, 0);
        translationYAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offsetY = (float) animation.getAnimatedValue();
            }
        });
        translationYAnimator.setInterpolator(new ArcInterpolator());

        toRight = new AnimatorSet();
        toRight.play(translationXAnimator).with(translationYAnimator);
        toRight.setDuration((long) flyDuration);
        toRight.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (flying) {
                    ivBee.setImageDrawable(leftBeeResource);
                    backLeft();
                }
            }
        });
        toRight.start();
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public boolean isCaptured() {
        return isCaptured;
    }

    public void setCaptureListener(CaptureListener captureListener) {
        this.captureListener = captureListener;
    }

    public void setFlyTarget(float targetX, float targetY) {
        flyTargetX = targetX;
        flyTargetY = targetY;
    }

    /**
     * Returns this so calls can be chained; the quantity goes straight into the label and
     * scheduleId is kept for getScheduleId.
     */
    public BeeView showBee(String quantity, String scheduleId) {
        tvQuantity.setText(quantity);
        this.scheduleId = scheduleId;

        if (direction == LEFT_RIGHT) {
            ivBee.setImageDrawable(leftBeeResource);
        } else if (direction == RIGHT_LEFT) {
            ivBee.setImageDrawable(rightBeeResource);
        }

        setVisibility(VISIBLE);

        // A captured bee sits at scale 0 and alpha 0 away from its spot, so it goes through reset,
        // which calls startFly once its 500 ms grow-in ends.
        if (isCaptured) {
            reset();
        } else {
            startFly();
        }

        return this;
    }

    public void stopFly() {
        flying = false;

        if (toLeft != null && toLeft.isRunning()) {
            toLeft.cancel();
            toLeft = null;
        }

        if (backRight != null && backRight.isRunning()) {
            backRight.cancel();
            backRight = null;
        }

        if (toRight != null && toRight.isRunning()) {
            toRight.cancel();
            toRight = null;
        }

        if (backLeft != null && backLeft.isRunning()) {
            backLeft.cancel();
            backLeft = null;
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // inner
    ///////////////////////////////////////////////////////////////////////////
    private class ArcInterpolator implements TimeInterpolator {

        /**
         * Eases the fraction from 0 to 1 with steep slopes at both ends and a flat one at 0.5:
         * input 0.25 gives sin(π/4)/2 ≈ 0.354 and 0.75 gives (2 − 0.707)/2 ≈ 0.646, so with the 0,
         * peak, 0 keyframes the bee moves fast near the baseline and lingers at the peak.
         */
        @Override
        public float getInterpolation(float input) {
            float result;

            if (input <= 0.5) {
                result = (float) Math.sin(Math.PI * input);
            } else {
                result = (float) (2 - Math.sin(Math.PI * input));
            }

            return result / 2;
        }
    }

    /**
     * captured is called after the capture animation has finished and the bee is hidden;
     * checkSoundSetting is asked on every tap, and a false answer skips the capture before
     * anything changes.
     */
    public interface CaptureListener {
        void captured(BeeView beeView);

        boolean checkSoundSetting();
    }
}
