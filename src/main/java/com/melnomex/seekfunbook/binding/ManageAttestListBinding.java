/*
 * Base type for the activity_manage_attest_list layout, exposing its RecyclerView and a divider
 * view, with no bindable variables. The static inflate overloads create that layout through
 * DataBindingUtil, either detached or under a parent. The bind overloads attach to an already
 * inflated view. Whenever no DataBindingComponent is given, DataBindingUtil's default is used, and
 * each result is cast to this type.
 */
package com.melnomex.seekfunbook.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnomex.seekfunbook.R;

public abstract class ManageAttestListBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView rvAttest;

    @NonNull
    public final View divider;

    /**
     * Only stores the two views; a subclass has to find them in root and pass them in along with
     * its observable field count.
     */
    protected ManageAttestListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , RecyclerView rvAttest, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.rvAttest = rvAttest;
        this.divider = divider;
    }



    @Nullable
    public static ManageAttestListBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the two-argument form with DataBindingUtil's default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ManageAttestListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Detached inflation with a null parent and attachToRoot false, so the caller adds the
        // returned root to a hierarchy.
        return (ManageAttestListBinding)DataBindingUtil.inflate(inflater, R.layout.activity_manage_attest_list, null, false, component);
    }

    @NonNull
    public static ManageAttestListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ManageAttestListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent){
        // When attachToRoot is true the view is added to root; when it is false, root only
        // supplies layout parameters.
        return (ManageAttestListBinding)DataBindingUtil.inflate(inflater, R.layout.activity_manage_attest_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ManageAttestListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout id tells the library which binding to build for view; the cast assumes the
        // view was inflated from activity_manage_attest_list.
        return (ManageAttestListBinding)bind(bindingComponent, view, R.layout.activity_manage_attest_list);
    }

    @NonNull
    public static ManageAttestListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
