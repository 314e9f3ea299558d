/*
 * Base type for the activity_login layout. It exposes the SMS-code button, login text, phone and
 * SMS-code inputs, app icon and toolbar, and holds the bindable LoginActivity variable. Subclasses
 * implement setActivity so that a change also marks the binding dirty, while getActivity only
 * reads the field. The static inflate and bind overloads create or attach a binding for
 * activity_login through DataBindingUtil, using the default component when none is given.
 */
package com.melnomex.seekfunbook.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.account.LoginActivity;

public abstract class LoginBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton btnSmsCode;

    @NonNull
    public final AppCompatTextView tvLogin;

    @NonNull
    public final AppCompatEditText etPhone;

    @NonNull
    public final AppCompatEditText etSmsCode;

    @NonNull
    public final AppCompatImageView ivAppIcon;

    @NonNull
    public final View toolbar;

    @Bindable
    protected LoginActivity activity;

    protected LoginBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , AppCompatButton btnSmsCode, AppCompatTextView tvLogin
            , AppCompatEditText etPhone, AppCompatEditText etSmsCode, AppCompatImageView ivAppIcon, View toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.btnSmsCode = btnSmsCode;
        this.tvLogin = tvLogin;
        this.etPhone = etPhone;
        this.etSmsCode = etSmsCode;
        this.ivAppIcon = ivAppIcon;
        this.toolbar = toolbar;
    }

    /**
     * LoginBindingImpl assigns the field, sets a dirty bit, reports the change and requests a
     * rebind.
     */
    public abstract void setActivity(@Nullable LoginActivity activity);

    @Nullable
    public LoginActivity getActivity() {
        return this.activity;
    }

    @Nullable
    public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Passes a null parent with attachToRoot false, so the returned root is not attached to
        // any view.
        return (LoginBinding)DataBindingUtil.inflate(inflater, R.layout.activity_login, null, false, component);
    }

    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent){
        return (LoginBinding)DataBindingUtil.inflate(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes view was inflated from activity_login.
        return (LoginBinding)bind(bindingComponent, view, R.layout.activity_login);
    }

    @NonNull
    public static LoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
