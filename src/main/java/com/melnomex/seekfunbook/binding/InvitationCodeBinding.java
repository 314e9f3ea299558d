/*
 * Gives typed access to the views of the activity_invitation_code layout: a code area, a share
 * area, copy and back controls, and several text views. It also declares two bindable variables,
 * the InvitationCode being shown and the InvitationCodeActivity that owns the screen. The setters
 * for both are abstract, so a subclass decides how new values reach the views; the getters return
 * whatever those setters stored, or null before any call. Instances come from the static inflate
 * and bind overloads, which pass the layout resource to DataBindingUtil. Overloads without a
 * DataBindingComponent use DataBindingUtil.getDefaultComponent().
 */
package com.melnomex.seekfunbook.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.attraction.InvitationCodeActivity;
import com.melnomex.seekfunbook.bean.attraction.InvitationCode;

public abstract class InvitationCodeBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton copyButton;

    @NonNull
    public final AppCompatImageView backImage;

    @NonNull
    public final AppCompatImageView shareImage;

    @NonNull
    public final LinearLayout codeLayout;

    @NonNull
    public final LinearLayout shareLayout;

    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView codeText;

    @NonNull
    public final AppCompatTextView tipText;

    @NonNull
    public final AppCompatTextView hintText;

    @NonNull
    public final AppCompatTextView validText;

    @NonNull
    public final AppCompatTextView expireText;

    @NonNull
    public final AppCompatTextView descriptionText;

    /**
     * Stays null until a subclass's setInvitationCode stores a value, and getInvitationCode
     * returns it unchanged.
     */
    @Bindable
    protected InvitationCode invitationCode;
    /**
     * Set only through the abstract setActivity; the getter returns the last stored activity or
     * null.
     */
    @Bindable
    protected InvitationCodeActivity activity;

    /**
     * localFieldCount goes to the base class, which sizes its table of observed objects from it.
     * Views are matched to fields only by argument position, so any change to the view list must
     * keep a subclass's call in the same order.
     */
    protected InvitationCodeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, AppCompatButton copyButton, AppCompatImageView backImage, AppCompatImageView shareImage, LinearLayout codeLayout, LinearLayout shareLayout, View divider, AppCompatTextView titleText, AppCompatTextView codeText, AppCompatTextView tipText, AppCompatTextView hintText, AppCompatTextView validText, AppCompatTextView expireText, AppCompatTextView descriptionText) {
        super(bindingComponent, root, localFieldCount);
        this.copyButton = copyButton;
        this.backImage = backImage;
        this.shareImage = shareImage;
        this.codeLayout = codeLayout;
        this.shareLayout = shareLayout;
        this.divider = divider;
        this.titleText = titleText;
        this.codeText = codeText;
        this.tipText = tipText;
        this.hintText = hintText;
        this.validText = validText;
        this.expireText = expireText;
        this.descriptionText = descriptionText;
    }

    public abstract void setInvitationCode(@Nullable InvitationCode invitationCode);

    @Nullable
    public InvitationCode getInvitationCode() {
        return invitationCode;
    }

    @Nullable
    public InvitationCodeActivity getActivity() {
        return activity;
    }

    public abstract void setActivity(@Nullable InvitationCodeActivity activity);

    /**
     * Inflates with a null parent and attachToRoot false, so the caller must add the returned root
     * view to a window or container.
     */
    @Nullable
    public static InvitationCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static InvitationCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_invitation_code, null, false, bindingComponent);
    }

    @NonNull
    public static InvitationCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static InvitationCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the inflated views are added to root at once; with false, root is
        // used only as the parent the views are inflated against.
        return DataBindingUtil.inflate(inflater, R.layout.activity_invitation_code, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static InvitationCodeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view already inflated from activity_invitation_code instead of inflating a new
        // one.
        return (InvitationCodeBinding) bind(bindingComponent, view, R.layout.activity_invitation_code);
    }

    @NonNull
    public static InvitationCodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
