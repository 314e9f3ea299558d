package com.melnomex.seekfunbook.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.constraint.Guideline;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.attraction.resume.PreviewActivity;
import com.melnomex.seekfunbook.bean.attraction.resume.Resume;
import com.melnomex.seekfunbook.bean.attraction.resume.ResumeBaseInfo.BaseInfo;
import com.melnomex.seekfunbook.bean.attraction.resume.ResumeEdu.Edu;
import com.melnomex.seekfunbook.bean.attraction.resume.ResumeIntention.Intention;
import com.melnomex.seekfunbook.bean.attraction.resume.ResumeProject.Project;
import com.melnomex.seekfunbook.bean.attraction.resume.ResumeWork.Work;

/**
 * Base binding for the activity_preview layout. It holds a final reference to each view with an id
 * or a bound expression, plus ten bindable variables; this class only stores and returns their
 * values.
 */
public abstract class ActivityPreviewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final Group sectionGroup1;
  @NonNull
  public final Group sectionGroup2;
  @NonNull
  public final Group sectionGroup3;
  @NonNull
  public final Group sectionGroup4;
  @NonNull
  public final Group sectionGroup5;
  @NonNull
  public final Guideline guideline;
  @NonNull
  public final AppCompatImageView resumeIcon1;
  @NonNull
  public final AppCompatImageView resumeIcon2;
  @NonNull
  public final AppCompatImageView resumeIcon3;
  @NonNull
  public final AppCompatImageView resumeIcon4;
  @NonNull
  public final AppCompatImageView resumeIcon5;
  @NonNull
  public final AppCompatImageView resumeIcon6;
  @NonNull
  public final AppCompatImageView resumeIcon7;
  @NonNull
  public final AppCompatImageView resumeIcon8;
  @NonNull
  public final RecyclerView recyclerView1;
  @NonNull
  public final RecyclerView recyclerView2;
  @NonNull
  public final NestedScrollView scrollView;
  @NonNull
  public final View headerDivider;
  @NonNull
  public final AppCompatTextView resumeText1;
  @NonNull
  public final AppCompatTextView resumeText2;
  @NonNull
  public final AppCompatTextView resumeText3;
  @NonNull
  public final AppCompatTextView resumeText4;
  @NonNull
  public final AppCompatTextView resumeText5;
  @NonNull
  public final AppCompatTextView resumeText6;
  @NonNull
  public final AppCompatTextView resumeText7;
  @NonNull
  public final AppCompatTextView resumeText8;
  @NonNull
  public final AppCompatTextView resumeText9;
  @NonNull
  public final AppCompatTextView resumeText10;
  @NonNull
  public final AppCompatTextView resumeText11;
  @NonNull
  public final AppCompatTextView resumeText12;
  @NonNull
  public final AppCompatTextView resumeText13;
  @NonNull
  public final AppCompatTextView resumeText14;
  @NonNull
  public final AppCompatTextView resumeText15;
  @NonNull
  public final AppCompatTextView resumeText16;
  @NonNull
  public final AppCompatTextView resumeText17;
  @NonNull
  public final AppCompatTextView resumeText18;
  @NonNull
  public final AppCompatTextView resumeText19;
  @NonNull
  public final AppCompatTextView resumeText20;
  @NonNull
  public final AppCompatTextView resumeText21;
  @NonNull
  public final AppCompatTextView resumeText22;
  @NonNull
  public final AppCompatTextView resumeText23;
  @NonNull
  public final AppCompatTextView resumeText24;
  @NonNull
  public final AppCompatTextView resumeText25;
  @NonNull
  public final AppCompatTextView resumeText26;
  @NonNull
  public final AppCompatTextView resumeText27;
  @NonNull
  public final AppCompatTextView resumeText28;
  @NonNull
  public final AppCompatTextView resumeText29;
  @NonNull
  public final AppCompatTextView resumeText30;
  @NonNull
  public final AppCompatTextView resumeText31;
  @NonNull
  public final AppCompatTextView resumeText32;
  @NonNull
  public final AppCompatTextView resumeText33;
  @NonNull
  public final AppCompatTextView resumeText34;
  @NonNull
  public final AppCompatTextView resumeText35;
  @NonNull
  public final AppCompatTextView resumeText36;
  @NonNull
  public final AppCompatTextView resumeText37;
  @NonNull
  public final AppCompatTextView resumeText38;
  @NonNull
  public final AppCompatTextView resumeText39;
  @NonNull
  public final AppCompatTextView resumeText40;
  @NonNull
  public final AppCompatTextView resumeText41;
  @NonNull
  public final AppCompatTextView resumeText42;
  @NonNull
  public final AppCompatTextView resumeText43;
  @NonNull
  public final AppCompatTextView resumeText44;
  @NonNull
  public final AppCompatTextView resumeText45;
  @NonNull
  public final AppCompatTextView resumeText46;
  @NonNull
  public final AppCompatTextView resumeText47;
  @NonNull
  public final AppCompatTextView resumeText48;
  @NonNull
  public final AppCompatTextView resumeText49;
  @NonNull
  public final AppCompatTextView resumeText50;
  @NonNull
  public final AppCompatTextView resumeText51;
  @NonNull
  public final AppCompatTextView resumeText52;
  @NonNull
  public final AppCompatTextView resumeText53;
  @NonNull
  public final View resumeDivider1;
  @NonNull
  public final View resumeDivider2;
  @NonNull
  public final View resumeDivider3;
  @NonNull
  public final View resumeDivider4;
  @NonNull
  public final View resumeDivider5;
  @NonNull
  public final View resumeDivider6;
  @NonNull
  public final View resumeDivider7;
  @NonNull
  public final View resumeDivider8;
  @NonNull
  public final View resumeDivider9;
  @NonNull
  public final View resumeDivider10;
  @NonNull
  public final View resumeDivider11;
  @NonNull
  public final View resumeDivider12;
  @NonNull
  public final View resumeDivider13;
  @NonNull
  public final View resumeDivider14;
  @NonNull
  public final View resumeDivider15;
  @NonNull
  public final View resumeDivider16;
  /**
   * Resume and its parts (base info, education, intention, work, project) are separate variables,
   * so each can be set on its own rather than only through the whole resume.
   */
  @Bindable
  protected Resume resume;
  @Bindable
  protected BaseInfo baseInfo;
  /**
   * Name, phone and email are bound as plain strings alongside baseInfo, so callers set each one
   * individually.
   */
  @Bindable
  protected String personalName;
  @Bindable
  protected Edu edu;
  @Bindable
  protected String personalPhone;
  @Bindable
  protected Intention intention;
  @Bindable
  protected Work work;
  @Bindable
  protected Project project;
  @Bindable
  protected String personalEmail;
  /**
   * The setter accepts null, so code reading this activity must allow for it being unset.
   */
  @Bindable
  protected PreviewActivity activity;

  protected ActivityPreviewBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      ConstraintLayout rootLayout, Group sectionGroup1, Group sectionGroup2, Group sectionGroup3,
      Group sectionGroup4, Group sectionGroup5, Guideline guideline,
      AppCompatImageView resumeIcon1, AppCompatImageView resumeIcon2,
      AppCompatImageView resumeIcon3, AppCompatImageView resumeIcon4,
      AppCompatImageView resumeIcon5, AppCompatImageView resumeIcon6,
      AppCompatImageView resumeIcon7, AppCompatImageView resumeIcon8, RecyclerView recyclerView1,
      RecyclerView recyclerView2, NestedScrollView scrollView, View headerDivider,
      AppCompatTextView resumeText1, AppCompatTextView resumeText2, AppCompatTextView resumeText3,
      AppCompatTextView resumeText4, AppCompatTextView resumeText5, AppCompatTextView resumeText6,
      AppCompatTextView resumeText7, AppCompatTextView resumeText8, AppCompatTextView resumeText9,
      AppCompatTextView resumeText10, AppCompatTextView resumeText11,
      AppCompatTextView resumeText12, AppCompatTextView resumeText13,
      AppCompatTextView resumeText14, AppCompatTextView resumeText15,
      AppCompatTextView resumeText16, AppCompatTextView resumeText17,
      AppCompatTextView resumeText18, AppCompatTextView resumeText19,
      AppCompatTextView resumeText20, AppCompatTextView resumeText21,
      AppCompatTextView resumeText22, AppCompatTextView resumeText23,
      AppCompatTextView resumeText24, AppCompatTextView resumeText25,
      AppCompatTextView resumeText26, AppCompatTextView resumeText27,
      AppCompatTextView resumeText28, AppCompatTextView resumeText29,
      AppCompatTextView resumeText30, AppCompatTextView resumeText31,
      AppCompatTextView resumeText32, AppCompatTextView resumeText33,
      AppCompatTextView resumeText34, AppCompatTextView resumeText35,
      AppCompatTextView resumeText36, AppCompatTextView resumeText37,
      AppCompatTextView resumeText38, AppCompatTextView resumeText39,
      AppCompatTextView resumeText40, AppCompatTextView resumeText41,
      AppCompatTextView resumeText42, AppCompatTextView resumeText43,
      AppCompatTextView resumeText44, AppCompatTextView resumeText45,
      AppCompatTextView resumeText46, AppCompatTextView resumeText47,
      AppCompatTextView resumeText48, AppCompatTextView resumeText49,
      AppCompatTextView resumeText50, AppCompatTextView resumeText51,
      AppCompatTextView resumeText52, AppCompatTextView resumeText53, View resumeDivider1,
      View resumeDivider2, View resumeDivider3, View resumeDivider4, View resumeDivider5,
      View resumeDivider6, View resumeDivider7, View resumeDivider8, View resumeDivider9,
      View resumeDivider10, View resumeDivider11, View resumeDivider12, View resumeDivider13,
      View resumeDivider14, View resumeDivider15, View resumeDivider16) {
    // localFieldCount comes from the subclass and is the number of observable slots it registers.
    super(bindingComponent, root, localFieldCount);
    // Every view reference is final and assigned once here. The @NonNull contract relies on the
    // subclass passing views found in the inflated layout.
    this.rootLayout = rootLayout;
    this.sectionGroup1 = sectionGroup1;
    this.sectionGroup2 = sectionGroup2;
    this.sectionGroup3 = sectionGroup3;
    this.sectionGroup4 = sectionGroup4;
    this.sectionGroup5 = sectionGroup5;
    this.guideline = guideline;
    this.resumeIcon1 = resumeIcon1;
    this.resumeIcon2 = resumeIcon2;
    this.resumeIcon3 = resumeIcon3;
    this.resumeIcon4 = resumeIcon4;
    this.resumeIcon5 = resumeIcon5;
    this.resumeIcon6 = resumeIcon6;
    this.resumeIcon7 = resumeIcon7;
    this.resumeIcon8 = resumeIcon8;
    this.recyclerView1 = recyclerView1;
    this.recyclerView2 = recyclerView2;
    this.scrollView = scrollView;
    this.headerDivider = headerDivider;
    this.resumeText1 = resumeText1;
    this.resumeText2 = resumeText2;
    this.resumeText3 = resumeText3;
    this.resumeText4 = resumeText4;
    this.resumeText5 = resumeText5;
    this.resumeText6 = resumeText6;
    this.resumeText7 = resumeText7;
    this.resumeText8 = resumeText8;
    this.resumeText9 = resumeText9;
    this.resumeText10 = resumeText10;
    this.resumeText11 = resumeText11;
    this.resumeText12 = resumeText12;
    this.resumeText13 = resumeText13;
    this.resumeText14 = resumeText14;
    this.resumeText15 = resumeText15;
    this.resumeText16 = resumeText16;
    this.resumeText17 = resumeText17;
    this.resumeText18 = resumeText18;
    this.resumeText19 = resumeText19;
    this.resumeText20 = resumeText20;
    this.resumeText21 = resumeText21;
    this.resumeText22 = resumeText22;
    this.resumeText23 = resumeText23;
    this.resumeText24 = resumeText24;
    this.resumeText25 = resumeText25;
    this.resumeText26 = resumeText26;
    this.resumeText27 = resumeText27;
    this.resumeText28 = resumeText28;
    this.resumeText29 = resumeText29;
    this.resumeText30 = resumeText30;
    this.resumeText31 = resumeText31;
    this.resumeText32 = resumeText32;
    this.resumeText33 = resumeText33;
    this.resumeText34 = resumeText34;
    this.resumeText35 = resumeText35;
    this.resumeText36 = resumeText36;
    this.resumeText37 = resumeText37;
    this.resumeText38 = resumeText38;
    this.resumeText39 = resumeText39;
    this.resumeText40 = resumeText40;
    this.resumeText41 = resumeText41;
    this.resumeText42 = resumeText42;
    this.resumeText43 = resumeText43;
    this.resumeText44 = resumeText44;
    this.resumeText45 = resumeText45;
    this.resumeText46 = resumeText46;
    this.resumeText47 = resumeText47;
    this.resumeText48 = resumeText48;
    this.resumeText49 = resumeText49;
    this.resumeText50 = resumeText50;
    this.resumeText51 = resumeText51;
    this.resumeText52 = resumeText52;
    this.resumeText53 = resumeText53;
    this.resumeDivider1 = resumeDivider1;
    this.resumeDivider2 = resumeDivider2;
    this.resumeDivider3 = resumeDivider3;
    this.resumeDivider4 = resumeDivider4;
    this.resumeDivider5 = resumeDivider5;
    this.resumeDivider6 = resumeDivider6;
    this.resumeDivider7 = resumeDivider7;
    this.resumeDivider8 = resumeDivider8;
    this.resumeDivider9 = resumeDivider9;
    this.resumeDivider10 = resumeDivider10;
    this.resumeDivider11 = resumeDivider11;
    this.resumeDivider12 = resumeDivider12;
    this.resumeDivider13 = resumeDivider13;
    this.resumeDivider14 = resumeDivider14;
    this.resumeDivider15 = resumeDivider15;
    this.resumeDivider16 = resumeDivider16;
  }

  /**
   * Setters are abstract and implemented by the subclass. The getters here only return the
   * protected fields, which hold whatever the subclass last assigned.
   */
  public abstract void setResume(@Nullable Resume resume);

  @Nullable
  public Resume getResume() {
    return resume;
  }

  public abstract void setBaseInfo(@Nullable BaseInfo baseInfo);

  @Nullable
  public BaseInfo getBaseInfo() {
    return baseInfo;
  }

  public abstract void setPersonalName(@Nullable String personalName);

  @Nullable
  public String getPersonalName() {
    return personalName;
  }

  public abstract void setEdu(@Nullable Edu edu);

  @Nullable
  public Edu getEdu() {
    return edu;
  }

  public abstract void setPersonalPhone(@Nullable String personalPhone);

  @Nullable
  public String getPersonalPhone() {
    return personalPhone;
  }

  public abstract void setIntention(@Nullable Intention intention);

  @Nullable
  public Intention getIntention() {
    return intention;
  }

  public abstract void setWork(@Nullable Work work);

  @Nullable
  public Work getWork() {
    return work;
  }

  public abstract void setProject(@Nullable Project project);

  @Nullable
  public Project getProject() {
    return project;
  }

  public abstract void setPersonalEmail(@Nullable String personalEmail);

  @Nullable
  public String getPersonalEmail() {
    return personalEmail;
  }

  public abstract void setActivity(@Nullable PreviewActivity activity);

  @Nullable
  public PreviewActivity getActivity() {
    return activity;
  }

  @Nullable
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With no parent and attachToRoot false, the root gets no layout params from a container, and
    // the caller must attach it.
    return DataBindingUtil.inflate(inflater, R.layout.activity_preview, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root only supplies layout params unless attachToRoot is true; in that case the inflated root
    // is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The layout id is fixed, so this always inflates activity_preview whatever root is given.
    return DataBindingUtil.inflate(inflater, R.layout.activity_preview, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityPreviewBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of an inflated activity_preview layout. The cast assumes the
    // binding found for it is of this type.
    return (ActivityPreviewBinding)bind(bindingComponent, view, R.layout.activity_preview);
  }

  @NonNull
  public static ActivityPreviewBinding bind(@NonNull View view) {
    // This uses the default component, the same as the inflate overloads that take none.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
