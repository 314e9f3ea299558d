/*
 * Abstract binding base for the item_footer layout, a progress bar plus a text view, with two
 * bindable variables: a footer text string and a MessageAdapter presenter. Subclasses store them
 * via setFooterText and setPresenter. The static inflate and bind helpers pass the layout resource
 * to DataBindingUtil and cast the result, falling back to the default binding component.
 */
package com.melnomex.seekfunbook.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.adapter.message.MessageAdapter;

/**
 * 页脚数据绑定布局基类
 */
public abstract class ItemFooterBinding extends ViewDataBinding {
    /**
     * Holds the footer state string; ItemFooterLoadBinding reads it in executeBindings to choose
     * the text and the progress bar visibility.
     */
    @Bindable
    protected String footerText;
    @Bindable
    protected MessageAdapter presenter;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final AppCompatTextView textLoading;

    /**
     * localFieldCount is how many observable objects the binding may register;
     * ItemFooterLoadBinding passes 0.
     */
    protected ItemFooterBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ProgressBar progressBar, AppCompatTextView textLoading) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
        this.textLoading = textLoading;
    }

    @Nullable
    public static ItemFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent and unattached, so the caller is responsible for attaching the
        // root view.
        return (ItemFooterBinding) DataBindingUtil.inflate(inflater, R.layout.item_footer, null, false, bindingComponent);
    }

    @NonNull
    public static ItemFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemFooterBinding) DataBindingUtil.inflate(inflater, R.layout.item_footer, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemFooterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds a view already inflated from item_footer rather than inflating a new one.
        return (ItemFooterBinding) bind(bindingComponent, view, R.layout.item_footer);
    }

    @NonNull
    public static ItemFooterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * In ItemFooterLoadBinding the presenter is read when the footer text is tapped, to call
     * loadMore.
     */
    public abstract void setPresenter(@Nullable MessageAdapter messageAdapter);

    /**
     * Implementations store the string, set a dirty bit and request a rebind that recomputes the
     * footer views.
     */
    public abstract void setFooterText(@Nullable String str);

    @Nullable
    public String getFooterText() {
        return this.footerText;
    }

    @Nullable
    public MessageAdapter getPresenter() {
        return this.presenter;
    }
}
