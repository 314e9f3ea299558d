/*
 * Declares the view handles and message string variable for the activity_developing layout, with
 * static factories that inflate it or bind an existing view of it. Overloads without a
 * DataBindingComponent use DataBindingUtil's default one and forward to the fuller overload.
 * DataBindingUtil builds the concrete binding, which assigns the three views through the protected
 * constructor and implements setMessage.
 */
package com.melnomex.seekfunbook.binding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * The message field is protected so the subclass's setMessage can store what getMessage returns.
 */
public abstract class DevelopingBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final android.support.v7.widget.AppCompatImageView iconView;
    @NonNull
    public final android.view.View placeholderView;
    @NonNull
    public final android.support.v7.widget.AppCompatTextView messageView;
    // variables
    @Bindable
    protected String message;
    /**
     * _localFieldCount goes to ViewDataBinding as the count of observable fields the subclass may
     * watch; the three views are stored as given.
     */
    protected DevelopingBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.support.v7.widget.AppCompatImageView iconView
        , android.view.View placeholderView
        , android.support.v7.widget.AppCompatTextView messageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.placeholderView = placeholderView;
        this.messageView = messageView;
    }
    public abstract void setMessage(@Nullable String Message);
    @Nullable
    public String getMessage() {
        return message;
    }
    @Nullable
    public static DevelopingBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DevelopingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Uses no parent and attachToRoot false, so the caller attaches the returned root.
        return android.databinding.DataBindingUtil.inflate(inflater, com.melnomex.seekfunbook.R.layout.activity_developing, null, false, bindingComponent);
    }
    @NonNull
    public static DevelopingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DevelopingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (DevelopingBinding)android.databinding.DataBindingUtil.inflate(inflater, com.melnomex.seekfunbook.R.layout.activity_developing, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DevelopingBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DevelopingBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Binds a view already inflated from activity_developing; the layout id tells
        // DataBindingUtil which binding class to build.
        return (DevelopingBinding)bind(bindingComponent, view, com.melnomex.seekfunbook.R.layout.activity_developing);
    }
}
