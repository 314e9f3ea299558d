/*
 * Concrete binding for activity_link2list. It finds the root ConstraintLayout and three child
 * views by id and hands them to Link2ListBinding. It declares no variables, so executeBindings
 * only takes and clears the dirty flags. The flag bookkeeping keeps the library's rebind and
 * pending-binding checks working.
 */
package com.melnomex.seekfunbook.binding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.melnomex.seekfunbook.R;

public class Link2ListBindingImpl extends Link2ListBinding {


    private static final IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 1 to 3; slot 0 is the root, which gives the 4 slots requested in the public
     * constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rvLevel1, 1);
        sViewsWithIds.put(R.id.vLine, 2);
        sViewsWithIds.put(R.id.rvLevel2, 3);
    }
    @NonNull
    private final ConstraintLayout mRoot;

    private long mDirtyFlags = -1L;

    public Link2ListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private Link2ListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: slot 3 is rvLevel2 and
        // slot 2 is vLine.
        super(bindingComponent, root, 0
                , (RecyclerView)bindings[1]
                , (RecyclerView)bindings[3]
                , (View)bindings[2]
        );
        this.mRoot = (ConstraintLayout)bindings[0];
        this.mRoot.setTag(null);
        // Marks root as owned by this binding so a later bind on the same view can return it.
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
        // Swapped out under the lock, so hasPendingBindings reports false once the pass has taken
        // the flags.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 1 is the only bit this class sets; any nonzero value keeps hasPendingBindings true
            // until the next executeBindings.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

}
