/*
 * Gives typed access to the views of a resume base-info form. It also holds three bindable values:
 * a ResumeBaseInfo, its nested BaseInfo and the BaseInfoActivity. The constructor takes every view
 * in one fixed argument order and stores each in a final field, and a subclass supplies those
 * views and implements the three abstract setters. Getters return the protected fields directly.
 * The static inflate and bind overloads differ only in parent, attach flag and binding component.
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
import com.melnomex.seekfunbook.activity.attraction.resume.BaseInfoActivity;
import com.melnomex.seekfunbook.bean.attraction.resume.ResumeBaseInfo;

/**
 * Binding for R.layout.activity_base_info, a form with phone and email inputs. It also has label
 * and text rows for name, sex, domicile, birth and work start. Each row sits in a ConstraintLayout
 * and has a divider; fields are named after the view ids.
 */
public abstract class ActivityBaseInfoBinding extends ViewDataBinding {

    /**
     * The only button in this binding. Nothing here attaches a listener to it, so any click
     * handling comes from a subclass or the caller.
     */
    @NonNull
    public final AppCompatButton btnSubmit;

    @NonNull
    public final ConstraintLayout clBorn;

    @NonNull
    public final ConstraintLayout clDomicile;

    @NonNull
    public final ConstraintLayout clEmail;

    @NonNull
    public final ConstraintLayout clName;

    @NonNull
    public final ConstraintLayout clPhone;

    @NonNull
    public final ConstraintLayout clSex;

    @NonNull
    public final ConstraintLayout clWorkStart;

    /**
     * etEmail and etPhone are the only editable views. The other rows show their values in text
     * views such as tvName and tvSex.
     */
    @NonNull
    public final AppCompatEditText etEmail;

    @NonNull
    public final AppCompatEditText etPhone;

    /**
     * Only the sex, domicile, birth and work-start rows have an arrow view.
     */
    @NonNull
    public final AppCompatImageView ivInto2;

    @NonNull
    public final AppCompatImageView ivInto3;

    @NonNull
    public final AppCompatImageView ivInto4;

    @NonNull
    public final AppCompatImageView ivInto5;

    /**
     * Typed as a plain View, so using any toolbar-specific method needs a cast.
     */
    @NonNull
    public final View toolbar;

    @NonNull
    public final AppCompatTextView tvBorn;

    @NonNull
    public final AppCompatTextView tvBornLabel;

    @NonNull
    public final AppCompatTextView tvDomicile;

    @NonNull
    public final AppCompatTextView tvDomicileLabel;

    /**
     * There are seven tvDot fields and seven vLine fields, matching the seven row containers in
     * count. Which number belongs to which row is fixed by the layout, not by this class.
     */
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
    public final AppCompatTextView tvDot6;

    @NonNull
    public final AppCompatTextView tvDot7;

    @NonNull
    public final AppCompatTextView tvEmailLabel;

    @NonNull
    public final AppCompatTextView tvName;

    @NonNull
    public final AppCompatTextView tvNameLabel;

    @NonNull
    public final AppCompatTextView tvPhoneLabel;

    @NonNull
    public final AppCompatTextView tvSex;

    @NonNull
    public final AppCompatTextView tvSexLabel;

    @NonNull
    public final AppCompatTextView tvWorkStart;

    @NonNull
    public final AppCompatTextView tvWorkStartLabel;

    @NonNull
    public final View vLine1;

    @NonNull
    public final View vLine2;

    @NonNull
    public final View vLine3;

    @NonNull
    public final View vLine4;

    @NonNull
    public final View vLine5;

    @NonNull
    public final View vLine6;

    @NonNull
    public final View vLine7;

    /**
     * Read back by getResumeBaseInfo and written by setResumeBaseInfo, so the field name and the
     * accessor names differ.
     */
    @Bindable
    protected ResumeBaseInfo mResume;

    /**
     * Typed as the nested ResumeBaseInfo.BaseInfo and held apart from mResume, so each can be set
     * without the other.
     */
    @Bindable
    protected ResumeBaseInfo.BaseInfo mBaseInfo;

    /**
     * Returned by getActivity once a subclass's setActivity writes it.
     */
    @Bindable
    protected BaseInfoActivity mActivity;

