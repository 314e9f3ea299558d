/*
 * Abstract data binding for the activity_validate_phone layout. It holds final references to the
 * inflated views: two buttons, two edit texts, a toolbar and a tip text. It also declares two
 * bindable variables, text and activity, whose setters are left to a subclass. The static inflate
 * and bind overloads fill in DataBindingUtil's default component when none is given. They cast
 * whatever DataBindingUtil returns for this layout to this type.
 */
package com.melnomex.seekfunbook.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.account.ValidatePhoneActivity;

public abstract class ActivityValidatePhoneBinding extends android.databinding.ViewDataBinding {


    /**
     * Protected so a subclass's setText can store it. getText returns it exactly as stored, null
     * included.
     */
    @Bindable
    protected String text;
    @NonNull
    public final AppCompatButton confirmButton;
    @NonNull
    public final AppCompatButton sendCodeButton;
    @NonNull
    public final AppCompatEditText phoneInput;
    @NonNull
    public final AppCompatEditText smsCodeInput;
    @NonNull
    public final View toolbar;
    @NonNull
    public final AppCompatTextView tipText;
    /**
     * Stored by the subclass's setActivity and returned unchanged by getActivity; null is allowed.
     */
    @Bindable
    protected ValidatePhoneActivity activity;

    /**
     * Receives every view already located by the subclass instead of looking it up, so arguments
     * must follow the parameter order. Several parameters share a type, so a swap would still
     * compile and wire the wrong view. localFieldCount is passed straight to ViewDataBinding.
     */
    protected ActivityValidatePhoneBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , AppCompatButton confirmButton, AppCompatButton sendCodeButton, AppCompatEditText phoneInput
        , AppCompatEditText smsCodeInput, View toolbar, AppCompatTextView tipText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.confirmButton = confirmButton;
        this.sendCodeButton = sendCodeButton;
        this.phoneInput = phoneInput;
        this.smsCodeInput = smsCodeInput;
        this.toolbar = toolbar;
        this.tipText = tipText;
    }
    /**
     * Abstract so the concrete binding can both store the value and record which views need
     * refreshing.
     */
    public abstract void setText(@Nullable String text);
    @Nullable
    public String getText() {
        return text;
    }

    public abstract void setActivity(@Nullable ValidatePhoneActivity activity);
    @Nullable
    public ValidatePhoneActivity getActivity() {
        return activity;
    }

    /**
     * Shortcut that supplies DataBindingUtil's default component and otherwise behaves like the
     * two-argument overload.
     */
    @Nullable
    public static ActivityValidatePhoneBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityValidatePhoneBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the new root view is detached and the
        // caller must attach it.
        return (ActivityValidatePhoneBinding) DataBindingUtil.inflate(inflater, R.layout.activity_validate_phone, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityValidatePhoneBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, with DataBindingUtil's default component filled in.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityValidatePhoneBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot true the inflated root is added to the given parent. With a null root
        // there is no parent to supply layout parameters.
        return (ActivityValidatePhoneBinding)DataBindingUtil.inflate(inflater, R.layout.activity_validate_phone, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityValidatePhoneBinding bind(@NonNull View view) {
        // Binds a view already inflated from activity_validate_phone instead of inflating a new
        // one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityValidatePhoneBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Delegates to ViewDataBinding's static bind with this layout's id and casts the result to
        // this type.
        return (ActivityValidatePhoneBinding)bind(bindingComponent, view, R.layout.activity_validate_phone);
    }
}
