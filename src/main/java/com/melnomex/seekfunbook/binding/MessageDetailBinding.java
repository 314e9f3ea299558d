/*
 * Declares typed handles for the activity_message_detail layout, a toolbar view and three
 * AppCompatTextViews for title, time and content, along with the static factories that produce
 * them. Each inflate or bind overload that lacks a DataBindingComponent fetches the default one
 * from DataBindingUtil and delegates to its fuller sibling. That sibling inflates or binds this
 * layout and casts the result to this type. A concrete subclass supplies the views through the
 * protected constructor.
 */
package com.melnomex.seekfunbook.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnomex.seekfunbook.R;

public abstract class MessageDetailBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView contentText;
    @NonNull
    public final View toolbar;
    @NonNull
    public final AppCompatTextView timeText;
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Parameter order is toolbar, content, time, title, which differs from the field declaration
     * order, so a subclass must pass its views in exactly this positional sequence.
     */
    protected MessageDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
        , View toolbar
        , AppCompatTextView contentText
        , AppCompatTextView timeText
        , AppCompatTextView titleText
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.contentText = contentText;
        this.toolbar = toolbar;
        this.timeText = timeText;
        this.titleText = titleText;
    }
    @Nullable
    public static MessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MessageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false, the inflated tree is detached and the root's
        // XML layout parameters are not resolved against any container.
        return (MessageDetailBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_message_detail, null, false, bindingComponent);
    }
    @NonNull
    public static MessageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MessageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // When attachToRoot is true the inflated tree is added to root; in either case root
        // supplies the layout parameters.
        return (MessageDetailBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_message_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MessageDetailBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MessageDetailBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast relies on the binding found for this view under activity_message_detail being a
        // MessageDetailBinding.
        return (MessageDetailBinding)bind(bindingComponent, view, R.layout.activity_message_detail);
    }
}
