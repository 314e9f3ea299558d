package com.melnomex.seekfunbook.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.attraction.resume.WorkActivity;
import com.melnomex.seekfunbook.bean.attraction.resume.ResumeWork;
import com.melnomex.seekfunbook.listener.ClickListener;

/**
 * Binds a ResumeWork.Work and a WorkActivity to this layout. Dirty bits: 0x1 means the work was
 * replaced or all of its properties changed, 0x2 the activity was replaced, 0x4/0x8/0x10/0x20/0x40
 * mean work fields 29/78/44/43/127 changed, and 0x80 asks for a full rebind. Bits 0x100 and above
 * are set only inside executeBindings, to carry branch results.
 */
public class WorkActivityBindingImpl extends ActivityWorkBinding implements ClickListener.ClickCallback {
        /**
         * Two-way path for the company field. Every text change is written into the current work;
         * with no work bound, the edit stays only in the view.
         */
        private InverseBindingListener
        companyNameListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                String companyName = TextViewBindingAdapter.getTextString(companyInput);
                ResumeWork.Work work = WorkActivityBindingImpl.this.work;
                if ((work) != null) {
                    work.setCompanyName(companyName);
                }
            }
        };
    /**
     * Same write-back for the position field, into myPosition; it is dropped while work is null.
     */
    private InverseBindingListener
            positionListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String position = TextViewBindingAdapter.getTextString(positionInput);
            ResumeWork.Work work = WorkActivityBindingImpl.this.work;
            if ((work) != null) {
                work.setMyPosition(position);
            }
        }
    };

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.clCompany, 11);
        sViewsWithIds.put(R.id.tvDot1, 12);
        sViewsWithIds.put(R.id.tvCompanyNameLabel, 13);
        sViewsWithIds.put(R.id.vLine1, 14);
        sViewsWithIds.put(R.id.clMyPosition, 15);
        sViewsWithIds.put(R.id.tvDot2, 16);
        sViewsWithIds.put(R.id.tvMyPositionLabel, 17);
        sViewsWithIds.put(R.id.vLine2, 18);
        sViewsWithIds.put(R.id.tvDot3, 19);
        sViewsWithIds.put(R.id.tvEntryTimeLabel, 20);
        sViewsWithIds.put(R.id.ivInto3, 21);
        sViewsWithIds.put(R.id.vLine3, 22);
        sViewsWithIds.put(R.id.tvDot4, 23);
        sViewsWithIds.put(R.id.tvLeaveTimeLabel, 24);
        sViewsWithIds.put(R.id.ivInto4, 25);
        sViewsWithIds.put(R.id.vLine4, 26);
        sViewsWithIds.put(R.id.tvDot5, 27);
        sViewsWithIds.put(R.id.tvWorkDescLabel, 28);
        sViewsWithIds.put(R.id.ivInto5, 29);
        sViewsWithIds.put(R.id.vLine5, 30);
    }
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener workDescClickListener;
    @Nullable
    private final android.view.View.OnClickListener saveClickListener;
    @Nullable
    private final android.view.View.OnClickListener entryTimeClickListener;
    @Nullable
    private final android.view.View.OnClickListener leaveTimeClickListener;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first pass. The
     * constructor then narrows it to the full-rebind bit.
     */
    private long dirtyFlags = -1;
    public WorkActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 31 slots (indexes 0..30) must cover every index used in sViewsWithIds and in the
        // casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private WorkActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; only slot 0, the work, is registered in
        // setWork. Arguments must follow the base constructor's parameter order.
        super(bindingComponent, root, 1
                , (android.support.v7.widget.AppCompatButton) bindings[9]
                , (android.support.constraint.ConstraintLayout) bindings[11]
                , (android.support.constraint.ConstraintLayout) bindings[3]
                , (android.support.constraint.ConstraintLayout) bindings[5]
                , (android.support.constraint.ConstraintLayout) bindings[15]
                , (android.support.constraint.ConstraintLayout) bindings[7]
                , (android.support.v7.widget.AppCompatEditText) bindings[1]
                , (android.support.v7.widget.AppCompatEditText) bindings[2]
                , (android.support.v7.widget.AppCompatImageView) bindings[21]
                , (android.support.v7.widget.AppCompatImageView) bindings[25]
                , (android.support.v7.widget.AppCompatImageView) bindings[29]
                , (android.view.View) bindings[10]
                , (android.support.v7.widget.AppCompatTextView) bindings[13]
                , (android.support.v7.widget.AppCompatTextView) bindings[12]
                , (android.support.v7.widget.AppCompatTextView) bindings[16]
                , (android.support.v7.widget.AppCompatTextView) bindings[19]
                , (android.support.v7.widget.AppCompatTextView) bindings[23]
                , (android.support.v7.widget.AppCompatTextView) bindings[27]
                , (android.support.v7.widget.AppCompatTextView) bindings[4]
                , (android.support.v7.widget.AppCompatTextView) bindings[20]
                , (android.support.v7.widget.AppCompatTextView) bindings[6]
                , (android.support.v7.widget.AppCompatTextView) bindings[24]
                , (android.support.v7.widget.AppCompatTextView) bindings[17]
                , (android.support.v7.widget.AppCompatTextView) bindings[8]
                , (android.support.v7.widget.AppCompatTextView) bindings[28]
                , (android.view.View) bindings[14]
                , (android.view.View) bindings[18]
                , (android.view.View) bindings[22]
                , (android.view.View) bindings[26]
                , (android.view.View) bindings[30]
        );
        // Clears the binding tags these views carried in the layout, so the views no longer hold
        // the lookup markers.
        this.submitButton.setTag(null);
        this.positionLayout.setTag(null);
        this.startTimeLayout.setTag(null);
        this.descriptionLayout.setTag(null);
        this.companyInput.setTag(null);
        this.positionInput.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.endTimeText.setTag(null);
        this.descriptionText.setTag(null);
        this.timeHint.setTag(null);
        setRootTag(root);
        // listeners
        workDescClickListener = new ClickListener(this, 3);
        saveClickListener = new ClickListener(this, 4);
        entryTimeClickListener = new ClickListener(this, 1);
        leaveTimeClickListener = new ClickListener(this, 2);
        // Sets only the full-rebind bit, so the first pass attaches listeners and fills every
        // view.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock the writers use, so a flag set on another thread is seen.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids must match those passed to notifyPropertyChanged in setWork and setActivity.
        // Any other id returns false so the caller can try elsewhere.
        if (126 == variableId) {
            setWork((ResumeWork.Work) variable);
        }
        else if (73 == variableId) {
            setActivity((WorkActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public void setWork(@Nullable ResumeWork.Work Work) {
        // Registering on slot 0 moves the observer from the previous work to this one. Its
        // property changes then arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, Work);
        this.work = Work;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(126);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable WorkActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            // Bit 0x2 is outside every mask in executeBindings, so replacing the activity updates
            // no view. Click callbacks read the field when the click happens.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeWork((ResumeWork.Work) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a property id of the observed work to its dirty bit. Unknown ids return false and
     * rebind nothing.
     */
    private boolean onChangeWork(ResumeWork.Work Work, int fieldId) {
        // field id 0 means that every property of the work changed
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 29) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 78) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 44) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 43) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 127) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock. A change that arrives while views are being
        // set marks the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ResumeWork.Work work = this.work;
        String workDescWorkDesc = null;
        WorkActivity activity = this.activity;
        int descriptionLayoutVISIBLEWorkWorkDescIsEmptyVIEWGONEVISIBLE = 0;
        String entryYearEntryYear = null;
        String companyNameCompanyName = null;
        String entryAddtitionStringFormatDateTvEntryDadTvEntryMonth = null;
        String myPositionMyPosition = null;
        boolean workDescWorkDescIsEmpty = false;
        boolean entryYearEntryYearIsEmpty = false;
        String entryMonthEntryMonth = null;
        boolean EntryMonthisEmptyJavaLangStringEmpty = false;
        // 0xfd is every input bit except 0x2, so a change of activity alone skips all reads of the
        // work.
        if ((dirtyFlags & 0xfdL) != 0) {
            if ((dirtyFlags & 0x89L) != 0) {
                if (work != null) {
                    // read work.myPosition
                    myPositionMyPosition = work.getMyPosition();
                }
            }
            if ((dirtyFlags & 0xc1L) != 0) {
                if (work != null) {
                    // read work.workDesc
                    workDescWorkDesc = work.getWorkDesc();
                }
                // read TextUtils.isEmpty(work.workDesc)
                workDescWorkDescIsEmpty = TextUtils.isEmpty(workDescWorkDesc);
                if ((dirtyFlags & 0xc1L) != 0) {
                    if (workDescWorkDescIsEmpty) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                // the hint is only shown while the description is empty
                descriptionLayoutVISIBLEWorkWorkDescIsEmptyVIEWGONEVISIBLE = workDescWorkDescIsEmpty ? View.VISIBLE : View.INVISIBLE;
            }
            // The entry date is read in steps: the year first, and only a non-empty year (bit
            // 0x100) causes the month to be read.
            if ((dirtyFlags & 0xb1L) != 0) {
                if (work != null) {
                    // read work.entryYear
                    entryYearEntryYear = work.getEntryYear();
                }
                // read TextUtils.isEmpty(work.entryYear)
                entryYearEntryYearIsEmpty = TextUtils.isEmpty(entryYearEntryYear);
                if ((dirtyFlags & 0xb1L) != 0) {
                    if (entryYearEntryYearIsEmpty) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
            }
            if ((dirtyFlags & 0x85L) != 0) {
                if (work != null) {
                    // read work.companyName
                    companyNameCompanyName = work.getCompanyName();
                }
            }
        }
        if ((dirtyFlags & 0x100L) != 0) {
            if (work != null) {
                // read work.entryMonth
                entryMonthEntryMonth = work.getEntryMonth();
            }
            // read TextUtils.isEmpty(work.entryMonth)
            EntryMonthisEmptyJavaLangStringEmpty = TextUtils.isEmpty(entryMonthEntryMonth);
        }
        // An empty year forces the empty branch without reading the month. Example: year "2019"
        // with month "5" gives the R.string.date text built from both, while an empty year or an
        // empty month gives "".
        if ((dirtyFlags & 0xb1L) != 0) {
            if (entryYearEntryYearIsEmpty) {
                EntryMonthisEmptyJavaLangStringEmpty = true;
            }
            if ((dirtyFlags & 0xb1L) != 0) {
                if (EntryMonthisEmptyJavaLangStringEmpty) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
        }
        if ((dirtyFlags & 0x1000L) != 0) {
            // read ((work.entryMonth))
            String entryMonth = work != null ? work.getEntryMonth() : entryMonthEntryMonth;
            entryAddtitionStringFormatDateTvEntryDadTvEntryMonth = endTimeText.getResources().getString(R.string.date, entryYearEntryYear, entryMonth);
        }
        if ((dirtyFlags & 0xb1L) != 0) {
            if (EntryMonthisEmptyJavaLangStringEmpty) {
                entryAddtitionStringFormatDateTvEntryDadTvEntryMonth = "";            }
        }
        // Click listeners and text watchers are attached only on a full rebind, not on each
        // property change.
        if ((dirtyFlags & 0x80L) != 0) {
            this.submitButton.setOnClickListener(saveClickListener);
            // A click on positionLayout reports source 1, and one on startTimeLayout reports
            // source 2.
            this.positionLayout.setOnClickListener(entryTimeClickListener);
            this.startTimeLayout.setOnClickListener(leaveTimeClickListener);
            this.descriptionLayout.setOnClickListener(workDescClickListener);
            TextViewBindingAdapter.setTextWatcher(this.companyInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, companyNameListener);
            TextViewBindingAdapter.setTextWatcher(this.positionInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, positionListener);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            TextViewBindingAdapter.setText(this.companyInput, companyNameCompanyName);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            TextViewBindingAdapter.setText(this.positionInput, myPositionMyPosition);
        }
        if ((dirtyFlags & 0xb1L) != 0) {
            TextViewBindingAdapter.setText(this.endTimeText, entryAddtitionStringFormatDateTvEntryDadTvEntryMonth);
        }
        // 0x81 contains no single-field bit. This view is refreshed only when the whole work
        // changes or on a full rebind.
        if ((dirtyFlags & 0x81L) != 0) {
            com.melnomex.seekfunbook.adapter2.ViewBindingAdapters.bindWorkEndDate(this.descriptionText, work);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            this.timeHint.setVisibility(descriptionLayoutVISIBLEWorkWorkDescIsEmptyVIEWGONEVISIBLE);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // Cases 1 to 3 need both a work and an activity and do nothing if either is null. Case 4
        // needs only the activity.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                ResumeWork.Work work = this.work;
                WorkActivity activity = this.activity;
                if (activity != null && work != null) {
                    activity.entryTime(work.getEntryYear(), work.getEntryMonth());
                }
                break;
            }
            case 2: {
                ResumeWork.Work work = this.work;
                WorkActivity activity = this.activity;
                if (activity != null && work != null) {
                    activity.leaveTime(work.getLeaveYear(), work.getLeaveMonth());
                }
                break;
            }
            case 3: {
                ResumeWork.Work work = this.work;
                WorkActivity activity = this.activity;
                if (activity != null && work != null) {
                    activity.workDesc(work.getWorkDesc());
                }
                break;
            }
            case 4: {
                WorkActivity activity = this.activity;
                if (activity != null) {
                    activity.save();
                }
                break;
            }
            default:
                break;
        }
    }
}
