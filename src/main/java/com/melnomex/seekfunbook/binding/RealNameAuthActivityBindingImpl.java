/*
 * Connects the real-name authentication layout to a RealNameAuthActivity. The constructor maps the
 * layout's views into slots, hands them to the base binding and builds two click listeners.
 * executeBindings then attaches those listeners to the submit button and the picture-code image
 * button. Clicks come back through onItemClick, which reads the activity field at click time and
 * calls refreshPicCode or complete on it, and does nothing while no activity is set. setActivity,
 * invalidateAll and executeBindings share mDirtyFlags under the object lock, and listeners are
 * attached only on a pass that sees the full-rebind bit.
 */
package com.melnomex.seekfunbook.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.account.RealNameAuthActivity;
import com.melnomex.seekfunbook.listener.ClickListener;

public class RealNameAuthActivityBindingImpl extends ActivityRealNameAuthBinding implements ClickListener.ClickCallback {

    /**
     * There are no included layouts, so mapBindings resolves only views found by tag or by the ids
     * below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ids map to slots in the bindings array. Slots 0 to 2 hold the root and the two tagged
        // views, so the id-based views take 3 to 7, matching the indexes cast in the private
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.tvTip, 4);
        sViewsWithIds.put(R.id.etName, 5);
        sViewsWithIds.put(R.id.etIdentityNum, 6);
        sViewsWithIds.put(R.id.etPicCode, 7);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final View.OnClickListener completeClickListener;
    @Nullable
    private final View.OnClickListener refreshPicCodeClickListener;
    // bit 0: activity changed, bit 1: full rebind pending
    private long mDirtyFlags;

    public RealNameAuthActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 8 sizes the bindings array: slot 0 for the root plus slots 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private RealNameAuthActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatButton) bindings[2], (AppCompatEditText) bindings[6], (AppCompatEditText) bindings[5], (AppCompatEditText) bindings[7], (AppCompatImageButton) bindings[1], (View) bindings[3], (AppCompatTextView) bindings[4]);
        // Setting -1 turns on every bit, but invalidateAll at the end of the constructor replaces
        // it with exactly the full-rebind bit.
        this.mDirtyFlags = -1L;
        // Clears the tags that mapBindings used to find these views, now that the views are held
        // in fields.
        this.submitButton.setTag((Object) null);
        this.ibPicCode.setTag((Object) null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        // Stores this binding in the root view's tag.
        this.setRootTag(root);
        // The ids 2 and 1 given to the listeners are the sourceId values that onItemClick switches
        // on.
        this.completeClickListener = new ClickListener(this, 2);
        this.refreshPicCodeClickListener = new ClickListener(this, 1);
        // Must run after both listeners exist, because the rebind it requests is what attaches
        // them.
        this.invalidateAll();
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        boolean hasActivity;
        RealNameAuthActivity realNameAuthActivity;

        // Any other id reaches the empty default and is ignored.
        switch (sourceId) {
            case 1:
                // The activity is read on each click, so a later setActivity takes effect without
                // reattaching listeners.
                realNameAuthActivity = this.activity;
                hasActivity = realNameAuthActivity != null;
                if (hasActivity) {
                    realNameAuthActivity.refreshPicCode();
                }
                break;
            case 2:
                realNameAuthActivity = this.activity;
                hasActivity = realNameAuthActivity != null;
                if (hasActivity) {
                    realNameAuthActivity.complete();
                }
                break;
            default:
        }
    }

    @Override
    public void setActivity(@Nullable RealNameAuthActivity activity1) {
        this.activity = activity1;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        // Notifies observers of bindable property 73 before scheduling the rebind.
        this.notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        // Any other variable id returns false, so the caller knows it was not handled.
        boolean handled = false;
        // 73 is the id of the activity variable
        if (73 == variableId) {
            setActivity((RealNameAuthActivity) object);
            handled = true;
        }

        return handled;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This binding observes no fields (local field count 0), so a field change never triggers
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;

        boolean rebindAll;
        RealNameAuthActivity realNameAuthActivity;
        synchronized (this) {
            // Reading and clearing under one lock keeps a flag set by another thread between the
            // two steps from being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        realNameAuthActivity = this.activity;
        // Only the full-rebind bit attaches listeners. For example, construction followed by
        // setActivity gives flags 3, and 3 & 2 = 2 attaches them; a later setActivity alone leaves
        // 1, and 1 & 2 = 0 rebinds nothing.
        rebindAll = (dirtyFlags & 2L) != 0L;
        if (rebindAll) {
            this.submitButton.setOnClickListener(this.completeClickListener);
            this.ibPicCode.setOnClickListener(this.refreshPicCodeClickListener);
        }

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, which drops bit 0; executeBindings tests only bit 1.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings clears the flags, and again
            // after any setter call.
            return this.mDirtyFlags != 0L;
        }
    }
}
