/*
 * Base type for the activity_main layout, exposing its root ConstraintLayout, a FrameLayout
 * container, an add image, a bottom TabLayout and a line image. Unlike Link2ListBinding,
 * LoadingBinding and LoginBinding, it exposes the root as a public field. Static inflate overloads
 * create the layout through DataBindingUtil, either detached or under a given parent. Bind
 * overloads wrap an inflated view, and overloads without a component pass DataBindingUtil's
 * default.
 */
package com.melnomex.seekfunbook.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.melnomex.seekfunbook.R;

public abstract class MainBinding extends ViewDataBinding {

    /**
     * Filled from slot 0 of the mapped bindings, the slot the other implementations keep privately
     * as mRoot.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final ImageView imgAdd;

    @NonNull
    public final TabLayout tlBottomNavigation;

    @NonNull
    public final ImageView vLine;

    protected MainBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ConstraintLayout rootLayout, FrameLayout flContainer, ImageView imgAdd
            , TabLayout tlBottomNavigation, ImageView vLine) {
        // Only stores the views; localFieldCount is forwarded for observable tracking, and
        // MainBindingImpl passes 0.
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.flContainer = flContainer;
        this.imgAdd = imgAdd;
        this.tlBottomNavigation = tlBottomNavigation;
        this.vLine = vLine;
    }



    @Nullable
    public static MainBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the two-argument form with DataBindingUtil's default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return (MainBinding)DataBindingUtil.inflate(inflater, R.layout.activity_main, null, false, component);
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent){
        // With attachToRoot true the inflated view is added to root; otherwise root only supplies
        // layout parameters.
        return (MainBinding)DataBindingUtil.inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (MainBinding)bind(bindingComponent, view, R.layout.activity_main);
    }

    @NonNull
    public static MainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
