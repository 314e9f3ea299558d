/*
 * Gives typed access to the views of the activity_intention layout, grouped around four entries:
 * position, industry, place and salary. Each entry has a label, a dot text and a divider line, and
 * there is also a save button and a toolbar. Two bindable variables are declared: the
 * ResumeIntention.Intention shown on screen and the IntentionActivity that receives taps. Their
 * setters are abstract; IntentionBindingImpl implements them and keeps the views in step with the
 * intention. Static inflate and bind overloads build the binding from the layout resource via
 * DataBindingUtil, and those without a DataBindingComponent use the default component.
 */
package com.melnomex.seekfunbook.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.attraction.resume.IntentionActivity;
import com.melnomex.seekfunbook.bean.attraction.resume.ResumeIntention;

public abstract class IntentionBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton saveButton;

    /**
     * IntentionBindingImpl attaches click listeners to the industry, place and salary layouts and
     * to saveButton. These forward taps to the activity's industry, place, salary and save
     * methods. positionLayout gets no listener, because the position is typed into positionEdit
     * instead.
     */
    @NonNull
    public final ConstraintLayout industryLayout;

    @NonNull
    public final ConstraintLayout placeLayout;

    @NonNull
    public final ConstraintLayout positionLayout;

    @NonNull
    public final ConstraintLayout salaryLayout;

    /**
     * The only editable view. IntentionBindingImpl fills it from intention.expectedPosition and
     * copies what the user types back into the intention.
     */
    @NonNull
    public final AppCompatEditText positionEdit;

    @NonNull
    public final AppCompatImageView industryArrow;

    @NonNull
    public final AppCompatImageView placeArrow;

    @NonNull
    public final AppCompatImageView salaryArrow;

    @NonNull
    public final View toolbar;

    @NonNull
    public final AppCompatTextView dot1Text;

    @NonNull
    public final AppCompatTextView dot2Text;

    @NonNull
    public final AppCompatTextView dot3Text;

    @NonNull
    public final AppCompatTextView dot4Text;

    /**
     * industryValue, placeValue and salaryValue are display-only. IntentionBindingImpl sets their
     * text from the intention, while the matching label views keep their text.
     */
    @NonNull
    public final AppCompatTextView industryValue;

    @NonNull
    public final AppCompatTextView industryLabel;

    @NonNull
    public final AppCompatTextView placeValue;

    @NonNull
    public final AppCompatTextView placeLabel;

    @NonNull
    public final AppCompatTextView positionLabel;

    @NonNull
    public final AppCompatTextView salaryValue;

    @NonNull
    public final AppCompatTextView salaryLabel;

    @NonNull
    public final View line1;

    @NonNull
    public final View line2;

    @NonNull
    public final View line3;

    @NonNull
    public final View line4;

    /**
     * Observed by IntentionBindingImpl, so some property changes on the intention refresh the text
     * views without setIntention being called again.
     */
    @Bindable
    protected ResumeIntention.Intention intention;
    /**
     * Read only when a tap arrives, so replacing the activity changes no view.
     */
    @Bindable
    protected IntentionActivity activity;

    /**
     * Views are matched to fields purely by argument position. Adding or removing a view shifts
     * every later argument in IntentionBindingImpl's super call, which must then be kept in the
     * same order.
     */
    protected IntentionBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, AppCompatButton saveButton, ConstraintLayout industryLayout, ConstraintLayout placeLayout, ConstraintLayout positionLayout, ConstraintLayout salaryLayout, AppCompatEditText positionEdit, AppCompatImageView industryArrow, AppCompatImageView placeArrow, AppCompatImageView salaryArrow, View toolbar, AppCompatTextView dot1Text, AppCompatTextView dot2Text, AppCompatTextView dot3Text, AppCompatTextView dot4Text, AppCompatTextView industryValue, AppCompatTextView industryLabel, AppCompatTextView placeValue, AppCompatTextView placeLabel, AppCompatTextView positionLabel, AppCompatTextView salaryValue, AppCompatTextView salaryLabel, View line1, View line2, View line3, View line4) {
        super(bindingComponent, root, localFieldCount);
        this.saveButton = saveButton;
        this.industryLayout = industryLayout;
        this.placeLayout = placeLayout;
        this.positionLayout = positionLayout;
        this.salaryLayout = salaryLayout;
        this.positionEdit = positionEdit;
        this.industryArrow = industryArrow;
        this.placeArrow = placeArrow;
        this.salaryArrow = salaryArrow;
        this.toolbar = toolbar;
        this.dot1Text = dot1Text;
        this.dot2Text = dot2Text;
        this.dot3Text = dot3Text;
        this.dot4Text = dot4Text;
        this.industryValue = industryValue;
        this.industryLabel = industryLabel;
        this.placeValue = placeValue;
        this.placeLabel = placeLabel;
        this.positionLabel = positionLabel;
        this.salaryValue = salaryValue;
        this.salaryLabel = salaryLabel;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.line4 = line4;
    }

    public abstract void setIntention(@Nullable ResumeIntention.Intention intention);

    @Nullable
    public ResumeIntention.Intention getIntention() {
        return intention;
    }

    @Nullable
    public IntentionActivity getActivity() {
        return activity;
    }

    public abstract void setActivity(@Nullable IntentionActivity activity);

    /**
     * Inflates with a null parent and attachToRoot false, so the root view stays detached until
     * the caller adds it somewhere.
     */
    @Nullable
    public static IntentionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IntentionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_intention, null, false, bindingComponent);
    }

    @NonNull
    public static IntentionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IntentionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_intention, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static IntentionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view already inflated from activity_intention instead of inflating a new one.
        return (IntentionBinding) bind(bindingComponent, view, R.layout.activity_intention);
    }

    @NonNull
    public static IntentionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
