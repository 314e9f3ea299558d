/*
 * Declares the typed view holder for the attest list layout: two buttons, a RecyclerView, one
 * plain view and a bindable activity reference. Every static inflate and bind overload ends at
 * R.layout.activity_activity_attest_list. The cast to this type works because the data binding
 * library returns the binding class tied to that layout id. Callers read the views as final fields
 * and pass the activity in through setActivity, which a subclass implements.
 */
package com.melnomex.seekfunbook.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.attraction.resume.ActivityAttestListActivity;

public abstract class ActivityAttestListBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton addButton;

    @NonNull
    public final AppCompatButton manageButton;

    @NonNull
    public final RecyclerView attestList;

    @NonNull
    public final View divider;

    /**
     * Read back by getActivity. Only a subclass writes it, through its setActivity.
     */
    @Bindable
    protected ActivityAttestListActivity activity;

    /**
     * A subclass locates the four views in the inflated tree and passes them in this order.
     * _localFieldCount goes unchanged to ViewDataBinding.
     */
    protected ActivityAttestListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , AppCompatButton addButton, AppCompatButton manageButton, RecyclerView attestList
            , View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addButton = addButton;
        this.manageButton = manageButton;
        this.attestList = attestList;
        this.divider = divider;
    }

    /**
     * Implementations store the value in the activity field above, so getActivity returns it.
     */
    public abstract void setActivity(@Nullable ActivityAttestListActivity activity);

    @Nullable
    public ActivityAttestListActivity getActivity() {
        return activity;
    }

    @Nullable
    public static ActivityAttestListBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and attachToRoot false, so the caller must add the returned root
     * view to a hierarchy itself.
     */
    @NonNull
    public static ActivityAttestListBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable DataBindingComponent _bindingComponent) {
        return (ActivityAttestListBinding) DataBindingUtil.inflate(inflater, R.layout.activity_activity_attest_list, null, false, _bindingComponent);
    }

    @NonNull
    public static ActivityAttestListBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAttestListBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent _bindingComponent) {
        return (ActivityAttestListBinding) DataBindingUtil.inflate(inflater, R.layout.activity_activity_attest_list, root, attachToRoot, _bindingComponent);
    }

    /**
     * Wraps a view that was already inflated from the attest list layout instead of inflating a
     * new one. The cast holds only for that layout.
     */
    @NonNull
    public static ActivityAttestListBinding bind(
            @NonNull View view, @Nullable DataBindingComponent _bindingComponent) {
        return (ActivityAttestListBinding) bind(_bindingComponent, view, R.layout.activity_activity_attest_list);
    }

    @NonNull
    public static ActivityAttestListBinding bind(
            @NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
