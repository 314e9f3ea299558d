/*
 * Shows caller content as a bottom sheet inside a full-window dialog. Each setContentView overload
 * hands its layout id or view to createContentView. That method wraps the content in the design
 * bottom-sheet layout, binds a BottomSheetBehavior to the sheet, and wires outside taps,
 * accessibility dismiss and swipe-to-hide to cancel(). The cancelable flag drives the behavior's
 * hideable setting, the outside-tap listener and the accessibility delegate, and setCancelable
 * keeps the behavior in step with it. onStart puts the sheet back to collapsed each time the
 * dialog starts.
 */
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

public class BottomSheetDialog extends AppCompatDialog {
    /**
     * Null until a setContentView overload runs, so hideSheet, onStart and setCancelable check it
     * first.
     */
    private BottomSheetBehavior<FrameLayout> behavior;
    /**
     * Only relied on once touchOutsideResolved is true; until then shouldCancelOnTouchOutside
     * reads the value from the theme.
     */
    private boolean cancelOnTouchOutside = true;
    boolean cancelable = true;
    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }

        // Hiding is only possible while the behavior is hideable, which follows cancelable, so a
        // non-cancelable dialog is not cancelled from here.
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // hidden: the sheet was swiped away
            if (newState == BottomSheetBehavior.STATE_HIDDEN)
                cancel();
        }
    };

    /**
     * Marks cancelOnTouchOutside as settled, either read from the theme or set directly by
     * setCanceledOnTouchOutside.
     */
    private boolean touchOutsideResolved;

    public BottomSheetDialog(@NonNull Context context) {
        // A theme id of 0 makes resolveTheme pick the theme from the context.
        this(context, 0);
    }

    public BottomSheetDialog(@NonNull Context context, @StyleRes int themeResId) {
        // resolveTheme is static because it has to run before the superclass constructor
        // completes.
        super(context, resolveTheme(context, themeResId));
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Unlike the public constructors, this one passes the context's theme through without
     * resolveTheme.
     */
    protected BottomSheetDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        this.cancelable = cancelable;
    }

    /**
     * Builds the dialog's real content: the caller's view goes into the sheet frame of the
     * inflated design layout, and the returned outer frame is what the superclass shows. With a
     * nonzero layoutResId and no view, the layout is inflated against the coordinator so its
     * layout params apply, but it is not attached there.
     */
    private View createContentView(int layoutResId, View view, ViewGroup.LayoutParams params) {
        FrameLayout frameLayout = (FrameLayout) View.inflate(getContext(), R.layout.design_bottom_sheet_dialog, null);
        CoordinatorLayout coordinatorLayout = frameLayout.findViewById(R.id.coordinator);
        View content = view;
        if (layoutResId != 0) {
            content = view;
            if (view == null)
                content = getLayoutInflater().inflate(layoutResId, coordinatorLayout, false);
        }
        FrameLayout bottomSheet = coordinatorLayout.findViewById(R.id.design_bottom_sheet);
        // Replaces any behavior from an earlier setContentView call, so only the newest sheet is
        // controlled.
        this.behavior = BottomSheetBehavior.from(bottomSheet);
        this.behavior.setBottomSheetCallback(this.bottomSheetCallback);
        // Swipe-to-hide is allowed exactly when the dialog is cancelable.
        this.behavior.setHideable(this.cancelable);
        if (params == null) {
            bottomSheet.addView(content);
        } else {
            bottomSheet.addView(content, params);
        }
        // touch_outside is the area around the sheet; a tap there cancels only if the dialog is
        // cancelable, showing, and the outside-tap setting allows it.
        coordinatorLayout.findViewById(R.id.touch_outside).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (cancelable && isShowing() && shouldCancelOnTouchOutside())
                    cancel();
            }
        });
        ViewCompat.setAccessibilityDelegate(bottomSheet, new AccessibilityDelegateCompat() {
            // Offers a dismiss action to accessibility services only while cancelable, matching
            // what performAccessibilityAction accepts.
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                boolean dismissable;
                super.onInitializeAccessibilityNodeInfo(host, info);
                if (cancelable) {
                    info.addAction(AccessibilityNodeInfoCompat.ACTION_DISMISS);
                    dismissable = true;
                } else {
                    dismissable = false;
                }
                info.setDismissable(dismissable);
            }

            public boolean performAccessibilityAction(View host, int action, Bundle args) {
                if (action == AccessibilityNodeInfoCompat.ACTION_DISMISS && cancelable) {
                    cancel();
                    return true;
                }
                return super.performAccessibilityAction(host, action, args);
            }
        });
        // Consuming every touch on the sheet keeps taps on its blank parts from falling through to
        // touch_outside and cancelling.
        bottomSheet.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        return frameLayout;
    }

    /**
     * Example: with themeResId 0 and a context theme that defines bottomSheetDialogTheme, that
     * attribute's resource id is used; if the attribute is absent, the design light bottom-sheet
     * style is used instead. Any nonzero id is returned unchanged.
     */
    private static int resolveTheme(Context context, int themeResId) {
        int i = themeResId;
        if (themeResId == 0) {
            TypedValue typedValue = new TypedValue();
            if (context.getTheme().resolveAttribute(R.attr.bottomSheetDialogTheme, typedValue, true)) {
                i = typedValue.resourceId;
            } else {
                i = R.style.Theme_Design_Light_BottomSheetDialog;
            }
        }
        return i;
    }

    /**
     * Resolves on first use and then caches the result. Below Honeycomb the value is always true;
     * otherwise it reads windowCloseOnTouchOutside from the context's theme, defaulting to true.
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
     * Only stops the user from swiping the sheet away; it does not move the sheet.
     */
    public void hideSheet() {
        if (this.behavior != null)
            this.behavior.setHideable(false);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // On Lollipop and later, the window draws its own system-bar backgrounds instead of a
            // translucent status bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            // Full-window size lets the coordinator cover the screen, so the touch_outside area
            // spans everything around the sheet.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    protected void onStart() {
        super.onStart();
        // Shows the sheet at its peek height on every start, even if it was expanded or hidden
        // before.
        if (this.behavior != null)
            this.behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        // Only updates the behavior on a real change; if content is not set yet, createContentView
        // picks up the new value later.
        if (this.cancelable != cancelable) {
            this.cancelable = cancelable;
            if (this.behavior != null)
                this.behavior.setHideable(cancelable);
        }
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        // Turning on outside-tap cancel also turns on this class's cancelable flag, because the
        // outside-tap listener checks that flag.
        if (cancel && !this.cancelable)
            this.cancelable = true;
        this.cancelOnTouchOutside = cancel;
        // Keeps shouldCancelOnTouchOutside from later overwriting this explicit choice with the
        // theme value.
        this.touchOutsideResolved = true;
    }

    public void setContentView(@LayoutRes int layoutResId) {
        super.setContentView(createContentView(layoutResId, null, null));
    }

    public void setContentView(View view) {
        super.setContentView(createContentView(0, view, null));
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(createContentView(0, view, params));
    }
}
