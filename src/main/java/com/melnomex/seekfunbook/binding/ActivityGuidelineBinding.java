/*
 * Declares the typed view holder for the guideline screen. It exposes the confirm button, a radio
 * group, a view pager and a tappable view, plus one bindable GuidelineActivity that tap handling
 * calls into. Every static inflate and bind overload passes R.layout.activity_guideline to
 * DataBindingUtil, which returns the subclass paired with that layout. Callers set the activity
 * afterwards; taps before that do nothing.
 */
package com.melnomex.seekfunbook.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.common.GuidelineActivity;

public abstract class ActivityGuidelineBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton btnIKnow;
    @NonNull
    public final RadioGroup rgPoint;
    /**
     * Plain View rather than a widget type; the subclass makes it clickable with the same action
     * as btnIKnow.
     */
    @NonNull
    public final View viewIKnow;
    /**
     * The pager and rgPoint are only exposed here, and no binding logic drives them, so paging and
     * keeping the indicator in step is left to the caller.
     */
    @NonNull
    public final ViewPager vpPager;
    // variables
    @Bindable
    protected GuidelineActivity activity;

    /**
     * The views arrive by position from the subclass, so swapping parameters that share a type
     * would still compile and assign the wrong views.
     */
    protected ActivityGuidelineBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , AppCompatButton btnIKnow
        , RadioGroup rgPoint
        , View viewIKnow
        , ViewPager vpPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnIKnow = btnIKnow;
        this.rgPoint = rgPoint;
        this.viewIKnow = viewIKnow;
        this.vpPager = vpPager;
    }
    //getters

    @Nullable
    public GuidelineActivity getActivity() {
        return activity;
    }

    /**
     * The subclass stores the activity and schedules a rebind, but no view changes; the activity
     * is only read when a tap arrives.
     */
    public abstract void setActivity(@Nullable GuidelineActivity Activity);


    @NonNull
    public static ActivityGuidelineBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached with no parent; use an overload taking a ViewGroup when the parent's
        // layout params should apply.
        return (ActivityGuidelineBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_guideline, null, false, bindingComponent);
    }

    @Nullable
    public static ActivityGuidelineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static ActivityGuidelineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGuidelineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityGuidelineBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_guideline, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityGuidelineBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view must be the root of an inflated activity_guideline layout for the cast to hold.
        return (ActivityGuidelineBinding)bind(bindingComponent, view, R.layout.activity_guideline);
    }

    @NonNull
    public static ActivityGuidelineBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

}
