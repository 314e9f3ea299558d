/*
 * Gives typed access to the views of the activity_my_attraction layout and to its two bindable
 * variables, an Attraction and a MyAttractionActivity. Every static inflate and bind method ends
 * in DataBindingUtil with R.layout.activity_my_attraction, which returns the concrete subclass for
 * that layout. The overloads without a DataBindingComponent fill in
 * DataBindingUtil.getDefaultComponent(). Setters are abstract, so storing a variable and
 * refreshing views is left to the subclass. The getters here only read back the protected fields
 * that subclass writes.
 */
package com.melnomex.seekfunbook.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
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
import com.melnomex.seekfunbook.activity.account.MyAttractionActivity;
import com.melnomex.seekfunbook.bean.account.Attraction;

/**
 * View fields are public final and assigned once in the constructor, so callers reach views
 * directly and the references cannot change for the life of the binding.
 */
public abstract class ActivityMyAttractionBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout totalAttractionLayout;
  @NonNull
  public final AppCompatImageButton changeTypeButton;
  @NonNull
  public final LinearLayout attractionLayout;
  @NonNull
  public final TabLayout tabLayout;
  @NonNull
  public final View toolbar;
  @NonNull
  public final AppCompatTextView nonChainAttractionText;
  @NonNull
  public final AppCompatTextView onChainAttractionText;
  @NonNull
  public final AppCompatTextView unwindedAttractionText;
  @NonNull
  public final AppCompatTextView syncAttractionText;
  @NonNull
  public final AppCompatTextView attractionRankText;
  @NonNull
  public final AppCompatTextView attractionText;
  @NonNull
  public final View dividerLine;
  @NonNull
  public final ViewPager viewPager;
  /**
   * Protected so the subclass setter can store the value; the getters below return it as is, and
   * return null until a setter has run.
   */
  @Bindable
  protected Attraction attraction;
  @Bindable
  protected MyAttractionActivity activity;

  /**
   * The subclass finds each view and must pass it in exactly this parameter order. Several
   * parameters share the AppCompatTextView type, so a swapped pair still compiles and fills the
   * wrong fields. localFieldCount goes to ViewDataBinding as the number of observable field slots.
   */
  protected ActivityMyAttractionBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      ConstraintLayout totalAttractionLayout, AppCompatImageButton changeTypeButton,
      LinearLayout attractionLayout, TabLayout tabLayout, View toolbar,
      AppCompatTextView nonChainAttractionText, AppCompatTextView onChainAttractionText,
      AppCompatTextView unwindedAttractionText, AppCompatTextView syncAttractionText,
      AppCompatTextView attractionRankText, AppCompatTextView attractionText, View dividerLine,
      ViewPager viewPager) {
    super(bindingComponent, root, localFieldCount);
    this.totalAttractionLayout = totalAttractionLayout;
    this.changeTypeButton = changeTypeButton;
    this.attractionLayout = attractionLayout;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.nonChainAttractionText = nonChainAttractionText;
    this.onChainAttractionText = onChainAttractionText;
    this.unwindedAttractionText = unwindedAttractionText;
    this.syncAttractionText = syncAttractionText;
    this.attractionRankText = attractionRankText;
    this.attractionText = attractionText;
    this.dividerLine = dividerLine;
    this.viewPager = viewPager;
  }

  /**
   * Abstract; the implementing class decides how a new Attraction is stored and whether its
   * changes are observed.
   */
  public abstract void setAttraction(@Nullable Attraction attraction);

  @Nullable
  public Attraction getAttraction() {
    return attraction;
  }

  public abstract void setActivity(@Nullable MyAttractionActivity activity);

  @Nullable
  public MyAttractionActivity getActivity() {
    return activity;
  }

  /**
   * Delegates with the default component; the result has no parent until the caller attaches it.
   */
  @Nullable
  public static ActivityMyAttractionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMyAttractionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null root with attachToRoot false inflates the layout detached, so the caller must add
    // binding.getRoot() to a view hierarchy itself.
    return DataBindingUtil.inflate(inflater, R.layout.activity_my_attraction, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityMyAttractionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root at once; with false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMyAttractionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_my_attraction, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityMyAttractionBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds a view already inflated from activity_my_attraction instead of inflating anew; the
    // cast relies on DataBindingUtil returning this layout's binding class.
    return (ActivityMyAttractionBinding)bind(bindingComponent, view, R.layout.activity_my_attraction);
  }

  @NonNull
  public static ActivityMyAttractionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
