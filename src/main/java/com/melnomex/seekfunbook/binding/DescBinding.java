/*
 * Declares the description screen's view handles and its description string variable, with static
 * factories that inflate or bind the activity_desc layout. Overloads without a
 * DataBindingComponent use DataBindingUtil's default one and forward to the fuller overload.
 * DataBindingUtil builds the concrete binding, which passes the views into the protected
 * constructor.
 */
package com.melnomex.seekfunbook.binding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * mDescription is protected so the subclass can set it both from setDescription and from the edit
 * field's text watcher.
 */
public abstract class DescBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final android.support.v7.widget.AppCompatEditText descEdit;
    @NonNull
    public final android.view.View toolbar;
    @NonNull
    public final android.support.v7.widget.AppCompatTextView lengthView;
    // variables
    @Bindable
    protected String mDescription;
    protected DescBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.support.v7.widget.AppCompatEditText descEdit
        , android.view.View toolbar
        , android.support.v7.widget.AppCompatTextView lengthView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.descEdit = descEdit;
        this.toolbar = toolbar;
        this.lengthView = lengthView;
    }
    /**
     * The subclass stores the text and requests a rebind. getDescription returns the last stored
     * value, including text typed into descEdit.
     */
    public abstract void setDescription(@Nullable String Description);
    @Nullable
    public String getDescription() {
        return mDescription;
    }
    @Nullable
    public static DescBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DescBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Uses no parent and attachToRoot false, so the caller adds the returned root to a view
        // hierarchy.
        return android.databinding.DataBindingUtil.inflate(inflater, com.melnomex.seekfunbook.R.layout.activity_desc, null, false, bindingComponent);
    }
    @NonNull
    public static DescBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DescBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (DescBinding)android.databinding.DataBindingUtil.inflate(inflater, com.melnomex.seekfunbook.R.layout.activity_desc, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DescBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DescBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout id tells DataBindingUtil which binding class to build for an existing view of
        // activity_desc.
        return (DescBinding)bind(bindingComponent, view, com.melnomex.seekfunbook.R.layout.activity_desc);
    }
}
