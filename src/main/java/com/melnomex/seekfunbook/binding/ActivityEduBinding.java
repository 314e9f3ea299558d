/*
 * Declares the typed view holder for the education-editing screen. It keeps final references to
 * the laid-out views plus two bindable variables, an EduActivity and a ResumeEdu.Edu, which the
 * concrete subclass renders and listens to. Every static inflate and bind method goes through
 * DataBindingUtil with R.layout.activity_edu, so what they return is the subclass the data binding
 * runtime pairs with that layout. Callers get a binding from one of these methods and then call
 * setActivity and setEdu. The getters return only what was last set, so they give null before
 * those calls.
 */
package com.melnomex.seekfunbook.binding;

import android.databinding.Bindable;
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
import com.melnomex.seekfunbook.activity.attraction.resume.EduActivity;
import com.melnomex.seekfunbook.bean.attraction.resume.ResumeEdu;

public abstract class ActivityEduBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton btnSave;
    @NonNull
    public final ConstraintLayout clCollege;
    @NonNull
    public final ConstraintLayout clGraduate;
    @NonNull
    public final ConstraintLayout clMajor;
    @NonNull
    public final ConstraintLayout clQualifications;
    @NonNull
    public final AppCompatEditText etCollege;
    @NonNull
    public final AppCompatImageView ivIntoMajor;
    @NonNull
    public final AppCompatImageView ivIntoQualifications;
    @NonNull
    public final AppCompatImageView ivIntoGraduate;
    /**
     * Typed as plain View, so toolbar-specific methods need a cast after checking the view's real
     * class.
     */
    @NonNull
    public final View toolbar;
    @NonNull
    public final AppCompatTextView tvCollegeLabel;
    @NonNull
    public final AppCompatTextView tvDot1;
    @NonNull
    public final AppCompatTextView tvDot2;
    @NonNull
    public final AppCompatTextView tvDot3;
    @NonNull
    public final AppCompatTextView tvDot4;
    @NonNull
    public final AppCompatTextView tvGraduateDate;
    @NonNull
    public final AppCompatTextView tvGraduateLabel;
    @NonNull
    public final AppCompatTextView tvMajor;
    @NonNull
    public final AppCompatTextView tvMajorLabel;
    @NonNull
    public final AppCompatTextView tvQualifications;
    @NonNull
    public final AppCompatTextView tvQualificationsLabel;
    @NonNull
    public final View vLine1;
    @NonNull
    public final View vLine2;
    @NonNull
    public final View vLine3;
    @NonNull
    public final View vLine4;
    // variables
    @Bindable
    protected EduActivity activity;
    /**
     * The subclass observes this object for property changes and writes edited college text back
     * into it, so whatever Edu is assigned here is changed in place while the screen is in use.
     */
    @Bindable
    protected ResumeEdu.Edu edu;

    /**
     * The views must arrive in exactly this order, because the subclass passes them positionally
     * from its mapped bindings array. Reordering either list still compiles when neighbouring
     * parameters share a type, such as the four tvDot fields, and silently swaps those views.
     */
    protected ActivityEduBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , AppCompatButton btnSave
        , ConstraintLayout clCollege
        , ConstraintLayout clGraduate
        , ConstraintLayout clMajor
        , ConstraintLayout clQualifications
        , AppCompatEditText etCollege
        , AppCompatImageView ivIntoMajor
        , AppCompatImageView ivIntoQualifications
        , AppCompatImageView ivIntoGraduate
        , View toolbar
        , AppCompatTextView tvCollegeLabel
        , AppCompatTextView tvDot1
        , AppCompatTextView tvDot2
        , AppCompatTextView tvDot3
        , AppCompatTextView tvDot4
        , AppCompatTextView tvGraduateDate
        , AppCompatTextView tvGraduateLabel
        , AppCompatTextView tvMajor
        , AppCompatTextView tvMajorLabel
        , AppCompatTextView tvQualifications
        , AppCompatTextView tvQualificationsLabel
        , View vLine1
        , View vLine2
        , View vLine3
        , View vLine4
    ) {
        // localFieldCount tells the base class how many observable slots to reserve before any
        // setter calls updateRegistration; the subclass passes one, for edu.
        super(bindingComponent, root, localFieldCount);
        this.btnSave = btnSave;
        this.clCollege = clCollege;
        this.clGraduate = clGraduate;
        this.clMajor = clMajor;
        this.clQualifications = clQualifications;
        this.etCollege = etCollege;
        this.ivIntoMajor = ivIntoMajor;
        this.ivIntoQualifications = ivIntoQualifications;
        this.ivIntoGraduate = ivIntoGraduate;
        this.toolbar = toolbar;
        this.tvCollegeLabel = tvCollegeLabel;
        this.tvDot1 = tvDot1;
        this.tvDot2 = tvDot2;
        this.tvDot3 = tvDot3;
        this.tvDot4 = tvDot4;
        this.tvGraduateDate = tvGraduateDate;
        this.tvGraduateLabel = tvGraduateLabel;
        this.tvMajor = tvMajor;
        this.tvMajorLabel = tvMajorLabel;
        this.tvQualifications = tvQualifications;
        this.tvQualificationsLabel = tvQualificationsLabel;
        this.vLine1 = vLine1;
        this.vLine2 = vLine2;
        this.vLine3 = vLine3;
        this.vLine4 = vLine4;
    }
    //getters

    @Nullable
    public EduActivity getActivity() {
        // Returns the reference last passed to setActivity, or null if it has not been called yet.
        return activity;
    }

    @Nullable
    public ResumeEdu.Edu getEdu() {
        return edu;
    }

    /**
     * Implemented by the subclass: each setter stores the value, flags it dirty and requests a
     * rebind, so the views change on the next binding pass rather than inside the call.
     */
    public abstract void setActivity(@Nullable EduActivity activity);
    public abstract void setEdu(@Nullable ResumeEdu.Edu Edu);


    @NonNull
    public static ActivityEduBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the root's layout params are not
        // resolved against a container; use the overload taking a ViewGroup when the parent is
        // known.
        return (ActivityEduBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_edu, null, false, bindingComponent);
    }

    @Nullable
    public static ActivityEduBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with DataBindingUtil's default component, which is whatever the app installed
        // through setDefaultComponent, or null if it installed none.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static ActivityEduBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEduBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityEduBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_edu, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityEduBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout id selects which binding class to use, so the view must be the root of an
        // inflated activity_edu layout for the cast to hold.
        return (ActivityEduBinding)bind(bindingComponent, view, R.layout.activity_edu);
    }

    @NonNull
    public static ActivityEduBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

}
