/*
 * Abstract binding base for the item_activity_attest layout, exposing an icon and three text views
 * plus two bindable variables: an activity record and a ResumeActivityAdapter presenter.
 * Subclasses store the variables through setActivity and setPresenter. The static inflate and bind
 * helpers hand the layout resource to DataBindingUtil and cast the result, using the default
 * binding component when none is given.
 */
package com.melnomex.seekfunbook.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.adapter.resume.ResumeActivityAdapter;
import com.melnomex.seekfunbook.bean.attraction.resume.ResumeActivity;

public abstract class ItemAttestBinding extends ViewDataBinding {
    /**
     * Set only through a subclass's setActivity; it stays null until then, and getActivity returns
     * it as stored.
     */
    @Bindable
    protected ResumeActivity.Activity activity;
    /**
     * Read by the subclasses when the item is tapped, to call openActivity.
     */
    @Bindable
    protected ResumeActivityAdapter presenter;
    @NonNull
    public final AppCompatImageView attestIcon;
    @NonNull
    public final AppCompatTextView attestContent;
    @NonNull
    public final AppCompatTextView tvStatus;
    @NonNull
    public final AppCompatTextView activityName;

    /**
     * localFieldCount is the number of observable objects the binding may register; both
     * subclasses pass 1, for the activity.
     */
    protected ItemAttestBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, AppCompatImageView attestIcon, AppCompatTextView attestContent, AppCompatTextView tvStatus, AppCompatTextView activityName) {
        super(bindingComponent, root, localFieldCount);
        this.attestIcon = attestIcon;
        this.attestContent = attestContent;
        this.tvStatus = tvStatus;
        this.activityName = activityName;
    }

    @Nullable
    public static ItemAttestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAttestBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent and attachToRoot false, so the caller must add the returned root view to a
        // hierarchy itself.
        return (ItemAttestBinding) DataBindingUtil.inflate(inflater, R.layout.item_activity_attest, null, false, bindingComponent);
    }

    @NonNull
    public static ItemAttestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAttestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemAttestBinding) DataBindingUtil.inflate(inflater, R.layout.item_activity_attest, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemAttestBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view already inflated from item_activity_attest instead of inflating a new one.
        return (ItemAttestBinding) bind(bindingComponent, view, R.layout.item_activity_attest);
    }

    @NonNull
    public static ItemAttestBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Implementations store the presenter, set a dirty bit and request a rebind, but no view
     * depends on it until a tap.
     */
    public abstract void setPresenter(@Nullable ResumeActivityAdapter resumeActivityAdapter);

    /**
     * Implementations also register the record as an observable, so its property changes mark
     * views dirty.
     */
    public abstract void setActivity(@Nullable ResumeActivity.Activity activity);

    @Nullable
    public ResumeActivity.Activity getActivity() {
        return this.activity;
    }

    @Nullable
    public ResumeActivityAdapter getPresenter() {
        return this.presenter;
    }
}
