/*
 * Gives typed access to the views of the activity_about layout and declares two bindable
 * variables, a title string and the AboutActivity that owns the screen. The setters for both are
 * abstract, so a subclass decides how a new value reaches the views; the getters only return what
 * those setters stored, or null before any call. Callers get an instance through the static
 * inflate or bind overloads, which pass the activity_about resource to DataBindingUtil. The
 * overloads that take no DataBindingComponent fall back to DataBindingUtil.getDefaultComponent().
 * The view fields are final and set once in the constructor, so they point at the same views for
 * the binding's whole life.
 */
package com.melnomex.seekfunbook.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.common.AboutActivity;

public abstract class AboutBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatImageView logoImage;

    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final AppCompatTextView versionText;

    @NonNull
    public final AppCompatTextView copyrightText;

    @NonNull
    public final AppCompatTextView emailText;

    @NonNull
    public final View topLine;

    @NonNull
    public final View bottomLine;

    /**
     * Stays null until a subclass's setTitle stores a value, and getTitle returns it unchanged.
     */
    @Bindable
    protected String title;

    @Bindable
    protected AboutActivity activity;

    protected AboutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ConstraintLayout headerLayout, ConstraintLayout contentLayout, AppCompatImageView logoImage, View divider, AppCompatTextView nameText, AppCompatTextView versionText, AppCompatTextView copyrightText, AppCompatTextView emailText, View topLine, View bottomLine) {
        super(bindingComponent, root, localFieldCount);
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.logoImage = logoImage;
        this.divider = divider;
        this.nameText = nameText;
        this.versionText = versionText;
        this.copyrightText = copyrightText;
        this.emailText = emailText;
        this.topLine = topLine;
        this.bottomLine = bottomLine;
    }

    public abstract void setTitle(@Nullable String title);

    @Nullable
    public String getTitle() {
        return title;
    }

    @Nullable
    public AboutActivity getActivity() {
        return activity;
    }

    public abstract void setActivity(@Nullable AboutActivity activity);

    @Nullable
    public static AboutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent given, the inflated root is not attached to any ViewGroup, and
        // attachToRoot is false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_about, null, false, bindingComponent);
    }

    @NonNull
    public static AboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_about, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AboutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds a view that was already inflated from activity_about instead of inflating a new
        // one.
        return (AboutBinding) bind(bindingComponent, view, R.layout.activity_about);
    }

    @NonNull
    public static AboutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
