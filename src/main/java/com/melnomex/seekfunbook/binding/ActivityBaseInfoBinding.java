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
import com.melnomex.seekfunbook.activity.attraction.resume.BaseInfoActivity;
import com.melnomex.seekfunbook.bean.attraction.resume.ResumeBaseInfo;

/**
 * Binding for R.layout.activity_base_info, a form with name and phone inputs. It also has label
 * and text rows for birth, education, work, skill, address, hobby and self. The rows from name
 * through address each sit in a ConstraintLayout and have a divider. Hobby and self have only a
 * label and a text view, with no layout or divider field.
 */
public abstract class ActivityBaseInfoBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton submitButton;

    @NonNull
    public final ConstraintLayout nameLayout;

    @NonNull
    public final ConstraintLayout phoneLayout;

    @NonNull
    public final ConstraintLayout addressLayout;

    @NonNull
    public final ConstraintLayout birthLayout;

    @NonNull
    public final ConstraintLayout educationLayout;

    @NonNull
    public final ConstraintLayout workLayout;

    @NonNull
    public final ConstraintLayout skillLayout;

    /**
     * These are the only two editable fields. Every other row shows its value in an
     * AppCompatTextView.
     */
    @NonNull
    public final AppCompatEditText nameInput;

    @NonNull
    public final AppCompatEditText phoneInput;

    /**
     * Only the name, phone, birth and education rows have an arrow view.
     */
    @NonNull
    public final AppCompatImageView nameArrow;

    @NonNull
    public final AppCompatImageView phoneArrow;

    @NonNull
    public final AppCompatImageView birthArrow;

    @NonNull
    public final AppCompatImageView educationArrow;

    @NonNull
    public final View headerDivider;

    @NonNull
    public final AppCompatTextView nameLabel;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final AppCompatTextView phoneLabel;

    @NonNull
    public final AppCompatTextView phoneText;

    @NonNull
    public final AppCompatTextView birthLabel;

    @NonNull
    public final AppCompatTextView birthText;

    @NonNull
    public final AppCompatTextView educationLabel;

    @NonNull
    public final AppCompatTextView educationText;

    @NonNull
    public final AppCompatTextView workLabel;

    @NonNull
    public final AppCompatTextView workText;

    @NonNull
    public final AppCompatTextView skillLabel;

    @NonNull
    public final AppCompatTextView skillText;

    @NonNull
    public final AppCompatTextView addressLabel;

    @NonNull
    public final AppCompatTextView addressText;

    @NonNull
    public final AppCompatTextView hobbyLabel;

    @NonNull
    public final AppCompatTextView hobbyText;

    @NonNull
    public final AppCompatTextView selfLabel;

    @NonNull
    public final AppCompatTextView selfText;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final View nameDivider;

    @NonNull
    public final View phoneDivider;

    @NonNull
    public final View birthDivider;

    @NonNull
    public final View educationDivider;

    @NonNull
    public final View workDivider;

    @NonNull
    public final View skillDivider;

    @NonNull
    public final View addressDivider;

    /**
     * resumeBaseInfo and baseInfo are separate variables. Setting one does not set the other, so
     * callers must supply each one they need.
     */
    @Bindable
    protected ResumeBaseInfo resumeBaseInfo;

    @Bindable
    protected ResumeBaseInfo.BaseInfo baseInfo;

    /**
     * Each getter returns the value last passed to its setter, or null before any setter call.
     */
    @Bindable
    protected BaseInfoActivity activity;

    /**
     * Views are assigned once, in this fixed order. Many parameters share a type, so swapping two
     * of them still compiles but binds the wrong view.
     */
    protected ActivityBaseInfoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , AppCompatButton submitButton, ConstraintLayout nameLayout, ConstraintLayout phoneLayout
            , ConstraintLayout addressLayout, ConstraintLayout birthLayout, ConstraintLayout educationLayout
            , ConstraintLayout workLayout, ConstraintLayout skillLayout, AppCompatEditText nameInput
            , AppCompatEditText phoneInput, AppCompatImageView nameArrow, AppCompatImageView phoneArrow
            , AppCompatImageView birthArrow, AppCompatImageView educationArrow, View headerDivider
            , AppCompatTextView nameLabel, AppCompatTextView nameText, AppCompatTextView phoneLabel
            , AppCompatTextView phoneText, AppCompatTextView birthLabel, AppCompatTextView birthText
            , AppCompatTextView educationLabel, AppCompatTextView educationText, AppCompatTextView workLabel
            , AppCompatTextView workText, AppCompatTextView skillLabel, AppCompatTextView skillText
            , AppCompatTextView addressLabel, AppCompatTextView addressText, AppCompatTextView hobbyLabel
            , AppCompatTextView hobbyText, AppCompatTextView selfLabel, AppCompatTextView selfText
            , AppCompatTextView titleText, View nameDivider, View phoneDivider
            , View birthDivider, View educationDivider, View workDivider
            , View skillDivider, View addressDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.nameLayout = nameLayout;
        this.phoneLayout = phoneLayout;
        this.addressLayout = addressLayout;
        this.birthLayout = birthLayout;
        this.educationLayout = educationLayout;
        this.workLayout = workLayout;
        this.skillLayout = skillLayout;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.nameArrow = nameArrow;
        this.phoneArrow = phoneArrow;
        this.birthArrow = birthArrow;
        this.educationArrow = educationArrow;
        this.headerDivider = headerDivider;
        this.nameLabel = nameLabel;
        this.nameText = nameText;
        this.phoneLabel = phoneLabel;
        this.phoneText = phoneText;
        this.birthLabel = birthLabel;
        this.birthText = birthText;
        this.educationLabel = educationLabel;
        this.educationText = educationText;
        this.workLabel = workLabel;
        this.workText = workText;
        this.skillLabel = skillLabel;
        this.skillText = skillText;
        this.addressLabel = addressLabel;
        this.addressText = addressText;
        this.hobbyLabel = hobbyLabel;
        this.hobbyText = hobbyText;
        this.selfLabel = selfLabel;
        this.selfText = selfText;
        this.titleText = titleText;
        this.nameDivider = nameDivider;
        this.phoneDivider = phoneDivider;
        this.birthDivider = birthDivider;
        this.educationDivider = educationDivider;
        this.workDivider = workDivider;
        this.skillDivider = skillDivider;
        this.addressDivider = addressDivider;
    }

    /**
     * Each setter is implemented by the subclass for this layout and accepts null.
     */
    public abstract void setResumeBaseInfo(@Nullable ResumeBaseInfo resumeBaseInfo);

    @Nullable
    public ResumeBaseInfo getResumeBaseInfo() {
        return resumeBaseInfo;
    }

    public abstract void setBaseInfo(@Nullable ResumeBaseInfo.BaseInfo baseInfo);

    @Nullable
    public ResumeBaseInfo.BaseInfo getBaseInfo() {
        return baseInfo;
    }

    public abstract void setActivity(@Nullable BaseInfoActivity activity);

    @Nullable
    public BaseInfoActivity getActivity() {
        return activity;
    }

    @Nullable
    public static ActivityBaseInfoBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Uses the component set through DataBindingUtil.setDefaultComponent, which is null when
        // none was set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBaseInfoBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable DataBindingComponent _bindingComponent) {
        // With a null parent and attachToRoot false, the root comes back detached, so no parent
        // layout params are applied.
        return (ActivityBaseInfoBinding) DataBindingUtil.inflate(inflater, R.layout.activity_base_info, null, false, _bindingComponent);
    }

    @NonNull
    public static ActivityBaseInfoBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBaseInfoBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent _bindingComponent) {
        // When attachToRoot is true, root must be non-null so the inflated view has a parent to
        // join.
        return (ActivityBaseInfoBinding) DataBindingUtil.inflate(inflater, R.layout.activity_base_info, root, attachToRoot, _bindingComponent);
    }

    @NonNull
    public static ActivityBaseInfoBinding bind(
            @NonNull View view, @Nullable DataBindingComponent _bindingComponent) {
        // view must be the root view of an activity_base_info layout. The result is cast to this
        // type.
        return (ActivityBaseInfoBinding) bind(_bindingComponent, view, R.layout.activity_base_info);
    }

    @NonNull
    public static ActivityBaseInfoBinding bind(
            @NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
