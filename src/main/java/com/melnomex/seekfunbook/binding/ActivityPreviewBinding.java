/*
 * Gives typed access to the views of the activity_preview layout and to ten bindable variables.
 * These are a Resume, a BaseInfo, Edu, Intention, Work and Project, three Strings and the
 * PreviewActivity. The view fields are declared grouped by type: section groups, a guideline,
 * images, two lists, a scroll view, text views and dividers. Setters are abstract, and each getter
 * only returns the protected field the subclass writes. Every static inflate and bind overload
 * resolves to DataBindingUtil with R.layout.activity_preview, using the default
 * DataBindingComponent when none is given.
 */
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
 * All view fields are public final and assigned exactly once in the constructor, so the references
 * never change for the life of a binding.
 */
public abstract class ActivityPreviewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;
  /**
   * A ConstraintLayout Group changes visibility for all the views it references at once, so hiding
   * one of these five hides a whole block without touching each view.
   */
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
  /**
   * A Guideline only anchors other views' constraints and is not drawn.
   */
  @NonNull
  public final Guideline guideline;
  /**
   * ivAvatar and resumeIcon2 to resumeIcon8 are image views; nothing in this class sets an image
   * on them.
   */
  @NonNull
  public final AppCompatImageView ivAvatar;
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
  /**
   * Nothing in this class attaches an adapter to either list.
   */
  @NonNull
  public final RecyclerView recyclerView1;
  @NonNull
  public final RecyclerView recyclerView2;
  @NonNull
  public final NestedScrollView scrollView;
  @NonNull
  public final View headerDivider;
  /**
   * Of the 53 text views, 42 form 21 pairs of a value view and one ending in Label, for example
   * tvBorn with tvBornLabel. The resumeText fields have no such partner.
   */
  @NonNull
  public final AppCompatTextView resumeText1;
  @NonNull
  public final AppCompatTextView tvBorn;
  @NonNull
  public final AppCompatTextView tvBornLabel;
  @NonNull
  public final AppCompatTextView tvCollege;
  @NonNull
  public final AppCompatTextView tvCollegeLabel;
  @NonNull
  public final AppCompatTextView tvCompanyName;
  @NonNull
  public final AppCompatTextView tvCompanyNameLabel;
  @NonNull
  public final AppCompatTextView tvDomicile;
  @NonNull
  public final AppCompatTextView tvDomicileLabel;
  @NonNull
  public final AppCompatTextView tvEmail;
  @NonNull
  public final AppCompatTextView tvEmailLabel;
  @NonNull
  public final AppCompatTextView tvEntryTime;
  @NonNull
  public final AppCompatTextView tvEntryTimeLabel;
  @NonNull
  public final AppCompatTextView resumeText14;
  @NonNull
  public final AppCompatTextView tvPersonalEmail;
  @NonNull
  public final AppCompatTextView tvGraduateDate;
  @NonNull
  public final AppCompatTextView resumeText17;
  @NonNull
  public final AppCompatTextView resumeText18;
  @NonNull
  public final AppCompatTextView tvExpectedIndustry;
  @NonNull
  public final AppCompatTextView tvExpectedIndustryLabel;
  @NonNull
  public final AppCompatTextView tvLeaveTime;
  @NonNull
  public final AppCompatTextView tvLeaveTimeLabel;
  @NonNull
  public final AppCompatTextView tvMajor;
  @NonNull
  public final AppCompatTextView tvMajorLabel;
  @NonNull
  public final AppCompatTextView tvMyDuty;
  @NonNull
  public final AppCompatTextView tvMyDutyLabel;
  @NonNull
  public final AppCompatTextView tvMyPosition;
  @NonNull
  public final AppCompatTextView tvMyPositionLabel;
  @NonNull
  public final AppCompatTextView tvPhone;
  @NonNull
  public final AppCompatTextView tvPhoneLabel;
  @NonNull
  public final AppCompatTextView tvExpectedPlace;
  @NonNull
  public final AppCompatTextView tvExpectedPlaceLabel;
  @NonNull
  public final AppCompatTextView tvExpectedPosition;
  @NonNull
  public final AppCompatTextView tvExpectedPositionLabel;
  @NonNull
  public final AppCompatTextView resumeText35;
  @NonNull
  public final AppCompatTextView tvProjectDate;
  @NonNull
  public final AppCompatTextView tvProjectDateLabel;
  @NonNull
  public final AppCompatTextView tvProjectDesc;
  @NonNull
  public final AppCompatTextView tvProjectDescLabel;
  @NonNull
  public final AppCompatTextView tvProjectName;
  @NonNull
  public final AppCompatTextView tvProjectNameLabel;
  @NonNull
  public final AppCompatTextView tvQualifications;
  @NonNull
  public final AppCompatTextView tvQualificationsLabel;
  @NonNull
  public final AppCompatTextView tvExpectedSalary;
  @NonNull
  public final AppCompatTextView tvExpectedSalaryLabel;
  @NonNull
  public final AppCompatTextView tvSex;
  @NonNull
  public final AppCompatTextView tvSexLabel;
  /**
   * tvPersonalPhone, tvPersonalName and tvPersonalEmail share their stems with the three String
   * variables, while tvPhone and tvEmail are separate pairs with labels.
   */
  @NonNull
  public final AppCompatTextView tvPersonalPhone;
  @NonNull
  public final AppCompatTextView resumeText49;
  @NonNull
  public final AppCompatTextView tvWorkDesc;
  @NonNull
  public final AppCompatTextView tvWorkDescLabel;
  @NonNull
  public final AppCompatTextView tvPersonalName;
  /**
   * A label with no value view of the same stem among these fields.
   */
  @NonNull
  public final AppCompatTextView tvWorkLifeLabel;
  /**
   * The dividers are typed as plain View, so only View methods such as setVisibility apply to them
   * without a cast.
   */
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
   * The ten bindable variables are protected so the subclass setters can store them; until a
   * setter runs, each getter returns null.
   */
  @Bindable
  protected Resume resume;
  @Bindable
  protected BaseInfo baseInfo;
  /**
   * personalName, personalPhone and personalEmail are immutable Strings, so unlike the bean
   * variables they cannot report later changes themselves; a new value must go through the setter.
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
  @Bindable
  protected PreviewActivity activity;

  /**
   * The subclass resolves every view and must pass them in exactly this order. Since many
   * parameters share a type, a swapped pair still compiles and fills the wrong fields.
   * localFieldCount goes to ViewDataBinding as the number of observable field slots.
   */
  protected ActivityPreviewBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      ConstraintLayout rootLayout, Group sectionGroup1, Group sectionGroup2, Group sectionGroup3,
      Group sectionGroup4, Group sectionGroup5, Guideline guideline,
      AppCompatImageView ivAvatar, AppCompatImageView resumeIcon2,
      AppCompatImageView resumeIcon3, AppCompatImageView resumeIcon4,
      AppCompatImageView resumeIcon5, AppCompatImageView resumeIcon6,
      AppCompatImageView resumeIcon7, AppCompatImageView resumeIcon8, RecyclerView recyclerView1,
      RecyclerView recyclerView2, NestedScrollView scrollView, View headerDivider,
      AppCompatTextView resumeText1, AppCompatTextView tvBorn, AppCompatTextView tvBornLabel,
      AppCompatTextView tvCollege, AppCompatTextView tvCollegeLabel, AppCompatTextView tvCompanyName,
      AppCompatTextView tvCompanyNameLabel, AppCompatTextView tvDomicile, AppCompatTextView tvDomicileLabel,
      AppCompatTextView tvEmail, AppCompatTextView tvEmailLabel,
      AppCompatTextView tvEntryTime, AppCompatTextView tvEntryTimeLabel,
      AppCompatTextView resumeText14, AppCompatTextView tvPersonalEmail,
      AppCompatTextView tvGraduateDate, AppCompatTextView resumeText17,
      AppCompatTextView resumeText18, AppCompatTextView tvExpectedIndustry,
      AppCompatTextView tvExpectedIndustryLabel, AppCompatTextView tvLeaveTime,
      AppCompatTextView tvLeaveTimeLabel, AppCompatTextView tvMajor,
      AppCompatTextView tvMajorLabel, AppCompatTextView tvMyDuty,
      AppCompatTextView tvMyDutyLabel, AppCompatTextView tvMyPosition,
      AppCompatTextView tvMyPositionLabel, AppCompatTextView tvPhone,
      AppCompatTextView tvPhoneLabel, AppCompatTextView tvExpectedPlace,
      AppCompatTextView tvExpectedPlaceLabel, AppCompatTextView tvExpectedPosition,
      AppCompatTextView tvExpectedPositionLabel, AppCompatTextView resumeText35,
      AppCompatTextView tvProjectDate, AppCompatTextView tvProjectDateLabel,
      AppCompatTextView tvProjectDesc, AppCompatTextView tvProjectDescLabel,
      AppCompatTextView tvProjectName, AppCompatTextView tvProjectNameLabel,
      AppCompatTextView tvQualifications, AppCompatTextView tvQualificationsLabel,
      AppCompatTextView tvExpectedSalary, AppCompatTextView tvExpectedSalaryLabel,
      AppCompatTextView tvSex, AppCompatTextView tvSexLabel,
      AppCompatTextView tvPersonalPhone, AppCompatTextView resumeText49,
      AppCompatTextView tvWorkDesc, AppCompatTextView tvWorkDescLabel,
      AppCompatTextView tvPersonalName, AppCompatTextView tvWorkLifeLabel, View resumeDivider1,
      View resumeDivider2, View resumeDivider3, View resumeDivider4, View resumeDivider5,
      View resumeDivider6, View resumeDivider7, View resumeDivider8, View resumeDivider9,
      View resumeDivider10, View resumeDivider11, View resumeDivider12, View resumeDivider13,
      View resumeDivider14, View resumeDivider15, View resumeDivider16) {
    // ViewDataBinding keeps the root and component; the view fields below belong to this class.
    super(bindingComponent, root, localFieldCount);
    // Plain assignments only; no view is configured here, so each view keeps the state the layout
    // gave it.
    this.rootLayout = rootLayout;
    this.sectionGroup1 = sectionGroup1;
    this.sectionGroup2 = sectionGroup2;
    this.sectionGroup3 = sectionGroup3;
    this.sectionGroup4 = sectionGroup4;
    this.sectionGroup5 = sectionGroup5;
    this.guideline = guideline;
    this.ivAvatar = ivAvatar;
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
    this.tvBorn = tvBorn;
    this.tvBornLabel = tvBornLabel;
    this.tvCollege = tvCollege;
    this.tvCollegeLabel = tvCollegeLabel;
    this.tvCompanyName = tvCompanyName;
    this.tvCompanyNameLabel = tvCompanyNameLabel;
    this.tvDomicile = tvDomicile;
    this.tvDomicileLabel = tvDomicileLabel;
    this.tvEmail = tvEmail;
    this.tvEmailLabel = tvEmailLabel;
    this.tvEntryTime = tvEntryTime;
    this.tvEntryTimeLabel = tvEntryTimeLabel;
    this.resumeText14 = resumeText14;
    this.tvPersonalEmail = tvPersonalEmail;
    this.tvGraduateDate = tvGraduateDate;
    this.resumeText17 = resumeText17;
    this.resumeText18 = resumeText18;
    this.tvExpectedIndustry = tvExpectedIndustry;
    this.tvExpectedIndustryLabel = tvExpectedIndustryLabel;
    this.tvLeaveTime = tvLeaveTime;
    this.tvLeaveTimeLabel = tvLeaveTimeLabel;
    this.tvMajor = tvMajor;
    this.tvMajorLabel = tvMajorLabel;
    this.tvMyDuty = tvMyDuty;
    this.tvMyDutyLabel = tvMyDutyLabel;
    this.tvMyPosition = tvMyPosition;
    this.tvMyPositionLabel = tvMyPositionLabel;
    this.tvPhone = tvPhone;
    this.tvPhoneLabel = tvPhoneLabel;
    this.tvExpectedPlace = tvExpectedPlace;
    this.tvExpectedPlaceLabel = tvExpectedPlaceLabel;
    this.tvExpectedPosition = tvExpectedPosition;
    this.tvExpectedPositionLabel = tvExpectedPositionLabel;
    this.resumeText35 = resumeText35;
    this.tvProjectDate = tvProjectDate;
    this.tvProjectDateLabel = tvProjectDateLabel;
    this.tvProjectDesc = tvProjectDesc;
    this.tvProjectDescLabel = tvProjectDescLabel;
    this.tvProjectName = tvProjectName;
    this.tvProjectNameLabel = tvProjectNameLabel;
    this.tvQualifications = tvQualifications;
    this.tvQualificationsLabel = tvQualificationsLabel;
    this.tvExpectedSalary = tvExpectedSalary;
    this.tvExpectedSalaryLabel = tvExpectedSalaryLabel;
    this.tvSex = tvSex;
    this.tvSexLabel = tvSexLabel;
    this.tvPersonalPhone = tvPersonalPhone;
    this.resumeText49 = resumeText49;
    this.tvWorkDesc = tvWorkDesc;
    this.tvWorkDescLabel = tvWorkDescLabel;
    this.tvPersonalName = tvPersonalName;
    this.tvWorkLifeLabel = tvWorkLifeLabel;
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
   * Abstract: the subclass defines how the Resume is stored and whether its changes are observed.
   */
  public abstract void setResume(@Nullable Resume resume);

  /**
   * Returns the field directly with no copy, so a caller that changes the returned Resume changes
   * the one this binding holds.
   */
  @Nullable
  public Resume getResume() {
    return resume;
  }

  /**
   * BaseInfo, Edu, Intention, Work and Project each have their own setter, and nothing in this
   * class derives them from the Resume, so callers set each one separately.
   */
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

  /**
   * Returns the last PreviewActivity passed to setActivity, or null; while stored, the activity
   * stays reachable for as long as the binding is.
   */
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
    // A null root and false inflate the layout detached; the caller must attach binding.getRoot(),
    // for instance with setContentView.
    return DataBindingUtil.inflate(inflater, R.layout.activity_preview, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root, when given, supplies layout parameters; attachToRoot true also adds the inflated view
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // Both this method and the two-argument form name R.layout.activity_preview, so
    // DataBindingUtil picks this layout's binding class.
    return DataBindingUtil.inflate(inflater, R.layout.activity_preview, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityPreviewBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds an already inflated activity_preview view instead of inflating a new one; the cast
    // assumes the view came from that layout.
    return (ActivityPreviewBinding)bind(bindingComponent, view, R.layout.activity_preview);
  }

  @NonNull
  public static ActivityPreviewBinding bind(@NonNull View view) {
    // Uses the same default DataBindingComponent the inflate overloads fall back on.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
