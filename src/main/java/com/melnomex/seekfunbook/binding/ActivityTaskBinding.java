/*
 * Declares the typed binding for the activity_task layout, exposing its RecyclerView and toolbar
 * as final fields. The static inflate overloads fill in the default DataBindingComponent, and a
 * null, unattached parent, when these are omitted. They then pass R.layout.activity_task to
 * DataBindingUtil.inflate and cast the result. The bind overloads wrap a view that was already
 * inflated from that layout.
 */
package com.melnomex.seekfunbook.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnomex.seekfunbook.R;

public abstract class ActivityTaskBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvTask;
    @NonNull
    public final View toolbar;

    /**
     * The subclass passes the views it located. They are stored once and never reassigned.
     * localFieldCount is the number of observable fields the subclass registers.
     */
    protected ActivityTaskBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RecyclerView rvTask, View toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.rvTask = rvTask;
        this.toolbar = toolbar;
    }

    @Nullable
    public static ActivityTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With no parent, the root's layout params from the XML are not applied, and the view is not
     * attached anywhere.
     */
    @NonNull
    public static ActivityTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityTaskBinding)DataBindingUtil.inflate(inflater, R.layout.activity_task, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * If attachToRoot is true, the inflated layout is added to root. Otherwise root only supplies
     * layout params.
     */
    @NonNull
    public static ActivityTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityTaskBinding)DataBindingUtil.inflate(inflater, R.layout.activity_task, root, attachToRoot, bindingComponent);
    }
    /**
     * The cast assumes the view is the root of an activity_task layout.
     */
    @NonNull
    public static ActivityTaskBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityTaskBinding)bind(bindingComponent, view, R.layout.activity_task);
    }
    @NonNull
    public static ActivityTaskBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
