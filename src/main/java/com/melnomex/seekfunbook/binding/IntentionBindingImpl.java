/*
 * Keeps the intention form's views in sync with a ResumeIntention.Intention and routes taps to an
 * IntentionActivity. Pending work is a set of bits in dirtyFlags. Setters and property
 * notifications from the intention OR bits in under a lock and request a rebind. executeBindings
 * later takes and clears the bits, then updates only the views whose mask matches. Bit 0x1 marks a
 * new intention, 0x2 a new activity, 0x4, 0x8 and 0x10 single intention properties, and 0x20 a
 * full refresh that also installs listeners.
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
import android.util.SparseIntArray;
import android.view.View;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.attraction.resume.IntentionActivity;
import com.melnomex.seekfunbook.adapter2.ViewBindingAdapters;
import com.melnomex.seekfunbook.bean.attraction.resume.ResumeIntention;
import com.melnomex.seekfunbook.listener.ClickListener;

public class IntentionBindingImpl extends IntentionBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds views without binding expressions, keyed by id, mapped to their slot (9 to 25) in the
     * 26-entry bindings array. Slots 0 to 8 are the bound views, which mapBindings finds through
     * their binding tags instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.clPosition, 10);
        sViewsWithIds.put(R.id.tvDot1, 11);
        sViewsWithIds.put(R.id.tvPositionLabel, 12);
        sViewsWithIds.put(R.id.vLine1, 13);
        sViewsWithIds.put(R.id.tvDot2, 14);
        sViewsWithIds.put(R.id.tvIndustryLabel, 15);
        sViewsWithIds.put(R.id.ivInto2, 16);
        sViewsWithIds.put(R.id.vLine2, 17);
        sViewsWithIds.put(R.id.tvDot3, 18);
        sViewsWithIds.put(R.id.tvPlaceLabel, 19);
        sViewsWithIds.put(R.id.ivInto3, 20);
        sViewsWithIds.put(R.id.vLine3, 21);
        sViewsWithIds.put(R.id.tvDot4, 22);
        sViewsWithIds.put(R.id.tvSalaryLabel, 23);
        sViewsWithIds.put(R.id.ivInto4, 24);
        sViewsWithIds.put(R.id.vLine4, 25);
    }

    /**
     * Root of the layout, taken from bindings slot 0.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Each click listener is a ClickListener tagged with a source id that calls back into
     * onItemClick. They are created once in the constructor and attached only during a full
     * refresh.
     */
    @Nullable
    private final View.OnClickListener industryClickListener;
    @Nullable
    private final View.OnClickListener salaryClickListener;
    @Nullable
    private final View.OnClickListener saveClickListener;
    @Nullable
    private final View.OnClickListener placeClickListener;
    // writes the edited position text back into the intention
    private InverseBindingListener expectedPositionListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String positionBefore = TextViewBindingAdapter.getTextString(positionEdit);
            ResumeIntention.Intention intention = IntentionBindingImpl.this.intention;
            // With no intention set, the typed text is dropped. Otherwise it replaces
            // expectedPosition on the current intention.
            boolean hasIntention = intention != null;
            if (hasIntention) {
                intention.setExpectedPosition(positionBefore);
            }
        }
    };
    /**
     * Starts with every bit set, so hasPendingBindings is true until the constructor's
     * invalidateAll narrows the flags to 0x20.
     */
    private long dirtyFlags = -1;

    public IntentionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills 26 slots. The slot numbers must agree with
        // sViewsWithIds and with the casts in the private constructor.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    private IntentionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1: slot 0 is the only observed object, and it is used for the
        // intention in setIntention.
        super(bindingComponent, root, 1
                , (AppCompatButton) bindings[8]
                , (ConstraintLayout) bindings[2]
                , (ConstraintLayout) bindings[4]
                , (ConstraintLayout) bindings[10]
                , (ConstraintLayout) bindings[6]
                , (AppCompatEditText) bindings[1]
                , (AppCompatImageView) bindings[16]
                , (AppCompatImageView) bindings[20]
                , (AppCompatImageView) bindings[24]
                , (View) bindings[9]
                , (AppCompatTextView) bindings[11]
                , (AppCompatTextView) bindings[14]
                , (AppCompatTextView) bindings[18]
                , (AppCompatTextView) bindings[22]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[15]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[19]
                , (AppCompatTextView) bindings[12]
                , (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[23]
                , (View) bindings[13]
                , (View) bindings[17]
                , (View) bindings[21]
                , (View) bindings[25]
        );
        // Clears the binding tags that mapBindings used to locate these views, leaving the tags
        // free for other use.
        this.saveButton.setTag(null);
        this.industryLayout.setTag(null);
        this.placeLayout.setTag(null);
        this.salaryLayout.setTag(null);
        this.positionEdit.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.industryValue.setTag(null);
        this.placeValue.setTag(null);
        this.salaryValue.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find it again from that
        // view.
        setRootTag(root);
        // The numbers are the sourceId values onItemClick switches on; changing one means changing
        // its case there too.
        this.industryClickListener = new ClickListener(this, 1);
        this.salaryClickListener = new ClickListener(this, 3);
        this.saveClickListener = new ClickListener(this, 4);
        this.placeClickListener = new ClickListener(this, 2);
        // Schedules the first pass as a full refresh, so listeners are attached and all four value
        // views are filled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, which drops other pending bits. Nothing is lost, because
            // 0x20 is in every mask executeBindings tests.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // variable ids: 73 is the activity, 66 the intention
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (73 == variableId) {
            setActivity((IntentionActivity) variable);
        } else if (66 == variableId) {
            setIntention((ResumeIntention.Intention) variable);
        } else {
            // Returns false for an unknown id and leaves the binding unchanged, so the caller can
            // tell the variable is not part of this layout.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(@Nullable IntentionActivity activity) {
        this.activity = activity;
        synchronized (this) {
            // Bit 0x2 is in no mask inside executeBindings, so this rebind writes no view. The
            // activity is read only at tap time.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    public void setIntention(@Nullable ResumeIntention.Intention intention) {
        // Moves observation slot 0 from the previous intention to this one, so its later
        // notifications reach onFieldChange with localFieldId 0.
        updateRegistration(0, intention);
        this.intention = intention;
        synchronized (this) {
            // 0x1 is part of masks 0x25, 0x29, 0x31 and 0x21, so a new intention refreshes the
            // position, industry, place and salary views.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true asks the base class to schedule a rebind. Slot 0 is the only registered
        // slot, so every other id returns false.
        switch (localFieldId) {
            case 0:
                return onIntentionChanged((ResumeIntention.Intention) object, fieldId);
        }
        return false;
    }

    // field id 0 stands for every property of the intention
    private boolean onIntentionChanged(ResumeIntention.Intention intention, int fieldId) {
        // Any fieldId other than 0, 51, 48 or 46 returns false and causes no rebind. For example,
        // a salary change on the same intention leaves salaryValue as it was, because the salary
        // branch tests only 0x21. It updates only when the intention is set again or fieldId 0 is
        // notified.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 51) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 48) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 46) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        IntentionActivity activity;
        ResumeIntention.Intention intention;
        String expectedPosition = null;
        String expectedIndustryLevel2 = null;
        String expectedCity = null;
        // The flags are copied and zeroed in one locked step. Bits set by another setter while
        // this pass runs survive for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        activity = this.activity;
        intention = this.intention;

        // 0x3d is 0x20, 0x10, 0x8, 0x4 and 0x1 combined. After setActivity alone the flags are
        // 0x2, so the intention is neither read nor written to any view.
        if ((dirtyFlags & 0x3dL) != 0) {
            if ((dirtyFlags & 0x25L) != 0) {
                    // With a null intention the strings stay null, and null is what the matching
                    // setText calls receive.
                    if (intention != null) {
                        // read intention.expectedPosition
                        expectedPosition = intention.getExpectedPosition();
                    }
            }
            if ((dirtyFlags & 0x29L) != 0) {
                    if (intention != null) {
                        // read intention.expectedIndustryLevel2
                        expectedIndustryLevel2 = intention.getExpectedIndustryLevel2();
                    }
            }
            if ((dirtyFlags & 0x31L) != 0) {
                    if (intention != null) {
                        // read intention.expectedCity
                        expectedCity = intention.getExpectedCity();
                    }
            }
        }
        // Only invalidateAll sets 0x20, so listeners and the text watcher are installed on a full
        // refresh and not on every data change.
        if ((dirtyFlags & 0x20L) != 0) {
            this.saveButton.setOnClickListener(this.saveClickListener);
            this.industryLayout.setOnClickListener(this.industryClickListener);
            this.placeLayout.setOnClickListener(this.placeClickListener);
            this.salaryLayout.setOnClickListener(this.salaryClickListener);
            TextViewBindingAdapter.setTextWatcher(this.positionEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.expectedPositionListener);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            // Example: a notification with fieldId 51 leaves dirtyFlags at 0x4, and 0x4 & 0x25 is
            // non-zero. Only this setText runs, along with the read above it.
            TextViewBindingAdapter.setText(this.positionEdit, expectedPosition);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            TextViewBindingAdapter.setText(this.industryValue, expectedIndustryLevel2);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.placeValue, expectedCity);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // Gets the whole intention, null included; how the salary text is formed is left to
            // ViewBindingAdapters.bindSalary.
            ViewBindingAdapters.bindSalary(this.salaryValue, intention);
        }
    }

    // sourceId: 1 industry, 2 place, 3 salary, 4 save
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Each case copies the fields into locals first, so one tap works on a single activity and
        // intention even if a setter runs meanwhile.
        switch (sourceId) {
            case 1: {
                IntentionActivity activity = this.activity;
                ResumeIntention.Intention intention = this.intention;
                // Passes both industry levels even though industryValue shows only level 2. The
                // tap is ignored when either the activity or the intention is missing.
                if (activity != null && intention != null) {
                    activity.industry(intention.getExpectedIndustryLevel1(), intention.getExpectedIndustryLevel2());
                }
                break;
            }
            case 2: {
                IntentionActivity activity = this.activity;
                ResumeIntention.Intention intention = this.intention;
                if (activity != null && intention != null) {
                    // Passes province and city together; as with industry, nothing happens without
                    // both an activity and an intention.
                    activity.place(intention.getExpectedProv(), intention.getExpectedCity());
                    return;
                }
                break;
            }
            case 3: {
                IntentionActivity activity = this.activity;
                ResumeIntention.Intention intention = this.intention;
                if (activity != null && intention != null) {
                    // Hands over the current minimum and maximum salary, not the text shown in
                    // salaryValue.
                    activity.salary(intention.getExpectedSalaryMin(), intention.getExpectedSalaryMax());
                    return;
                }
                break;
            }
            case 4: {
                IntentionActivity activity = this.activity;
                // Saving needs only the activity, so it still goes through when no intention is
                // set.
                if (activity != null) {
                    activity.save();
                    return;
                }
                break;
            }
            // Unknown source ids are ignored.
            default:
                return;
        }
    }

}
