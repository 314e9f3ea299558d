/*
 * Abstract data-binding class for the item_resume_preview_attest layout. It holds the views the
 * layout exposes and three bindable variables, an activity, an honor and a type string, which
 * together decide what one resume entry shows. Each inflate and bind overload ends in
 * DataBindingUtil with this layout, using the default binding component when none is given. The
 * variable setters are abstract so that the concrete binding can mark its views dirty and schedule
 * a rebind whenever one of them changes.
 */
package com.melnomex.seekfunbook.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Guideline;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.bean.attraction.resume.ResumeActivity;
import com.melnomex.seekfunbook.bean.attraction.resume.ResumeHonor;

public abstract class ItemResumePreviewAttestBinding extends ViewDataBinding {

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final AppCompatTextView descLabel;

    @NonNull
    public final AppCompatTextView nameLabel;

    @NonNull
    public final AppCompatTextView joinTimeLabel;

    @NonNull
    public final AppCompatTextView sponsorLabel;

    @NonNull
    public final View divider;

    /**
     * Its texts are shown when type is "activityExp". The concrete binding registers it for
     * property changes, so edits to it refresh the item.
     */
    @Bindable
    protected ResumeActivity.Activity activity; // ResumeActivity 内部类 Activity

    /**
     * Its texts are shown for any other type value, including null.
     */
    @Bindable
    protected ResumeHonor.Honor honor; // ResumeHonor 内部类 Honor

    /**
     * Picks whether activity or honor supplies the texts. The concrete binding compares it with
     * "activityExp".
     */
    @Bindable
    protected String type;

    protected ItemResumePreviewAttestBinding(
                DataBindingComponent bindingComponent, 
                View root,
                int localFieldCount,
                Guideline guideline,
                AppCompatTextView descLabel,
                AppCompatTextView nameLabel,
                AppCompatTextView joinTimeLabel,
                AppCompatTextView sponsorLabel,
                View divider) {

        // localFieldCount is the number of observable slots the subclass registers; the concrete
        // binding passes 3.
        super(bindingComponent, root, localFieldCount);
        this.guideline = guideline;
        this.descLabel = descLabel;
        this.nameLabel = nameLabel;
        this.joinTimeLabel = joinTimeLabel;
        this.sponsorLabel = sponsorLabel;
        this.divider = divider;
    }

    @Nullable
    public static ItemResumePreviewAttestBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ItemResumePreviewAttestBinding inflate(
            @NonNull LayoutInflater inflater, 
            @Nullable DataBindingComponent bindingComponent) {

        // With a null parent and attachToRoot false, the view is created unattached, and the
        // caller must add it to a parent.
        return ((ItemResumePreviewAttestBinding)DataBindingUtil.inflate(
            inflater
            , R.layout.item_resume_preview_attest
            , null
            , false
            , bindingComponent
            ));
    }
    
    @NonNull
    public static ItemResumePreviewAttestBinding inflate(
            @NonNull LayoutInflater inflater
            , @Nullable ViewGroup root
            , boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemResumePreviewAttestBinding inflate(
            @NonNull LayoutInflater inflater
            , @Nullable ViewGroup root
            , boolean attachToRoot
            , @Nullable DataBindingComponent bindingComponent) {
        return (ItemResumePreviewAttestBinding)DataBindingUtil.inflate(
            inflater, 
            R.layout.item_resume_preview_attest, 
            root, 
            attachToRoot, 
            bindingComponent
            );
    }
    
    @NonNull
    public static ItemResumePreviewAttestBinding bind(
            @NonNull View view, 
            @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return (ItemResumePreviewAttestBinding)bind(
            bindingComponent, view, R.layout.item_resume_preview_attest);
    }

    @NonNull
    public static ItemResumePreviewAttestBinding bind(
            @NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public ResumeActivity.Activity getActivity() {
        return this.activity;
    }

    @Nullable
    public ResumeHonor.Honor getHonor() {
        return this.honor;
    }

    /**
     * The setters are left to the subclass so that each one can also set its dirty bits and
     * request a rebind.
     */
    public abstract void setActivity(@Nullable ResumeActivity.Activity activity);
    public abstract void setHonor(@Nullable ResumeHonor.Honor honor);

    public abstract void setType(@Nullable String type);

    @Nullable
    public String getType() {
        return this.type;
    }
}
