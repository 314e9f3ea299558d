/*
 * Binds an attest screen's layout to two variables. A ResumeActivity.Activity supplies the name,
 * sponsor, description and start/end date parts shown in the views, and an ActivityAttestActivity
 * receives the clicks. Setters and property-change callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later snapshots and clears those bits and refreshes only the
 * views whose bits are set. Four ClickListener instances route clicks back through onItemClick by
 * source id, and two inverse listeners copy edits in the two text fields back into the activity
 * object.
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
import com.melnomex.seekfunbook.activity.attraction.resume.ActivityAttestActivity;
import com.melnomex.seekfunbook.bean.attraction.resume.ResumeActivity;
import com.melnomex.seekfunbook.listener.ClickListener;

public class ActivityAttestBindingImpl extends ActivityAttestBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.clActivityName, 11);
        sViewsWithIds.put(R.id.tvDot1, 12);
        sViewsWithIds.put(R.id.tvActivityNameLabel, 13);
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
        sViewsWithIds.put(R.id.tvActivityDescLabel, 28);
        sViewsWithIds.put(R.id.ivInto5, 29);
        sViewsWithIds.put(R.id.vLine5, 30);
    }

    /**
     * Created once in the constructor; each ClickListener carries a source id from 1 to 4, and
     * onItemClick switches on that id.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;

    // views
    @NonNull
    private final ConstraintLayout root;

    public ActivityAttestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects all 31 view slots from the inflated hierarchy before the private constructor
        // hands them to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }

    private ActivityAttestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; only local field 0, the activity, is
        // registered through updateRegistration.
        super(bindingComponent, root, 1
                , (AppCompatButton) bindings[9]
                , (ConstraintLayout) bindings[7]
                , (ConstraintLayout) bindings[11]
                , (ConstraintLayout) bindings[5]
                , (ConstraintLayout) bindings[15]
                , (ConstraintLayout) bindings[3]
                , (AppCompatEditText) bindings[1]
                , (AppCompatEditText) bindings[2]
                , (AppCompatImageView) bindings[21]
                , (AppCompatImageView) bindings[25]
                , (AppCompatImageView) bindings[29]
                , (View) bindings[10]
                , (AppCompatTextView) bindings[8]
                , (AppCompatTextView) bindings[28]
                , (AppCompatTextView) bindings[13]
                , (AppCompatTextView) bindings[12]
                , (AppCompatTextView) bindings[16]
                , (AppCompatTextView) bindings[19]
                , (AppCompatTextView) bindings[23]
                , (AppCompatTextView) bindings[27]
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[24]
                , (AppCompatTextView) bindings[17]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[20]
                , (View) bindings[14]
                , (View) bindings[18]
                , (View) bindings[22]
                , (View) bindings[26]
                , (View) bindings[30]
        );
        // Clears the tags of the ten bound views (slots 0 to 9) once they have been mapped.
        this.btnSave.setTag(null);
        this.companyLayout.setTag(null);
        this.leaveTimeLayout.setTag(null);
        this.workDescLayout.setTag(null);
        this.companyNameEdit.setTag(null);
        this.myPositionEdit.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.tvCompanyNameLabel.setTag(null);
        this.workView.setTag(null);
        this.workDescText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        mCallback4 = new ClickListener(this, 4);
        mCallback2 = new ClickListener(this, 2);
        mCallback3 = new ClickListener(this, 3);
        // Must come after the callbacks are built, because the first pass triggered here has only
        // 0x800 set, and that is the pass that attaches them to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags: 0x800 alone matches every mask in
            // executeBindings, so each view is refreshed and the click and text listeners are
            // attached.
            mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the all-ones start value that exists before
            // invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable ids 73 and 2 select the attest activity and the activity; any other id returns
        // false so the caller knows it was not consumed.
        if (73 == variableId) {
            setAttestActivity((ActivityAttestActivity) variable);
        } else if (2 == variableId) {
            setActivity((ResumeActivity.Activity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAttestActivity(@Nullable ActivityAttestActivity AttestActivity) {
        this.attestActivity = AttestActivity;
        synchronized (this) {
            // Bit 0x2 is outside mask 0xffd in executeBindings, so swapping only the attest
            // activity recomputes no text; clicks read this field when they happen.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    public void setActivity(@Nullable ResumeActivity.Activity Activity) {
        // Registers the new activity as local field 0 so its property notifications reach
        // onFieldChange.
        updateRegistration(0, Activity);
        this.activity = Activity;
        synchronized (this) {
            // Bit 0x1 is in every value mask, so replacing the activity refreshes all text, both
            // dates and the label visibility.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onActivityChange((ResumeActivity.Activity) object, fieldId);
        }
        return false;
    }

    private boolean onActivityChange(ResumeActivity.Activity Activity, int fieldId) {
        // Field id 0 marks the whole object as changed and maps to the same bit as replacing it;
        // an unknown id returns false and leaves the flags untouched.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 8) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 107) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 110) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 109) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 108) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 42) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 41) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 40) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 3) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags under the same lock the setters use, so a change arriving
        // during this pass sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ActivityAttestActivity attestActivity = this.attestActivity;
        ResumeActivity.Activity activity = this.activity;
        String activityName;
        String startYear;
        String sponsor;
        String endYear;
        boolean startYearEmpty;
        boolean endYearEmpty;
        int descLabelVisibility;
        // 0xffd covers every input bit except 0x2; when none of them is set, nothing is read from
        // the activity and the defaults below are used.
        if ((dirtyFlags & 0xffdL) != 0) {
            // Each value is read only when its own mask matches: 0x805 for the name (replacement,
            // bit 0x4 or full invalidation), 0x809 for the sponsor, 0xc01 for the description,
            // 0x871 for the start date and 0xb81 for the end date.
            activityName = (dirtyFlags & 0x805L) != 0 && activity != null ? activity.getActivityName() : null;
            if ((dirtyFlags & 0xc01L) != 0) {
                boolean descEmpty = TextUtils.isEmpty(activity != null ? activity.getActivityDesc() : null);
                // Bits above 0x800 are set only inside this pass to record which branch was taken;
                // they are never written back to mDirtyFlags.
                dirtyFlags |= descEmpty ? 0x800000L : 0x400000L;
                // the label is hidden once a description is present
                descLabelVisibility = descEmpty ? View.VISIBLE : View.INVISIBLE;
            } else {
                descLabelVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 0xb81L) != 0) {
                endYear = activity != null ? activity.getEndYear() : null;
                endYearEmpty = TextUtils.isEmpty(endYear);
                dirtyFlags |= endYearEmpty ? 0x80000L : 0x40000L;
            } else {
                endYear = null;
                endYearEmpty = false;
            }
            sponsor = (dirtyFlags & 0x809L) != 0 && activity != null ? activity.getSponsor() : null;
            if ((dirtyFlags & 0x871L) != 0) {
                startYear = activity != null ? activity.getStartYear() : null;
                startYearEmpty = TextUtils.isEmpty(startYear);
                dirtyFlags |= startYearEmpty ? 0x2000L : 0x1000L;
            } else {
                startYear = null;
                startYearEmpty = false;
            }
        } else {
            activityName = null;
            startYear = null;
            sponsor = null;
            endYear = null;
            startYearEmpty = false;
            endYearEmpty = false;
            descLabelVisibility = View.VISIBLE;
        }

        String endMonth;
        boolean endMonthEmpty;
        // The end month is read only when the end year was non-empty (bit 0x40000), so an empty
        // year skips the month lookup.
        if ((dirtyFlags & 0x40000L) != 0) {
            endMonth = activity != null ? activity.getEndMonth() : null;
            endMonthEmpty = TextUtils.isEmpty(endMonth);
        } else {
            endMonth = null;
            endMonthEmpty = false;
        }
        String startMonth;
        boolean startMonthEmpty;
        // Likewise the start month is read only when bit 0x1000 says the start year was non-empty.
        if ((dirtyFlags & 0x1000L) != 0) {
            startMonth = activity != null ? activity.getStartMonth() : null;
            startMonthEmpty = TextUtils.isEmpty(startMonth);
        } else {
            startMonth = null;
            startMonthEmpty = false;
        }
        // from here on the month flags also cover an empty year
        if ((dirtyFlags & 0x871L) != 0) {
            // Example: an empty start year forces startMonthEmpty to true and sets 0x200000
            // instead of 0x100000, so the start day is never read and the day check below also
            // reports empty.
            if (startYearEmpty) {
                startMonthEmpty = true;
            }
            dirtyFlags |= startMonthEmpty ? 0x200000L : 0x100000L;
        } else {
            startMonthEmpty = false;
        }
        if ((dirtyFlags & 0xb81L) != 0) {
            if (endYearEmpty) {
                endMonthEmpty = true;
            }
            dirtyFlags |= endMonthEmpty ? 0x2000000L : 0x1000000L;
        } else {
            endMonthEmpty = false;
        }

        String startDay;
        boolean startDayEmpty;
        // Bit 0x100000 is set only when both start year and start month are non-empty.
        if ((dirtyFlags & 0x100000L) != 0) {
            startDay = activity != null ? activity.getStartDay() : null;
            startDayEmpty = TextUtils.isEmpty(startDay);
        } else {
            startDay = null;
            startDayEmpty = false;
        }
        String endDay;
        boolean endDayEmpty;
        if ((dirtyFlags & 0x1000000L) != 0) {
            endDay = activity != null ? activity.getEndDay() : null;
            endDayEmpty = TextUtils.isEmpty(endDay);
        } else {
            endDay = null;
            endDayEmpty = false;
        }
        // from here on the day flags are true when any part of the date is empty
        if ((dirtyFlags & 0x871L) != 0) {
            if (startMonthEmpty) {
                startDayEmpty = true;
            }
            dirtyFlags |= startDayEmpty ? 0x8000L : 0x4000L;
        } else {
            startDayEmpty = false;
        }
        if ((dirtyFlags & 0xb81L) != 0) {
            if (endMonthEmpty) {
                endDayEmpty = true;
            }
            dirtyFlags |= endDayEmpty ? 0x20000L : 0x10000L;
        } else {
            endDayEmpty = false;
        }

        String startDateText;
        // Bit 0x4000 is set only when start year, month and day are all non-empty, so the
        // dateWithDay format always receives three non-empty parts.
        if ((dirtyFlags & 0x4000L) != 0) {
            if (activity != null) {
                startDay = activity.getStartDay();
                startMonth = activity.getStartMonth();
            }
            startDateText = workDescText.getResources().getString(R.string.dateWithDay, startYear, startMonth, startDay);
        } else {
            startDateText = null;
        }
        String endDateText;
        if ((dirtyFlags & 0x10000L) != 0) {
            if (activity != null) {
                endDay = activity.getEndDay();
                endMonth = activity.getEndMonth();
            }
            endDateText = workView.getResources().getString(R.string.dateWithDay, endYear, endMonth, endDay);
        } else {
            endDateText = null;
        }

        long startDateFlags = dirtyFlags & 0x871L;
        // If any part of the start date is empty, the view shows an empty string rather than a
        // partly filled date; null appears only when no start-date bit is set, and then the view
        // is not written below.
        String startDateDisplay = startDateFlags != 0 ? (startDayEmpty ? "" : startDateText) : null;
        long endDateFlags = dirtyFlags & 0xb81L;
        // The same rule applies to the end date, reusing endDateText: it becomes "" when any part
        // is empty.
        if (endDateFlags != 0) {
            if (endDayEmpty) {
                endDateText = "";
            }
        } else {
            endDateText = null;
        }

        // Listeners are attached only on a full invalidation, so ordinary property changes do not
        // reattach them.
        if ((dirtyFlags & 0x800L) != 0) {
            this.btnSave.setOnClickListener(mCallback4);
            this.companyLayout.setOnClickListener(mCallback3);
            this.leaveTimeLayout.setOnClickListener(mCallback2);
            this.workDescLayout.setOnClickListener(mCallback1);
            // activityNameListener and sponsorListener push every edit in these two fields back
            // into the activity.
            TextViewBindingAdapter.setTextWatcher(this.companyNameEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, activityNameListener);
            TextViewBindingAdapter.setTextWatcher(this.myPositionEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, sponsorListener);
        }
        // Each view is written only when its mask matched, so views whose inputs did not change
        // are left alone.
        if ((dirtyFlags & 0x805L) != 0) {
            TextViewBindingAdapter.setText(this.companyNameEdit, activityName);
        }
        if ((dirtyFlags & 0x809L) != 0) {
            TextViewBindingAdapter.setText(this.myPositionEdit, sponsor);
        }
        // tvCompanyNameLabel is visible while the description is empty and INVISIBLE otherwise, so
        // it keeps its space in the layout.
        if ((dirtyFlags & 0xc01L) != 0) {
            this.tvCompanyNameLabel.setVisibility(descLabelVisibility);
        }
        if (endDateFlags != 0) {
            // The end date is written to workView and the start date to workDescText.
            TextViewBindingAdapter.setText(this.workView, endDateText);
        }
        if (startDateFlags != 0) {
            TextViewBindingAdapter.setText(this.workDescText, startDateDisplay);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId , View view) {
        // Source id 1 comes from workDescLayout (start date, true), 2 from leaveTimeLayout (end
        // date, false), 3 from companyLayout (current description) and 4 from btnSave (save).
        switch(sourceId) {
            case 1: {
                // Both variables are read at click time and the call is skipped when either is
                // unset; case 4 needs only the attest activity.
                ActivityAttestActivity attestActivity = this.attestActivity;
                ResumeActivity.Activity activity = this.activity;
                if (attestActivity != null && activity != null) {
                    attestActivity.selectTime(activity.getStartYear(), activity.getStartMonth(), activity.getStartDay(), true);
                }
                break;
            }
            case 2: {
                ActivityAttestActivity attestActivity1 = this.attestActivity;
                ResumeActivity.Activity activity1 = this.activity;
                if (attestActivity1 != null && activity1 != null) {
                    attestActivity1.selectTime(activity1.getEndYear(), activity1.getEndMonth(), activity1.getEndDay(), false);
                }
                break;
            }
            case 3: {
                ActivityAttestActivity attestActivity2 = this.attestActivity;
                ResumeActivity.Activity activity2 = this.activity;
                if (attestActivity2 != null && activity2 != null) {
                    attestActivity2.activityDesc(activity2.getActivityDesc());
                }
                break;
            }
            case 4: {
                ActivityAttestActivity attestActivity3 = this.attestActivity;
                if (attestActivity3 != null) {
                    attestActivity3.save();
                }
                break;
            }
        }
    }
    /**
     * Runs when companyNameEdit's text changes and writes the current text into the activity's
     * name; with no activity set, the edit is dropped.
     */
    private InverseBindingListener activityNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of activity.activityName
            String text = TextViewBindingAdapter.getTextString(companyNameEdit);
            ResumeActivity.Activity attestActivityActivity = activity;
            if (attestActivityActivity != null) {
                attestActivityActivity.setActivityName(text);
            }
        }
    };
    /**
     * Does the same for myPositionEdit, writing its text into the activity's sponsor.
     */
    private InverseBindingListener sponsorListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of activity.sponsor
            String text = TextViewBindingAdapter.getTextString(myPositionEdit);
            ResumeActivity.Activity attestActivityActivity = activity;
            if (attestActivityActivity != null) {
                attestActivityActivity.setSponsor(text);
            }
        }
    };
    // dirty flag: 0x1 activity, 0x2 attestActivity, 0x4..0x400 activity properties, 0x800 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
