/*
 * Declares the binding for item_manage_attest rows: a check box and three text views as public
 * views, plus four bindable variables, which are a name, a ManageAttestAdapter callback, an
 * activity and an honor. The static factories inflate the layout or attach to an existing view
 * through DataBindingUtil and cast the result to this type. The getters return whatever the last
 * setter stored. A concrete subclass must implement the four setters, which are the only way these
 * variables change.
 */
package com.melnomex.seekfunbook.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.adapter.resume.ManageAttestAdapter;
import com.melnomex.seekfunbook.bean.attraction.resume.ResumeActivity;
import com.melnomex.seekfunbook.bean.attraction.resume.ResumeHonor;

public abstract class ManageAttestBinding extends ViewDataBinding {

    @Bindable
    protected String name;

    @NonNull
    public final AppCompatCheckBox checkBox;

    @NonNull
    public final AppCompatTextView titleText;

    @Bindable
    protected ManageAttestAdapter callback;

    @NonNull
    public final AppCompatTextView statusText;

    @Bindable
    protected ResumeActivity.Activity activity;

    @Bindable
    protected ResumeHonor.Honor honor;

    @NonNull
    public final AppCompatTextView detailText;

    /**
     * Subclasses pass the views in the order check box, title, status, detail, and give the number
     * of observed objects as localFieldCount.
     */
    protected ManageAttestBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, AppCompatCheckBox checkBox, AppCompatTextView titleText,
                                  AppCompatTextView statusText, AppCompatTextView detailText) {
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
        this.titleText = titleText;
        this.statusText = statusText;
        this.detailText = detailText;
    }

    @Nullable
    public static ManageAttestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ManageAttestBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // A null parent with attachToRoot false returns the row unattached, so the caller must add
        // it to a parent.
        return (ManageAttestBinding)DataBindingUtil.inflate(inflater, R.layout.item_manage_attest, null, false, component);
    }

    @NonNull
    public static ManageAttestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ManageAttestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ManageAttestBinding)DataBindingUtil.inflate(inflater, R.layout.item_manage_attest, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ManageAttestBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The view must come from item_manage_attest; the layout id picks the binding built for
        // it.
        return (ManageAttestBinding)bind(component, view, R.layout.item_manage_attest);
    }

    @NonNull
    public static ManageAttestBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public ResumeActivity.Activity getActivity() {
        return activity;
    }

    @Nullable
    public ResumeHonor.Honor getHonor() {
        return honor;
    }

    @Nullable
    public ManageAttestAdapter getCallback() {
        return callback;
    }

    /**
     * Each setter is left to the subclass, which decides how the change marks views for rebinding.
     */
    public abstract void setCallback(@Nullable ManageAttestAdapter callback);

    public abstract void setActivity(@Nullable ResumeActivity.Activity activity);

    public abstract void setHonor(@Nullable ResumeHonor.Honor honor);

    public abstract void setName(@Nullable String name);

}