    /**
     * Views arrive by position, in alphabetical order of their ids. Many neighbours share a type,
     * so a shifted argument would still compile and silently swap fields such as tvBorn and
     * tvBornLabel.
     */
    protected ActivityBaseInfoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , AppCompatButton btnSubmit, ConstraintLayout clBorn, ConstraintLayout clDomicile
            , ConstraintLayout clEmail, ConstraintLayout clName, ConstraintLayout clPhone
            , ConstraintLayout clSex, ConstraintLayout clWorkStart, AppCompatEditText etEmail
            , AppCompatEditText etPhone, AppCompatImageView ivInto2, AppCompatImageView ivInto3
            , AppCompatImageView ivInto4, AppCompatImageView ivInto5, View toolbar
            , AppCompatTextView tvBorn, AppCompatTextView tvBornLabel, AppCompatTextView tvDomicile
            , AppCompatTextView tvDomicileLabel, AppCompatTextView tvDot1, AppCompatTextView tvDot2
            , AppCompatTextView tvDot3, AppCompatTextView tvDot4, AppCompatTextView tvDot5
            , AppCompatTextView tvDot6, AppCompatTextView tvDot7, AppCompatTextView tvEmailLabel
            , AppCompatTextView tvName, AppCompatTextView tvNameLabel, AppCompatTextView tvPhoneLabel
            , AppCompatTextView tvSex, AppCompatTextView tvSexLabel, AppCompatTextView tvWorkStart
            , AppCompatTextView tvWorkStartLabel, View vLine1, View vLine2
            , View vLine3, View vLine4, View vLine5
            , View vLine6, View vLine7) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.clBorn = clBorn;
        this.clDomicile = clDomicile;
        this.clEmail = clEmail;
        this.clName = clName;
        this.clPhone = clPhone;
        this.clSex = clSex;
        this.clWorkStart = clWorkStart;
        this.etEmail = etEmail;
        this.etPhone = etPhone;
        this.ivInto2 = ivInto2;
        this.ivInto3 = ivInto3;
        this.ivInto4 = ivInto4;
        this.ivInto5 = ivInto5;
        this.toolbar = toolbar;
        this.tvBorn = tvBorn;
        this.tvBornLabel = tvBornLabel;
        this.tvDomicile = tvDomicile;
        this.tvDomicileLabel = tvDomicileLabel;
        this.tvDot1 = tvDot1;
        this.tvDot2 = tvDot2;
        this.tvDot3 = tvDot3;
        this.tvDot4 = tvDot4;
        this.tvDot5 = tvDot5;
        this.tvDot6 = tvDot6;
        this.tvDot7 = tvDot7;
        this.tvEmailLabel = tvEmailLabel;
        this.tvName = tvName;
        this.tvNameLabel = tvNameLabel;
        this.tvPhoneLabel = tvPhoneLabel;
        this.tvSex = tvSex;
        this.tvSexLabel = tvSexLabel;
        this.tvWorkStart = tvWorkStart;
        this.tvWorkStartLabel = tvWorkStartLabel;
        this.vLine1 = vLine1;
        this.vLine2 = vLine2;
        this.vLine3 = vLine3;
        this.vLine4 = vLine4;
        this.vLine5 = vLine5;
        this.vLine6 = vLine6;
        this.vLine7 = vLine7;
    }

    /**
     * Implemented by a subclass. getResumeBaseInfo returns whatever that implementation stores in
     * mResume.
     */
    public abstract void setResumeBaseInfo(@Nullable ResumeBaseInfo resumeBaseInfo);

    @Nullable
    public ResumeBaseInfo getResumeBaseInfo() {
        return mResume;
    }

    /**
     * Works like setResumeBaseInfo, but for the value that getBaseInfo reads from mBaseInfo.
     */
    public abstract void setBaseInfo(@Nullable ResumeBaseInfo.BaseInfo baseInfo);

    @Nullable
    public ResumeBaseInfo.BaseInfo getBaseInfo() {
        return mBaseInfo;
    }

    /**
     * getActivity reads mActivity, so an implementation must write the activity there for the
     * getter to see it.
     */
    public abstract void setActivity(@Nullable BaseInfoActivity activity);

    @Nullable
    public BaseInfoActivity getActivity() {
        return mActivity;
    }

    /**
     * Uses the default binding component and delegates to the overload below, which inflates with
     * no parent and attachToRoot false.
     */
    @Nullable
    public static ActivityBaseInfoBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBaseInfoBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable DataBindingComponent _bindingComponent) {
        return (ActivityBaseInfoBinding) DataBindingUtil.inflate(inflater, R.layout.activity_base_info, null, false, _bindingComponent);
    }

    /**
     * With a parent, the inflated root gets layout parameters from that parent. With attachToRoot
     * true it is also added to the parent, as with LayoutInflater.
     */
    @NonNull
    public static ActivityBaseInfoBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBaseInfoBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent _bindingComponent) {
        return (ActivityBaseInfoBinding) DataBindingUtil.inflate(inflater, R.layout.activity_base_info, root, attachToRoot, _bindingComponent);
    }

    /**
     * Binds a view that was already inflated from activity_base_info instead of inflating a new
     * one. The cast relies on the view coming from that layout.
     */
    @NonNull
    public static ActivityBaseInfoBinding bind(
            @NonNull View view, @Nullable DataBindingComponent _bindingComponent) {
        return (ActivityBaseInfoBinding) bind(_bindingComponent, view, R.layout.activity_base_info);
    }

    /**
     * Same as the two-argument bind, using DataBindingUtil's default component.
     */
    @NonNull
    public static ActivityBaseInfoBinding bind(
            @NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
