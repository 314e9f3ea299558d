/*
 * Concrete binding for activity_web. It maps seven views into a bindings array, and on a full
 * rebind attaches a listener to the error layout whose clicks call reload on the current
 * WebActivity. dirtyFlags uses bit 1 for webActivity and bit 2 for the listener setup from
 * invalidateAll. Only bit 2 causes view work, so the click handler reads the activity field when
 * the click happens.
 */
package com.melnomex.seekfunbook.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.common.WebActivity;
import com.melnomex.seekfunbook.listener.ClickListener;
import com.melnomex.seekfunbook.widget.MelnomexWebViewProgressBar;
import com.melnomex.seekfunbook.widget.SeekFunBookWebView;

public class ActivityWebBindingImpl extends ActivityWebBinding implements ClickListener.ClickCallback {

    /**
     * Null because the layout has no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Filled in the static block at the end of the class. Maps view ids to bindings-array slots 3
     * to 6.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    // listeners
    @Nullable
    private final android.view.View.OnClickListener reloadListener;
    /**
     * All bits set until the constructor's invalidateAll replaces the value with 2.
     */
    private long dirtyFlags = -1L;

    public ActivityWebBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the three tagged layouts in 0 to 2 and the four id-mapped views in 3 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityWebBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is 1 content, 2 error, 0 root, 4 progress bar, 3 toolbar, 5 error text, 6 web
        // view. These indices must match sViewsWithIds.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[0], (MelnomexWebViewProgressBar) bindings[4], (View) bindings[3], (AppCompatTextView) bindings[5], (SeekFunBookWebView) bindings[6]);
        // The tags mapBindings used to find these layouts are cleared once each view is captured.
        this.contentLayout.setTag(null);
        this.errorLayout.setTag(null);
        this.rootLayout.setTag(null);
        // Marks the root view with this binding so later lookups on it return this instance.
        setRootTag(root);
        // The id 1 is passed along, but onItemClick does not inspect it.
        this.reloadListener = new ClickListener(this, 1);
        // Sets bit 2 so the first binding pass attaches the reload listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means work is still pending.
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, dropping the initial all-ones value and any pending
            // activity bit.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 73 is the only variable accepted here; it is the same id passed to
        // notifyPropertyChanged.
        if (73 != variableId) {
            return false;
        }
        setWebActivity((WebActivity) variable);
        return true;
    }

    @Override
    public void setWebActivity(@Nullable WebActivity webActivity) {
        this.webActivity = webActivity;
        synchronized (this) {
            // Sets bit 1 while keeping any bits already pending.
            this.dirtyFlags = 1 | this.dirtyFlags;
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Copy and clear happen under one lock, so a setter running during binding leaves its
            // bit for the next pass.
            this.dirtyFlags = 0L;
        }
        WebActivity webActivity = this.webActivity;
        // Example: after invalidateAll the flags are 2, so the listener is set. After only
        // setWebActivity the flags are 1, and 1 & 2 = 0, so nothing runs.
        if ((dirtyFlags & 2L) != 0) {
            this.errorLayout.setOnClickListener(this.reloadListener);
        }
    }

    @Override
    public final void onItemClick(int flag, View view) {
        // The flag is ignored, so any click routed here leads to reload.
        WebActivity webActivity = this.webActivity;
        boolean webActivityJavaLangObjectNull = false;
        webActivityJavaLangObjectNull = webActivity != null;
        // Clicks while no activity is set are ignored.
        if (webActivityJavaLangObjectNull) {
            webActivity.reload();
        }
    }

    static {
        // Runs at class initialization, before any constructor uses the map, so its place at the
        // end of the class does not matter.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.fwvpbProgress, 4);
        sViewsWithIds.put(R.id.tvErrorNetwork, 5);
        sViewsWithIds.put(R.id.wvWeb, 6);
    }
}
