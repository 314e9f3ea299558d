/*
 * Holds typed references to the fragment_web views: a root ConstraintLayout, a progress bar, an
 * error text and a SeekFunBookWebView. It also holds one bindable WebFragment and offers static
 * inflate and bind factories tied to the fragment_web layout. A subclass supplies the located
 * views through the constructor and implements setFragment. getFragment returns the last value
 * set, or null before any.
 */
package com.melnomex.seekfunbook.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.fragment.WebFragment;
import com.melnomex.seekfunbook.widget.SeekFunBookWebView;

public abstract class FragmentWebBinding extends ViewDataBinding {

  /**
   * _localFieldCount is the number of observable slots the base class reserves; the four views are
   * stored exactly as passed.
   */
  protected FragmentWebBinding(
      DataBindingComponent _bindingComponent,
      View _root,
      int _localFieldCount,
      ConstraintLayout clRoot,
      ProgressBar pbLoading,
      AppCompatTextView tvErrorNetwork,
      SeekFunBookWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.pbLoading = pbLoading;
    this.tvErrorNetwork = tvErrorNetwork;
    this.webView = webView;
  }

  /**
   * Abstract, so a subclass decides what setting the fragment triggers beyond storing it.
   */
  public abstract void setFragment(@Nullable WebFragment fragment);

  @Nullable
  public WebFragment getFragment() {
    return fragment;
  }

  @Bindable
  protected WebFragment fragment;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final AppCompatTextView tvErrorNetwork;

  @NonNull
  public final SeekFunBookWebView webView;

  @Nullable
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default DataBindingComponent held by DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWebBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflated with no parent and not attached, so the caller must place the returned root.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_web, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentWebBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWebBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToParent true, the root is added to parent as part of inflation.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_web, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static FragmentWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWebBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Wraps a hierarchy already inflated from fragment_web instead of inflating a new one.
    return (FragmentWebBinding) bind(bindingComponent, view, R.layout.fragment_web);
  }
}
