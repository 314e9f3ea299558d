/*
 * Binds the guideline screen. It casts the five mapped views into the base fields and, on the
 * first binding pass, attaches two click listeners that both end in GuidelineActivity.iKnow. The
 * activity is looked up only when a tap arrives, so setActivity just stores it and flags bit 0x1,
 * which executeBindings never tests. Only bit 0x2, set by invalidateAll, does any view work.
 * Nothing is observed, so onFieldChange always returns false.
 */
package com.melnomex.seekfunbook.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatButton;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.common.GuidelineActivity;

public class ActivityGuidelineBindingImpl extends ActivityGuidelineBinding implements com.melnomex.seekfunbook.listener.ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the pager and radio group are found by id, in slots 3 and 4. Slots 0 to 2 hold the
        // root, viewIKnow and btnIKnow, and those three get setTag(null) below.
        sViewsWithIds.put(R.id.vpPager, 3);
        sViewsWithIds.put(R.id.rgPoint, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;

    public ActivityGuidelineBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, matching the highest index, 4, used in the casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityGuidelineBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: no property changes are observed on this screen.
        super(bindingComponent, root, 0
            , (AppCompatButton) bindings[2]
            , (RadioGroup) bindings[4]
            , (View) bindings[1]
            , (ViewPager) bindings[3]
            );
        this.btnIKnow.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.viewIKnow.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.melnomex.seekfunbook.listener.ClickListener(this, 1);
        // executeBindings puts id 1 on viewIKnow and id 2 on btnIKnow; onItemClick maps both ids
        // to the same action.
        mCallback2 = new com.melnomex.seekfunbook.listener.ClickListener(this, 2);
        // Sets only 0x2, the bit that installs the listeners on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (73 == variableId) {
            setActivity((GuidelineActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable GuidelineActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            // Bit 0x1 requests a rebind but matches no branch in executeBindings, so no view
            // changes.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GuidelineActivity activity = this.activity;
        // Listeners are attached once per invalidateAll and hold no activity of their own, so a
        // later setActivity takes effect on the next tap without another bind.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnIKnow.setOnClickListener(mCallback2);
            this.viewIKnow.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int callbackId, android.view.View callbackArg_0) {
        // activity
        GuidelineActivity activity = null;
        // activity != null
        boolean activity_1 = false;

        // Both cases call iKnow and ignore the tap when no activity has been set yet.
        switch(callbackId) {
            case 1: {
                // activity
                activity = this.activity;
                // activity != null
                activity_1 = (activity) != (null);
                // activity != null
                if (activity_1) {
                    // activity.iKnow()
                    activity.iKnow();
                }
                break;
            }
            case 2: {
                // activity
                activity = this.activity;
                // activity != null
                activity_1 = (activity) != (null);
                // activity != null
                if (activity_1) {
                    // activity.iKnow()
                    activity.iKnow();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
}
