/*
 * Abstract data binding for the activity_web2 layout. It holds final references to the root,
 * content and error layouts, the progress bar, toolbar, error text, status bar view and web view.
 * It also declares one bindable WebActivity2 whose setter is left to a subclass. The static
 * inflate and bind overloads supply DataBindingUtil's default component when none is given and
 * cast the result to this type.
 */
package com.melnomex.seekfunbook.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.common.WebActivity2;
import com.melnomex.seekfunbook.widget.MelnomexWebViewProgressBar;
import com.melnomex.seekfunbook.widget.SeekFunBookWebView;

public abstract class ActivityWeb2Binding extends android.databinding.ViewDataBinding {

    /**
     * Stored by the subclass's setWebActivity and returned unchanged by getWebActivity; null is
     * allowed.
     */
    @Bindable
    protected WebActivity2 webActivity;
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
    public final View statusBar;
    @NonNull
    public final SeekFunBookWebView webView;

    /**
     * Takes every view already located by the subclass. Three parameters are ConstraintLayout and
     * two are View, so swapped arguments of the same type would still compile and wire the wrong
     * view.
     */
    protected ActivityWeb2Binding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , ConstraintLayout contentLayout, ConstraintLayout errorLayout, ConstraintLayout rootLayout
            , MelnomexWebViewProgressBar progressBar, View toolbar, AppCompatTextView errorNetworkText
            , View statusBar, SeekFunBookWebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.contentLayout = contentLayout;
        this.errorLayout = errorLayout;
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.errorNetworkText = errorNetworkText;
        this.statusBar = statusBar;
        this.webView = webView;
    }

    /**
     * Abstract so the concrete binding can store the activity and flag the change for a rebind.
     */
    public abstract void setWebActivity(@Nullable WebActivity2 webActivity);

    @Nullable
    public WebActivity2 getWebActivity() {
        return webActivity;
    }

    /**
     * Shortcut that supplies DataBindingUtil's default component and otherwise matches the
     * two-argument overload.
     */
    @Nullable
    public static ActivityWeb2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWeb2Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the caller must attach the returned
        // root view itself.
        return (ActivityWeb2Binding) DataBindingUtil.inflate(inflater, R.layout.activity_web2, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityWeb2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWeb2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the root is added to the given parent. With a null root no parent
        // supplies layout parameters.
        return (ActivityWeb2Binding) DataBindingUtil.inflate(inflater, R.layout.activity_web2, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityWeb2Binding bind(@NonNull View view) {
        // Binds a view already inflated from activity_web2 instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWeb2Binding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Delegates to ViewDataBinding's static bind with this layout's id and casts the result.
        return (ActivityWeb2Binding) bind(bindingComponent, view, R.layout.activity_web2);
    }
}
