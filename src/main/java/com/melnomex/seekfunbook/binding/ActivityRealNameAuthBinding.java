/*
 * Declares the view handles and the single bindable activity variable for the
 * activity_real_name_auth layout, plus static factories for a concrete binding. The inflate
 * overloads inflate that layout through DataBindingUtil and the bind overloads wrap an existing
 * view. Overloads without a component use DataBindingUtil's default component. A subclass supplies
 * the mapped views and implements setActivity.
 */
package com.melnomex.seekfunbook.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.account.RealNameAuthActivity;

/**
 * Every view field is final and is set once by the constructor from views the subclass has already
 * found.
 */
public abstract class ActivityRealNameAuthBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final AppCompatEditText etIdCard;

  @NonNull
  public final AppCompatEditText etName;

  @NonNull
  public final AppCompatEditText etPicCode;

  @NonNull
  public final AppCompatImageButton ibPicCode;

  @NonNull
  public final View toolbar;

  @NonNull
  public final AppCompatTextView sendCodeText;

  @Bindable
  protected RealNameAuthActivity activity;

  /**
   * _localFieldCount sizes the superclass table of observed objects. The views are passed in
   * already mapped.
   */
  protected ActivityRealNameAuthBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton submitButton, AppCompatEditText etIdCard, AppCompatEditText etName,
      AppCompatEditText etPicCode, AppCompatImageButton ibPicCode, View toolbar,
      AppCompatTextView sendCodeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.etIdCard = etIdCard;
    this.etName = etName;
    this.etPicCode = etPicCode;
    this.ibPicCode = ibPicCode;
    this.toolbar = toolbar;
    this.sendCodeText = sendCodeText;
  }

  /**
   * The implementation stores the activity and requests a rebind.
   */
  public abstract void setActivity(@Nullable RealNameAuthActivity activity);

  @Nullable
  public RealNameAuthActivity getActivity() {
    // Returns null until setActivity has been called.
    return activity;
  }

  @Nullable
  public static ActivityRealNameAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and attachToRoot false, so the caller must attach getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRealNameAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent _bindingComponent) {
    // The cast relies on DataBindingUtil returning the binding class tied to this layout id; any
    // other class would throw ClassCastException.
    return (ActivityRealNameAuthBinding)DataBindingUtil.inflate(inflater, R.layout.activity_real_name_auth, null, false, _bindingComponent);
  }

  @NonNull
  public static ActivityRealNameAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRealNameAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent _bindingComponent) {
    // When root is given and attachToRoot is false, root supplies only the layout parameters.
    return (ActivityRealNameAuthBinding)DataBindingUtil.inflate(inflater, R.layout.activity_real_name_auth, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static ActivityRealNameAuthBinding bind(@NonNull View view, @Nullable DataBindingComponent _bindingComponent) {
    // Wraps a view tree already inflated from this layout instead of inflating a new one.
    return (ActivityRealNameAuthBinding)bind(_bindingComponent, view, R.layout.activity_real_name_auth);
  }

  @NonNull
  public static ActivityRealNameAuthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
