/*
 * Declares the binding for an honor row inflated from item_honor_attest: four public view
 * references, two bindable variables (an honor and the ResumeHonorAdapter that handles it), and
 * static factories that inflate the layout or attach to an existing view. The factories go through
 * DataBindingUtil and cast the result, so callers only work with this abstract type. The
 * subclasses below store each value, mark a dirty bit and request a rebind in their setters. The
 * getters only read back the stored fields.
 */
package com.melnomex.seekfunbook.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.adapter.resume.ResumeHonorAdapter;
import com.melnomex.seekfunbook.bean.attraction.resume.ResumeHonor;

public abstract class HonorAttestBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView badge;

    @NonNull
    public final AppCompatTextView contentText;

    @Bindable
    protected ResumeHonorAdapter mHonorHandler;

    @NonNull
    public final AppCompatTextView statusText;

    @NonNull
    public final AppCompatTextView nameText;

    @Bindable
    protected ResumeHonor.Honor mHonor;

    /**
     * localFieldCount is the number of observable objects the subclass watches; both
     * implementations pass 1, for the honor.
     */
    protected HonorAttestBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, AppCompatImageView badge, AppCompatTextView contentText,
                                 AppCompatTextView statusText, AppCompatTextView nameText) {
        super(bindingComponent, root, localFieldCount);
        this.badge = badge;
        this.contentText = contentText;
        this.statusText = statusText;
        this.nameText = nameText;
    }

    @Nullable
    public static HonorAttestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HonorAttestBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // With a null parent and attachToRoot false, the row comes back detached and must be added
        // to a parent by the caller.
        return (HonorAttestBinding)DataBindingUtil.inflate(inflater, R.layout.item_honor_attest, null, false, component);
    }

    @NonNull
    public static HonorAttestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HonorAttestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (HonorAttestBinding)DataBindingUtil.inflate(inflater, R.layout.item_honor_attest, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HonorAttestBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The view must already come from item_honor_attest, because the layout id decides which
        // binding is built for it.
        return (HonorAttestBinding)bind(component, view, R.layout.item_honor_attest);
    }

    @NonNull
    public static HonorAttestBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public ResumeHonor.Honor getHonor() {
        return mHonor;
    }

    @Nullable
    public ResumeHonorAdapter getHonorHandler() {
        return mHonorHandler;
    }

    /**
     * Subclasses decide how a new value marks views for the next binding pass.
     */
    public abstract void setHonorHandler(@Nullable ResumeHonorAdapter honorHandler);

    public abstract void setHonor(@Nullable ResumeHonor.Honor honor);

}
