/*
 * Binds one resume row that shows either a ResumeActivity.Activity or a ResumeHonor.Honor. The
 * choice is remade in every pass by testing whether name equals "activityExp". Setters and
 * observer callbacks only OR bits into dirtyFlags. executeBindings turns those bits into four
 * groups (checkbox, title, date range, detail), runs only the getters a matching group needs, and
 * writes to the views inherited from ManageAttestBinding. Observers live in three slots: 0 for the
 * activity, 1 for the honor and 2 for whichever is selected. onCheckedChange sends the new checked
 * state and the selected object to the callback.
 */
package com.melnomex.seekfunbook.binding;

import android.databinding.BaseObservable;
import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;

import com.melnomex.seekfunbook.adapter2.ViewBindingAdapters;
import com.melnomex.seekfunbook.adapter.resume.ManageAttestAdapter;
import com.melnomex.seekfunbook.bean.attraction.resume.ResumeActivity;
import com.melnomex.seekfunbook.bean.attraction.resume.ResumeHonor;
import com.melnomex.seekfunbook.listener.CheckedChangeListener;

public class ResumeItemBinding extends ManageAttestBinding implements CheckedChangeListener.CheckedChangeCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout container;
    // callbacks
    @Nullable
    private final CompoundButton.OnCheckedChangeListener checkListener;
    // values
    private long dirtyFlags = -1;

    public ResumeItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root ConstraintLayout, 1 the checkbox and 2 to 4 the text views;
        // with no id map, every view is located through its binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ResumeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observer slots, matching the indices used with updateRegistration
        // and handled in onFieldChange.
        super(bindingComponent, root, 3, (AppCompatCheckBox) bindings[1], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[2]);
        this.checkBox.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.titleText.setTag(null);
        this.statusText.setTag(null);
        this.detailText.setTag(null);
        setRootTag(root);
        // Built once with this object as its callback; it is only attached to the checkbox in a
        // pass that carries 0x800.
        this.checkListener = new CheckedChangeListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x800 lies inside every group mask, so a full refresh redraws all four groups, and
            // it is the only bit that attaches the checkbox listener.
            dirtyFlags = 0x800L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The ids match those the setters send to notifyPropertyChanged; an unknown id returns
        // false and changes nothing.
        if (73 == variableId) {
            setCallback((com.melnomex.seekfunbook.adapter.resume.ManageAttestAdapter) variable);
        } else if (2 == variableId) {
            setActivity((com.melnomex.seekfunbook.bean.attraction.resume.ResumeActivity.Activity) variable);
        } else if (58 == variableId) {
            setHonor((com.melnomex.seekfunbook.bean.attraction.resume.ResumeHonor.Honor) variable);
        } else if (81 == variableId) {
            setName((java.lang.String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCallback(@Nullable com.melnomex.seekfunbook.adapter.resume.ManageAttestAdapter Callback) {
        this.callback = Callback;
        synchronized (this) {
            // 0x8 lies outside every mask in executeBindings, so a new callback redraws nothing;
            // onCheckedChange reads it when the box is toggled.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    public void setActivity(@Nullable com.melnomex.seekfunbook.bean.attraction.resume.ResumeActivity.Activity Activity) {
        // Moves the slot 0 observer to the new activity, so its later property changes reach
        // onFieldChange as localFieldId 0.
        updateRegistration(0, Activity);
        this.activity = Activity;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setHonor(@Nullable com.melnomex.seekfunbook.bean.attraction.resume.ResumeHonor.Honor Honor) {
        updateRegistration(1, Honor);
        this.honor = Honor;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    public void setName(@Nullable java.lang.String Name) {
        this.name = Name;
        synchronized (this) {
            // 0x10 is in all four group masks, because a new name can switch every group between
            // activity and honor.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; returning true tells the base
        // class that a rebind is needed, and false ignores the event.
        switch (localFieldId) {
            case 0:
                return onChangeActivity((com.melnomex.seekfunbook.bean.attraction.resume.ResumeActivity.Activity) object, fieldId);
            case 1:
                return onChangeHonor((com.melnomex.seekfunbook.bean.attraction.resume.ResumeHonor.Honor) object, fieldId);
            case 2:
                return onChangeObservable((BaseObservable) object, fieldId);
        }
        return false;
    }

    private boolean onChangeActivity(com.melnomex.seekfunbook.bean.attraction.resume.ResumeActivity.Activity object, int fieldId) {
        // Field id 0 means any property may have changed, so it sets the same bit as replacing the
        // object; ids 100, 8 and 12 each touch one group: checkbox, detail and title.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 100) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 8) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 12) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHonor(com.melnomex.seekfunbook.bean.attraction.resume.ResumeHonor.Honor object, int fieldId) {
        // Same pattern for the honor: 100 feeds the checkbox group, 63 the detail text and 12 the
        // title text; other ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 100) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 63) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 12) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeObservable(BaseObservable object, int fieldId) {
        // Only a whole-object change of the selected object counts; its bit 0x4 is contained only
        // in the date range mask 0x817.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and clear under the lock, so bits set by a setter during this pass survive for
            // the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String activityActivityName = null;
        java.lang.String activityAttestContent = null;
        java.lang.String activityResumeVisable = null;
        java.lang.String honorAttestContent = null;
        java.lang.String honorHonorName = null;
        java.lang.String honorResumeVisable = null;
        ManageAttestAdapter callback = this.callback;
        ResumeActivity.Activity activity = this.activity;
        ResumeHonor.Honor honor = this.honor;
        java.lang.String name = this.name;
        boolean objName = false;

        // "activityExp" selects the activity, anything else the honor
        if ((dirtyFlags & 0x0ff7L) != 0) {
            objName = "activityExp".equals(name);
            // Example: with name "activityExp" and only activity field 12 changed (0x80), only
            // mask 0x0c93 matches, so only 0x20000 is added; the pass reads getAttestContent alone
            // and rewrites titleText.
            if ((dirtyFlags & 0x0933L) != 0) {
                if (objName) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x0817L) != 0) {
                if (objName) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0x0c93L) != 0) {
                if (objName) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0x0a53L) != 0) {
                if (objName) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
        }

        // The high bits were set just above, so an activity getter runs only for a group that
        // changed and currently selects the activity; a null activity leaves the strings null.
        if ((dirtyFlags & 0x0aa000L) != 0) {
            if ((dirtyFlags & 0x080000L) != 0) {
                if (activity != null) {
                    // read activity.activityName
                    activityActivityName = activity.getActivityName();
                }
            }
            if ((dirtyFlags & 0x020000L) != 0) {
                if (activity != null) {
                    // read activity.attestContent
                    activityAttestContent = activity.getAttestContent();
                }
            }
            if ((dirtyFlags & 0x002000L) != 0) {
                if (activity != null) {
                    // read activity.resumeVisable
                    activityResumeVisable = activity.getResumeVisable();
                }
            }
        }
        // Honor side of the same step: 0x1000, 0x10000 and 0x40000 request resumeVisable,
        // attestContent and honorName; a null honor leaves them null.
        if ((dirtyFlags & 0x055000L) != 0) {
            if ((dirtyFlags & 0x010000L) != 0) {
                if (honor != null) {
                    // read honor.attestContent
                    honorAttestContent = honor.getAttestContent();
                }
            }
            if ((dirtyFlags & 0x040000L) != 0) {
                if (honor != null) {
                    // read honor.honorName
                    honorHonorName = honor.getHonorName();
                }
            }
            if ((dirtyFlags & 0x001000L) != 0) {
                if (honor != null) {
                    // read honor.resumeVisable
                    honorResumeVisable = honor.getResumeVisable();
                }
            }
        }

        boolean resumeVisible = false;
        BaseObservable activityObj = null;
        java.lang.String objAttestContent = null;
        java.lang.String objActivityName = null;

        if ((dirtyFlags & 0x0933L) != 0) {
            // Only the exact string "Y" checks the box; any other value, or null, leaves it
            // unchecked.
            resumeVisible = "Y".equals(objName ? activityResumeVisable : honorResumeVisable);
        }
        if ((dirtyFlags & 0x0817L) != 0) {
            if (objName) {
                activityObj = activity;
            } else {
                activityObj = honor;
            }
            // Re-points slot 2 at the object now selected, so a later whole-object change on it
            // sets 0x4 and reruns only the date range.
            updateRegistration(2, activityObj);
        }
        if ((dirtyFlags & 0x0c93L) != 0) {
            if (objName) {
                objAttestContent = activityAttestContent;
            } else {
                objAttestContent = honorAttestContent;
            }
        }
        if ((dirtyFlags & 0x0a53L) != 0) {
            if (objName) {
                objActivityName = activityActivityName;
            } else {
                objActivityName = honorHonorName;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x0933L) != 0) {
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, resumeVisible);
        }
        if ((dirtyFlags & 0x0800L) != 0) {
            // A null inverse listener installs checkListener directly, with no two-way update of
            // the checked value.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, checkListener, (InverseBindingListener) null);
        }
        if ((dirtyFlags & 0x0c93L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, objAttestContent);
        }
        if ((dirtyFlags & 0x0817L) != 0) {
            // Receives the selected object itself, or null when it is unset; what statusText shows
            // is left to ViewBindingAdapters.bindDateRange.
            ViewBindingAdapters.bindDateRange(this.statusText, activityObj);
        }
        if ((dirtyFlags & 0x0a53L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, objActivityName);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onCheckedChange(int type, CompoundButton view, boolean arg) {
        final ResumeHonor.Honor honor = this.honor;
        final ManageAttestAdapter callback = this.callback;
        final java.lang.String name = this.name;
        final ResumeActivity.Activity activity = this.activity;

        // With no callback the toggle is dropped; otherwise name decides whether the activity or
        // the honor goes out with the new state, and either may be null.
        boolean callbackNotNull = callback != null;
        if (callbackNotNull && ("activityExp" != null)) {
            if ("activityExp".equals(name)) {
                callback.setResumeVisibility(arg, activity);
                // Returns here so that the honor call below is not made as well.
                return;
            }
            callback.setResumeVisibility(arg, honor);
        }
    }
}
