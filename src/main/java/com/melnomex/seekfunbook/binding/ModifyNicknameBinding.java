/*
 * Declares the view handles and bindable state for the activity_modify_nickname layout: a save
 * button, a nickname text input and a divider view, plus an activity reference and a nickname
 * string. The setters for those two variables are abstract so the concrete binding can record
 * dirty flags and send change notifications, while the getters just return the protected fields.
 * Static inflate and bind overloads fill in the default DataBindingComponent when none is given,
 * inflate or bind this layout and cast the result to this type.
 */
package com.melnomex.seekfunbook.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.account.ModifyNicknameActivity;

public abstract class ModifyNicknameBinding extends ViewDataBinding {
    /**
     * Held so that save clicks can be forwarded to the activity; it stays null until setActivity
     * is called, and clicks are ignored while it is null.
     */
    @Bindable
    protected ModifyNicknameActivity mActivity;
    @NonNull
    public final AppCompatButton saveButton;
    /**
     * Two-way value of the nickname input: setNickname writes it from code, and the input's
     * text-change listener in the subclass writes it from typing.
     */
    @Bindable
    protected String mNickname;
    @NonNull
    public final View divider;
    @NonNull
    public final AppCompatEditText nicknameInput;

    /**
     * Order is button, input, divider, which differs from the field declaration order, so a
     * subclass must match it positionally.
     */
    protected ModifyNicknameBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
        , AppCompatButton saveButton
        , AppCompatEditText nicknameInput
        , View divider
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.saveButton = saveButton;
        this.divider = divider;
        this.nicknameInput = nicknameInput;
    }
    /**
     * Implementations store the value, mark it dirty and request a rebind; assigning mActivity
     * directly would bypass that bookkeeping.
     */
    public abstract void setActivity(@Nullable ModifyNicknameActivity activity);
    @Nullable
    public ModifyNicknameActivity getActivity() {
        return this.mActivity;
    }
    /**
     * The same contract applies here, and this setter is also the target of the input's inverse
     * listener.
     */
    public abstract void setNickname(@Nullable String nickname);
    @Nullable
    public String getNickname() {
        return this.mNickname;
    }
    @Nullable
    public static ModifyNicknameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ModifyNicknameBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ModifyNicknameBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_modify_nickname, null, false, bindingComponent);
    }
    @NonNull
    public static ModifyNicknameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ModifyNicknameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // When attachToRoot is true the inflated tree is added to root; root also supplies the
        // layout parameters.
        return (ModifyNicknameBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_modify_nickname, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ModifyNicknameBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ModifyNicknameBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ModifyNicknameBinding)bind(bindingComponent, view, R.layout.activity_modify_nickname);
    }
}
