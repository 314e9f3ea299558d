/*
 * Declares the typed view holder for the activity_bee layout, with one public final field for each
 * of its 29 bound views and two bindable variables, activity and user. The static inflate and bind
 * methods hand the layout id to DataBindingUtil or ViewDataBinding and cast the result to this
 * type. Storing the variables is left to setActivity and setUser, which a concrete subclass
 * implements; the getters only return what was stored.
 */
package com.melnomex.seekfunbook.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.melnomex.seekfunbook.R;

/**
 * Abstract because the variable setters and the binding logic belong to a subclass, which passes
 * the resolved views up through the protected constructor.
 */
public abstract class ActivityBeeBinding extends ViewDataBinding {
    /**
     * Every view field is final and is assigned exactly once in the constructor, so each one
     * refers to the same view for the whole life of the binding.
     */
    @NonNull
    public final com.melnomex.seekfunbook.widget.AirplaneView airplaneView;
    @NonNull
    public final com.melnomex.seekfunbook.widget.BeeView beeView1;
    @NonNull
    public final com.melnomex.seekfunbook.widget.BeeView beeView10;
    @NonNull
    public final com.melnomex.seekfunbook.widget.BeeView beeView2;
    @NonNull
    public final com.melnomex.seekfunbook.widget.BeeView beeView3;
    @NonNull
    public final com.melnomex.seekfunbook.widget.BeeView beeView4;
    @NonNull
    public final com.melnomex.seekfunbook.widget.BeeView beeView5;
    @NonNull
    public final com.melnomex.seekfunbook.widget.BeeView beeView6;
    @NonNull
    public final com.melnomex.seekfunbook.widget.BeeView beeView7;
    @NonNull
    public final com.melnomex.seekfunbook.widget.BeeView beeView8;
    @NonNull
    public final com.melnomex.seekfunbook.widget.BeeView beeView9;
    @NonNull
    public final android.support.constraint.ConstraintLayout constraintLayout1;
    @NonNull
    public final android.support.constraint.ConstraintLayout constraintLayout2;
    @NonNull
    public final android.support.constraint.ConstraintLayout constraintLayout3;
    @NonNull
    public final com.melnomex.seekfunbook.widget.CloudView cloudView1;
    @NonNull
    public final com.melnomex.seekfunbook.widget.CloudView cloudView2;
    @NonNull
    public final com.melnomex.seekfunbook.widget.CloudView cloudView3;
    @NonNull
    public final com.melnomex.seekfunbook.widget.FlowerView flowerView1;
    @NonNull
    public final com.melnomex.seekfunbook.widget.FlowerView flowerView2;
    @NonNull
    public final com.melnomex.seekfunbook.widget.FlowerView flowerView3;
    @NonNull
    public final com.melnomex.seekfunbook.widget.FloatView floatView;
    @NonNull
    public final android.support.v7.widget.AppCompatImageView imageView1;
    @NonNull
    public final android.support.v7.widget.AppCompatImageView imageView2;
    @NonNull
    public final android.support.v7.widget.AppCompatImageView imageView3;
    @NonNull
    public final android.widget.LinearLayout linearLayout;
    @NonNull
    public final android.view.View spacerView;
    @NonNull
    public final android.support.v7.widget.AppCompatTextView textView1;
    @NonNull
    public final android.support.v7.widget.AppCompatTextView textView2;
    @NonNull
    public final android.support.v7.widget.AppCompatTextView textView3;
    // variables
    @Bindable
    protected com.melnomex.seekfunbook.activity.account.BeeActivity activity;
    /**
     * Both variables are protected so that the subclass's setters can store into them directly;
     * they start as null.
     */
    @Bindable
    protected com.melnomex.seekfunbook.bean.account.User user;
    /**
     * The arguments must follow the parameter order exactly, because each one is stored in the
     * field of the same name with no further checks.
     */
    protected ActivityBeeBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , com.melnomex.seekfunbook.widget.AirplaneView airplaneView
        , com.melnomex.seekfunbook.widget.BeeView beeView1
        , com.melnomex.seekfunbook.widget.BeeView beeView10
        , com.melnomex.seekfunbook.widget.BeeView beeView2
        , com.melnomex.seekfunbook.widget.BeeView beeView3
        , com.melnomex.seekfunbook.widget.BeeView beeView4
        , com.melnomex.seekfunbook.widget.BeeView beeView5
        , com.melnomex.seekfunbook.widget.BeeView beeView6
        , com.melnomex.seekfunbook.widget.BeeView beeView7
        , com.melnomex.seekfunbook.widget.BeeView beeView8
        , com.melnomex.seekfunbook.widget.BeeView beeView9
        , android.support.constraint.ConstraintLayout constraintLayout1
        , android.support.constraint.ConstraintLayout constraintLayout2
        , android.support.constraint.ConstraintLayout constraintLayout3
        , com.melnomex.seekfunbook.widget.CloudView cloudView1
        , com.melnomex.seekfunbook.widget.CloudView cloudView2
        , com.melnomex.seekfunbook.widget.CloudView cloudView3
        , com.melnomex.seekfunbook.widget.FlowerView flowerView1
        , com.melnomex.seekfunbook.widget.FlowerView flowerView2
        , com.melnomex.seekfunbook.widget.FlowerView flowerView3
        , com.melnomex.seekfunbook.widget.FloatView floatView
        , android.support.v7.widget.AppCompatImageView imageView1
        , android.support.v7.widget.AppCompatImageView imageView2
        , android.support.v7.widget.AppCompatImageView imageView3
        , android.widget.LinearLayout linearLayout
        , android.view.View spacerView
        , android.support.v7.widget.AppCompatTextView textView1
        , android.support.v7.widget.AppCompatTextView textView2
        , android.support.v7.widget.AppCompatTextView textView3
    ) {
        // _localFieldCount tells the base class how many observed-object slots the subclass will
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.airplaneView = airplaneView;
        this.beeView1 = beeView1;
        this.beeView10 = beeView10;
        this.beeView2 = beeView2;
        this.beeView3 = beeView3;
        this.beeView4 = beeView4;
        this.beeView5 = beeView5;
        this.beeView6 = beeView6;
        this.beeView7 = beeView7;
        this.beeView8 = beeView8;
        this.beeView9 = beeView9;
        this.constraintLayout1 = constraintLayout1;
        this.constraintLayout2 = constraintLayout2;
        this.constraintLayout3 = constraintLayout3;
        this.cloudView1 = cloudView1;
        this.cloudView2 = cloudView2;
        this.cloudView3 = cloudView3;
        this.flowerView1 = flowerView1;
        this.flowerView2 = flowerView2;
        this.flowerView3 = flowerView3;
        this.floatView = floatView;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.linearLayout = linearLayout;
        this.spacerView = spacerView;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }
    /**
     * The getters return the last value stored in activity or user, which is null until a setter
     * runs.
     */
    public abstract void setActivity(@Nullable com.melnomex.seekfunbook.activity.account.BeeActivity Activity);
    @Nullable
    public com.melnomex.seekfunbook.activity.account.BeeActivity getActivity() {
        return activity;
    }
    public abstract void setUser(@Nullable com.melnomex.seekfunbook.bean.account.User User);
    @Nullable
    public com.melnomex.seekfunbook.bean.account.User getUser() {
        return user;
    }
    /**
     * Uses the process-wide default component and delegates to the two-argument inflate, which
     * inflates without a parent.
     */
    @Nullable
    public static ActivityBeeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBeeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false, the inflated root is not added to any view
        // group; the caller must attach it.
        return (ActivityBeeBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_bee, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityBeeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, but with the default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBeeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // When attachToRoot is true, the inflated layout is added to root; the returned binding
        // still refers to the layout's own views.
        return (ActivityBeeBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_bee, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityBeeBinding bind(@NonNull android.view.View view) {
        // Binds to a view that is already inflated, using the default component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBeeBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view is expected to be the root of an inflated activity_bee layout, since the result
        // is cast to this binding type.
        return (ActivityBeeBinding)bind(bindingComponent, view, R.layout.activity_bee);
    }
}
