/*
 * Base type for the activity_loading layout, exposing its Guideline and ProgressBar. The inflate
 * overloads create that layout through DataBindingUtil, either detached or under a given parent.
 * The bind overloads attach a binding to an existing view. Overloads without a component use
 * DataBindingUtil's default one, and LoadingBindingImpl supplies the views.
 */
package com.melnomex.seekfunbook.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Guideline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.melnomex.seekfunbook.R;

public abstract class LoadingBinding extends ViewDataBinding {

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ProgressBar pbLoading;

    /**
     * localFieldCount is the number of observable fields a subclass tracks; LoadingBindingImpl
     * passes 0.
     */
    protected LoadingBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , Guideline guideline, ProgressBar pbLoading) {
        super(bindingComponent, root, localFieldCount);
        this.guideline = guideline;
        this.pbLoading = pbLoading;
    }



    @Nullable
    public static LoadingBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with DataBindingUtil's default component, so a component set through
        // setDefaultComponent applies here too.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return (LoadingBinding)DataBindingUtil.inflate(inflater, R.layout.activity_loading, null, false, component);
    }

    @NonNull
    public static LoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent){
        // When attachToRoot is true the inflated view is added to root; when it is false, root
        // only supplies layout parameters.
        return (LoadingBinding)DataBindingUtil.inflate(inflater, R.layout.activity_loading, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LoadingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (LoadingBinding)bind(bindingComponent, view, R.layout.activity_loading);
    }

    @NonNull
    public static LoadingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
