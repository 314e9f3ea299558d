/*
 * Binds the resume-editing screen's views to a ResumeActivity handler and a Protal.ResumeStatus
 * model. It turns each section's status into a label and a color, and it routes taps back to the
 * activity. Setters and observable callbacks record what changed as bits in mDirtyFlags.
 * executeBindings later takes and clears those bits and updates only the views whose masks they
 * hit. Every view mask also contains 0x4000, the bit invalidateAll sets, so a full invalidation
 * refreshes every view and attaches the click listeners. Clicks arrive in onItemClick with a match
 * id chosen in the constructor, and the activity is read at that moment, so it can be set or
 * replaced after binding.
 */
package com.melnomex.seekfunbook.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.attraction.resume.ResumeActivity;
import com.melnomex.seekfunbook.bean.attraction.resume.Protal;
import com.melnomex.seekfunbook.adapter2.ViewBindingAdapters;

/**
 * Fills ResumeActivityBinding's view fields from the mapped layout and also serves as the
 * ClickCallback for every section listener, so one switch handles all taps.
 */
public class ActivityResumeBinding extends ResumeActivityBinding implements com.melnomex.seekfunbook.listener.ClickListener.ClickCallback {

    /**
     * There are no included layouts, so mapBindings has nothing to merge from include tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 28 through 51 of the bindings array; the constructor reads slots 0
     * through 27 as well, and those views are not listed here, which is why mapBindings is asked
     * for 52 slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Filled once when the class loads and only read afterwards by mapBindings.
        sViewsWithIds = new SparseIntArray();
        // The toolbar takes slot 28 and is handed to the superclass as a plain View.
        sViewsWithIds.put(R.id.toolbar, 28);
        sViewsWithIds.put(R.id.ivInto1, 29);
        sViewsWithIds.put(R.id.vLine1, 30);
        sViewsWithIds.put(R.id.ivInto2, 31);
        sViewsWithIds.put(R.id.vLine2, 32);
        sViewsWithIds.put(R.id.ivInto3, 33);
        sViewsWithIds.put(R.id.vLine3, 34);
        sViewsWithIds.put(R.id.ivInto4, 35);
        sViewsWithIds.put(R.id.vLine4, 36);
        sViewsWithIds.put(R.id.tvItem5, 37);
        sViewsWithIds.put(R.id.ivInto5, 38);
        sViewsWithIds.put(R.id.vLine5, 39);
        sViewsWithIds.put(R.id.tvItem6, 40);
        sViewsWithIds.put(R.id.ivInto6, 41);
        sViewsWithIds.put(R.id.vLine6, 42);
        sViewsWithIds.put(R.id.tvItem7, 43);
        sViewsWithIds.put(R.id.ivInto7, 44);
        sViewsWithIds.put(R.id.vLine7, 45);
        sViewsWithIds.put(R.id.tvItem8, 46);
        sViewsWithIds.put(R.id.ivInto8, 47);
        sViewsWithIds.put(R.id.vLine8, 48);
        sViewsWithIds.put(R.id.tvItem9, 49);
        sViewsWithIds.put(R.id.ivInto9, 50);
        sViewsWithIds.put(R.id.vLine9, 51);
    }

    /**
     * Section status texts that are not superclass fields; each one shows the perfect or imperfect
     * string and color computed in executeBindings.
     */
    @NonNull
    private final AppCompatTextView mActivityText;
    @NonNull
    private final AppCompatTextView mBaseInfoLabel;
    @NonNull
    private final AppCompatTextView mSkillText;
    /**
     * Listeners are created once in the constructor and attached to views only in the 0x4000 block
     * of executeBindings.
     */
    @Nullable
    private final View.OnClickListener mWorkListener;
    @Nullable
    private final View.OnClickListener mEvaluationListener;
    @NonNull
    private final AppCompatTextView mEvaluationText;
    @Nullable
    private final View.OnClickListener mEduListener;
    @NonNull
    private final AppCompatTextView mEduText;
    @NonNull
    private final AppCompatTextView mHonorText;
    @Nullable
    private final View.OnClickListener mHonorListener;
    @NonNull
    private final AppCompatTextView mIntentionText;
    @Nullable
    private final View.OnClickListener mProjectListener;
    @NonNull
    private final AppCompatTextView mProjectText;
    @NonNull
    private final AppCompatTextView mWorkText;
    /**
     * Pending-change bits, guarded by this: 0x1 is the whole status object, 0x2 the activity, 0x4
     * through 0x2000 single status properties, and 0x4000 a full refresh. Starting at -1 marks
     * every bit, so hasPendingBindings reports true even before the constructor's invalidateAll
     * replaces the value with 0x4000.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final ConstraintLayout mRootLayout;
    @Nullable
    private final View.OnClickListener mModifyAvatarListener;
    @Nullable
    private final View.OnClickListener mSkillListener;
    @Nullable
    private final View.OnClickListener mPreviewResumeListener;
    @Nullable
    private final View.OnClickListener mBaseInfoListener;
    @Nullable
    private final View.OnClickListener mIntentionListener;
    @Nullable
    private final View.OnClickListener mActivityListener;

    /**
     * Resolves the root's views into a 52-slot array using sViewsWithIds and the layout's binding
     * tags, then hands the array to the private constructor.
     */
    public ActivityResumeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds));
    }

    /**
     * Casts each slot to the view type at the position the superclass constructor expects; if a
     * layout puts a different view type at a slot, the cast throws ClassCastException here. The 1
     * passed up is the number of observable slots, which matches the single updateRegistration(0,
     * ...) call in setResumeStatus.
     */
    private ActivityResumeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (AppCompatButton) bindings[3],
                (AppCompatButton) bindings[4],
                (ConstraintLayout) bindings[24],
                (ConstraintLayout) bindings[6],
                (ConstraintLayout) bindings[9],
                (ConstraintLayout) bindings[22],
                (ConstraintLayout) bindings[26],
                (ConstraintLayout) bindings[15],
                (ConstraintLayout) bindings[20],
                (ConstraintLayout) bindings[12],
                (ConstraintLayout) bindings[18],
                (AppCompatImageView) bindings[1],
                (AppCompatImageView) bindings[29],
                (AppCompatImageView) bindings[31],
                (AppCompatImageView) bindings[33],
                (AppCompatImageView) bindings[35],
                (AppCompatImageView) bindings[38],
                (AppCompatImageView) bindings[41],
                (AppCompatImageView) bindings[44],
                (AppCompatImageView) bindings[47],
                (AppCompatImageView) bindings[50],
                (View) bindings[28],
                (AppCompatTextView) bindings[7],
                (AppCompatTextView) bindings[10],
                (AppCompatTextView) bindings[13],
                (AppCompatTextView) bindings[16],
                (AppCompatTextView) bindings[37],
                (AppCompatTextView) bindings[40],
                (AppCompatTextView) bindings[43],
                (AppCompatTextView) bindings[46],
                (AppCompatTextView) bindings[49],
                (AppCompatTextView) bindings[2],
                (AppCompatTextView) bindings[5],
                (View) bindings[30],
                (View) bindings[32],
                (View) bindings[34],
                (View) bindings[36],
                (View) bindings[39],
                (View) bindings[42],
                (View) bindings[45],
                (View) bindings[48],
                (View) bindings[51]);
        // Clears the tags that were used to locate these views; the root's tag is then set by
        // setRootTag.
        this.resumeButton1.setTag(null);
        this.resumeButton2.setTag(null);
        this.resumeLayout1.setTag(null);
        this.resumeLayout2.setTag(null);
        this.resumeLayout3.setTag(null);
        this.resumeLayout4.setTag(null);
        this.resumeLayout5.setTag(null);
        this.resumeLayout6.setTag(null);
        this.resumeLayout7.setTag(null);
        this.resumeLayout8.setTag(null);
        this.resumeLayout9.setTag(null);
        this.resumeImage1.setTag(null);
        // The root layout and the nine section status texts have no superclass field, so they are
        // taken from the array here.
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mActivityText = (AppCompatTextView) bindings[25];
        this.mActivityText.setTag(null);
        this.mBaseInfoLabel = (AppCompatTextView) bindings[8];
        this.mBaseInfoLabel.setTag(null);
        this.mSkillText = (AppCompatTextView) bindings[14];
        this.mSkillText.setTag(null);
        this.mEvaluationText = (AppCompatTextView) bindings[23];
        this.mEvaluationText.setTag(null);
        this.mEduText = (AppCompatTextView) bindings[11];
        this.mEduText.setTag(null);
        this.mHonorText = (AppCompatTextView) bindings[27];
        this.mHonorText.setTag(null);
        this.mIntentionText = (AppCompatTextView) bindings[17];
        this.mIntentionText.setTag(null);
        this.mProjectText = (AppCompatTextView) bindings[21];
        this.mProjectText.setTag(null);
        this.mWorkText = (AppCompatTextView) bindings[19];
        this.mWorkText.setTag(null);
        this.resumeText1.setTag(null);
        this.resumeText2.setTag(null);
        this.resumeText3.setTag(null);
        this.resumeText4.setTag(null);
        this.resumeText10.setTag(null);
        this.resumeText11.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mWorkListener = new com.melnomex.seekfunbook.listener.ClickListener(this, 7);
        // The second argument is the match id that onItemClick switches on: 1 modifyAvatar, 2
        // resumePreview, 3 baseInfo, 4 edu, 5 skill, 6 intention, 7 work, 8 project, 9 evaluation,
        // 10 activityOrHonor(true), 11 activityOrHonor(false). Changing an id here needs the same
        // change in the switch.
        mSkillListener = new com.melnomex.seekfunbook.listener.ClickListener(this, 5);
        mIntentionListener = new com.melnomex.seekfunbook.listener.ClickListener(this, 6);
        mBaseInfoListener = new com.melnomex.seekfunbook.listener.ClickListener(this, 3);
        mEduListener = new com.melnomex.seekfunbook.listener.ClickListener(this, 4);
        mModifyAvatarListener = new com.melnomex.seekfunbook.listener.ClickListener(this, 1);
        mPreviewResumeListener = new com.melnomex.seekfunbook.listener.ClickListener(this, 2);
        mHonorListener = new com.melnomex.seekfunbook.listener.ClickListener(this, 11);
        mActivityListener = new com.melnomex.seekfunbook.listener.ClickListener(this, 10);
        mProjectListener = new com.melnomex.seekfunbook.listener.ClickListener(this, 8);
        mEvaluationListener = new com.melnomex.seekfunbook.listener.ClickListener(this, 9);

        // Sets only the 0x4000 bit and asks for a rebind. Because every view mask in
        // executeBindings includes 0x4000, the first pass computes and sets every view and
        // listener.
        invalidateAll();
    }

    /**
     * Turns a property change on the observed status object into one dirty bit. Example: fieldId
     * 38 sets 0x40; among the view masks only 0x4041 tests that bit, so only the education text
     * and its color are recomputed. An unrecognised id returns false and leaves the flags
     * unchanged.
     */
    private boolean onStatusChanged(Protal.ResumeStatus Status, int fieldId) {
        // fieldId 0 counts as a change of the whole object and sets 0x1, the same bit
        // setResumeStatus sets, which every view mask contains.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 18) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 79) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 112) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 22) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 38) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 106) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 67) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 131) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 93) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == 45) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == 10) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        } else if (fieldId == 64) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        // Returning false tells the caller that this change needs no rebind.
        return false;
    }

    /**
     * Shared click callback, where matchId is the id given to each ClickListener in the
     * constructor. The activity field is read when the click happens, so a listener attached
     * before setResumeActivity still reaches an activity set later. A click while the activity is
     * null does nothing.
     */
    @Override
    public final void onItemClick(int matchId, View view) {
        boolean tmpStatus1 = false;
        ResumeActivity tmpActivity1 = resumeActivity;
        boolean tmpStatus2 = false;
        ResumeActivity tmpActivity2 = resumeActivity;
        boolean tmpStatus3 = false;
        ResumeActivity tmpActivity3 = resumeActivity;
        boolean tmpStatus4 = false;
        ResumeActivity tmpActivity4 = resumeActivity;
        boolean tmpStatus5 = false;
        ResumeActivity tmpActivity5 = resumeActivity;
        boolean tmpStatus6 = false;
        ResumeActivity tmpActivity6 = resumeActivity;
        boolean tmpStatus7 = false;
        ResumeActivity tmpActivity7 = resumeActivity;
        boolean tmpStatus8 = false;
        ResumeActivity tmpActivity8 = resumeActivity;
        boolean tmpStatus9 = false;
        ResumeActivity tmpActivity9 = resumeActivity;
        boolean tmpStatus10 = false;
        ResumeActivity tmpActivity10 = resumeActivity;
        boolean tmpStatus11 = false;
        ResumeActivity tmpActivity11 = resumeActivity;

        // Cases 10 and 11 call the same method: true comes from the listener on resumeLayout1 and
        // false from the one on resumeLayout5.
        switch (matchId) {
            case 1:
                tmpStatus1 = (tmpActivity1) != null;
                if (tmpStatus1) {
                    tmpActivity1.modifyAvatar();
                }
                break;
            case 2:
                tmpStatus2 = (tmpActivity2) != null;
                if (tmpStatus2) {
                    tmpActivity2.resumePreview();
                }
                break;
            case 3:
                tmpStatus3 = (tmpActivity3) != null;
                if (tmpStatus3) {
                    tmpActivity3.baseInfo();
                }
                break;
            case 4:
                tmpStatus4 = (tmpActivity4) != null;
                if (tmpStatus4) {
                    tmpActivity4.edu();
                }
                break;
            case 5:
                tmpStatus5 = (tmpActivity5) != null;
                if (tmpStatus5) {
                    tmpActivity5.skill();
                }
                break;
            case 6:
                tmpStatus6 = (tmpActivity6) != null;
                if (tmpStatus6) {
                    tmpActivity6.intention();
                }
                break;
            case 7:
                tmpStatus7 = (tmpActivity7) != null;
                if (tmpStatus7) {
                    tmpActivity7.work();
                }
                break;
            case 8:
                tmpStatus8 = (tmpActivity8) != null;
                if (tmpStatus8) {
                    tmpActivity8.project();
                }
                break;
            case 9:
                tmpStatus9 = (tmpActivity9) != null;
                if (tmpStatus9) {
                    tmpActivity9.evaluation();
                }
                break;
            case 10:
                tmpStatus10 = (tmpActivity10) != null;
                if (tmpStatus10) {
                    tmpActivity10.activityOrHonor(true);
                }
                break;
            case 11:
                tmpStatus11 = (tmpActivity11) != null;
                if (tmpStatus11) {
                    tmpActivity11.activityOrHonor(false);
                }
                break;
            // Ids outside 1 to 11 are ignored.
            default:
                break;
        }
    }

    /**
     * Stores the click target and marks bit 0x2. No view mask in executeBindings contains 0x2, so
     * the rebind this requests changes no view, while onItemClick picks up the new activity
     * directly.
     */
    @Override
    public void setResumeActivity(@Nullable ResumeActivity resumeActivity) {
        this.resumeActivity = resumeActivity;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers with the same id that setVariable routes to this setter.
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    public void setResumeStatus(@Nullable Protal.ResumeStatus Status) {
        // Moves the observer in slot 0 to the new status object, so property changes on the new
        // object, and no longer on the old one, reach onFieldChange case 0.
        updateRegistration(0, Status);
        this.resumeStatus = Status;
        // Bit 0x1 is in every view mask, so a new status object refreshes the avatar, the name,
        // the task text and all nine section labels.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }

    /**
     * Generic setter for callers that hold only a ViewDataBinding: 73 goes to setResumeActivity
     * and 99 to setResumeStatus. A value of the wrong type throws ClassCastException, and any
     * other id returns false so the caller knows this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (73 == variableId) {
            setResumeActivity((ResumeActivity) variable);
        } else if (99 == variableId) {
            setResumeStatus((Protal.ResumeStatus) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Slot 0 is the only registered observable, so only case 0 is handled; anything else returns
     * false and causes no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onStatusChanged((Protal.ResumeStatus) object, fieldId);
        }
        return false;
    }

    /**
     * Works in two phases. First it computes strings and colors for every group whose mask meets
     * the dirty bits, then it pushes them into the views under the same masks, so each view is
     * touched only when its input changed or a full refresh is pending.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String avatarUrlString = null;
        boolean honorStatus = false;
        boolean eduStatus = false;
        boolean activityStatus = false;
        String nameString = null;
        boolean projectStatus = false;
        boolean skillStatus = false;
        boolean workStatus = false;
        boolean evaluationStatus = false;
        boolean baseInfoStatus = false;
        boolean intentionStatus = false;
        boolean taskStatus = false;
        String baseInfoStr = null;
        int baseInfoCol = 0;
        String skillStr = null;
        int skillCol = 0;
        String projectStr = null;
        int projectCol = 0;
        String intentionStr = null;
        int intentionCol = 0;
        String honorStr = null;
        int honorCol = 0;
        String activityStr = null;
        int activityCol = 0;
        String evaluationStr = null;
        int evaluationCol = 0;
        String eduStr = null;
        int eduCol = 0;
        String workStr = null;
        int workCol = 0;
        String taskStr = null;
        int taskCol = 0;

        // Takes and clears the flags in one locked step, so a change that lands while this pass
        // runs sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Works from local copies so that a setter running during the pass cannot mix two
        // different objects into one update.
        ResumeActivity resumeActivity = this.resumeActivity;
        Protal.ResumeStatus Status = resumeStatus;

        // 0x7ffd covers every dirty bit except 0x2, so a change to the activity alone skips all
        // value computation.
        if ((dirtyFlags & 0x7ffdL) != 0) {
            if ((dirtyFlags & 0x4005L) != 0) {
                // With a null status the avatar URL and the name stay null and are still pushed to
                // their views.
                if (Status != null) {
                    avatarUrlString = Status.getAvatarUrl();
                }
            }
            if ((dirtyFlags & 0x4009L) != 0) {
                if (Status != null) {
                    nameString = Status.getName();
                }
            }
            // A status counts as done only when its getter returns exactly "Y". A null status, a
            // null value, "y" or any other string counts as not done. For example,
            // getSkillStatus() returning "N" gives skillStatus false, which leads to the imperfect
            // string and the resumeImperfect color on mSkillText.
            if ((dirtyFlags & 0x4081L) != 0) {
                // read Status.skillStatus
                skillStatus = "Y".equals(Status != null ? Status.getSkillStatus() : null);
                if ((dirtyFlags & 0x4081L) != 0) {
                    if (skillStatus) {
                        // dirtyFlags is a local copy here, so the branch bits added in this and
                        // the matching blocks below last only for this pass and never reach
                        // mDirtyFlags.
                        dirtyFlags |= 0x400000L | 0x1000000000L;
                    } else {
                        dirtyFlags |= 0x200000L | 0x800000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x5001L) != 0) {
                // read Status.activityStatus
                activityStatus = "Y".equals(Status != null ? Status.getActivityStatus() : null);
                if ((dirtyFlags & 0x5001L) != 0) {
                    if (activityStatus) {
                        dirtyFlags |= 0x400000000000L | 0x4000000000000L;
                    } else {
                        dirtyFlags |= 0x200000000000L | 0x2000000000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x4041L) != 0) {
                // read Status.eduStatus
                eduStatus = "Y".equals(Status != null ? Status.getEduStatus() : null);
                if ((dirtyFlags & 0x4041L) != 0) {
                    if (eduStatus) {
                        dirtyFlags |= 0x10000L | 0x1000000L;
                    } else {
                        dirtyFlags |= 0x8000L | 0x800000L;
                    }
                }
            }
            if ((dirtyFlags & 0x4201L) != 0) {
                // read Status.workStatus
                workStatus = "Y".equals(Status != null ? Status.getWorkStatus() : null);
                if ((dirtyFlags & 0x4201L) != 0) {
                    if (workStatus) {
                        dirtyFlags |= 0x100000L | 0x10000000000000L;
                    } else {
                        dirtyFlags |= 0x80000L | 0x8000000000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x4101L) != 0) {
                // read Status.intentionStatus
                intentionStatus = "Y".equals(Status != null ? Status.getIntentionStatus() : null);
                if ((dirtyFlags & 0x4101L) != 0) {
                    if (intentionStatus) {
                        dirtyFlags |= 0x4000000L | 0x10000000000L;
                    } else {
                        dirtyFlags |= 0x2000000L | 0x8000000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x4801L) != 0) {
                // read Status.evaluationStatus
                evaluationStatus = "Y".equals(Status != null ? Status.getEvaluationStatus() : null);
                if ((dirtyFlags & 0x4801L) != 0) {
                    if (evaluationStatus) {
                        dirtyFlags |= 0x10000000L | 0x100000000000L;
                    } else {
                        dirtyFlags |= 0x8000000L | 0x80000000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x4021L) != 0) {
                // read Status.baseInfoStatus
                baseInfoStatus = "Y".equals(Status != null ? Status.getBaseInfoStatus() : null);
                if ((dirtyFlags & 0x4021L) != 0) {
                    if (baseInfoStatus) {
                        dirtyFlags |= 0x40000L | 0x4000000000L;
                    } else {
                        dirtyFlags |= 0x20000L | 0x2000000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x4011L) != 0) {
                // read Status.taskStatus
                taskStatus = "Y".equals(Status != null ? Status.getTaskStatus() : null);
                if ((dirtyFlags & 0x4011L) != 0) {
                    if (taskStatus) {
                        dirtyFlags |= 0x40000000L | 0x40000000000L;
                    } else {
                        dirtyFlags |= 0x20000000L | 0x20000000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x6001L) != 0) {
                // read Status.honorStatus
                honorStatus = "Y".equals(Status != null ? Status.getHonorStatus() : null);
                if ((dirtyFlags & 0x6001L) != 0) {
                    if (honorStatus) {
                        dirtyFlags |= 0x100000000L | 0x40000000000000L;
                    } else {
                        dirtyFlags |= 0x80000000L | 0x20000000000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x4401L) != 0) {
                // read Status.projectStatus
                projectStatus = "Y".equals(Status != null ? Status.getProjectStatus() : null);
                if ((dirtyFlags & 0x4401L) != 0) {
                    if (projectStatus) {
                        dirtyFlags |= 0x400000000L | 0x1000000000000L;
                    } else {
                        dirtyFlags |= 0x200000000L | 0x800000000000L;
                    }
                }
            }
            // Each section's text and color come from the same boolean: the perfect string in
            // grayContent or the imperfect string in resumeImperfect. Resources are looked up
            // through the target view's own Resources.
            if ((dirtyFlags & 0x4081L) != 0) {
                // Status.skillStatus ? @color/grayContent : @color/resumeImperfect
                skillCol = skillStatus ? getColorFromResource(mSkillText, R.color.grayContent) : getColorFromResource(mSkillText, R.color.resumeImperfect);
                // Status.skillStatus ? @string/perfect : @string/imperfect
                skillStr = skillStatus ? mSkillText.getResources().getString(R.string.perfect) : mSkillText.getResources().getString(R.string.imperfect);
            }
            if ((dirtyFlags & 0x4021L) != 0) {
                // Status.baseInfoStatus ? @string/perfect : @string/imperfect
                baseInfoStr = baseInfoStatus ? mBaseInfoLabel.getResources().getString(R.string.perfect) : mBaseInfoLabel.getResources().getString(R.string.imperfect);
                // Status.baseInfoStatus ? @color/grayContent : @color/resumeImperfect
                baseInfoCol = baseInfoStatus ? getColorFromResource(mBaseInfoLabel, R.color.grayContent) : getColorFromResource(mBaseInfoLabel, R.color.resumeImperfect);
            }
            if ((dirtyFlags & 0x4401L) != 0) {
                // Status.projectStatus ? @color/grayContent : @color/resumeImperfect
                projectCol = projectStatus ? getColorFromResource(mProjectText, R.color.grayContent) : getColorFromResource(mProjectText, R.color.resumeImperfect);
                // Status.projectStatus ? @string/perfect : @string/imperfect
                projectStr = projectStatus ? mProjectText.getResources().getString(R.string.perfect) : mProjectText.getResources().getString(R.string.imperfect);
            }
            if ((dirtyFlags & 0x4101L) != 0) {
                // Status.intentionStatus ? @string/perfect : @string/imperfect
                intentionStr = intentionStatus ? mIntentionText.getResources().getString(R.string.perfect) : mIntentionText.getResources().getString(R.string.imperfect);
                // Status.intentionStatus ? @color/grayContent : @color/resumeImperfect
                intentionCol = intentionStatus ? getColorFromResource(mIntentionText, R.color.grayContent) : getColorFromResource(mIntentionText, R.color.resumeImperfect);
            }
            if ((dirtyFlags & 0x6001L) != 0) {
                // Status.honorStatus ? @color/grayContent : @color/resumeImperfect
                honorCol = honorStatus ? getColorFromResource(mHonorText, R.color.grayContent) : getColorFromResource(mHonorText, R.color.resumeImperfect);
                // Status.honorStatus ? @string/perfect : @string/imperfect
                honorStr = honorStatus ? mHonorText.getResources().getString(R.string.perfect) : mHonorText.getResources().getString(R.string.imperfect);
            }
            if ((dirtyFlags & 0x5001L) != 0) {
                // Status.activityStatus ? @color/grayContent : @color/resumeImperfect
                activityCol = activityStatus ? getColorFromResource(mActivityText, R.color.grayContent) : getColorFromResource(mActivityText, R.color.resumeImperfect);
                // Status.activityStatus ? @string/perfect : @string/imperfect
                activityStr = activityStatus ? mActivityText.getResources().getString(R.string.perfect) : mActivityText.getResources().getString(R.string.imperfect);
            }
            if ((dirtyFlags & 0x4801L) != 0) {
                // Status.evaluationStatus ? @color/grayContent : @color/resumeImperfect
                evaluationCol = evaluationStatus ? getColorFromResource(mEvaluationText, R.color.grayContent) : getColorFromResource(mEvaluationText, R.color.resumeImperfect);
                // Status.evaluationStatus ? @string/perfect : @string/imperfect
                evaluationStr = evaluationStatus ? mEvaluationText.getResources().getString(R.string.perfect) : mEvaluationText.getResources().getString(R.string.imperfect);
            }
            if ((dirtyFlags & 0x4041L) != 0) {
                // Status.eduStatus ? @color/grayContent : @color/resumeImperfect
                eduCol = eduStatus ? getColorFromResource(mEduText, R.color.grayContent) : getColorFromResource(mEduText, R.color.resumeImperfect);
                // Status.eduStatus ? @string/perfect : @string/imperfect
                eduStr = eduStatus ? mEduText.getResources().getString(R.string.perfect) : mEduText.getResources().getString(R.string.imperfect);
            }
            if ((dirtyFlags & 0x4201L) != 0) {
                // Status.workStatus ? @color/grayContent : @color/resumeImperfect
                workCol = workStatus ? getColorFromResource(mWorkText, R.color.grayContent) : getColorFromResource(mWorkText, R.color.resumeImperfect);
                // Status.workStatus ? @string/perfect : @string/imperfect
                workStr = workStatus ? mWorkText.getResources().getString(R.string.perfect) : mWorkText.getResources().getString(R.string.imperfect);
            }
            // The overall task line uses its own string and color pair, resumeFinished or
            // resumeUnfinished, instead of perfect and imperfect.
            if ((dirtyFlags & 0x4011L) != 0) {
                // Status.taskStatus ? @string/resumeFinished : @string/resumeUnfinished
                taskStr = taskStatus ? resumeText11.getResources().getString(R.string.resumeFinished) : resumeText11.getResources().getString(R.string.resumeUnfinished);
                // Status.taskStatus ? @color/resumeFinished : @color/resumeUnfinished
                taskCol = taskStatus ? getColorFromResource(resumeText11, R.color.resumeFinished) : getColorFromResource(resumeText11, R.color.resumeUnfinished);
            }
        }
        // 0x4000 is set only by invalidateAll and by the initial -1, so listeners and the fixed
        // required-item titles are applied once per full refresh rather than on each status
        // change.
        if ((dirtyFlags & 0x4000L) != 0) {
            // resumeButton1 and resumeButton2 route to ids 1 and 2; resumeLayout1 to resumeLayout9
            // route, in that order, to ids 10, 3, 4, 9, 11, 6, 8, 5 and 7.
            this.resumeButton1.setOnClickListener(mModifyAvatarListener);
            this.resumeButton2.setOnClickListener(mPreviewResumeListener);
            this.resumeLayout1.setOnClickListener(mActivityListener);
            this.resumeLayout2.setOnClickListener(mBaseInfoListener);
            this.resumeLayout3.setOnClickListener(mEduListener);
            this.resumeLayout4.setOnClickListener(mEvaluationListener);
            this.resumeLayout5.setOnClickListener(mHonorListener);
            this.resumeLayout6.setOnClickListener(mIntentionListener);
            this.resumeLayout7.setOnClickListener(mProjectListener);
            this.resumeLayout8.setOnClickListener(mSkillListener);
            this.resumeLayout9.setOnClickListener(mWorkListener);

            // required items are marked with a trailing asterisk
            CharSequence mInstrNameString = this.resumeText1.getResources().getString(R.string.baseInfo) + "*";
            // Only the base info, education, skill and intention titles get the marker; the titles
            // in tvItem5 to tvItem9 are not set here.
            TextViewBindingAdapter.setText(this.resumeText1, mInstrNameString);

            mInstrNameString = this.resumeText2.getResources().getString(R.string.edu) + "*";
            TextViewBindingAdapter.setText(this.resumeText2, mInstrNameString);

            mInstrNameString = this.resumeText3.getResources().getString(R.string.skill) + "*";
            TextViewBindingAdapter.setText(this.resumeText3, mInstrNameString);

            mInstrNameString = this.resumeText4.getResources().getString(R.string.intention) + "*";
            TextViewBindingAdapter.setText(this.resumeText4, mInstrNameString);
        }
        // Rebinds the avatar when the status object or its avatar property changes, passing a null
        // URL when the status is null.
        if ((dirtyFlags & 0x4005L) != 0) {
            ViewBindingAdapters.bindAvatar(this.resumeImage1, avatarUrlString);
        }
        // The nine section blocks below apply text and color together from the values computed
        // above; both depend on one mask, so a view cannot show a new string in an old color.
        if ((dirtyFlags & 0x4041L) != 0) {
            TextViewBindingAdapter.setText(this.mEduText, eduStr);
            this.mEduText.setTextColor(eduCol);
        }
        if ((dirtyFlags & 0x4081L) != 0) {
            TextViewBindingAdapter.setText(this.mSkillText, skillStr);
            this.mSkillText.setTextColor(skillCol);
        }
        if ((dirtyFlags & 0x4101L) != 0) {
            TextViewBindingAdapter.setText(this.mIntentionText, intentionStr);
            this.mIntentionText.setTextColor(intentionCol);
        }
        if ((dirtyFlags & 0x4201L) != 0) {
            TextViewBindingAdapter.setText(this.mWorkText, workStr);
            this.mWorkText.setTextColor(workCol);
        }
        if ((dirtyFlags & 0x4401L) != 0) {
            TextViewBindingAdapter.setText(this.mProjectText, projectStr);
            this.mProjectText.setTextColor(projectCol);
        }
        if ((dirtyFlags & 0x4801L) != 0) {
            TextViewBindingAdapter.setText(this.mEvaluationText, evaluationStr);
            this.mEvaluationText.setTextColor(evaluationCol);
        }
        if ((dirtyFlags & 0x5001L) != 0) {
            TextViewBindingAdapter.setText(this.mActivityText, activityStr);
            this.mActivityText.setTextColor(activityCol);
        }
        if ((dirtyFlags & 0x6001L) != 0) {
            TextViewBindingAdapter.setText(this.mHonorText, honorStr);
            this.mHonorText.setTextColor(honorCol);
        }
        if ((dirtyFlags & 0x4021L) != 0) {
            TextViewBindingAdapter.setText(this.mBaseInfoLabel, baseInfoStr);
            this.mBaseInfoLabel.setTextColor(baseInfoCol);
        }
        // The name goes straight to resumeText10 with no fallback, so a null name sets null text.
        if ((dirtyFlags & 0x4009L) != 0) {
            TextViewBindingAdapter.setText(this.resumeText10, nameString);
        }
        // resumeText11 shows the overall task state from the values computed under mask 0x4011.
        if ((dirtyFlags & 0x4011L) != 0) {
            TextViewBindingAdapter.setText(this.resumeText11, taskStr);
            this.resumeText11.setTextColor(taskCol);
        }
    }

    /**
     * Replaces any pending bits with 0x4000 alone, which is enough because every view mask
     * includes 0x4000, so everything is recomputed on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    /**
     * Reports true for any pending bit, including a change to 0x2 alone that executeBindings will
     * not turn into view updates.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
