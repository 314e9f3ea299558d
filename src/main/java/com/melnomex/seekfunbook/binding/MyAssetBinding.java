/*
 * Declares the view handles for the activity_my_asset layout, along with two bindable variables: a
 * User that supplies the displayed values and a MyAssetActivity that receives clicks. The views
 * are layout containers, a tab strip and pager, an asset-type toggle button, an exchange text,
 * several balance and token text views, and divider and toolbar views. The protected constructor
 * takes the views in a fixed positional order and stores each in a final field. Abstract setters
 * leave dirty tracking and change notification to the concrete subclass. Static inflate and bind
 * overloads substitute the default DataBindingComponent when none is supplied, then cast to this
 * type.
 */
package com.melnomex.seekfunbook.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.account.MyAssetActivity;
import com.melnomex.seekfunbook.bean.account.User;

public abstract class MyAssetBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout totalAssetLayout;
    @NonNull
    public final AppCompatImageButton changeAssetTypeButton;
    @NonNull
    public final LinearLayout assetLayout;
    @NonNull
    public final LinearLayout frozenAssetLayout;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final View toolbar;
    @NonNull
    public final AppCompatTextView exchangeButton;
    @NonNull
    public final AppCompatTextView freezeBeeText;
    @NonNull
    public final AppCompatTextView nonChainText;
    @NonNull
    public final AppCompatTextView onChainText;
    @NonNull
    public final AppCompatTextView unChainText;
    @NonNull
    public final AppCompatTextView beeText;
    /**
     * Supplies the balance, bee, bee rank, frozen bee and unchained values shown in the text
     * views; the subclass also observes it, so later field changes refresh those views.
     */
    @Bindable
    protected User mUser;
    @NonNull
    public final AppCompatTextView beeRankText;
    @NonNull
    public final View divider;
    @NonNull
    public final ViewPager viewPager;
    /**
     * Receives the asset-type and exchange clicks; while it is null, both clicks do nothing.
     */
    @Bindable
    protected MyAssetActivity mActivity;
    @NonNull
    public final AppCompatTextView balanceText;

    /**
     * Views must be passed in this exact order, which is not the field declaration order; for
     * example, balanceText comes before divider and viewPager here.
     */
    protected MyAssetBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
        , ConstraintLayout totalAssetLayout
        , AppCompatImageButton changeAssetTypeButton
        , LinearLayout assetLayout
        , LinearLayout frozenAssetLayout
        , TabLayout tabLayout
        , View toolbar
        , AppCompatTextView exchangeButton
        , AppCompatTextView freezeBeeText
        , AppCompatTextView nonChainText
        , AppCompatTextView onChainText
        , AppCompatTextView unChainText
        , AppCompatTextView beeText
        , AppCompatTextView beeRankText
        , AppCompatTextView balanceText
        , View divider
        , ViewPager viewPager
        ) {
        // localFieldCount is the number of observable objects the subclass tracks; the concrete
        // binding passes 1, for the user.
        super(bindingComponent, root_, localFieldCount);
        this.totalAssetLayout = totalAssetLayout;
        this.changeAssetTypeButton = changeAssetTypeButton;
        this.assetLayout = assetLayout;
        this.frozenAssetLayout = frozenAssetLayout;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.exchangeButton = exchangeButton;
        this.freezeBeeText = freezeBeeText;
        this.nonChainText = nonChainText;
        this.onChainText = onChainText;
        this.unChainText = unChainText;
        this.beeText = beeText;
        this.beeRankText = beeRankText;
        this.divider = divider;
        this.balanceText = balanceText;
        this.viewPager = viewPager;
    }
    /**
     * Implementations also register for the user's change events, so later edits to its fields
     * reach the views without calling this setter again.
     */
    public abstract void setUser(@Nullable User user);
    @Nullable
    public User getUser() {
        return this.mUser;
    }
    /**
     * The activity is not read during binding, only when a click is handled.
     */
    public abstract void setActivity(@Nullable MyAssetActivity activity);
    @Nullable
    public MyAssetActivity getActivity() {
        return this.mActivity;
    }
    @Nullable
    public static MyAssetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MyAssetBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false gives a detached tree whose XML layout parameters
        // are not resolved against a container.
        return (MyAssetBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_my_asset, null, false, bindingComponent);
    }
    @NonNull
    public static MyAssetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MyAssetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot true the tree is added to root; root supplies layout parameters either
        // way.
        return (MyAssetBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_my_asset, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MyAssetBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MyAssetBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast relies on the binding found for this view under activity_my_asset being a
        // MyAssetBinding.
        return (MyAssetBinding)bind(bindingComponent, view, R.layout.activity_my_asset);
    }
}
