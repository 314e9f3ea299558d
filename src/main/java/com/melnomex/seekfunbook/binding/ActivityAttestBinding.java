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
import com.melnomex.seekfunbook.activity.attraction.resume.ActivityAttestActivity;
import com.melnomex.seekfunbook.bean.attraction.resume.ResumeActivity;

/**
 * Base for the binding of R.layout.activity_activity_attest. It holds the layout's views as final
 * fields plus two bindable variables, whose setters a subclass implements.
 */
public abstract class ActivityAttestBinding extends ViewDataBinding {
    /**
     * The model shown by the layout, exposed by getActivity and replaced through setActivity.
     */
    @Bindable
    protected ResumeActivity.Activity activity;
    /**
     * The screen object the layout talks to, exposed by getAttestActivity and replaced through
     * setAttestActivity.
     */
    @Bindable
    protected ActivityAttestActivity attestActivity;
    @NonNull
    public final AppCompatButton btnSave;
    @NonNull
    public final ConstraintLayout companyLayout;
    @NonNull
    public final ConstraintLayout entryTimeLayout;
    @NonNull
    public final ConstraintLayout leaveTimeLayout;
    @NonNull
    public final ConstraintLayout myPositionLayout;
    @NonNull
    public final ConstraintLayout workDescLayout;
    @NonNull
    public final AppCompatEditText companyNameEdit;
    @NonNull
    public final AppCompatEditText myPositionEdit;
    @NonNull
    public final AppCompatImageView entryTimeArrow;
    @NonNull
    public final AppCompatImageView leaveTimeArrow;
    @NonNull
    public final AppCompatImageView workDescArrow;
    @NonNull
    public final View toolbar;
    @NonNull
    public final AppCompatTextView tvCompanyNameLabel;
    @NonNull
    public final AppCompatTextView tvDot1;
    @NonNull
    public final AppCompatTextView tvDot2;
    @NonNull
    public final AppCompatTextView tvDot3;
    @NonNull
    public final AppCompatTextView tvDot4;
    @NonNull
    public final AppCompatTextView tvDot5;
    @NonNull
    public final AppCompatTextView dateText;
    @NonNull
    public final AppCompatTextView tvEntryTimeLabel;
    @NonNull
    public final AppCompatTextView workView;
    @NonNull
    public final AppCompatTextView tvLeaveTimeLabel;
    @NonNull
    public final AppCompatTextView tvMyPositionLabel;
    @NonNull
    public final AppCompatTextView workDescText;
    @NonNull
    public final AppCompatTextView tvWorkDescLabel;
    @NonNull
    public final View line1;
    @NonNull
    public final View line2;
    @NonNull
    public final View line3;
    @NonNull
    public final View line4;
    @NonNull
    public final View line5;
    /**
     * A subclass must pass the views in exactly this parameter order. Many adjacent parameters
     * share a type, so a swap still compiles and assigns the wrong view to a field.
     */
    protected ActivityAttestBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
    , AppCompatButton btnSave
            , ConstraintLayout companyLayout
            , ConstraintLayout entryTimeLayout
            , ConstraintLayout leaveTimeLayout
            , ConstraintLayout myPositionLayout
            , ConstraintLayout workDescLayout
            , AppCompatEditText companyNameEdit
            , AppCompatEditText myPositionEdit
            , AppCompatImageView entryTimeArrow
            , AppCompatImageView leaveTimeArrow
            , AppCompatImageView workDescArrow
            , View toolbar
            , AppCompatTextView tvCompanyNameLabel
            , AppCompatTextView tvDot1
            , AppCompatTextView tvDot2
            , AppCompatTextView tvDot3
            , AppCompatTextView tvDot4
            , AppCompatTextView tvDot5
            , AppCompatTextView dateText
            , AppCompatTextView tvEntryTimeLabel
            , AppCompatTextView workView
            , AppCompatTextView tvLeaveTimeLabel
            , AppCompatTextView tvMyPositionLabel
            , AppCompatTextView workDescText
            , AppCompatTextView tvWorkDescLabel
            , View line1
            , View line2
            , View line3
            , View line4
            , View line5
    ) {
        // _localFieldCount is the number of observable slots the subclass may register.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSave = btnSave;
        this.companyLayout = companyLayout;
        this.entryTimeLayout = entryTimeLayout;
        this.leaveTimeLayout = leaveTimeLayout;
        this.myPositionLayout = myPositionLayout;
        this.workDescLayout = workDescLayout;
        this.companyNameEdit = companyNameEdit;
        this.myPositionEdit = myPositionEdit;
        this.entryTimeArrow = entryTimeArrow;
        this.leaveTimeArrow = leaveTimeArrow;
        this.workDescArrow = workDescArrow;
        this.toolbar = toolbar;
        this.tvCompanyNameLabel = tvCompanyNameLabel;
        this.tvDot1 = tvDot1;
        this.tvDot2 = tvDot2;
        this.tvDot3 = tvDot3;
        this.tvDot4 = tvDot4;
        this.tvDot5 = tvDot5;
        this.dateText = dateText;
        this.tvEntryTimeLabel = tvEntryTimeLabel;
        this.workView = workView;
        this.tvLeaveTimeLabel = tvLeaveTimeLabel;
        this.tvMyPositionLabel = tvMyPositionLabel;
        this.workDescText = workDescText;
        this.tvWorkDescLabel = tvWorkDescLabel;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.line4 = line4;
        this.line5 = line5;
    }
    /**
     * The setters are left to a subclass, while the getters read the protected fields directly and
     * return whatever the subclass stored.
     */
    public abstract void setAttestActivity(@Nullable ActivityAttestActivity attestActivity);
    @Nullable
    public ActivityAttestActivity getAttestActivity() {
        return attestActivity;
    }
    public abstract void setActivity(@Nullable ResumeActivity.Activity activity);
    @Nullable
    public ResumeActivity.Activity getActivity() {
        return activity;
    }
    @Nullable
    public static ActivityAttestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAttestBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent and attachToRoot false; the caller must add the root to a view
        // hierarchy.
        return (ActivityAttestBinding)DataBindingUtil.inflate(inflater, R.layout.activity_activity_attest, null, false, component);
    }
    @NonNull
    public static ActivityAttestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAttestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root
            , boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityAttestBinding)DataBindingUtil.inflate(inflater, R.layout.activity_activity_attest
                , root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAttestBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAttestBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Expects the root view of an inflated R.layout.activity_activity_attest.
        return (ActivityAttestBinding)bind(bindingComponent, view, R.layout.activity_activity_attest);
    }
}
