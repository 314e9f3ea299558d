/*
 * Declares the binding type for the item_tab layout: it holds the icon, title and count views and
 * has no variables. Every static inflate and bind factory resolves to DataBindingUtil with
 * R.layout.item_tab and fills in the default component when none is given. ItemTabBindingImpl
 * supplies the actual view lookup.
 */
package com.melnomex.seekfunbook.binding;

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

public abstract class ItemTabBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final AppCompatTextView count;

    /**
     * The views arrive already mapped from the subclass; the local field count is passed straight
     * on to ViewDataBinding.
     */
    protected ItemTabBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView icon, AppCompatTextView title, AppCompatTextView count) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
        this.count = count;
    }

    @Nullable
    public static ItemTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTabBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return (ItemTabBinding)DataBindingUtil.inflate(inflater, R.layout.item_tab, null, false, bindingComponent);
    }

    @NonNull
    public static ItemTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root
        , boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root
        , boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent, attachToRoot decides whether the inflated item is added to it right away.
        return (ItemTabBinding)DataBindingUtil.inflate(inflater, R.layout.item_tab, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemTabBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view that already exists; the view is expected to come from the item_tab layout.
        return (ItemTabBinding)bind(bindingComponent, view, R.layout.item_tab);
    }

    @NonNull
    public static ItemTabBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
