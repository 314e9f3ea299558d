/*
 * Concrete binding for activity_main. It maps the root and four child views by id and passes them
 * to MainBinding, where the root becomes the public rootLayout. It has no variables, so its rebind
 * cycle only sets and clears mDirtyFlags, which keeps the library's pending-binding checks
 * consistent.
 */
package com.melnomex.seekfunbook.binding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.melnomex.seekfunbook.R;

public class MainBindingImpl extends MainBinding {


    private static final IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 1 to 4; slot 0 is the root, so mapBindings is asked for 5 slots.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flContainer, 1);
        sViewsWithIds.put(R.id.vLine, 2);
        sViewsWithIds.put(R.id.tlBottomNavigation, 3);
        sViewsWithIds.put(R.id.imgAdd, 4);
    }

    private long mDirtyFlags = -1L;

    public MainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private MainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to fit the base constructor: imgAdd is slot 4, tlBottomNavigation
        // slot 3 and vLine slot 2.
        super(bindingComponent, root, 0
                , (ConstraintLayout)bindings[0]
                , (FrameLayout)bindings[1]
                , (ImageView)bindings[4]
                , (TabLayout)bindings[3]
                , (ImageView)bindings[2]
        );
        // The root tag is cleared through the inherited rootLayout field, since this class keeps
        // no private root.
        this.rootLayout.setTag(null);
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
        // Nothing is bound, but the flags are still cleared so hasPendingBindings turns false
        // after the pass.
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
            // 1 is the only bit this class sets; any nonzero value marks a pending binding.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

}
