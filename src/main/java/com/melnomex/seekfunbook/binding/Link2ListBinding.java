/*
 * Base type for the activity_link2list layout, holding final references to its two RecyclerViews
 * and a line view. The static inflate overloads inflate that layout through DataBindingUtil, with
 * or without a parent and with the default or a given DataBindingComponent. The bind overloads
 * wrap an already inflated view. Each overload casts its result to this type, which
 * Link2ListBindingImpl extends.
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

public abstract class Link2ListBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView rvLevel1;

    @NonNull
    public final RecyclerView rvLevel2;

    @NonNull
    public final View vLine;

    /**
     * Only stores the views passed in; the subclass finds them in root and passes its observable
     * field count, which is 0 for Link2ListBindingImpl.
     */
    protected Link2ListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , RecyclerView rvLevel1, RecyclerView rvLevel2, View vLine) {
        super(bindingComponent, root, localFieldCount);
        this.rvLevel1 = rvLevel1;
        this.rvLevel2 = rvLevel2;
        this.vLine = vLine;
    }



    @Nullable
    public static Link2ListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Link2ListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with a null parent and attachToRoot false, so the caller has to add the
        // returned root view to a hierarchy.
        return (Link2ListBinding)DataBindingUtil.inflate(inflater, R.layout.activity_link2list, null, false, component);
    }

    @NonNull
    public static Link2ListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Link2ListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent){
        return (Link2ListBinding)DataBindingUtil.inflate(inflater, R.layout.activity_link2list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static Link2ListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout id tells the library which binding to build for view; the cast assumes the
        // view was inflated from activity_link2list.
        return (Link2ListBinding)bind(bindingComponent, view, R.layout.activity_link2list);
    }

    @NonNull
    public static Link2ListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
