/*
 * Holds typed references to views of the fragment_me layout, plus two bindable variables, a User
 * and a MeFragment, and offers static factories that inflate that layout or bind to a view already
 * inflated from it. Both paths go through DataBindingUtil with the fragment_me layout id. A
 * subclass such as FragmentMeBindingImpl passes the located views to the constructor and
 * implements the two abstract setters. The view fields are final and set once, so they stay valid
 * for the life of the binding. User and fragment change only through the setters and are read back
 * through the getters.
 */
package com.melnomex.seekfunbook.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.bean.account.User;
import com.melnomex.seekfunbook.fragment.MeFragment;

public abstract class FragmentMeBinding extends ViewDataBinding {

  /**
   * _localFieldCount tells the base class how many observable objects this binding may watch for
   * change events. The other arguments are views that have already been located, and each is
   * stored as-is in its matching final field. Many arguments share a type, so the subclass's super
   * call must keep this exact order: a swap still compiles but points a field at the wrong view.
   */
  protected FragmentMeBinding(
      DataBindingComponent _bindingComponent,
      View _root,
      int _localFieldCount,
      ConstraintLayout clAccountInfo,
      ConstraintLayout clAsset,
      ConstraintLayout clAttraction,
      ConstraintLayout clActivity,
      ConstraintLayout clAuthentication,
      ConstraintLayout clResume,
      ConstraintLayout clSettings,
      AppCompatImageView ivAsset,
      AppCompatImageView ivAttraction,
      AppCompatImageButton ibSettings,
      AppCompatImageView ivAvatar,
      AppCompatImageView ivMyActivity,
      AppCompatImageView ivMyAuthentication,
      AppCompatImageView ivMyResume,
      LinearLayout llNickname,
      ProgressBar pbLoading,
      ScrollView svMe,
      View toolbar,
      AppCompatTextView tvAttraction,
      AppCompatTextView tvErrorNetwork,
      AppCompatTextView tvMyAsset,
      AppCompatTextView tvUsername,
      AppCompatTextView tvPhone,
      View vDiv1,
      View vDiv2,
      View vLine1,
      View vLine2,
      View vLine3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clAccountInfo = clAccountInfo;
    this.clAsset = clAsset;
    this.clAttraction = clAttraction;
    this.clActivity = clActivity;
    this.clAuthentication = clAuthentication;
    this.clResume = clResume;
    this.clSettings = clSettings;
    this.ivAsset = ivAsset;
    this.ivAttraction = ivAttraction;
    this.ibSettings = ibSettings;
    this.ivAvatar = ivAvatar;
    this.ivMyActivity = ivMyActivity;
    this.ivMyAuthentication = ivMyAuthentication;
    this.ivMyResume = ivMyResume;
    this.llNickname = llNickname;
    this.pbLoading = pbLoading;
    this.svMe = svMe;
    this.toolbar = toolbar;
    this.tvAttraction = tvAttraction;
    this.tvErrorNetwork = tvErrorNetwork;
    this.tvMyAsset = tvMyAsset;
    this.tvUsername = tvUsername;
    this.tvPhone = tvPhone;
    this.vDiv1 = vDiv1;
    this.vDiv2 = vDiv2;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
    this.vLine3 = vLine3;
  }

  /**
   * The implementation also marks the user as changed and schedules a rebind, which assigning the
   * field directly would skip.
   */
  public abstract void setUser(@Nullable User user);

  @Nullable
  public User getUser() {
    return user;
  }

  /**
   * Same contract as setUser: the implementation stores the fragment, flags it dirty and requests
   * a rebind.
   */
  public abstract void setFragment(@Nullable MeFragment fragment);

  @Nullable
  public MeFragment getFragment() {
    return fragment;
  }

  /**
   * Written only through the setters; the getters return whatever was last set, or null before the
   * first call.
   */
  @Bindable
  protected User user;

  @Bindable
  protected MeFragment fragment;

  /**
   * The view fields are final and non-null, fixed at construction, and point into the inflated
   * hierarchy; they are never looked up again.
   */
  @NonNull
  public final ConstraintLayout clAccountInfo;

  @NonNull
  public final ConstraintLayout clAsset;

  @NonNull
  public final ConstraintLayout clAttraction;

  @NonNull
  public final ConstraintLayout clActivity;

  @NonNull
  public final ConstraintLayout clAuthentication;

  @NonNull
  public final ConstraintLayout clResume;

  @NonNull
  public final ConstraintLayout clSettings;

  @NonNull
  public final AppCompatImageView ivAsset;

  @NonNull
  public final AppCompatImageView ivAttraction;

  @NonNull
  public final AppCompatImageButton ibSettings;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivMyActivity;

  @NonNull
  public final AppCompatImageView ivMyAuthentication;

  @NonNull
  public final AppCompatImageView ivMyResume;

  @NonNull
  public final LinearLayout llNickname;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final ScrollView svMe;

  @NonNull
  public final View toolbar;

  @NonNull
  public final AppCompatTextView tvAttraction;

  @NonNull
  public final AppCompatTextView tvErrorNetwork;

  @NonNull
  public final AppCompatTextView tvMyAsset;

  @NonNull
  public final AppCompatTextView tvUsername;

  @NonNull
  public final AppCompatTextView tvPhone;

  @NonNull
  public final View vDiv1;

  @NonNull
  public final View vDiv2;

  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  @NonNull
  public final View vLine3;

  @Nullable
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default DataBindingComponent held by DataBindingUtil, which is null unless one has
    // been registered.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and does not attach, so the returned root gets no layout params from
    // a container and the caller must add it somewhere.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_me, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentMeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMeBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent,
      @Nullable DataBindingComponent bindingComponent) {
    // When attachToParent is true, the root is added to parent during inflation; the returned
    // binding is still the one for the fragment_me root.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_me, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static FragmentMeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Attaches a binding to a hierarchy already inflated from fragment_me instead of inflating a
    // new one; the layout id passed selects which binding the base class builds.
    return (FragmentMeBinding) bind(bindingComponent, view, R.layout.fragment_me);
  }
}
