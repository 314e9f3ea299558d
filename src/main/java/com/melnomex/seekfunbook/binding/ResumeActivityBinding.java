/*
 * Base type for the resume screen binding. It exposes final references to 42 views of the
 * activity_resume layout and holds two bindable values, a Protal.ResumeStatus and a
 * ResumeActivity, for a subclass to bind from. The static inflate and bind overloads all delegate
 * to DataBindingUtil with the activity_resume layout, substituting the default component when the
 * caller gives none. Both values are changed only through the abstract setters, which a subclass
 * implements, while the getters return whatever is currently stored.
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
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.attraction.resume.ResumeActivity;
import com.melnomex.seekfunbook.bean.attraction.resume.Protal;

public abstract class ResumeActivityBinding extends ViewDataBinding {
    /**
     * Starts null and is returned as is by getResumeStatus.
     */
    @Bindable
    protected Protal.ResumeStatus resumeStatus;
    /**
     * Likewise starts null and is returned by getResumeActivity.
     */
    @Bindable
    protected ResumeActivity resumeActivity;
    /**
     * The two buttons are the only button-typed views held here.
     */
    @NonNull
    public final AppCompatButton resumeButton1;
    @NonNull
    public final AppCompatButton resumeButton2;
    /**
     * Nine ConstraintLayout views, numbered 1 to 9.
     */
    @NonNull
    public final ConstraintLayout resumeLayout1;
    @NonNull
    public final ConstraintLayout resumeLayout2;
    @NonNull
    public final ConstraintLayout resumeLayout3;
    @NonNull
    public final ConstraintLayout resumeLayout4;
    @NonNull
    public final ConstraintLayout resumeLayout5;
    @NonNull
    public final ConstraintLayout resumeLayout6;
    @NonNull
    public final ConstraintLayout resumeLayout7;
    @NonNull
    public final ConstraintLayout resumeLayout8;
    @NonNull
    public final ConstraintLayout resumeLayout9;
    /**
     * Ten image views, numbered 1 to 10.
     */
    @NonNull
    public final AppCompatImageView resumeImage1;
    @NonNull
    public final AppCompatImageView resumeImage2;
    @NonNull
    public final AppCompatImageView resumeImage3;
    @NonNull
    public final AppCompatImageView resumeImage4;
    @NonNull
    public final AppCompatImageView resumeImage5;
    @NonNull
    public final AppCompatImageView resumeImage6;
    @NonNull
    public final AppCompatImageView resumeImage7;
    @NonNull
    public final AppCompatImageView resumeImage8;
    @NonNull
    public final AppCompatImageView resumeImage9;
    @NonNull
    public final AppCompatImageView resumeImage10;
    /**
     * dividerView1 sits between the images and the texts, both here and in the constructor's
     * parameter order, separate from dividers 2 to 10.
     */
    @NonNull
    public final View dividerView1;
    /**
     * Eleven text views, numbered 1 to 11.
     */
    @NonNull
    public final AppCompatTextView resumeText1;
    @NonNull
    public final AppCompatTextView resumeText2;
    @NonNull
    public final AppCompatTextView resumeText3;
    @NonNull
    public final AppCompatTextView resumeText4;
    @NonNull
    public final AppCompatTextView resumeText5;
    @NonNull
    public final AppCompatTextView resumeText6;
    @NonNull
    public final AppCompatTextView resumeText7;
    @NonNull
    public final AppCompatTextView resumeText8;
    @NonNull
    public final AppCompatTextView resumeText9;
    @NonNull
    public final AppCompatTextView resumeText10;
    @NonNull
    public final AppCompatTextView resumeText11;
    /**
     * Dividers 2 to 10 follow the texts; together with dividerView1 that makes ten dividers.
     */
    @NonNull
    public final View dividerView2;
    @NonNull
    public final View dividerView3;
    @NonNull
    public final View dividerView4;
    @NonNull
    public final View dividerView5;
    @NonNull
    public final View dividerView6;
    @NonNull
    public final View dividerView7;
    @NonNull
    public final View dividerView8;
    @NonNull
    public final View dividerView9;
    @NonNull
    public final View dividerView10;

    /**
     * Takes the 42 views in this exact order: 2 buttons, 9 layouts, 10 images, dividerView1, 11
     * texts, then dividers 2 to 10. Where neighbouring parameters share a type, such as two text
     * views, passing them swapped compiles and silently stores each view in the other's field.
     */
    protected ResumeActivityBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, AppCompatButton resumeButton1, AppCompatButton resumeButton2, ConstraintLayout resumeLayout1, ConstraintLayout resumeLayout2, ConstraintLayout resumeLayout3, ConstraintLayout resumeLayout4, ConstraintLayout resumeLayout5, ConstraintLayout resumeLayout6, ConstraintLayout resumeLayout7, ConstraintLayout resumeLayout8, ConstraintLayout resumeLayout9, AppCompatImageView resumeImage1, AppCompatImageView resumeImage2, AppCompatImageView resumeImage3, AppCompatImageView resumeImage4, AppCompatImageView resumeImage5, AppCompatImageView resumeImage6, AppCompatImageView resumeImage7, AppCompatImageView resumeImage8, AppCompatImageView resumeImage9, AppCompatImageView resumeImage10, View dividerView1, AppCompatTextView resumeText1, AppCompatTextView resumeText2, AppCompatTextView resumeText3, AppCompatTextView resumeText4, AppCompatTextView resumeText5, AppCompatTextView resumeText6, AppCompatTextView resumeText7, AppCompatTextView resumeText8, AppCompatTextView resumeText9, AppCompatTextView resumeText10, AppCompatTextView resumeText11, View dividerView2, View dividerView3, View dividerView4, View dividerView5, View dividerView6, View dividerView7, View dividerView8, View dividerView9, View dividerView10) {
        // localFieldCount tells the base class how many observable fields the subclass tracks.
        super(bindingComponent, root, localFieldCount);
        this.resumeButton1 = resumeButton1;
        this.resumeButton2 = resumeButton2;
        this.resumeLayout1 = resumeLayout1;
        this.resumeLayout2 = resumeLayout2;
        this.resumeLayout3 = resumeLayout3;
        this.resumeLayout4 = resumeLayout4;
        this.resumeLayout5 = resumeLayout5;
        this.resumeLayout6 = resumeLayout6;
        this.resumeLayout7 = resumeLayout7;
        this.resumeLayout8 = resumeLayout8;
        this.resumeLayout9 = resumeLayout9;
        this.resumeImage1 = resumeImage1;
        this.resumeImage2 = resumeImage2;
        this.resumeImage3 = resumeImage3;
        this.resumeImage4 = resumeImage4;
        this.resumeImage5 = resumeImage5;
        this.resumeImage6 = resumeImage6;
        this.resumeImage7 = resumeImage7;
        this.resumeImage8 = resumeImage8;
        this.resumeImage9 = resumeImage9;
        this.resumeImage10 = resumeImage10;
        this.dividerView1 = dividerView1;
        this.resumeText1 = resumeText1;
        this.resumeText2 = resumeText2;
        this.resumeText3 = resumeText3;
        this.resumeText4 = resumeText4;
        this.resumeText5 = resumeText5;
        this.resumeText6 = resumeText6;
        this.resumeText7 = resumeText7;
        this.resumeText8 = resumeText8;
        this.resumeText9 = resumeText9;
        this.resumeText10 = resumeText10;
        this.resumeText11 = resumeText11;
        this.dividerView2 = dividerView2;
        this.dividerView3 = dividerView3;
        this.dividerView4 = dividerView4;
        this.dividerView5 = dividerView5;
        this.dividerView6 = dividerView6;
        this.dividerView7 = dividerView7;
        this.dividerView8 = dividerView8;
        this.dividerView9 = dividerView9;
        this.dividerView10 = dividerView10;
    }

    @Nullable
    public static ResumeActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses DataBindingUtil's default component, which may be null if none was set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ResumeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with a null parent and attachToRoot false, so the caller must attach the
        // returned root.
        return (ResumeActivityBinding) DataBindingUtil.inflate(inflater, R.layout.activity_resume, (ViewGroup) null, false, bindingComponent);
    }

    @NonNull
    public static ResumeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form, adding the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ResumeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent and attachToRoot true, the root is added to that parent during inflation.
        return (ResumeActivityBinding) DataBindingUtil.inflate(inflater, R.layout.activity_resume, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ResumeActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds a view that already exists; it must come from activity_resume for the cast to
        // hold.
        return (ResumeActivityBinding) bind(bindingComponent, view, R.layout.activity_resume);
    }

    @NonNull
    public static ResumeActivityBinding bind(@NonNull View view) {
        // Same, with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Abstract, so storing the activity and scheduling any rebind are left to the subclass.
     */
    public abstract void setResumeActivity(@Nullable ResumeActivity var1);

    public abstract void setResumeStatus(@Nullable Protal.ResumeStatus var1);

    @Nullable
    public Protal.ResumeStatus getResumeStatus() {
        // Returns whatever the subclass last stored, or null.
        return this.resumeStatus;
    }

    @Nullable
    public ResumeActivity getResumeActivity() {
        return this.resumeActivity;
    }

}
