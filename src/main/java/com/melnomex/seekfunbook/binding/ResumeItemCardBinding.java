/*
 * Binds one resume entry inside a CardView to either a ResumeActivity.Activity or a
 * ResumeHonor.Honor, picked anew in each pass by whether name equals "activityExp". Setters and
 * observer callbacks record changes as bits in dirtyFlags. executeBindings groups them into
 * checkbox, title, date range and detail updates, and calls only the getters that a matched group
 * needs. Three observer slots hold the activity, the honor and the currently selected object.
 * onCheckedChange hands the toggled state and the selected object to the callback.
 */
package com.melnomex.seekfunbook.binding;

import android.databinding.BaseObservable;
import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;

import com.melnomex.seekfunbook.adapter2.ViewBindingAdapters;
import com.melnomex.seekfunbook.adapter.resume.ManageAttestAdapter;
import com.melnomex.seekfunbook.bean.attraction.resume.ResumeActivity;
import com.melnomex.seekfunbook.bean.attraction.resume.ResumeHonor;
import com.melnomex.seekfunbook.listener.CheckedChangeListener;

public class ResumeItemCardBinding extends ManageAttestBinding implements CheckedChangeListener.CheckedChangeCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final CardView cardView;
    // callbacks
    @Nullable
    private final CompoundButton.OnCheckedChangeListener checkListener;
    /**
     * Input bits: 0x1 activity, 0x2 honor, 0x4 selected object, 0x8 callback, 0x10 name, 0x20 to
     * 0x400 single field changes, 0x800 full refresh; bits 0x1000 and above are derived during
     * executeBindings to choose getters.
     */
    private long dirtyFlags = -1;

    public ResumeItemCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the CardView root, 1 the checkbox and 2 to 4 the text views; with no id
        // map, all of them come from binding tags, which the constructor then clears.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ResumeItemCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observer slots: 0 for the activity, 1 for the honor and 2 for the selected object, as
        // routed by onFieldChange.
        super(bindingComponent, root, 3, (AppCompatCheckBox) bindings[1], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[2]);
        this.checkBox.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.titleText.setTag(null);
        this.statusText.setTag(null);
        this.detailText.setTag(null);
        setRootTag(root);
        // Created once with this object as its callback; the checkbox only receives it in a pass
        // that carries 0x800.
        this.checkListener = new CheckedChangeListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x800 discards any earlier bits; since every group mask contains 0x800,
            // the next pass redraws everything and attaches the checkbox listener.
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
        // Each id is the one the matching setter passes to notifyPropertyChanged; any other id
        // returns false.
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
            // 0x8 matches no mask in executeBindings, so changing the callback triggers no redraw;
            // it is only read inside onCheckedChange.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    public void setActivity(@Nullable com.melnomex.seekfunbook.bean.attraction.resume.ResumeActivity.Activity Activity) {
        // Registering in slot 0 before storing makes property changes on this activity arrive in
        // onFieldChange as localFieldId 0, and detaches the previous activity.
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
        // Slot 1 now observes the new honor; its property changes are routed to onChangeHonor.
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
            // Every group mask includes 0x10, since a different name can flip each group to the
            // other object.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A true result asks the base class for a rebind; an unknown slot returns false, so
        // nothing happens.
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
        // Id 0 is a change of the whole object and reuses bit 0x1; id 100 feeds the checkbox, 8
        // the detail text and 12 the title text.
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
        // For the honor, id 100 goes to the checkbox group, 63 to the detail text and 12 to the
        // title text; any other id is ignored.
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
        // Sets 0x4, which only the date range mask 0x817 contains, so a change on the selected
        // object redraws only statusText.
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
            // Taking and zeroing the flags under the lock keeps any bit set during this pass for
            // the next one.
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
            // Example: name null and honor field 63 changed (0x200): objName is false and only
            // mask 0x0a53 matches, so 0x40000 is added, getHonorName alone is read and detailText
            // is rewritten.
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

        // Activity getters run only when a derived activity bit is set, so unchanged or unselected
        // fields are not read; a null activity keeps every string null.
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
        // Honor getters follow the same rule through the bits 0x1000, 0x10000 and 0x40000.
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
            // Exactly "Y" checks the box; null or any other string unchecks it.
            resumeVisible = "Y".equals(objName ? activityResumeVisable : honorResumeVisable);
        }
        if ((dirtyFlags & 0x0817L) != 0) {
            if (objName) {
                activityObj = activity;
            } else {
                activityObj = honor;
            }
            // Slot 2 follows the selection, so switching name moves the observer from the activity
            // to the honor or back.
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
            // Attached only in a full refresh; with a null inverse listener, checkListener is set
            // directly.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, checkListener, (InverseBindingListener) null);
        }
        if ((dirtyFlags & 0x0c93L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, objAttestContent);
        }
        if ((dirtyFlags & 0x0817L) != 0) {
            // Gets the selected object, or null when it is unset; the formatting is done by
            // ViewBindingAdapters.bindDateRange.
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

        // Without a callback nothing is forwarded; with one, the activity is passed when name is
        // "activityExp" and the honor in every other case, including a null name.
        boolean callbackNotNull = callback != null;
        if (callbackNotNull && ("activityExp" != null)) {
            if ("activityExp".equals(name)) {
                callback.setResumeVisibility(arg, activity);
                return;
            }
            callback.setResumeVisibility(arg, honor);
        }
    }
}
