/*
 * Declares the binding type for the layout_empty layout. It exposes textView and an observable
 * text value that subclasses set through setText. Static inflate and bind factories route through
 * DataBindingUtil with R.layout.layout_empty and use the default component when none is given.
 */
package com.melnomex.seekfunbook.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnomex.seekfunbook.R;

public abstract class LayoutEmptyBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView textView;

    /**
     * The string shown in textView; it is written only by setText in the subclass and read through
     * getText.
     */
    @Bindable
    protected String text;

    protected LayoutEmptyBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }

    /**
     * Implementations store the value, mark it dirty and request a rebind so textView picks it up
     * on the next pass.
     */
    public abstract void setText(@Nullable String text);

    @Nullable
    public String getText() {
        return text;
    }

    @Nullable
    public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent; the caller attaches the root.
        return (LayoutEmptyBinding)DataBindingUtil.inflate(inflater, R.layout.layout_empty, null, false, bindingComponent);
    }

    @NonNull
    public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root
        , boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root
        , boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent, attachToRoot decides whether the inflated view is added to it
        // immediately.
        return (LayoutEmptyBinding)DataBindingUtil.inflate(inflater, R.layout.layout_empty, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutEmptyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds an existing view that is expected to come from layout_empty.
        return (LayoutEmptyBinding)bind(bindingComponent, view, R.layout.layout_empty);
    }

    @NonNull
    public static LayoutEmptyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
