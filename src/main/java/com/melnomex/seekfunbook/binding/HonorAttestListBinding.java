/*
 * Binds the honor attest list screen layout to its activity. The constructor maps five views out
 * of the inflated root and hands the two buttons, the list and the toolbar to the parent binding.
 * It also builds two ClickListener objects with codes 1 and 2, and clicks come back through
 * onItemClick, which dispatches on that code to the bound activity. Dirty bits in mDirtyFlags,
 * guarded by synchronizing on this, decide when executeBindings attaches the listeners. The
 * constructor's invalidateAll sets the bit that makes this happen on the first rebind.
 */
package com.melnomex.seekfunbook.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.attraction.resume.HonorAttestListActivity;
import com.melnomex.seekfunbook.listener.ClickListener;

public class HonorAttestListBinding extends ActivityHonorAttestListBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the toolbar and the list, which have ids, slots 3 and 4 in the five-slot array that
     * mapBindings fills; the root and the two buttons take slots 0 to 2.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.rvAttestList, 4);
    }

    // views
    @NonNull
    private final ConstraintLayout mRootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener addAttestListener;
    @Nullable
    private final android.view.View.OnClickListener manageAttestListener;

    /**
     * Starts at -1, with all bits set, but the constructor's invalidateAll replaces it with 0x2.
     * Bit 0x1 marks a new activity, and bit 0x2 means the click listeners must be attached.
     */
    private long mDirtyFlags = -1;

    public HonorAttestListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private HonorAttestListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatButton) bindings[2]
                , (AppCompatButton) bindings[1]
                , (RecyclerView) bindings[4]
                , (View) bindings[3]
        );
        this.btnCancel.setTag(null);
        this.btnAdd.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // listeners
        addAttestListener = new ClickListener(this, 2);
        // These codes are what onItemClick switches on: 2 calls addAttest and 1 calls
        // manageAttest.
        manageAttestListener = new ClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Reads this.activity at click time, so a click before setActivity, or after it is set to
     * null, does nothing. A later setActivity takes effect without a rebind.
     */
    @Override
    public final void onItemClick(int position, View v) {
        switch (position) {
            case 1: {
                HonorAttestListActivity activity = this.activity;
                boolean activity1Null = activity != null;
                if (activity1Null) {
                    activity.manageAttest();
                }
                break;
            }
            case 2: {
                HonorAttestListActivity activity = this.activity;
                boolean activity1Null = activity != null;
                if (activity1Null) {
                    activity.addAttest();
                }
                break;
            }
        }
    }

    @Override
    public void setActivity(@Nullable HonorAttestListActivity activity) {
        this.activity = activity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    /**
     * Accepts only variable id 73, the same id setActivity reports through notifyPropertyChanged;
     * any other id returns false and is ignored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (73 == variableId) {
            setActivity((HonorAttestListActivity) variable);
        } else
            return false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and clears the dirty bits under the lock, then attaches the listeners only if 0x2 is
     * set, which only invalidateAll sets; bit 0x1 alone from setActivity changes no view.
     * btnCancel gets the code-2 listener and btnAdd the code-1 listener.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HonorAttestListActivity activity = this.activity;

        if ((dirtyFlags & 0x2L) != 0) {
            this.btnCancel.setOnClickListener(addAttestListener);
            this.btnAdd.setOnClickListener(manageAttestListener);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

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
