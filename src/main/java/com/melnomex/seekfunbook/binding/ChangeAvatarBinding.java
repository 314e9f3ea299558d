/*
 * Declares the view handles and the avatar URL variable for the change-avatar screen, plus static
 * factories that inflate or bind the activity_change_avatar layout. Each overload without a
 * DataBindingComponent fills in DataBindingUtil's default component and forwards to the fuller
 * overload. DataBindingUtil then builds the concrete subclass, which passes the views into the
 * protected constructor.
 */
package com.melnomex.seekfunbook.binding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Subclasses supply setAvatarUrl. mAvatarUrl is protected so they can store the value that
 * getAvatarUrl returns.
 */
public abstract class ChangeAvatarBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final com.melnomex.seekfunbook.widget.zoom.PhotoView avatarView;
    @NonNull
    public final android.view.View stateBar;
    @NonNull
    public final android.view.View toolbar;
    // variables
    @Bindable
    protected String mAvatarUrl;
    /**
     * Stores the views that the subclass pulls out of its bindings array. _localFieldCount goes to
     * ViewDataBinding as the number of observable fields this binding may watch.
     */
    protected ChangeAvatarBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , com.melnomex.seekfunbook.widget.zoom.PhotoView avatarView
        , android.view.View stateBar
        , android.view.View toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.stateBar = stateBar;
        this.toolbar = toolbar;
    }
    public abstract void setAvatarUrl(@Nullable String AvatarUrl);
    @Nullable
    public String getAvatarUrl() {
        return mAvatarUrl;
    }
    @Nullable
    public static ChangeAvatarBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ChangeAvatarBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Passes a null parent and false, so the inflated root is attached nowhere and the caller
        // must add it to a view hierarchy.
        return android.databinding.DataBindingUtil.inflate(inflater, com.melnomex.seekfunbook.R.layout.activity_change_avatar, null, false, bindingComponent);
    }
    @NonNull
    public static ChangeAvatarBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ChangeAvatarBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ChangeAvatarBinding)android.databinding.DataBindingUtil.inflate(inflater, com.melnomex.seekfunbook.R.layout.activity_change_avatar, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ChangeAvatarBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ChangeAvatarBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Binds a view already inflated from activity_change_avatar; the layout id tells
        // DataBindingUtil which binding class to build for it.
        return (ChangeAvatarBinding)bind(bindingComponent, view, com.melnomex.seekfunbook.R.layout.activity_change_avatar);
    }
}
