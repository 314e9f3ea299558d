/*
 * Base type for the registration screen binding. It holds final references to the layout's three
 * buttons, its agreement check box, four text fields and the toolbar, plus the bindable
 * registerActivity. The static inflate and bind overloads all funnel into DataBindingUtil with the
 * activity_register layout, filling in the default component when none is passed. The concrete
 * subclass supplies setRegisterActivity and the click wiring.
 */
package com.melnomex.seekfunbook.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.account.RegisterActivity;

public abstract class RegisterActivityBinding extends ViewDataBinding {
    /**
     * Stays null until a subclass's setRegisterActivity stores a value; getRegisterActivity reads
     * it.
     */
    @Bindable
    protected RegisterActivity registerActivity;
    @NonNull
    public final AppCompatButton agreementButton;
    @NonNull
    public final AppCompatButton confirmButton;
    @NonNull
    public final AppCompatButton btnGetSmsCode;
    @NonNull
    public final AppCompatCheckBox cbAgreement;
    @NonNull
    public final AppCompatEditText etInviteCode;
    @NonNull
    public final AppCompatEditText etNickname;
    @NonNull
    public final AppCompatEditText etPhone;
    @NonNull
    public final AppCompatEditText etSmsCode;
    @NonNull
    public final View toolbar;

    /**
     * The parameter order is fixed, so subclasses must pass the views in this order, not in the
     * order of their binding slots.
     */
    protected RegisterActivityBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, AppCompatButton agreementButton1, AppCompatButton confirmButton1, AppCompatButton btnGetSmsCode1, AppCompatCheckBox cbAgreement1, AppCompatEditText etInviteCode1, AppCompatEditText etNickname1, AppCompatEditText etPhone1, AppCompatEditText etSmsCode1, View toolbar1) {
        super(bindingComponent, root, localFieldCount);
        this.agreementButton = agreementButton1;
        this.confirmButton = confirmButton1;
        this.btnGetSmsCode = btnGetSmsCode1;
        this.cbAgreement = cbAgreement1;
        this.etInviteCode = etInviteCode1;
        this.etNickname = etNickname1;
        this.etPhone = etPhone1;
        this.etSmsCode = etSmsCode1;
        this.toolbar = toolbar1;
    }

    @Nullable
    public static RegisterActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses whatever component DataBindingUtil holds as its default, which may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RegisterActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, so the caller must add the returned root to a
        // view hierarchy.
        return (RegisterActivityBinding) DataBindingUtil.inflate(inflater, R.layout.activity_register, (ViewGroup) null, false, bindingComponent);
    }

    @NonNull
    public static RegisterActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, with the default component filled in.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RegisterActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (RegisterActivityBinding) DataBindingUtil.inflate(inflater, R.layout.activity_register, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RegisterActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds a view that is already inflated; the view must come from activity_register for the
        // cast to hold.
        return (RegisterActivityBinding) bind(bindingComponent, view, R.layout.activity_register);
    }

    @NonNull
    public static RegisterActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * RegisterActivityBindingImpl implements this by storing the activity, setting its dirty bit,
     * notifying property 73 and requesting a rebind.
     */
    public abstract void setRegisterActivity(@Nullable RegisterActivity var1);

    @Nullable
    public RegisterActivity getRegisterActivity() {
        // Returns null until a subclass setter has run.
        return this.registerActivity;
    }
}
