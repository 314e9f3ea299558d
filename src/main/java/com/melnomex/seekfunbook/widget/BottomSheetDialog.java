package com.melnomex.seekfunbook.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.AccessibilityDelegateCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.support.v7.app.AppCompatDialog;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.melnomex.seekfunbook.R;

/**
 * Shows its content in a bottom sheet. Swiping the sheet hidden, tapping outside or the
 * accessibility dismiss action cancels it, each only while cancelable is true.
 */
public class BottomSheetDialog extends AppCompatDialog {
    private BottomSheetBehavior<FrameLayout> behavior;
    private boolean cancelOnTouchOutside = true;
    boolean cancelable = true;
    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        public void onSlide(@NonNull View paramAnonymousView, float paramAnonymousFloat) {
        }

        public void onStateChanged(@NonNull View paramAnonymousView, int paramAnonymousInt) {
            // hidden: the sheet was swiped away
            if (paramAnonymousInt == BottomSheetBehavior.STATE_HIDDEN)
                cancel();
        }
    };

    private boolean touchOutsideResolved;

    public BottomSheetDialog(@NonNull Context context) {
        // 0 means no explicit theme, so resolveTheme picks one.
        this(context, 0);
    }

    public BottomSheetDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, resolveTheme(context, themeResId));
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    protected BottomSheetDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // This flag later decides whether the sheet is hideable.
        this.cancelable = cancelable;
    }

    /**
     * A passed view wins over the layout id. The id is inflated into the coordinator only when the
     * view is null.
     */
    private View createContentView(int paramInt, View paramView, ViewGroup.LayoutParams paramLayoutParams) {
        FrameLayout frameLayout = (FrameLayout) View.inflate(getContext(), R.layout.design_bottom_sheet_dialog, null);
        CoordinatorLayout coordinatorLayout = frameLayout.findViewById(R.id.coordinator);
        View content = paramView;
        if (paramInt != 0) {
            content = paramView;
            if (paramView == null)
                content = getLayoutInflater().inflate(paramInt, coordinatorLayout, false);
        }
        FrameLayout bottomSheet = coordinatorLayout.findViewById(R.id.design_bottom_sheet);
        // behavior is assigned only here, so hideSheet, onStart and setCancelable affect the sheet
        // only after setContentView.
        this.behavior = BottomSheetBehavior.from(bottomSheet);
        this.behavior.setBottomSheetCallback(this.bottomSheetCallback);
        // Hideable follows cancelable: a dialog that cannot be cancelled cannot be swiped away
        // either.
        this.behavior.setHideable(this.cancelable);
        if (paramLayoutParams == null) {
            bottomSheet.addView(content);
        } else {
            bottomSheet.addView(content, paramLayoutParams);
        }
        coordinatorLayout.findViewById(R.id.touch_outside).setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramAnonymousView) {
                // Needs both cancelable and the touch-outside setting, from the theme or from
                // setCanceledOnTouchOutside.
                if (cancelable && isShowing() && shouldCancelOnTouchOutside())
                    cancel();
            }
        });
        ViewCompat.setAccessibilityDelegate(bottomSheet, new AccessibilityDelegateCompat() {
            public void onInitializeAccessibilityNodeInfo(View paramAnonymousView, AccessibilityNodeInfoCompat paramAnonymousInfo) {
                boolean dismissable;
                super.onInitializeAccessibilityNodeInfo(paramAnonymousView, paramAnonymousInfo);
                if (cancelable) {
                    paramAnonymousInfo.addAction(AccessibilityNodeInfoCompat.ACTION_DISMISS);
                    dismissable = true;
                } else {
                    dismissable = false;
                }
                paramAnonymousInfo.setDismissable(dismissable);
            }

            public boolean performAccessibilityAction(View paramAnonymousView, int paramAnonymousInt, Bundle paramAnonymousBundle) {
                if (paramAnonymousInt == AccessibilityNodeInfoCompat.ACTION_DISMISS && cancelable) {
                    cancel();
                    return true;
                }
                return super.performAccessibilityAction(paramAnonymousView, paramAnonymousInt, paramAnonymousBundle);
            }
        });
        // Consumes every touch on the sheet so it is not passed to views underneath.
        bottomSheet.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View paramAnonymousView, MotionEvent paramAnonymousMotionEvent) {
                return true;
            }
        });
        return (View) frameLayout;
    }

    /**
     * With 0, uses the theme's bottomSheetDialogTheme attribute, falling back to
     * Theme_Design_Light_BottomSheetDialog. A non-zero id is used as given.
     */
    private static int resolveTheme(Context paramContext, int paramInt) {
        int i = paramInt;
        if (paramInt == 0) {
            TypedValue typedValue = new TypedValue();
            if (paramContext.getTheme().resolveAttribute(R.attr.bottomSheetDialogTheme, typedValue, true)) {
                i = typedValue.resourceId;
            } else {
                i = R.style.Theme_Design_Light_BottomSheetDialog;
            }
        }
        return i;
    }

    /**
     * Reads the theme flag once and caches it, defaulting to true. After setCanceledOnTouchOutside
     * the theme is never read.
     */
    boolean shouldCancelOnTouchOutside() {
        if (!this.touchOutsideResolved) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                this.cancelOnTouchOutside = true;
            } else {
                TypedArray typedArray = getContext().obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                this.cancelOnTouchOutside = typedArray.getBoolean(0, true);
                typedArray.recycle();
            }
            this.touchOutsideResolved = true;
        }
        return this.cancelOnTouchOutside;
    }

    /**
     * Only stops the sheet from being swiped hidden, and does nothing before setContentView.
     * cancelable is unchanged.
     */
    public void hideSheet() {
        if (this.behavior != null)
            this.behavior.setHideable(false);
    }

    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        Window window = getWindow();
        if (window != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * Resets the sheet state each time the dialog starts, once content is set.
     */
    protected void onStart() {
        super.onStart();
        if (this.behavior != null)
            this.behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    public void setCancelable(boolean paramBoolean) {
        super.setCancelable(paramBoolean);
        // behavior is updated only when the value actually changes.
        if (this.cancelable != paramBoolean) {
            this.cancelable = paramBoolean;
            if (this.behavior != null)
                this.behavior.setHideable(paramBoolean);
        }
    }

    public void setCanceledOnTouchOutside(boolean paramBoolean) {
        super.setCanceledOnTouchOutside(paramBoolean);
        // Allowing cancel on touch outside forces cancelable on. Passing false leaves cancelable
        // unchanged.
        if (paramBoolean && !this.cancelable)
            this.cancelable = true;
        this.cancelOnTouchOutside = paramBoolean;
        this.touchOutsideResolved = true;
    }

    /**
     * All three overloads wrap the content through createContentView, so the sheet exists only
     * after one of them runs.
     */
    public void setContentView(@LayoutRes int paramInt) {
        super.setContentView(createContentView(paramInt, null, null));
    }

    public void setContentView(View paramView) {
        super.setContentView(createContentView(0, paramView, null));
    }

    public void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams) {
        super.setContentView(createContentView(0, paramView, paramLayoutParams));
    }
}
