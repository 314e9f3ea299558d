/*
 * Declares the typed view handles and the two variables, a Message and a MessageAdapter, that a
 * binding for the item_message layout exposes. The setters are left abstract, so a concrete
 * subclass decides how a change is recorded and drawn. Every static inflate and bind method
 * resolves to DataBindingUtil or ViewDataBinding with the item_message layout, and uses the
 * default binding component when the caller gives none. The getters return whatever the last
 * setter stored, so they stay null until a subclass setter has run.
 */
package com.melnomex.seekfunbook.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.adapter.message.MessageAdapter;
import com.melnomex.seekfunbook.bean.message.Message;

public abstract class MessageItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final AppCompatTextView intoText;
    @NonNull
    public final AppCompatTextView remarkText;
    @NonNull
    public final AppCompatTextView timeText;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView statusText;
    @Bindable
    protected Message message;
    @Bindable
    protected MessageAdapter handler;

    /**
     * The view arguments arrive already resolved from the inflated layout and are only kept here,
     * so each public view field is exactly what the subclass passes in this parameter order.
     */
    protected MessageItemBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ConstraintLayout container
            , AppCompatTextView intoText
            , AppCompatTextView remarkText
            , AppCompatTextView timeText
            , AppCompatTextView titleText
            , AppCompatTextView statusText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.intoText = intoText;
        this.remarkText = remarkText;
        this.timeText = timeText;
        this.titleText = titleText;
        this.statusText = statusText;
    }

    @Nullable
    public static MessageItemBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MessageItemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false means the root's XML layout params are not
        // resolved against any parent; use the four-argument form when the future parent is known.
        return DataBindingUtil.inflate(inflater, R.layout.item_message, null, false, bindingComponent);
    }

    @NonNull
    public static MessageItemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MessageItemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_message, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MessageItemBaseBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The result is cast to this type, so the view must have been inflated from item_message.
        return (MessageItemBaseBinding) bind(bindingComponent, view, R.layout.item_message);
    }

    @NonNull
    public static MessageItemBaseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Implementations store the value in handler; MessageItemBinding also marks it dirty and asks
     * for a rebind.
     */
    public abstract void setHandler(@Nullable MessageAdapter handler1);

    /**
     * Implementations store the value in message, which the getter below then returns.
     */
    public abstract void setMessage(@Nullable Message message1);

    @Nullable
    public Message getMessage() {
        return message;
    }

    @Nullable
    public MessageAdapter getHandler() {
        return handler;
    }
}
