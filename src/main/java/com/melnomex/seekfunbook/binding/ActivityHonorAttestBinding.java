/*
 * Abstract data-binding class for the honor entry form inflated from activity_honor_attest. It
 * exposes the form's views as final fields and two bindable variables: the HonorAttestActivity and
 * the ResumeHonor.Honor being edited. The static inflate and bind factories pass the layout id to
 * DataBindingUtil with the default component, or with one the caller gives, and cast the result to
 * this type. ActivityHonorAttestBindingImpl supplies the setters and the code that copies honor
 * values into the views and sends clicks and edits back.
 */
package com.melnomex.seekfunbook.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.attraction.resume.HonorAttestActivity;
import com.melnomex.seekfunbook.bean.attraction.resume.ResumeHonor;

/**
 * Every view field is final and set once by the constructor, so an instance stays tied to the
 * views of one inflated layout; only the two bindable variables change afterwards.
 */
public abstract class ActivityHonorAttestBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final ConstraintLayout endTimeLayout;

  @NonNull
  public final ConstraintLayout honorDescLayout;

  @NonNull
  public final ConstraintLayout honorNameLayout;

  @NonNull
  public final ConstraintLayout sponsorLayout;

  @NonNull
  public final ConstraintLayout startTimeLayout;

  @NonNull
  public final AppCompatEditText honorNameEdit;

  @NonNull
  public final AppCompatEditText sponsorEdit;

  @NonNull
  public final AppCompatImageView startTimeArrow;

  @NonNull
  public final AppCompatImageView endTimeArrow;

  @NonNull
  public final AppCompatImageView descArrow;

  /**
   * Held as a plain View, so code that needs toolbar methods has to cast it.
   */
  @NonNull
  public final View toolbar;

  @NonNull
  public final AppCompatTextView tvDot1;

  @NonNull
  public final AppCompatTextView tvDot2;

  @NonNull
  public final AppCompatTextView tvDot3;

  @NonNull
  public final AppCompatTextView tvDot4;

  @NonNull
  public final AppCompatTextView tvDot5;

  @NonNull
  public final AppCompatTextView tvDot6;

  @NonNull
  public final AppCompatTextView tvEndTimeLabel;

  @NonNull
  public final AppCompatTextView tvEndTimeValue;

  @NonNull
  public final AppCompatTextView tvHonorDescLabel;

  @NonNull
  public final AppCompatTextView tvHonorNameLabel;

  @NonNull
  public final AppCompatTextView tvSponsorLabel;

  @NonNull
  public final AppCompatTextView tvStartTimeValue;

  @NonNull
  public final AppCompatTextView tvStartTimeLabel;

  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  @NonNull
  public final View vLine3;

  @NonNull
  public final View vLine4;

  @NonNull
  public final View vLine5;

  /**
   * Read by the click callbacks when a click happens, so setting it alone refreshes no view; a
   * null activity turns every click into a no-op.
   */
  @Bindable
  protected HonorAttestActivity mActivity;

  /**
   * Supplies every displayed text and date and receives the two-way edits; the implementation also
   * observes it for property changes.
   */
  @Bindable
  protected ResumeHonor.Honor mHonor;

  /**
   * _localFieldCount tells the base class how many observable slots to track, and the
   * implementation passes one, for the honor. The view arguments are stored as given, so their
   * order must match the order the subclass passes them in.
   */
  protected ActivityHonorAttestBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnSave, ConstraintLayout endTimeLayout, ConstraintLayout honorDescLayout,
      ConstraintLayout honorNameLayout, ConstraintLayout sponsorLayout,
      ConstraintLayout startTimeLayout, AppCompatEditText honorNameEdit,
      AppCompatEditText sponsorEdit, AppCompatImageView startTimeArrow,
      AppCompatImageView endTimeArrow, AppCompatImageView descArrow, View toolbar,
      AppCompatTextView tvDot1, AppCompatTextView tvDot2, AppCompatTextView tvDot3,
      AppCompatTextView tvDot4, AppCompatTextView tvDot5, AppCompatTextView tvDot6,
      AppCompatTextView tvEndTimeLabel, AppCompatTextView tvEndTimeValue,
      AppCompatTextView tvHonorDescLabel, AppCompatTextView tvHonorNameLabel,
      AppCompatTextView tvSponsorLabel, AppCompatTextView tvStartTimeValue,
      AppCompatTextView tvStartTimeLabel, View vLine1, View vLine2, View vLine3, View vLine4,
      View vLine5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.endTimeLayout = endTimeLayout;
    this.honorDescLayout = honorDescLayout;
    this.honorNameLayout = honorNameLayout;
    this.sponsorLayout = sponsorLayout;
    this.startTimeLayout = startTimeLayout;
    this.honorNameEdit = honorNameEdit;
    this.sponsorEdit = sponsorEdit;
    this.startTimeArrow = startTimeArrow;
    this.endTimeArrow = endTimeArrow;
    this.descArrow = descArrow;
    this.toolbar = toolbar;
    this.tvDot1 = tvDot1;
    this.tvDot2 = tvDot2;
    this.tvDot3 = tvDot3;
    this.tvDot4 = tvDot4;
    this.tvDot5 = tvDot5;
    this.tvDot6 = tvDot6;
    this.tvEndTimeLabel = tvEndTimeLabel;
    this.tvEndTimeValue = tvEndTimeValue;
    this.tvHonorDescLabel = tvHonorDescLabel;
    this.tvHonorNameLabel = tvHonorNameLabel;
    this.tvSponsorLabel = tvSponsorLabel;
    this.tvStartTimeValue = tvStartTimeValue;
    this.tvStartTimeLabel = tvStartTimeLabel;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
    this.vLine3 = vLine3;
    this.vLine4 = vLine4;
    this.vLine5 = vLine5;
  }

  /**
   * The subclass stores the value, marks it dirty and schedules a rebind; the getter below only
   * reads the field.
   */
  public abstract void setActivity(@Nullable HonorAttestActivity activity);

  @Nullable
  public HonorAttestActivity getActivity() {
    return mActivity;
  }

  /**
   * The subclass follows the same steps and also starts observing the new honor, dropping the
   * previous one.
   */
  public abstract void setHonor(@Nullable ResumeHonor.Honor honor);

  @Nullable
  public ResumeHonor.Honor getHonor() {
    return mHonor;
  }

  /**
   * Uses the default binding component and no parent, so the root comes back detached.
   */
  @Nullable
  public static ActivityHonorAttestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHonorAttestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With a null parent and attachToRoot false, layout parameters that depend on a parent are not
    // applied to the root.
    return (ActivityHonorAttestBinding)DataBindingUtil.inflate(inflater, R.layout.activity_honor_attest, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityHonorAttestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHonorAttestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // When root is given and attachToRoot is true, the inflated tree is added to root, and the
    // binding is still returned.
    return (ActivityHonorAttestBinding)DataBindingUtil.inflate(inflater, R.layout.activity_honor_attest, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityHonorAttestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHonorAttestBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of an already inflated activity_honor_attest layout, and the
    // result is cast to this type.
    return (ActivityHonorAttestBinding)bind(bindingComponent, view, R.layout.activity_honor_attest);
  }
}
