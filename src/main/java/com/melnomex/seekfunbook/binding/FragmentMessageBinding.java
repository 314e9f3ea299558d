/*
 * Holds typed references to the fragment_message views: a container, a progress bar, a
 * RecyclerView, a swipe-refresh layout, a toolbar and an error text. It also holds one bindable
 * MessageFragment and offers static inflate and bind factories tied to the fragment_message
 * layout. A subclass supplies the views through the constructor and implements setFragment;
 * getFragment returns whatever was last set.
 */
package com.melnomex.seekfunbook.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.fragment.MessageFragment;

public abstract class FragmentMessageBinding extends ViewDataBinding {

  /**
   * Views are stored exactly as passed, so the order of the subclass's arguments decides which
   * view lands in which field.
   */
  protected FragmentMessageBinding(
      DataBindingComponent _bindingComponent,
      View _root,
      int _localFieldCount,
      ConstraintLayout clMessage,
      ProgressBar pbLoading,
      RecyclerView rvMessage,
      SwipeRefreshLayout sflMessage,
      View toolbar,
      AppCompatTextView tvErrorNetwork) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMessage = clMessage;
    this.pbLoading = pbLoading;
    this.rvMessage = rvMessage;
    this.sflMessage = sflMessage;
    this.toolbar = toolbar;
    this.tvErrorNetwork = tvErrorNetwork;
  }

  /**
   * The implementation stores the fragment, marks it dirty and requests a rebind, which a bare
   * field assignment would not do.
   */
  public abstract void setFragment(@Nullable MessageFragment fragment);

  @Nullable
  public MessageFragment getFragment() {
    return fragment;
  }

  /**
   * Null until setFragment is called; the click handler checks for null before using it.
   */
  @Bindable
  protected MessageFragment fragment;

  @NonNull
  public final ConstraintLayout clMessage;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvMessage;

  @NonNull
  public final SwipeRefreshLayout sflMessage;

  @NonNull
  public final View toolbar;

  @NonNull
  public final AppCompatTextView tvErrorNetwork;

  @Nullable
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to the default component held by DataBindingUtil, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMessageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // No parent and no attachment, so the caller must add the returned root to a container.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_message, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentMessageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMessageBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_message, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Binds an existing hierarchy inflated from fragment_message instead of inflating a new one.
    return (FragmentMessageBinding) bind(bindingComponent, view, R.layout.fragment_message);
  }
}
