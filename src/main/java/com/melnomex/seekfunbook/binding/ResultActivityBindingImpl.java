/*
 * Binds the result layout to a ResultActivity. mapBindings fills four slots, and the constructor
 * hands the button, image and text to the base type and builds one click listener. executeBindings
 * attaches that listener to the confirm button on a full rebind. A click reaches onItemClick,
 * which calls confirm on whichever activity is set at that moment and does nothing if none is. The
 * setter, invalidateAll and executeBindings share mDirtyFlags under the object lock.
 */
package com.melnomex.seekfunbook.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.account.ResultActivity;
import com.melnomex.seekfunbook.listener.ClickListener;

public class ResultActivityBindingImpl extends ResultActivityBinding implements ClickListener.ClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root and slot 1 the tagged confirm button, so the id views start at 2.
        sViewsWithIds.put(R.id.ivResult, 2);
        sViewsWithIds.put(R.id.tvResult, 3);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final View.OnClickListener confirmClickListener;
    // bit 0: activity changed, bit 1: full rebind pending
    private long mDirtyFlags;

    public ResultActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, 0 to 3, matching the indexes used in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ResultActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatButton) bindings[1], (AppCompatImageView) bindings[2], (AppCompatTextView) bindings[3]);
        // Replaced by invalidateAll's value of 2 before the constructor returns.
        this.mDirtyFlags = -1L;
        // Clears the tag used to locate the button once the button is stored.
        this.confirmButton.setTag((Object) null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.setRootTag(root);
        // This is the only listener, and onItemClick never checks its id of 1.
        this.confirmClickListener = new ClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        ResultActivity resultActivity;
        resultActivity = this.resultActivity;
        boolean hasActivity = resultActivity != null;
        if (hasActivity) {
            resultActivity.confirm();
        }
    }

    @Override
    public void setResultActivity(@Nullable ResultActivity te) {
        this.resultActivity = te;
        synchronized (this) {
            // Bit 0 does not reattach the listener; only bit 1 does.
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        // Any other id is rejected with false.
        boolean handled = false;
        // 73 is the id of the activity variable
        if (73 == variableId) {
            setResultActivity((ResultActivity) object);
            handled = true;
        }

        return handled;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;

        boolean rebindAll;
        ResultActivity resultActivity;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing inside the same lock as the read keeps a concurrent setter's bit from being
            // lost.
            this.mDirtyFlags = 0L;
        }

        resultActivity = this.resultActivity;
        rebindAll = (dirtyFlags & 2L) != 0L;
        // For example, flags of 3 (set by the constructor and then setResultActivity) give 3 & 2 =
        // 2, so the listener is attached; flags of 1 from a later setter alone do not.
        if (rebindAll) {
            this.confirmButton.setOnClickListener(this.confirmClickListener);
        }

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until the pass scheduled by invalidateAll or a setter has run.
            return this.mDirtyFlags != 0L;
        }
    }
}
