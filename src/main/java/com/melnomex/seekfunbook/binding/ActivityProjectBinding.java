/*
 * Declares the view handles and the two bindable variables, a project and a ProjectActivity, for
 * the activity_project layout, plus static factories that create a concrete binding. The inflate
 * overloads inflate that layout through DataBindingUtil, and the bind overloads wrap a view that
 * was already inflated. Overloads without a component fall back to DataBindingUtil's default
 * component. A subclass maps the views, passes them to the constructor and implements both
 * setters.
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
import com.melnomex.seekfunbook.activity.attraction.resume.ProjectActivity;
import com.melnomex.seekfunbook.bean.attraction.resume.ResumeProject;

/**
 * Every view field is final and is set once in the constructor from the views the subclass mapped,
 * so the fields never change after construction.
 */
public abstract class ActivityProjectBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton saveButton;

  @NonNull
  public final ConstraintLayout endTimeLayout;

  @NonNull
  public final ConstraintLayout myDutyLayout;

  @NonNull
  public final ConstraintLayout projectLayout;

  @NonNull
  public final ConstraintLayout projectDescLayout;

  @NonNull
  public final ConstraintLayout startTimeLayout;

  @NonNull
  public final AppCompatEditText myDutyEdit;

  @NonNull
  public final AppCompatEditText projectNameEdit;

  @NonNull
  public final AppCompatImageView startTimeArrow;

  @NonNull
  public final AppCompatImageView endTimeArrow;

  @NonNull
  public final AppCompatImageView projectDescArrow;

  @NonNull
  public final View toolbar;

  @NonNull
  public final AppCompatTextView projectNameDot;

  @NonNull
  public final AppCompatTextView myDutyDot;

  @NonNull
  public final AppCompatTextView startTimeDot;

  @NonNull
  public final AppCompatTextView endTimeDot;

  @NonNull
  public final AppCompatTextView projectDescDot;

  @NonNull
  public final AppCompatTextView projectInfoText;

  @NonNull
  public final AppCompatTextView endTimeLabel;

  @NonNull
  public final AppCompatTextView myDutyLabel;

  @NonNull
  public final AppCompatTextView projectDescValue;

  @NonNull
  public final AppCompatTextView projectDescLabel;

  @NonNull
  public final AppCompatTextView projectNameLabel;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatTextView startTimeLabel;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final View line5;

  @Bindable
  protected ResumeProject.Project project;

  /**
   * Kept here so that getActivity works on the abstract type. Only the subclass setter changes it.
   */
  @Bindable
  protected ProjectActivity activity;

  /**
   * _localFieldCount sizes the superclass table of observed objects; the implementation passes 1,
   * for the project. The views arrive already mapped, so this constructor does no lookups.
   */
  protected ActivityProjectBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton saveButton, ConstraintLayout endTimeLayout, ConstraintLayout myDutyLayout,
      ConstraintLayout projectLayout, ConstraintLayout projectDescLayout,
      ConstraintLayout startTimeLayout, AppCompatEditText myDutyEdit,
      AppCompatEditText projectNameEdit, AppCompatImageView startTimeArrow,
      AppCompatImageView endTimeArrow, AppCompatImageView projectDescArrow, View toolbar,
      AppCompatTextView projectNameDot, AppCompatTextView myDutyDot,
      AppCompatTextView startTimeDot, AppCompatTextView endTimeDot,
      AppCompatTextView projectDescDot, AppCompatTextView projectInfoText,
      AppCompatTextView endTimeLabel, AppCompatTextView myDutyLabel,
      AppCompatTextView projectDescValue, AppCompatTextView projectDescLabel,
      AppCompatTextView projectNameLabel, AppCompatTextView dateText,
      AppCompatTextView startTimeLabel, View line1, View line2, View line3, View line4, View line5) {
    // The superclass stores the component and root and prepares the listener slots before any
    // field below is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.saveButton = saveButton;
    this.endTimeLayout = endTimeLayout;
    this.myDutyLayout = myDutyLayout;
    this.projectLayout = projectLayout;
    this.projectDescLayout = projectDescLayout;
    this.startTimeLayout = startTimeLayout;
    this.myDutyEdit = myDutyEdit;
    this.projectNameEdit = projectNameEdit;
    this.startTimeArrow = startTimeArrow;
    this.endTimeArrow = endTimeArrow;
    this.projectDescArrow = projectDescArrow;
    this.toolbar = toolbar;
    this.projectNameDot = projectNameDot;
    this.myDutyDot = myDutyDot;
    this.startTimeDot = startTimeDot;
    this.endTimeDot = endTimeDot;
    this.projectDescDot = projectDescDot;
    this.projectInfoText = projectInfoText;
    this.endTimeLabel = endTimeLabel;
    this.myDutyLabel = myDutyLabel;
    this.projectDescValue = projectDescValue;
    this.projectDescLabel = projectDescLabel;
    this.projectNameLabel = projectNameLabel;
    this.dateText = dateText;
    this.startTimeLabel = startTimeLabel;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
  }

  /**
   * Implementations also start observing the new project, so later property changes update the
   * views.
   */
  public abstract void setProject(@Nullable ResumeProject.Project project);

  @Nullable
  public ResumeProject.Project getProject() {
    return project;
  }

  /**
   * The implementation records a dirty bit and requests a rebind, like setProject.
   */
  public abstract void setActivity(@Nullable ProjectActivity activity);

  @Nullable
  public ProjectActivity getActivity() {
    return activity;
  }

  @Nullable
  public static ActivityProjectBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload with no parent and attachToRoot false, so the caller
    // must add getRoot() to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent _bindingComponent) {
    // The cast relies on DataBindingUtil returning the binding class tied to
    // R.layout.activity_project; any other class would throw ClassCastException here.
    return (ActivityProjectBinding)DataBindingUtil.inflate(inflater, R.layout.activity_project, null, false, _bindingComponent);
  }

  @NonNull
  public static ActivityProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the overload below, with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent _bindingComponent) {
    // When root is given and attachToRoot is false, LayoutInflater uses root only to build layout
    // parameters and does not add the view.
    return (ActivityProjectBinding)DataBindingUtil.inflate(inflater, R.layout.activity_project, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static ActivityProjectBinding bind(@NonNull View view, @Nullable DataBindingComponent _bindingComponent) {
    // Wraps a view tree already inflated from this layout instead of inflating a new one.
    return (ActivityProjectBinding)bind(_bindingComponent, view, R.layout.activity_project);
  }

  @NonNull
  public static ActivityProjectBinding bind(@NonNull View view) {
    // Same as the overload above, with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
