/*
 * Concrete binding for the honor entry form: it fills the name and sponsor edits, the start and
 * end date texts and one visibility flag from a ResumeHonor.Honor, and routes clicks and edits
 * back. Setters, the honor's property-change callbacks and invalidateAll set bits in mDirtyFlags
 * under a lock and request a rebind. executeBindings takes and clears those bits, reads from the
 * honor only the values that the set bits need, and touches only the views whose mask matches. Two
 * InverseBindingListeners copy typed text back into the honor. Four ClickListener callbacks report
 * a flag to onItemClick, which calls the activity with the current honor values.
 */
package com.melnomex.seekfunbook.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.attraction.resume.HonorAttestActivity;
import com.melnomex.seekfunbook.bean.attraction.resume.ResumeHonor;
import com.melnomex.seekfunbook.listener.ClickListener;

public class ActivityHonorAttestBindingImpl extends ActivityHonorAttestBinding implements ClickListener.ClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Gives slots 10 to 30 of the array filled by mapBindings; views there are found by id and have
   * no binding expressions, while slots 0 to 9 hold the views located through binding tags.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.toolbar, 10);
    sViewsWithIds.put(R.id.clHonorName, 11);
    sViewsWithIds.put(R.id.tvDot1, 12);
    sViewsWithIds.put(R.id.tvHonorNameLabel, 13);
    sViewsWithIds.put(R.id.vLine1, 14);
    sViewsWithIds.put(R.id.clSponsor, 15);
    sViewsWithIds.put(R.id.tvDot2, 16);
    sViewsWithIds.put(R.id.tvSponsorLabel, 17);
    sViewsWithIds.put(R.id.vLine2, 18);
    sViewsWithIds.put(R.id.tvDot3, 19);
    sViewsWithIds.put(R.id.tvStartTimeLabel, 20);
    sViewsWithIds.put(R.id.ivInto3, 21);
    sViewsWithIds.put(R.id.vLine3, 22);
    sViewsWithIds.put(R.id.tvDot4, 23);
    sViewsWithIds.put(R.id.tvEndTimeLabel, 24);
    sViewsWithIds.put(R.id.ivInto4, 25);
    sViewsWithIds.put(R.id.vLine4, 26);
    sViewsWithIds.put(R.id.tvDot5, 27);
    sViewsWithIds.put(R.id.tvHonorDescLabel, 28);
    sViewsWithIds.put(R.id.ivInto5, 29);
    sViewsWithIds.put(R.id.vLine5, 30);
  }
  @NonNull
  private final ConstraintLayout rootLayout;

  @Nullable
  private final View.OnClickListener mCallback2;
  @Nullable
  private final View.OnClickListener mCallback4;
  @Nullable
  private final View.OnClickListener mCallback3;
  @Nullable
  private final View.OnClickListener mCallback1;
  // Inverse Binding Event Handlers
  private InverseBindingListener honorNameWatcher = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Runs when the name edit's text changes and copies the text into the bound honor; with no
      // honor set, the typed text is dropped and no model is touched.
      String honorNameEditjavaLangStringTrue = TextViewBindingAdapter.getTextString(honorNameEdit);
      boolean honorHonorNameJavaLangObjectNull = false;
      // honor != null
      boolean honorJavaLangObjectNull = false;
      // honor
      ResumeHonor.Honor honor = mHonor;


      honorJavaLangObjectNull = (honor) != (null);
      if (honorJavaLangObjectNull) {



        honorHonorNameJavaLangObjectNull = true;
      }
      if (honorHonorNameJavaLangObjectNull) {
        honor.setHonorName(honorNameEditjavaLangStringTrue);
      }
    }
  };
  private InverseBindingListener sponsorWatcher = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Same write-back for the sponsor edit: the text goes to the honor's sponsor only while an
      // honor is bound.
      String sponsorEditjavaLangStringTrue = TextViewBindingAdapter.getTextString(sponsorEdit);
      boolean honorSponsorJavaLangObjectNull = false;
      // honor != null
      boolean honorJavaLangObjectNull = false;
      // honor
      ResumeHonor.Honor honor = mHonor;


      honorJavaLangObjectNull = (honor) != (null);
      if (honorJavaLangObjectNull) {



        honorSponsorJavaLangObjectNull = true;
      }
      if (honorSponsorJavaLangObjectNull) {
        honor.setSponsor(sponsorEditjavaLangStringTrue);
      }
    }
  };
  // dirty flag
  private long mDirtyFlags = -1L;

  public ActivityHonorAttestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 31 is the total slot count, 0 to 30, covering both the tagged views and those listed in
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
  }
  private ActivityHonorAttestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts assume the layout declares each slot with the matching view type; the 1 is the
    // single observable slot, used for the honor.
    super(bindingComponent, root, 1
        , (AppCompatButton) bindings[9]
        , (ConstraintLayout) bindings[5]
        , (ConstraintLayout) bindings[7]
        , (ConstraintLayout) bindings[11]
        , (ConstraintLayout) bindings[15]
        , (ConstraintLayout) bindings[3]
        , (AppCompatEditText) bindings[1]
        , (AppCompatEditText) bindings[2]
        , (AppCompatImageView) bindings[21]
        , (AppCompatImageView) bindings[25]
        , (AppCompatImageView) bindings[29]
        , (View) bindings[10]
        , (AppCompatTextView) bindings[12]
        , (AppCompatTextView) bindings[16]
        , (AppCompatTextView) bindings[19]
        , (AppCompatTextView) bindings[23]
        , (AppCompatTextView) bindings[27]
        , (AppCompatTextView) bindings[6]
        , (AppCompatTextView) bindings[24]
        , (AppCompatTextView) bindings[8]
        , (AppCompatTextView) bindings[28]
        , (AppCompatTextView) bindings[13]
        , (AppCompatTextView) bindings[17]
        , (AppCompatTextView) bindings[4]
        , (AppCompatTextView) bindings[20]
        , (View) bindings[14]
        , (View) bindings[18]
        , (View) bindings[22]
        , (View) bindings[26]
        , (View) bindings[30]
        );
    // Each view located through a binding tag has that tag cleared once it is mapped; setRootTag
    // then tags the root with this binding so it can be looked up from the view.
    this.btnSave.setTag(null);
    this.endTimeLayout.setTag(null);
    this.honorDescLayout.setTag(null);
    this.startTimeLayout.setTag(null);
    this.honorNameEdit.setTag(null);
    this.sponsorEdit.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.tvDot6.setTag(null);
    this.tvEndTimeValue.setTag(null);
    this.tvStartTimeValue.setTag(null);
    setRootTag(root);
    // listeners
    mCallback2 = new ClickListener(this, 4);
    mCallback4 = new ClickListener(this, 2);
    mCallback3 = new ClickListener(this, 3);
    mCallback1 = new ClickListener(this, 1);
    // Schedules the first full bind; it must follow callback creation because that bind attaches
    // these callbacks to the views.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs: 0x800 is part of every mask that applies a view, so all views
        // refresh and the listeners are attached on the next pass.
        mDirtyFlags = 0x800L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit, including the activity bit that refreshes no view, counts as pending.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // 73 and 58 are the same ids that setActivity and setHonor notify; any other id returns
      // false so the caller knows the variable was not consumed here.
      if (73 == variableId) {
        setActivity((HonorAttestActivity) variable);
      }
      else if (58 == variableId) {
        setHonor((ResumeHonor.Honor) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setActivity(@Nullable HonorAttestActivity Activity) {
    this.mActivity = Activity;
    synchronized(this) {
      // Bit 0x2 is in none of the view masks, so this rebind updates nothing; the activity is read
      // only when a click arrives.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(73);
    super.requestRebind();
  }

  @Override
  public void setHonor(@Nullable ResumeHonor.Honor Honor) {
    // Registers the new honor in slot 0, replacing any earlier one, so its property changes come
    // back through onFieldChange.
    updateRegistration(0, Honor);
    this.mHonor = Honor;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Tells observers of this binding that the variable changed, then requestRebind schedules
    // executeBindings.
    notifyPropertyChanged(58);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only observable slot; a true result makes the base class schedule a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeHonor((ResumeHonor.Honor) object, fieldId);
    }
    return false;
  }
  private boolean onChangeHonor(ResumeHonor.Honor Honor, int fieldId) {
    // Id 0 is what a whole-object notifyChange reports, so it sets the honor bit 0x1, which every
    // honor mask contains.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 63) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 107) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == 110) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == 109) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    else if (fieldId == 108) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    else if (fieldId == 42) {
      synchronized(this) {
          mDirtyFlags |= 0x80L;
      }
      return true;
    }
    else if (fieldId == 41) {
      synchronized(this) {
          mDirtyFlags |= 0x100L;
      }
      return true;
    }
    else if (fieldId == 40) {
      synchronized(this) {
          mDirtyFlags |= 0x200L;
      }
      return true;
    }
    else if (fieldId == 59) {
      synchronized(this) {
          mDirtyFlags |= 0x400L;
      }
      return true;
    }
    // Unknown property ids return false, so they trigger no rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear happen under the same lock the setters use, so a change made during
      // this pass sets fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    HonorAttestActivity activity = mActivity;
    ResumeHonor.Honor honor = mHonor;
    java.lang.String honorHonorName;
    java.lang.String honorSponsor;
    java.lang.String honorStartYear;
    java.lang.String honorEndYear;
    boolean startYearEmpty;
    boolean endYearEmpty;
    int honorDescHintVisibility;

    // 0xffd is every stored bit except 0x2, so a pass caused only by the activity skips all honor
    // reads.
    if ((dirtyFlags & 0xffdL) != 0) {
        // 0x805 is 0x800, 0x4 and 0x1; the name is read only when one of those is set.
        honorHonorName = ((dirtyFlags & 0x805L) != 0 && honor != null) ? honor.getHonorName() : null;
        // 0x871 combines 0x800, 0x40, 0x20, 0x10 and 0x1, the bits that affect the start date.
        if ((dirtyFlags & 0x871L) != 0) {
            honorStartYear = (honor != null) ? honor.getStartYear() : null;
            startYearEmpty = TextUtils.isEmpty(honorStartYear);
            if (startYearEmpty) {
                // Bits 0x1000 and above exist only in the local copy and are never written back to
                // mDirtyFlags; they record which branch was taken so later steps read a month or
                // day only when needed.
                dirtyFlags |= 0x8000L;
            }
            else {
                dirtyFlags |= 0x4000L;
            }
        }
        else {
            honorStartYear = null;
            startYearEmpty = false;
        }
        // 0xc01 is 0x800, 0x400 and 0x1.
        if ((dirtyFlags & 0xc01L) != 0) {
            boolean honorDescEmpty = TextUtils.isEmpty((honor != null) ? honor.getHonorDesc() : null);
            // the hint is shown only while no description is set
            honorDescHintVisibility = honorDescEmpty ? View.VISIBLE : View.INVISIBLE;
            if (honorDescEmpty) {
                dirtyFlags |= 0x2000000L;
            }
            else {
                dirtyFlags |= 0x1000000L;
            }
        }
        else {
            // 0 equals View.VISIBLE, but this value is never applied, because setVisibility is
            // gated by the same 0xc01 mask.
            honorDescHintVisibility = 0;
        }
        honorSponsor = ((dirtyFlags & 0x809L) != 0 && honor != null) ? honor.getSponsor() : null;
        // 0xb81 combines 0x800, 0x200, 0x100, 0x80 and 0x1, the bits that affect the end date.
        if ((dirtyFlags & 0xb81L) != 0) {
            honorEndYear = (honor != null) ? honor.getEndYear() : null;
            endYearEmpty = TextUtils.isEmpty(honorEndYear);
            if (endYearEmpty) {
                dirtyFlags |= 0x2000L;
            }
            else {
                dirtyFlags |= 0x1000L;
            }
        }
        else {
            honorEndYear = null;
            endYearEmpty = false;
        }
    }
    else {
        honorHonorName = null;
        honorSponsor = null;
        honorStartYear = null;
        honorEndYear = null;
        startYearEmpty = false;
        endYearEmpty = false;
        honorDescHintVisibility = 0;
    }

    java.lang.String honorStartMonth;
    boolean startMonthEmpty;
    // 0x4000 was set only for a non-empty start year, so the month is read only then.
    if ((dirtyFlags & 0x4000L) != 0) {
        honorStartMonth = (honor != null) ? honor.getStartMonth() : null;
        startMonthEmpty = TextUtils.isEmpty(honorStartMonth);
    }
    else {
        honorStartMonth = null;
        startMonthEmpty = false;
    }
    java.lang.String honorEndMonth;
    boolean endMonthEmpty;
    if ((dirtyFlags & 0x1000L) != 0) {
        honorEndMonth = (honor != null) ? honor.getEndMonth() : null;
        endMonthEmpty = TextUtils.isEmpty(honorEndMonth);
    }
    else {
        honorEndMonth = null;
        endMonthEmpty = false;
    }

    // an empty year, month or day leaves the whole date empty
    if ((dirtyFlags & 0xb81L) != 0) {
        if (endYearEmpty) {
            endMonthEmpty = true;
        }
        if (endMonthEmpty) {
            dirtyFlags |= 0x80000L;
        }
        else {
            dirtyFlags |= 0x40000L;
        }
    }
    else {
        endMonthEmpty = false;
    }
    // Start year "2020" with month "": 0x4000 is set, the month is read and found empty, 0x20000
    // follows and 0x10000 stays clear, so the day is never read; the day check below then forces
    // startDayEmpty and the start text becomes empty.
    if ((dirtyFlags & 0x871L) != 0) {
        if (startYearEmpty) {
            startMonthEmpty = true;
        }
        if (startMonthEmpty) {
            dirtyFlags |= 0x20000L;
        }
        else {
            dirtyFlags |= 0x10000L;
        }
    }
    else {
        startMonthEmpty = false;
    }

    java.lang.String honorEndDay;
    boolean endDayEmpty;
    if ((dirtyFlags & 0x40000L) != 0) {
        honorEndDay = (honor != null) ? honor.getEndDay() : null;
        endDayEmpty = TextUtils.isEmpty(honorEndDay);
    }
    else {
        honorEndDay = null;
        endDayEmpty = false;
    }
    java.lang.String honorStartDay;
    boolean startDayEmpty;
    // 0x10000 means year and month are both present, so the day is read only then.
    if ((dirtyFlags & 0x10000L) != 0) {
        honorStartDay = (honor != null) ? honor.getStartDay() : null;
        startDayEmpty = TextUtils.isEmpty(honorStartDay);
    }
    else {
        honorStartDay = null;
        startDayEmpty = false;
    }

    if ((dirtyFlags & 0x871L) != 0) {
        if (startMonthEmpty) {
            startDayEmpty = true;
        }
        if (startDayEmpty) {
            dirtyFlags |= 0x800000L;
        }
        else {
            dirtyFlags |= 0x400000L;
        }
    }
    else {
        startDayEmpty = false;
    }
    if ((dirtyFlags & 0xb81L) != 0) {
        if (endMonthEmpty) {
            endDayEmpty = true;
        }
        if (endDayEmpty) {
            dirtyFlags |= 0x200000L;
        }
        else {
            dirtyFlags |= 0x100000L;
        }
    }
    else {
        endDayEmpty = false;
    }

    java.lang.String tvDot6Text;
    // 0x100000 is set only when end year, month and day are all non-empty; they fill the
    // dateWithDay string resource in that order.
    if ((dirtyFlags & 0x100000L) != 0) {
        if (honor != null) {
            honorEndDay = honor.getEndDay();
            honorEndMonth = honor.getEndMonth();
        }
        tvDot6Text = tvDot6.getResources().getString(R.string.dateWithDay, honorEndYear, honorEndMonth, honorEndDay);
    }
    else {
        tvDot6Text = null;
    }
    java.lang.String tvStartTimeValueText;
    if ((dirtyFlags & 0x400000L) != 0) {
        if (honor != null) {
            honorStartDay = honor.getStartDay();
            honorStartMonth = honor.getStartMonth();
        }
        tvStartTimeValueText = tvStartTimeValue.getResources().getString(R.string.dateWithDay, honorStartYear, honorStartMonth, honorStartDay);
    }
    else {
        tvStartTimeValueText = null;
    }
    // With the end-date mask set, an empty part replaces the text with "". Without the mask the
    // null is never applied, because setText is gated by the same mask.
    if ((dirtyFlags & 0xb81L) != 0) {
        if (endDayEmpty) {
            tvDot6Text = "";
        }
    }
    else {
        tvDot6Text = null;
    }
    if ((dirtyFlags & 0x871L) != 0) {
        if (startDayEmpty) {
            tvStartTimeValueText = "";
        }
    }
    else {
        tvStartTimeValueText = null;
    }

        // Only the full invalidation sets 0x800, so the click callbacks and text watchers are
        // attached once rather than on every honor change.
        if ((dirtyFlags & 0x800L) != 0) {

            this.btnSave.setOnClickListener(mCallback2);
            this.endTimeLayout.setOnClickListener(mCallback4);
            this.honorDescLayout.setOnClickListener(mCallback3);
            this.startTimeLayout.setOnClickListener(mCallback1);
            TextViewBindingAdapter.BeforeTextChanged honorNameEditJavaLangStringNullBeforeTextChanged = (TextViewBindingAdapter.BeforeTextChanged)null;
            TextViewBindingAdapter.OnTextChanged honorNameEditJavaLangStringNullOnTextChanged = (TextViewBindingAdapter.OnTextChanged)null;
            TextViewBindingAdapter.AfterTextChanged honorNameEditJavaLangStringNullAfterTextChanged = (TextViewBindingAdapter.AfterTextChanged)null;
            // Registers the InverseBindingListener as the edit's text watcher with no extra
            // before, on or after callbacks, making the name field two-way.
            TextViewBindingAdapter.setTextWatcher(this.honorNameEdit
            ,honorNameEditJavaLangStringNullBeforeTextChanged
            ,honorNameEditJavaLangStringNullOnTextChanged
            ,honorNameEditJavaLangStringNullAfterTextChanged
            , honorNameWatcher);
            TextViewBindingAdapter.setTextWatcher(this.sponsorEdit
            ,honorNameEditJavaLangStringNullBeforeTextChanged
            ,honorNameEditJavaLangStringNullOnTextChanged
            ,honorNameEditJavaLangStringNullAfterTextChanged
            , sponsorWatcher);
        }
        if ((dirtyFlags & 0x805L) != 0) {

            // Together with the watcher this closes the two-way loop: typed text goes to the
            // honor, and a later property change brings it back here.
            TextViewBindingAdapter.setText(this.honorNameEdit, honorHonorName);
        }
        if ((dirtyFlags & 0x809L) != 0) {

            TextViewBindingAdapter.setText(this.sponsorEdit, honorSponsor);
        }
        if ((dirtyFlags & 0xb81L) != 0) {

            // tvDot6 is the view that receives the formatted end date.
            TextViewBindingAdapter.setText(this.tvDot6, tvDot6Text);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            // tvEndTimeValue is the view whose visibility follows whether the honor has a
            // description.
            this.tvEndTimeValue.setVisibility(honorDescHintVisibility);
        }
        if ((dirtyFlags & 0x871L) != 0) {

            TextViewBindingAdapter.setText(this.tvStartTimeValue, tvStartTimeValueText);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int flag, View view) {
        // Flags match those given to the ClickListener instances in the constructor; an unknown
        // flag does nothing.
        switch (flag) {
            case 1: {
                // honor != null
                boolean mHonorJavaLangObjectNull = false;
                // honor
                ResumeHonor.Honor mHonor = this.mHonor;
                // activity != null
                boolean mActivityJavaLangObjectNull = false;
                // activity
                HonorAttestActivity mActivity = this.mActivity;
                mActivityJavaLangObjectNull = (mActivity) != (null);
                if (mActivityJavaLangObjectNull) {
                    mHonorJavaLangObjectNull = (mHonor) != (null);
                }
                // Both the activity and the honor must be bound, otherwise the click is ignored
                // without error; true marks the start date.
                if (mActivityJavaLangObjectNull && mHonorJavaLangObjectNull) {
                    mActivity.selectTime(mHonor.getStartYear(), mHonor.getStartMonth(), mHonor.getStartDay(), true);
                }
                break;
            }
            case 2: {
                // activity != null
                boolean mActivityJavaLangObjectNull = false;
                // honor != null
                boolean mHonorJavaLangObjectNull = false;
                // activity
                HonorAttestActivity mActivity = this.mActivity;
                // honor
                ResumeHonor.Honor mHonor = this.mHonor;
                mActivityJavaLangObjectNull = (mActivity) != (null);
                if (mActivityJavaLangObjectNull) {
                    mHonorJavaLangObjectNull = (mHonor) != (null);
                }
                if (mActivityJavaLangObjectNull && mHonorJavaLangObjectNull) {
                    // false tells selectTime this is the end date, with the honor's end year,
                    // month and day.
                    mActivity.selectTime(mHonor.getEndYear(), mHonor.getEndMonth(), mHonor.getEndDay(), false);
                }
                break;
            }
            case 3: {
                // honor != null
                boolean mHonorJavaLangObjectNull = false;
                // honor
                ResumeHonor.Honor mHonor = this.mHonor;
                // activity != null
                boolean mActivityJavaLangObjectNull = false;
                // activity
                HonorAttestActivity mActivity = this.mActivity;

                mActivityJavaLangObjectNull = (mActivity) != (null);
                if (mActivityJavaLangObjectNull) {
                    mHonorJavaLangObjectNull = (mHonor) != (null);
                }
                if (mActivityJavaLangObjectNull && mHonorJavaLangObjectNull) {
                    // Passes the honor's current description to the activity.
                    mActivity.honorDesc(mHonor.getHonorDesc());
                }
                break;
            }
            case 4: {
                // activity != null
                boolean mActivityJavaLangObjectNull = false;
                // activity
                HonorAttestActivity mActivity = this.mActivity;

                mActivityJavaLangObjectNull = (mActivity) != (null);
                if (mActivityJavaLangObjectNull) {
                    // Saving needs only the activity; the honor is not read here.
                    mActivity.save();
                }
                break;
            }
        }
    }
}
