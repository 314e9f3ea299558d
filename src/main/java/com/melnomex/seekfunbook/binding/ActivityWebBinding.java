/*
 * Abstract data binding for the activity_web layout. It holds final references to the root,
 * content and error layouts, the progress bar, toolbar, error text and web view. It also declares
 * one bindable WebActivity whose setter is left to a subclass. The static inflate and bind
 * overloads supply DataBindingUtil's default component when none is given and cast the result to
 * this type.
 */
package com.melnomex.seekfunbook.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.common.WebActivity;
import com.melnomex.seekfunbook.widget.MelnomexWebViewProgressBar;
import com.melnomex.seekfunbook.widget.SeekFunBookWebView;

public abstract class ActivityWebBinding extends android.databinding.ViewDataBinding {


    /**
     * Stored by the subclass's setWebActivity and returned unchanged by getWebActivity; null is
     * allowed.
     */
    @Bindable
    protected WebActivity webActivity;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ConstraintLayout errorLayout;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final MelnomexWebViewProgressBar progressBar;
    @NonNull
    public final View toolbar;

    @NonNull
    public final AppCompatTextView errorNetworkText;
    @NonNull
    public final SeekFunBookWebView webView;

    /**
     * Receives every view already located by the subclass. Three parameters are ConstraintLayout,
     * so swapping them would compile but wire the wrong layout.
     */
    protected ActivityWebBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , ConstraintLayout contentLayout, ConstraintLayout errorLayout, ConstraintLayout rootLayout
        , MelnomexWebViewProgressBar progressBar, View toolbar, AppCompatTextView errorNetworkText
        , SeekFunBookWebView webView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.contentLayout = contentLayout;
        this.errorLayout = errorLayout;
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.errorNetworkText = errorNetworkText;
        this.webView = webView;
    }
    /**
     * Abstract so the concrete binding can store the activity and flag the change for a rebind.
     */
    public abstract void setWebActivity(@Nullable WebActivity webActivity);
    @Nullable
    public WebActivity getWebActivity() {
        return webActivity;
    }

    /**
     * Shortcut that supplies DataBindingUtil's default component and otherwise matches the
     * two-argument overload.
     */
    @Nullable
    public static ActivityWebBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWebBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the caller must attach the returned
        // root view itself.
        return (ActivityWebBinding) DataBindingUtil.inflate(inflater, R.layout.activity_web, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityWebBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWebBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot true the root is added to the given parent. With a null root no parent
        // supplies layout parameters.
        return (ActivityWebBinding)DataBindingUtil.inflate(inflater, R.layout.activity_web, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityWebBinding bind(@NonNull View view) {
        // Binds a view already inflated from activity_web instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWebBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Delegates to ViewDataBinding's static bind with this layout's id and casts the result.
        return (ActivityWebBinding)bind(bindingComponent, view, R.layout.activity_web);
    }
}
