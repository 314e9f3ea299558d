/*
 * Concrete binding for activity_loading. It finds the root ConstraintLayout, the guideline and the
 * progress bar by id and passes them to LoadingBinding. No variables or observed fields exist, so
 * a rebind only clears mDirtyFlags.
 */
package com.melnomex.seekfunbook.binding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import com.melnomex.seekfunbook.R;

public class LoadingBindingImpl extends LoadingBinding {


    private static final IncludedLayouts sIncludes = null;
    /**
     * The guideline takes slot 1 and pbLoading slot 2; with the root in slot 0, that makes the 3
     * slots mapBindings is asked for.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 1);
        sViewsWithIds.put(R.id.pbLoading, 2);
    }
    @NonNull
    private final ConstraintLayout mRoot;

    /**
     * Starts at -1 so a binding is pending from construction; invalidateAll in the constructor
     * then narrows it to 1.
     */
    private long mDirtyFlags = -1L;

    public LoadingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LoadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Guideline)bindings[1]
                , (ProgressBar)bindings[2]
        );
        this.mRoot = (ConstraintLayout)bindings[0];
        // The root tag is cleared after mapping, and setRootTag then records this binding on root.
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }



    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean isVariableSet = true;

        return isVariableSet;

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taken and cleared under the same lock that invalidateAll uses, so a request made after
        // this step is kept for the next pass.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from invalidateAll until the next executeBindings clears the flags.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

}
