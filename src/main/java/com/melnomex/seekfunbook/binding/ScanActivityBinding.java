/*
 * Binding for the scan screen. It exposes a single view, the FrameLayout container from
 * activity_scan, and declares no bindable variables, so it has no setters or getters. Its only
 * other members are the static inflate and bind helpers, which delegate to DataBindingUtil.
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
import android.widget.FrameLayout;

import com.melnomex.seekfunbook.R;

public abstract class ScanActivityBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;

    protected ScanActivityBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, FrameLayout container1) {
        super(bindingComponent, root, localFieldCount);
        this.container = container1;
    }

    @Nullable
    public static ScanActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses DataBindingUtil's default component, which may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ScanActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, so the caller attaches the returned root.
        return (ScanActivityBinding) DataBindingUtil.inflate(inflater, R.layout.activity_scan, (ViewGroup) null, false, bindingComponent);
    }

    @NonNull
    public static ScanActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ScanActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ScanActivityBinding) DataBindingUtil.inflate(inflater, R.layout.activity_scan, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ScanActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must come from activity_scan for the cast to hold.
        return (ScanActivityBinding) bind(bindingComponent, view, R.layout.activity_scan);
    }

    @NonNull
    public static ScanActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
