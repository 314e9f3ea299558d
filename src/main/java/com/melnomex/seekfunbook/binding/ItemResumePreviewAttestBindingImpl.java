/*
 * Fills one resume preview row from either an activity or an honor, chosen by the type variable:
 * "activityExp" selects the activity, and any other value selects the honor. Setters and
 * property-change callbacks never touch views; they only OR bits into mDirtyFlags. executeBindings
 * snapshots and clears those bits, derives extra branch bits from the type and the attest status,
 * then calls only the needed getters and updates only the views whose masks match. Three
 * observable slots are used: 0 for the activity, 1 for the honor, and 2 for whichever of them is
 * currently shown, which drives the date range view.
 */
package com.melnomex.seekfunbook.binding;

import android.databinding.BaseObservable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.adapter2.ViewBindingAdapters;
import com.melnomex.seekfunbook.bean.attraction.resume.ResumeActivity;
import com.melnomex.seekfunbook.bean.attraction.resume.ResumeHonor;

public class ItemResumePreviewAttestBindingImpl extends ItemResumePreviewAttestBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The guideline and vLine views are mapped by id to slots 10 and 11, which the constructor
        // passes on as guideline and divider. Slots 0 to 9 come from the layout itself.
        sViewsWithIds.put(R.id.guideline, 10);
        sViewsWithIds.put(R.id.vLine, 11);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    private final AppCompatTextView titleView;

    @NonNull
    private final AppCompatTextView sponsorView;

    @NonNull
    private final AppCompatTextView joinTimeView;

    @NonNull
    private final AppCompatImageView statusIcon;

    @NonNull
    private final AppCompatTextView contentView;


    /**
     * Bit layout: 0x1 means the activity was replaced or fully changed, and 0x2 means the same for
     * the honor. 0x4 means the shown object reported field 0, and 0x8 means type changed. Bits
     * 0x10 to 0x200 are single activity properties, bits 0x400 to 0x8000 are single honor
     * properties, and 0x10000 is a full refresh. Higher bits are set only on the local copy inside
     * executeBindings.
     */
    private long mDirtyFlags;

    public ItemResumePreviewAttestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ItemResumePreviewAttestBindingImpl(
            DataBindingComponent bindingComponent, 
            View root, Object[] bindings) {
        // A local field count of 3 reserves the registration slots 0 to 2 that updateRegistration
        // and onFieldChange use.
        super(
            bindingComponent
            , root
            , 3
            , (Guideline) bindings[10]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[3]
            , (View) bindings[11]
            );
        
        // Every bit is set during construction; invalidateAll at the end replaces this with the
        // full-refresh bit alone.
        this.mDirtyFlags = -1L;
        rootLayout = ((ConstraintLayout) bindings[0]);
        rootLayout.setTag(null);
        titleView = ((AppCompatTextView) bindings[2]);
        titleView.setTag(null);
        sponsorView = ((AppCompatTextView) bindings[4]);
        sponsorView.setTag(null);
        joinTimeView = ((AppCompatTextView) bindings[6]);
        joinTimeView.setTag(null);
        contentView = ((AppCompatTextView) bindings[8]);
        contentView.setTag(null);
        statusIcon = ((AppCompatImageView) bindings[9]);
        statusIcon.setTag(null);
        this.descLabel.setTag(null);
        this.nameLabel.setTag(null);
        this.joinTimeLabel.setTag(null);
        this.sponsorLabel.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * 字段改变
     */
    private boolean onChangeObservable(BaseObservable object, int fieldId) {
        boolean changeVisible = true;

        // Only field id 0 matters for the shown object. It sets bit 0x4, which in executeBindings
        // rebinds the date range view and re-registers slot 2.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
        } else {
            changeVisible = false;
        }
        return changeVisible;
    }

    /**
     * 字段--改变简历活动
     */
    private boolean onChangeResumeActivity(ResumeActivity.Activity object, int fieldId) {
        // Each property id gets its own bit so that executeBindings can refresh just the views it
        // feeds. For example, id 8 sets 0x10, which lies only in the title mask 0x1041b, so only
        // the title view is rebound. Id 107 feeds the sponsor view, ids 15, 12 and 3 feed the
        // content view, and id 100 feeds the status icon.
        boolean changeVisible = true;

        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
        }
        else if (fieldId == 8) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
        }
        else if (fieldId == 107) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
        }
        else if (fieldId == 15) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
            }
        }
        else if (fieldId == 12) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80L;
            }
        }
        else if (fieldId == 3) {
            synchronized (this) {
                this.mDirtyFlags |= 0x100L;
            }
        }
        else if (fieldId == 100) {
            synchronized (this) {
                this.mDirtyFlags |= 0x200L;
            }
        } else {
            changeVisible = false;
        }
        return changeVisible;
    }

    /**
     * 字段--改变荣誉
     */
    private boolean onChangeResumeHonor(ResumeHonor.Honor object, int fieldId) {
        // Same scheme as for the activity, using bits 0x400 to 0x8000. Id 63 feeds the title, 107
        // the sponsor view, 15, 12 and 59 the content view, and 100 the status icon.
        boolean changeVisible = true;

        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
        }
        else if (fieldId == 63) {
            synchronized (this) {
                this.mDirtyFlags |= 0x400L;
            }
        }
        else if (fieldId == 107) {
            synchronized (this) {
                this.mDirtyFlags |= 0x800L;
            }
        }
        else if (fieldId == 15) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1000L;
            }
        }
        else if (fieldId == 12) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2000L;
            }
        }
        else if (fieldId == 59) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4000L;
            }
        }
        else if (fieldId == 100) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8000L;
            }
        } else {
            changeVisible = false;
        }

        return changeVisible;
    }

    /**
     * 设置 简历活动
     * @param activity 简历活动
     */
    @Override
    public void setActivity(@Nullable ResumeActivity.Activity activity) {
        // Moving slot 0 to the new activity stops listening to the previous one, so its later
        // changes no longer reach onFieldChange. Id 2 is the one setVariable routes to
        // setActivity.
        this.updateRegistration(0, activity);
        this.activity = activity;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * 设置 荣誉
     * @param honor 荣誉
     */
    @Override
    public void setHonor(@Nullable ResumeHonor.Honor honor) {
        // Same as setActivity, but for slot 1; id 58 is the one setVariable routes here.
        this.updateRegistration(1, honor);
        this.honor = honor;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(58);
        super.requestRebind();
    }


    @Override
    public void setType(@Nullable String Type) {
        // type is a plain string and is not registered as an observable, so only bit 0x8 records
        // its change.
        this.type = Type;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(81);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handledField = true;

        if (2 == variableId) {
            this.setActivity( (ResumeActivity.Activity) variable);
        }
        else if (58 == variableId) {
            this.setHonor((ResumeHonor.Honor) variable);
        }
        else if (81 == variableId) {
            this.setType( (String) variable);
        } else {
            handledField = false;
        }
        return handledField;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Each helper returns true only for
        // property ids that feed some view, and any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeResumeActivity((ResumeActivity.Activity) object, fieldId);
            case 1 :
                return onChangeResumeHonor((ResumeHonor.Honor) object, fieldId);
            case 2 :
                return onChangeObservable((BaseObservable) object, fieldId);
        }
        return false;
    }

    /**
     * 执行绑定
     */
    @Override
    protected void executeBindings() {
        // Example: after a full refresh with type "activityExp" and an activity whose attest
        // status is "Y" and resume-visible value is "N", the labels use the activity strings. The
        // title shows the activity name, the sponsor view shows the activity sponsor, the content
        // shows the attest content, and the icon is GONE.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        java.lang.String activityActivityName = null;
        java.lang.String activitySponsor = null;
        java.lang.String activityResumeVisableY = null;
        java.lang.String activityAttestContent = null;
        boolean flagActivityExp = false;
        java.lang.String stringTitleViewAndroidStringHonorName = null;
        java.lang.String activityDateDescription = null;
        java.lang.String flagAttestContentOrHonorAttestContent = null;
        ResumeActivity.Activity activity = this.activity;
        java.lang.String stringContentViewAndroidStringHonorDe = null;
        java.lang.String honorAttestContent = null;
        java.lang.String type = this.type;
        java.lang.String stringDescLabelAndroidStringActivityDe = null;
        java.lang.String stringNameLabelAndroidStringActivityNa = null;
        java.lang.String stringJoinTimeLabelAndroidStringJoin = null;
        java.lang.String honorResumeVisableY = null;
        java.lang.String stringSponsorLabelAndroidStringSponso = null;
        boolean flagHonorAttestStatY = false;
        java.lang.String honorHonorName = null;
        java.lang.String honorSponsor = null;
        java.lang.String honorDateDescription = null;
        boolean flagActivityAttestStatY = false;
        int statusIconVisibility = 0;
        BaseObservable activityOrHonor = null;
        ResumeHonor.Honor honor = this.honor;

        // 0x1ffff covers every bit that a setter or callback can set, so this block runs on any
        // change. It only works out flagActivityExp and adds branch bits.
        if ((dirtyFlags & 0x1ffffL) != 0L) {
            // A null type, or any other string, gives false, so the honor side is used.
            flagActivityExp = "activityExp".equals(type); //简历活动经历

            // The desc and name labels depend only on type, so they are rebuilt on a type change
            // or a full refresh (mask 0x10008). A colon is appended to each resource string.
            if ((dirtyFlags & 0x10008L) != 0L) {
                if(flagActivityExp) {
                    stringDescLabelAndroidStringActivityDe = this.descLabel.getResources().getString(R.string.activityDesc);
                    stringNameLabelAndroidStringActivityNa = this.nameLabel.getResources().getString(R.string.activityName);

                    stringDescLabelAndroidStringActivityDe += ":";
                    stringNameLabelAndroidStringActivityNa += ":";
                } else {
                    stringDescLabelAndroidStringActivityDe = this.descLabel.getResources().getString(R.string.honorDesc);
                    stringNameLabelAndroidStringActivityNa = this.nameLabel.getResources().getString(R.string.honorName);

                    stringDescLabelAndroidStringActivityDe += ":";
                    stringNameLabelAndroidStringActivityNa += ":";
                }
            }

            // The join time and sponsor labels never depend on data, so only a full refresh sets
            // them.
            if ((dirtyFlags & 0x10000L) != 0L) {
                stringJoinTimeLabelAndroidStringJoin = this.joinTimeLabel.getResources().getString(R.string.joinTime);
                stringSponsorLabelAndroidStringSponso = this.sponsorLabel.getResources().getString(R.string.sponsor);

                stringJoinTimeLabelAndroidStringJoin += ":";
                stringSponsorLabelAndroidStringSponso += ":";
            }

            if ((dirtyFlags & 0x10008L) != 0L) {
                if (flagActivityExp) {
                    dirtyFlags |= 0x400000L;
                    dirtyFlags |= 0x100000000L;
                } else {
                    dirtyFlags |= 0x200000L;
                    dirtyFlags |= 0x80000000L;
                }
            }

            // The title mask 0x1041b matches a type change, either object being replaced, activity
            // field 8 (0x10), honor field 63 (0x400), or a full refresh. It picks 0x1000000000 to
            // read the activity name, or 0x800000000 to read the honor name.
            if ((dirtyFlags & 0x1041bL) != 0L) {
                if (flagActivityExp) {
                    dirtyFlags |= 0x1000000000L;
                } else {
                    dirtyFlags |= 0x800000000L;
                }
            }

            // The sponsor mask 0x1082b includes property 107 on both sides (0x20 and 0x800). It
            // picks 0x40000 for the activity sponsor or 0x20000 for the honor sponsor.
            if ((dirtyFlags & 0x1082bL) != 0L) {
                if (flagActivityExp) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }

            // The content mask 0x171cb picks 0x100000 for the activity side or 0x80000 for the
            // honor side. Those bits then lead to the attest status check below.
            if ((dirtyFlags & 0x171cbL) != 0L) {
                if (flagActivityExp) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }

            // The date range mask 0x1000f records which side the date range view and slot 2
            // follow.
            if ((dirtyFlags & 0x1000fL) != 0L) {
                if (flagActivityExp) {
                    dirtyFlags |= 0x10000000L;
                } else {
                    dirtyFlags |= 0x8000000L;
                }
            }

            // The visibility mask 0x1820b, driven by property 100, picks 0x1000000 to read the
            // activity's resume-visible value or 0x800000 to read the honor's.
            if ((dirtyFlags & 0x1820bL) != 0L) {
                if (flagActivityExp) {
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x800000L;
                }
            }
        }


        // Runs when any activity-side branch bit is set. Each getter is called only if its own bit
        // is set, and every value stays null for a null activity.
        if ((dirtyFlags & 0x1011140000L) != 0L) {
            if (activity != null) {
                if ((dirtyFlags & 0x1000000000L) != 0L) {
                    activityActivityName = activity.getActivityName();
                }
                if ((dirtyFlags & 0x40000L) != 0L) {
                    activitySponsor = activity.getSponsor();
                }
            }

            // An attest status of "Y" picks the attest content (bit 0x4000000). Anything else,
            // including a null activity, picks the activity description (0x2000000).
            long flagActivity = dirtyFlags & 0x100000L;
            if (flagActivity != 0L) {
                flagActivityAttestStatY = "Y".equals(activity != null ? activity.getAttestStat() : null);
                if (flagActivityAttestStatY) {
                    dirtyFlags |= 0x4000000L;
                } else {
                    dirtyFlags |= 0x2000000L;
                }
            }

            if (activity != null && (dirtyFlags & 0x1000000L) != 0L) {
                activityResumeVisableY = activity.getResumeVisable();
            }
        }


        // The honor-side mirror of the activity block. Attest status "Y" picks 0x40000000 (attest
        // content); otherwise 0x20000000 picks the honor description.
        if ((dirtyFlags & 0x8088a0000L) != 0L) {
            if(honor!=null) {

                if((dirtyFlags & 0x800000000L)!= 0L) {
                    honorHonorName = honor.getHonorName();
                }

                if((dirtyFlags & 0x800000L)!= 0L) {
                    honorResumeVisableY = honor.getResumeVisable();
                }
            }

            long flagHonor = dirtyFlags & 0x80000L;
            if (flagHonor != 0L) {
                flagHonorAttestStatY = "Y".equals(honor != null ? honor.getAttestStat() : null);
                if (flagHonorAttestStatY) {
                    dirtyFlags |= 0x40000000L;
                } else {
                    dirtyFlags |= 0x20000000L;
                }
            }

            if (honor != null && (dirtyFlags & 0x20000L) != 0L) {
                honorSponsor = honor.getSponsor();
            }
        }

        if ((dirtyFlags & 0x1082bL) != 0L) {
            // The value from the side not chosen is still null here, because its getter was
            // skipped.
            stringContentViewAndroidStringHonorDe = flagActivityExp ? activitySponsor : honorSponsor;
        }

        if ((dirtyFlags & 0x1820bL) != 0L) {
            // "Y" shows the icon. Any other value, including null from a missing object, hides it
            // with View.GONE.
            boolean flagResumeVisableY = "Y".equals(flagActivityExp ? activityResumeVisableY : honorResumeVisableY);
            if (flagResumeVisableY) {
                dirtyFlags |= 0x400000000L;
            } else {
                dirtyFlags |= 0x200000000L;
            }
            statusIconVisibility = flagResumeVisableY ? View.VISIBLE : View.GONE;
        }

        // Re-registering slot 2 on each type or object change moves the field-0 listener to the
        // side now shown, so a change on the hidden side no longer sets bit 0x4.
        if ((dirtyFlags & 0x1000fL) != 0L) {
            // 按类型监听活动或荣誉
            if (flagActivityExp) {
                activityOrHonor = activity;
            } else {
                activityOrHonor = honor;
            }
            this.updateRegistration(2, activityOrHonor);
        }

        if ((dirtyFlags & 0x1041bL) != 0L) {
            stringTitleViewAndroidStringHonorName = flagActivityExp ? activityActivityName : honorHonorName;
        }

        // Only the getter chosen by the attest status bit runs on each side.
        if ((dirtyFlags & 0x40000000L) != 0L && honor != null) {
            honorAttestContent = honor.getAttestContent();
        }
        if ((dirtyFlags & 0x4000000L) != 0L && activity != null) {
            activityAttestContent = activity.getAttestContent();
        }
        if ((dirtyFlags & 0x2000000L) != 0L && activity != null) {
            activityDateDescription = activity.getActivityDesc();
        }
        if ((dirtyFlags & 0x20000000L) != 0L && honor != null) {
            honorDateDescription = honor.getHonorDesc();
        }

        if ((dirtyFlags & 0x100000L) != 0L) {
            // activityAttestContent is reused to hold the final activity text. For example, with
            // attest status "N", it becomes the value of getActivityDesc.
            activityAttestContent = flagActivityAttestStatY ? activityAttestContent : activityDateDescription;
        }

        if ((dirtyFlags & 0x80000L) != 0L) {
            honorAttestContent = flagHonorAttestStatY ? honorAttestContent : honorDateDescription;
        }

        if ((dirtyFlags & 0x171cbL) != 0L) {
            // Picks the side for the content view. Both candidates were computed only if their own
            // branch bits were set in this pass.
            flagAttestContentOrHonorAttestContent = flagActivityExp ? activityAttestContent : honorAttestContent;
        }

        // The view writes use the same masks as the branch blocks above, so each view is set only
        // from values computed in this pass.
        if ((dirtyFlags & 0x10008L) != 0L) {
            TextViewBindingAdapter.setText(this.descLabel, stringDescLabelAndroidStringActivityDe);
            TextViewBindingAdapter.setText(this.nameLabel, stringNameLabelAndroidStringActivityNa);
        }

        if ((dirtyFlags & 0x10000L) != 0L) {
            TextViewBindingAdapter.setText(this.joinTimeLabel, stringJoinTimeLabelAndroidStringJoin);
            TextViewBindingAdapter.setText(this.sponsorLabel, stringSponsorLabelAndroidStringSponso);
        }


        if ((dirtyFlags & 0x1041bL) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, stringTitleViewAndroidStringHonorName);
        }

        if ((dirtyFlags & 0x1082bL) != 0L) {
            TextViewBindingAdapter.setText(this.sponsorView, stringContentViewAndroidStringHonorDe);
        }

        if ((dirtyFlags & 0x1000fL) != 0L) {
            // Receives the shown object, or null when the chosen side has no object set.
            ViewBindingAdapters.bindDateRange(
                    this.joinTimeView,
                    activityOrHonor);
        }

        if ((dirtyFlags & 0x171cbL) != 0L) {
            TextViewBindingAdapter.setText(this.contentView, flagAttestContentOrHonorAttestContent);
        }

        if ((dirtyFlags & 0x1820bL) != 0L) {
            this.statusIcon.setVisibility(statusIconVisibility);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10000 lies in every mask, so the first pass fills every view, including the fixed
            // labels.
            this.mDirtyFlags = 0x10000L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero bit means a pass of executeBindings is still pending.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
