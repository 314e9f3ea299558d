/*
 * Declares the change-phone screen's view handles and its ChangePhoneActivity variable, with
 * static inflate and bind factories for the activity_change_phone layout. Factories without a
 * DataBindingComponent use DataBindingUtil's default one and forward to the fuller overload.
 * DataBindingUtil then builds the concrete binding, which fills the public view fields through the
 * protected constructor. Click wiring from the two buttons to the activity is handled by the
 * subclass.
 */
package com.melnomex.seekfunbook.binding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.account.ChangePhoneActivity;

public abstract class ChangePhoneBinding extends android.databinding.ViewDataBinding {
    /**
     * The view fields are public and final, so screen code can read the phone and code inputs and
     * reach the buttons directly once the binding exists.
     */
    @NonNull
    public final android.support.v7.widget.AppCompatButton confirmButton;
    @NonNull
    public final android.support.v7.widget.AppCompatButton smsCodeButton;
    @NonNull
    public final android.support.v7.widget.AppCompatEditText phoneEdit;
    @NonNull
    public final android.support.v7.widget.AppCompatEditText smsCodeEdit;
    @NonNull
    public final android.view.View toolbar;
    @NonNull
    public final android.support.v7.widget.AppCompatTextView tipView;
    // variables
    @Bindable
    protected ChangePhoneActivity mActivity;
    protected ChangePhoneBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.support.v7.widget.AppCompatButton confirmButton
        , android.support.v7.widget.AppCompatButton smsCodeButton
        , android.support.v7.widget.AppCompatEditText phoneEdit
        , android.support.v7.widget.AppCompatEditText smsCodeEdit
        , android.view.View toolbar
        , android.support.v7.widget.AppCompatTextView tipView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.smsCodeButton = smsCodeButton;
        this.phoneEdit = phoneEdit;
        this.smsCodeEdit = smsCodeEdit;
        this.toolbar = toolbar;
        this.tipView = tipView;
    }
    /**
     * The subclass stores the activity and requests a rebind; getActivity returns the stored
     * value.
     */
    public abstract void setActivity(@Nullable ChangePhoneActivity Activity);
    @Nullable
    public ChangePhoneActivity getActivity() {
        return mActivity;
    }
    @Nullable
    public static ChangePhoneBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ChangePhoneBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the caller attaches the returned root
        // itself.
        return android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_change_phone, null, false, bindingComponent);
    }
    @NonNull
    public static ChangePhoneBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ChangePhoneBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil choosing the binding class registered for
        // activity_change_phone.
        return (ChangePhoneBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_change_phone, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ChangePhoneBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ChangePhoneBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout id lets DataBindingUtil pick the binding class for an existing view of this
        // layout.
        return (ChangePhoneBinding)bind(bindingComponent, view, R.layout.activity_change_phone);
    }
}
