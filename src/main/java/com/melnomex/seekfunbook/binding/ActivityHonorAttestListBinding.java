/*
 * Abstract data-binding class for activity_honor_attest_list: a cancel button, an add button, a
 * RecyclerView for the honors and a divider, plus one bindable HonorAttestListActivity. The
 * inflate and bind factories pass this layout id to DataBindingUtil and cast the result; a
 * subclass supplies setActivity.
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
import com.melnomex.seekfunbook.activity.attraction.resume.HonorAttestListActivity;

public abstract class ActivityHonorAttestListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnAdd;

  @NonNull
  public final RecyclerView honorList;

  @NonNull
  public final View divider;

  /**
   * Unlike the honor form binding this field has no m prefix; it is the only mutable state and is
   * returned as-is by getActivity.
   */
  @Bindable
  protected HonorAttestListActivity activity;

  /**
   * The view arguments are stored as given, so callers must pass them in this order.
   */
  protected ActivityHonorAttestListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnCancel, AppCompatButton btnAdd,
      RecyclerView honorList, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnAdd = btnAdd;
    this.honorList = honorList;
    this.divider = divider;
  }

  public abstract void setActivity(@Nullable HonorAttestListActivity activity);

  @Nullable
  public HonorAttestListActivity getActivity() {
    return activity;
  }

  /**
   * Uses the default binding component and no parent, so the root comes back detached.
   */
  @Nullable
  public static ActivityHonorAttestListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHonorAttestListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityHonorAttestListBinding)DataBindingUtil.inflate(inflater, R.layout.activity_honor_attest_list, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityHonorAttestListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHonorAttestListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // When root is given and attachToRoot is true, the inflated tree is added to root, and the
    // binding is still returned.
    return (ActivityHonorAttestListBinding)DataBindingUtil.inflate(inflater, R.layout.activity_honor_attest_list, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityHonorAttestListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHonorAttestListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of an inflated activity_honor_attest_list layout, and the result
    // is cast to this type.
    return (ActivityHonorAttestListBinding)bind(bindingComponent, view, R.layout.activity_honor_attest_list);
  }
}
