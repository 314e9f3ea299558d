package com.melnomex.seekfunbook.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnomex.seekfunbook.R;

/**
 * Typed access to the three views of R.layout.dialog_qrcode; this layout declares no variables.
 */
public abstract class DialogQrCodeBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton btnSave;
    @NonNull
    public final AppCompatImageView ivClose;
    @NonNull
    public final AppCompatImageView ivQrCode;
    protected DialogQrCodeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
    , AppCompatButton btnSave
            , AppCompatImageView ivClose
            , AppCompatImageView ivQrCode
    ) {
        // Fields are assigned from the arguments in the order the subclass passes them.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSave = btnSave;
        this.ivClose = ivClose;
        this.ivQrCode = ivQrCode;
    }
    @Nullable
    public static DialogQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout params are not applied until it is added
        // to one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return (DialogQrCodeBinding)DataBindingUtil.inflate(inflater, R.layout.dialog_qrcode, null, false, component);
    }
    @NonNull
    public static DialogQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root
            , boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true, the inflated layout is added to root as part of this call.
        return (DialogQrCodeBinding)DataBindingUtil.inflate(inflater, R.layout.dialog_qrcode
                , root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogQrCodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogQrCodeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Expects the root view of an inflated R.layout.dialog_qrcode.
        return (DialogQrCodeBinding)bind(bindingComponent, view, R.layout.dialog_qrcode);
    }
}
