/*
 * Abstract data-binding class for the item_share layout, exposing its icon and name views and one
 * bindable share channel. The inflate overloads pass the layout id to DataBindingUtil. They use
 * the default binding component when none is given, and the shorter forms use no parent. bind
 * wraps an existing view of the layout. setShareChannel is abstract so that the concrete binding
 * can schedule a rebind that redraws the icon and name.
 */
package com.melnomex.seekfunbook.binding;

import android.databinding.Bindable;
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
import com.melnomex.seekfunbook.util.share.ShareUtil;

public abstract class ItemShareBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatTextView nameView;

    /**
     * The channel whose image and name the concrete binding shows; it may be null.
     */
    @Bindable
    protected ShareUtil.ShareChannel shareChannel;

    protected ItemShareBinding(
                DataBindingComponent bindingComponent,
                View root, int localFieldCount,
                AppCompatImageView icon,
                AppCompatTextView nameView) {
        // localFieldCount is the number of observable slots; the concrete binding passes 0.
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.nameView = nameView;
    }

    @Nullable
    public static ItemShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false, the view stays unattached until the caller
        // adds it to a parent.
        return ((ItemShareBinding)DataBindingUtil.inflate
                (inflater
                , R.layout.item_share
                , null
                , false
                , bindingComponent
                ));
    }

    @NonNull
    public static ItemShareBinding inflate(
                @NonNull LayoutInflater inflater
                , @Nullable ViewGroup root
                , boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemShareBinding inflate(
                @NonNull LayoutInflater inflater
                , @Nullable ViewGroup root
                , boolean attachToRoot
                , @Nullable DataBindingComponent bindingComponent) {
        return ((ItemShareBinding)DataBindingUtil.inflate
                (inflater
                , R.layout.item_share
                , root
                , attachToRoot
                , bindingComponent
                ));
    }

    @NonNull
        public static ItemShareBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemShareBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view already inflated from item_share instead of creating a new one.
        return (ItemShareBinding)bind(bindingComponent, view, R.layout.item_share);
    }

    @Nullable
    public ShareUtil.ShareChannel getShareChannel() { return  this.shareChannel; }

    public abstract void setShareChannel(@Nullable ShareUtil.ShareChannel shareChannel);
}
