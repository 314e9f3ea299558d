/*
 * Abstract data binding for the activity_work layout. Its views are grouped by name into company,
 * position, start time, end time and description rows, each with a layout, label and text or
 * input, plus icons, a title, a submit button, a hint, a tip and five separator views. It also
 * declares two bindable variables, a ResumeWork.Work and a WorkActivity, whose setters are left to
 * a subclass. The static inflate and bind overloads supply DataBindingUtil's default component
 * when none is given and cast the result to this type.
 */
package com.melnomex.seekfunbook.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.attraction.resume.WorkActivity;
import com.melnomex.seekfunbook.bean.attraction.resume.ResumeWork;

public abstract class ActivityWorkBinding extends android.databinding.ViewDataBinding {


    /**
     * Stored by the subclass's setWork and returned unchanged by getWork; null is allowed.
     */
    @Bindable
    protected ResumeWork.Work work;
    @NonNull
    public final AppCompatButton submitButton;
    /**
     * The five row containers. Each is a ConstraintLayout, so only the parameter order tells them
     * apart.
     */
    @NonNull
    public final ConstraintLayout companyLayout;
    @NonNull
    public final ConstraintLayout positionLayout;
    @NonNull
    public final ConstraintLayout startTimeLayout;
    @NonNull
    public final ConstraintLayout endTimeLayout;
    @NonNull
    public final ConstraintLayout descriptionLayout;
    /**
     * The company and position rows have both an edit text here and a text view further down, as
     * separate fields.
     */
    @NonNull
    public final AppCompatEditText companyInput;
    @NonNull
    public final AppCompatEditText positionInput;
    /**
     * Three image views share one type, so their constructor positions must not be swapped.
     */
    @NonNull
    public final AppCompatImageView deleteIcon;
    @NonNull
    public final AppCompatImageView startTimeIcon;
    @NonNull
    public final AppCompatImageView endTimeIcon;
    /**
     * Held as a plain View, with no narrower type.
     */
    @NonNull
    public final View divider;
    /**
     * Fourteen text views follow, all AppCompatTextView. Their constructor order is the only thing
     * that binds each one to its field.
     */
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView companyLabel;
    @NonNull
    public final AppCompatTextView positionLabel;
    @NonNull
    public final AppCompatTextView startTimeLabel;
    @NonNull
    public final AppCompatTextView startTimeText;
    @NonNull
    public final AppCompatTextView endTimeLabel;
    @NonNull
    public final AppCompatTextView endTimeText;
    @NonNull
    public final AppCompatTextView descriptionLabel;
    @NonNull
    public final AppCompatTextView descriptionText;
    @NonNull
    public final AppCompatTextView companyText;
    @NonNull
    public final AppCompatTextView positionText;
    @NonNull
    public final AppCompatTextView timeHint;
    @NonNull
    public final AppCompatTextView tipText;

    /**
     * Five separator views, held as plain View like the divider above.
     */
    @NonNull
    public final android.view.View line1;
    @NonNull
    public final android.view.View line2;
    @NonNull
    public final android.view.View line3;
    @NonNull
    public final android.view.View line4;
    @NonNull
    public final android.view.View line5;
    /**
     * Stored by the subclass's setActivity and returned unchanged by getActivity; null is allowed.
     */
    @Bindable
    protected WorkActivity activity;

    /**
     * Takes thirty views positionally, in the order of the fields above. Long runs share a type,
     * such as six AppCompatTextView in a row, so a misplaced argument still compiles and silently
     * wires the wrong view.
     */
    protected ActivityWorkBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , AppCompatButton submitButton, ConstraintLayout companyLayout
        , ConstraintLayout positionLayout, ConstraintLayout startTimeLayout
        , ConstraintLayout endTimeLayout, ConstraintLayout descriptionLayout
        , AppCompatEditText companyInput, AppCompatEditText positionInput
        , AppCompatImageView deleteIcon, AppCompatImageView startTimeIcon, AppCompatImageView endTimeIcon
        , View divider, AppCompatTextView titleText, AppCompatTextView companyLabel
        , AppCompatTextView positionLabel, AppCompatTextView startTimeLabel
        , AppCompatTextView startTimeText, AppCompatTextView endTimeLabel, AppCompatTextView endTimeText
        , AppCompatTextView descriptionLabel, AppCompatTextView descriptionText
        , AppCompatTextView companyText, AppCompatTextView positionText
        , AppCompatTextView timeHint, AppCompatTextView tipText
    , View line1, View line2, View line3, View line4, View line5) {
        // localFieldCount is passed straight to ViewDataBinding; the views are assigned after that
        // call.
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.companyLayout = companyLayout;
        this.positionLayout = positionLayout;
        this.startTimeLayout = startTimeLayout;
        this.endTimeLayout = endTimeLayout;
        this.descriptionLayout = descriptionLayout;
        this.companyInput = companyInput;
        this.positionInput = positionInput;
        this.deleteIcon = deleteIcon;
        this.startTimeIcon = startTimeIcon;
        this.endTimeIcon = endTimeIcon;
        this.divider = divider;
        this.titleText = titleText;
        this.companyLabel = companyLabel;
        this.positionLabel = positionLabel;
        this.startTimeLabel = startTimeLabel;
        this.startTimeText = startTimeText;
        this.endTimeLabel = endTimeLabel;
        this.endTimeText = endTimeText;
        this.descriptionLabel = descriptionLabel;
        this.descriptionText = descriptionText;
        this.companyText = companyText;
        this.positionText = positionText;
        this.timeHint = timeHint;
        this.tipText = tipText;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.line4 = line4;
        this.line5 = line5;
    }
    /**
     * Abstract so the concrete binding can store the record and flag which views need refreshing.
     */
    public abstract void setWork(@Nullable ResumeWork.Work work);
    @Nullable
    public ResumeWork.Work getWork() {
        return work;
    }

    /**
     * Abstract for the same reason as setWork.
     */
    public abstract void setActivity(@Nullable WorkActivity activity);
    @Nullable
    public WorkActivity getActivity() {
        return activity;
    }

    /**
     * Shortcut that supplies DataBindingUtil's default component and otherwise matches the
     * two-argument overload.
     */
    @Nullable
    public static ActivityWorkBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWorkBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the caller must attach the returned
        // root view itself.
        return (ActivityWorkBinding) DataBindingUtil.inflate(inflater, R.layout.activity_work, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityWorkBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWorkBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot true the root is added to the given parent. With a null root no parent
        // supplies layout parameters.
        return (ActivityWorkBinding) DataBindingUtil.inflate(inflater, R.layout.activity_work, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityWorkBinding bind(@NonNull View view) {
        // Binds a view already inflated from activity_work instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWorkBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Delegates to ViewDataBinding's static bind with this layout's id and casts the result to
        // this type.
        return (ActivityWorkBinding) bind(bindingComponent, view, R.layout.activity_work);
    }
}
