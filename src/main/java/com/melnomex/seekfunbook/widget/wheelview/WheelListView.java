/*
 * A scrollable picker wheel. Its state is a fractional position in item units: touch input moves
 * it, onDraw renders rows around it, and settleTo animates it to a whole item. selectedIndex
 * changes only in setItems and settleTo, and only settleTo tells listeners. With canLoop the
 * position may run past the list ends; drawing and selection map it back into range with mod. The
 * animator and velocity tracker exist only during a settle or a touch, and both are released when
 * that ends.
 */
package com.melnomex.seekfunbook.widget.wheelview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel picker. It shows the selected item in the middle, framed by two lines, with
 * {@code offset} items above and below it. Dragging or flinging turns the wheel, a tap on an
 * item above or below brings it to the middle; the wheel always stops on an item. With
 * {@code canLoop} the first item follows the last one.
 * <p>
 * Listeners hear only changes made by the user. A wheel that has a right-hand wheel (set by
 * {@link #setRightWheel}) hands it to its {@link OnItemSelectedListener}, so the listener can
 * refill it with {@link #setItems}.
 */
public class WheelListView extends View {

    /** Called when the user has turned the wheel to another item. */
    public interface OnItemChangedListener {
        /**
         * The shown code always passes true for isUserScroll.
         */
        void onItemChanged(boolean isUserScroll, int index, String item);
    }

    /** Called when the user has turned the wheel to another item; view is the right-hand wheel. */
    public interface OnItemSelectedListener {
        void onItemSelected(boolean isUserScroll, int index, String item, WheelListView view);
    }

    private final List<String> items = new ArrayList<>();
    /**
     * Stays within 0..size-1 while items exist, and is 0 when the list is empty.
     */
    private int selectedIndex;
    /** Current wheel position in items; whole numbers are at rest on an item. */
    private float position;
    /**
     * The default of 1 shows three rows: the selected one plus one above and one below.
     */
    private int offset = 1;
    private boolean canLoop;

    private float textSizePx;
    private int selectedTextColor = Color.BLACK;
    private int unSelectedTextColor = Color.GRAY;
    private LineConfig lineConfig = new LineConfig();

    private OnItemChangedListener onItemChangedListener;
    private OnItemSelectedListener onItemSelectedListener;
    private WheelListView rightWheel;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private VelocityTracker velocityTracker;
    private float downY;
    private float lastY;
    private boolean dragging;
    private final int touchSlop;
    private final int maxFlingVelocity;
    /**
     * Non-null only while a settle animation is running. ACTION_DOWN uses this to tell whether a
     * turn is in progress.
     */
    private ValueAnimator animator;

    public WheelListView(Context context) {
        this(context, null);
    }

    public WheelListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics());
        textPaint.setTextAlign(Paint.Align.CENTER);
        setClickable(true);
    }

    /** Text size in sp. */
    public void setTextSize(int sp) {
        textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                getResources().getDisplayMetrics());
        // The item height, and with it the measured size, depends on the text size, so a new
        // layout is needed.
        requestLayout();
        invalidate();
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        invalidate();
    }

    public void setUnSelectedTextColor(int color) {
        unSelectedTextColor = color;
        invalidate();
    }

    public void setLineConfig(LineConfig config) {
        lineConfig = config == null ? new LineConfig() : config;
        invalidate();
    }

    /** Number of items shown above and below the selected one. */
    public void setOffset(int offset) {
        this.offset = Math.max(0, offset);
        requestLayout();
        invalidate();
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        invalidate();
    }

    /**
     * Replaces the items and selects the one at index (kept within the list). Listeners are not
     * called.
     */
    public void setItems(List<String> newItems, int index) {
        // The running animation is stopped first, so its updates cannot move position over the new
        // list.
        stopAnimation();
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        // For example, with 5 items an index of 9 becomes 4 and an index of -2 becomes 0.
        selectedIndex = items.isEmpty() ? 0 : Math.max(0, Math.min(index, items.size() - 1));
        position = selectedIndex;
        requestLayout();
        invalidate();
    }

    public void setOnWheelChangeListener(OnItemChangedListener listener) {
        onItemChangedListener = listener;
    }

    public void setOnLeftWheelChangeListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    /** The wheel handed to this wheel's OnItemSelectedListener. */
    public void setRightWheel(WheelListView rightWheel) {
        this.rightWheel = rightWheel;
    }

    private int itemHeight() {
        // A row is 2.6 times the text height, for example 16sp at density 2 gives 32px text and
        // 83px rows. The minimum of 1 keeps the divisions in the touch code away from zero.
        return Math.max(1, Math.round(textSizePx * 2.6f));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        textPaint.setTextSize(textSizePx);
        int wantedWidth = getPaddingLeft() + getPaddingRight();
        float widest = 0;
        for (String item : items) {
            widest = Math.max(widest, textPaint.measureText(item == null ? "" : item));
        }
        // One row height is added to the widest text as horizontal margin.
        wantedWidth += (int) Math.ceil(widest) + itemHeight();
        // The wheel is tall enough for 2*offset+1 rows.
        int wantedHeight = getPaddingTop() + getPaddingBottom() + itemHeight() * (2 * offset + 1);
        setMeasuredDimension(resolveSize(Math.max(wantedWidth, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(wantedHeight, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    private float centerY() {
        return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int h = itemHeight();
        float cy = centerY();
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        textPaint.setTextSize(textSizePx);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // This shift puts the text's visual centre, not its baseline, on a row's y.
        float baselineShift = -(fm.ascent + fm.descent) / 2;
        int n = items.size();
        if (n > 0) {
            // One extra row is added on each side so partly visible rows are drawn. For example,
            // position 2.4 with offset 1 draws j from 0 to 5.
            int first = (int) Math.floor(position) - offset - 1;
            int last = (int) Math.ceil(position) + offset + 1;
            for (int j = first; j <= last; j++) {
                // With looping, j wraps around the list, so with 5 items j = -1 shows item 4.
                // Without looping, out-of-range rows are skipped.
                int index = canLoop ? mod(j, n) : j;
                if (index < 0 || index >= n) {
                    continue;
                }
                float distance = j - position;
                float y = cy + distance * h;
                if (y < getPaddingTop() - h || y > getHeight() - getPaddingBottom() + h) {
                    continue;
                }
                // away goes from 0 at the centre to 1 at offset+1 rows out. Alpha fades from 255
                // to 102 and the text shrinks to 85% over that distance.
                float away = Math.min(1f, Math.abs(distance) / (offset + 1));
                // A row is drawn in the selected colour while it is within half a row of the
                // centre, so the colour switches mid-turn.
                textPaint.setColor(Math.abs(distance) < 0.5f ? selectedTextColor : unSelectedTextColor);
                textPaint.setAlpha((int) (255 * (1f - 0.6f * away)));
                float scale = 1f - 0.15f * away;
                textPaint.setTextSize(textSizePx * scale);
                String text = items.get(index);
                canvas.drawText(text == null ? "" : text, cx, y + baselineShift * scale, textPaint);
            }
            // The full text size is restored after the per-row scaling.
            textPaint.setTextSize(textSizePx);
        }
        if (lineConfig.isVisible()) {
            linePaint.setColor(lineConfig.getColor());
            // The thickness is stored in dp and converted to pixels on each draw.
            linePaint.setStrokeWidth(DensityUtil.dp2px(getContext(), lineConfig.getThickness()));
            float left = getPaddingLeft();
            float right = getWidth() - getPaddingRight();
            // The two lines sit half a row above and below the centre, framing exactly the middle
            // row.
            canvas.drawLine(left, cy - h / 2f, right, cy - h / 2f, linePaint);
            canvas.drawLine(left, cy + h / 2f, right, cy + h / 2f, linePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items or a disabled view, the wheel takes no drag or tap.
        if (!isEnabled() || items.isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (animator != null) {
                    // A running turn ends on the item already selected.
                    stopAnimation();
                    position = selectedIndex;
                    invalidate();
                }
                downY = lastY = event.getY();
                dragging = false;
                if (getParent() != null) {
                    // This keeps a scrolling parent from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE: {
                float y = event.getY();
                if (!dragging && Math.abs(y - downY) > touchSlop) {
                    // The wheel follows the finger from where it went down.
                    dragging = true;
                }
                if (dragging) {
                    // The position moves against the finger: dragging down by one row height
                    // lowers it by 1, bringing the previous item to the middle. lastY stays at
                    // downY until the slop is passed, so the first step includes the slop
                    // distance.
                    position = clampPosition(position - (y - lastY) / itemHeight());
                    lastY = y;
                    invalidate();
                }
                return true;
            }
            case MotionEvent.ACTION_UP: {
                // The target is always a whole position, so the wheel comes to rest on an item.
                float target;
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    // The velocity is in px/s, capped at the system maximum. A flick up at -2000
                    // px/s with 83px rows moves the target about 6 items forward.
                    float velocity = velocityTracker.getYVelocity();
                    // Project the fling a quarter of a second ahead.
                    target = Math.round(clampPosition(position - velocity * 0.25f / itemHeight()));
                } else {
                    // A tap brings the tapped item to the middle.
                    target = Math.round(clampPosition(Math.round(position)
                            + Math.round((event.getY() - centerY()) / itemHeight())));
                    // performClick runs only for taps, not for drags.
                    performClick();
                }
                releaseTracker();
                dragging = false;
                settleTo((int) target);
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                releaseTracker();
                dragging = false;
                // A cancelled gesture settles on the nearest item without flinging.
                settleTo(Math.round(position));
                return true;
            default:
                return true;
        }
    }

    /**
     * Without looping, the position is held between the first and last item. With looping it is
     * left unbounded and reduced with mod only where an index is needed.
     */
    private float clampPosition(float p) {
        if (canLoop) {
            return p;
        }
        return Math.max(0, Math.min(p, items.size() - 1));
    }

    /**
     * Selects the item at wheel position target (listeners hear of a change at once) and turns
     * the wheel there.
     */
    private void settleTo(final int target) {
        int n = items.size();
        if (n == 0) {
            return;
        }
        // A looping target can fall outside the list, for example -1 with 5 items selects index 4.
        int newIndex = mod(target, n);
        boolean changed = newIndex != selectedIndex;
        selectedIndex = newIndex;
        stopAnimation();
        // The animation runs to the raw target, not to newIndex, so a looping wheel turns the
        // short way. The end listener then snaps position to selectedIndex, which draws the same
        // rows.
        animator = ValueAnimator.ofFloat(position, target);
        // 150ms plus 60ms per item travelled, capped at 600ms. For example, 3 items take 330ms and
        // 8 items take 600ms.
        animator.setDuration(Math.min(600, 150 + (long) (Math.abs(target - position) * 60)));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                position = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                position = selectedIndex;
                invalidate();
            }
        });
        animator.start();
        // Listeners run after selectedIndex is updated and the animation has started, while the
        // wheel is still turning.
        if (changed) {
            notifyChange();
        }
    }

    private void notifyChange() {
        // Reached only from settleTo after its empty-list check, so the index is valid.
        String item = items.get(selectedIndex);
        if (onItemSelectedListener != null) {
            // The wheel passed on is null unless setRightWheel was called.
            onItemSelectedListener.onItemSelected(true, selectedIndex, item, rightWheel);
        }
        if (onItemChangedListener != null) {
            onItemChangedListener.onItemChanged(true, selectedIndex, item);
        }
    }

    private void stopAnimation() {
        if (animator != null) {
            ValueAnimator a = animator;
            // The field is cleared and the listeners removed before cancel. Otherwise the end
            // callback fired by cancel would reset position, and callers set it themselves.
            animator = null;
            a.removeAllListeners();
            a.removeAllUpdateListeners();
            a.cancel();
        }
    }

    private void releaseTracker() {
        if (velocityTracker != null) {
            // A recycled tracker must not be used again, so the field is cleared.
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        // Cancelling in mid-turn would leave a fractional position, so it is snapped to the
        // selected item.
        position = selectedIndex;
        super.onDetachedFromWindow();
    }

    /**
     * Java's % keeps the sign of a, so -1 % 5 gives -1. Adding n turns that into 4.
     */
    private static int mod(int a, int n) {
        int m = a % n;
        return m < 0 ? m + n : m;
    }
}
