/*
 * Binds the web page layout to a WebFragment, routing taps on the clRoot container to the
 * fragment's reloadPage. The fragment arrives through setFragment or setVariable and is read only
 * when a tap happens. As a result, the one view update in executeBindings, attaching the click
 * listener, runs only on a full rebind from invalidateAll. mDirtyFlags is read and written under
 * the instance lock.
 */
package com.melnomex.seekfunbook.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.listener.ClickListener;
import com.melnomex.seekfunbook.fragment.WebFragment;
import com.melnomex.seekfunbook.widget.SeekFunBookWebView;

/**
 * 网页
 */
public class FragmentWebBindingImpl extends FragmentWebBinding implements ClickListener.ClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps the ids of the progress bar, text view and web view to binding slots 2, 3 and 4;
        // slot 0 (root) and slot 1 (clRoot) are not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pbLoading, 2);
        sViewsWithIds.put(R.id.tvErrorNetwork, 3);
        sViewsWithIds.put(R.id.wvWeb, 4);
    }

    /**
     * Bit 1 means the fragment changed and bit 2 means a full rebind is due; zero means nothing is
     * pending.
     */
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mRootLayout;
    @Nullable
    private final View.OnClickListener mCallback;

    public FragmentWebBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentWebBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (ProgressBar) bindings[2], (AppCompatTextView) bindings[3], (SeekFunBookWebView) bindings[4]);
        // Overwritten by invalidateAll at the end of the constructor, which leaves only bit 2 set.
        this.mDirtyFlags = -1;
        this.clRoot.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        this.mCallback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onItemClick(int position, View v) {
        WebFragment fragment = this.fragment;
        // A tap before any fragment is set is ignored. The fragment is fetched at tap time, so
        // swapping fragments needs no rebind.
        if ((fragment != null ? 1 : 0) != 0) {
            fragment.reloadPage();
        }
    }

    @Override
    public void setFragment(@Nullable WebFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (73 != variableId) {
            return false;
        }
        setFragment((WebFragment) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base was given zero local fields, so no observable is ever registered and there is
        // no field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        WebFragment fragment = this.fragment;
        // Only bit 2 attaches the listener; a fragment change alone (bit 1) runs this pass without
        // touching any view.
        if ((dirtyFlags & 2) != 0) {
            this.clRoot.setOnClickListener(this.mCallback);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
