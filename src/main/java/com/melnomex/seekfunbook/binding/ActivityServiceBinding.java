/*
 * Declares the typed binding for the activity_service layout, whose only exposed view is the
 * toolbar. The static inflate overloads supply the default DataBindingComponent, and a null,
 * unattached parent, when the caller leaves them out. They then pass R.layout.activity_service to
 * DataBindingUtil.inflate and cast the result to this type. The bind overloads do the same for a
 * view that was already inflated.
 */
package com.melnomex.seekfunbook.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnomex.seekfunbook.R;

public abstract class ActivityServiceBinding extends ViewDataBinding {
    @NonNull
    public final View toolbar;

    /**
     * The subclass passes in the toolbar it found, and it is stored once in a final field.
     * localFieldCount is the number of observable fields the subclass registers.
     */
    protected ActivityServiceBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , View toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
    }
    @Nullable
    public static ActivityServiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With a null parent and attachToRoot false, no container layout params are applied to the
     * inflated root.
     */
    @NonNull
    public static ActivityServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityServiceBinding)DataBindingUtil.inflate(inflater, R.layout.activity_service, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityServiceBinding)DataBindingUtil.inflate(inflater, R.layout.activity_service, root, attachToRoot, bindingComponent);
    }
    /**
     * The cast assumes the view is the root of an activity_service layout.
     */
    @NonNull
    public static ActivityServiceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityServiceBinding)bind(bindingComponent, view, R.layout.activity_service);
    }
    @NonNull
    public static ActivityServiceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
