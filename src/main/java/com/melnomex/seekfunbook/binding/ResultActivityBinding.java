/*
 * Base type for the result screen binding. It holds the confirm button, the result image and text
 * views, and the bindable resultActivity. The static inflate and bind overloads delegate to
 * DataBindingUtil with the activity_result layout, using the default component when none is given.
 * ResultActivityBindingImpl supplies setResultActivity and wires the confirm button.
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

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.account.ResultActivity;

public abstract class ResultActivityBinding extends ViewDataBinding {
    @Bindable
    protected ResultActivity resultActivity;
    @NonNull
    public final AppCompatButton confirmButton;
    @NonNull
    public final AppCompatImageView resultImageView;
    @NonNull
    public final AppCompatTextView resultTextView;

    /**
     * Subclasses must pass the button, then the image, then the text, in this order.
     */
    protected ResultActivityBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, AppCompatButton confirmButton1, AppCompatImageView resultImageView1, AppCompatTextView resultTextView1) {
        super(bindingComponent, root, localFieldCount);
        this.confirmButton = confirmButton1;
        this.resultImageView = resultImageView1;
        this.resultTextView = resultTextView1;
    }

    @Nullable
    public static ResultActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Falls back to DataBindingUtil's default component, which may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ResultActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, so the caller places the returned root itself.
        return (ResultActivityBinding) DataBindingUtil.inflate(inflater, R.layout.activity_result, (ViewGroup) null, false, bindingComponent);
    }

    @NonNull
    public static ResultActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form, adding the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ResultActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ResultActivityBinding) DataBindingUtil.inflate(inflater, R.layout.activity_result, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ResultActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must have been inflated from activity_result for the cast to succeed.
        return (ResultActivityBinding) bind(bindingComponent, view, R.layout.activity_result);
    }

    @NonNull
    public static ResultActivityBinding bind(@NonNull View view) {
        // Same as above, with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The subclass stores the value, marks its dirty flags and schedules a rebind.
     */
    public abstract void setResultActivity(@Nullable ResultActivity var1);

    @Nullable
    public ResultActivity getResultActivity() {
        // Returns null before any setter call.
        return this.resultActivity;
    }
}
