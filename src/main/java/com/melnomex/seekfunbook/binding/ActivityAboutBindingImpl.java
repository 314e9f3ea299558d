/*
 * Binds the about screen's layout to an AboutActivity and a title string. The constructor maps the
 * inflated view tree into an array of views indexed by slot, passes them to the AboutBinding
 * superclass, creates one click listener and marks everything dirty. Each setter stores its value,
 * records a bit in dirtyFlags and asks for a rebind. executeBindings later takes and clears those
 * bits and updates only the views they select. A click on the header layout comes back through
 * onItemClick and reaches the activity.
 */
package com.melnomex.seekfunbook.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.common.AboutActivity;
import com.melnomex.seekfunbook.listener.ClickListener;

public class ActivityAboutBindingImpl extends AboutBinding implements ClickListener.ClickCallback   {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final View.OnClickListener clickListener;

    static {
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.ivLogo, 4);
        sViewsWithIds.put(R.id.tvAppName, 5);
        sViewsWithIds.put(R.id.clVersion, 6);
        sViewsWithIds.put(R.id.vLine1, 7);
        sViewsWithIds.put(R.id.tvAgreement, 8);
        sViewsWithIds.put(R.id.vLine2, 9);
        sViewsWithIds.put(R.id.tvCopyright, 10);
    }

    public ActivityAboutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills an 11-slot array, one slot for each index from
        // 0 to 10 read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityAboutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields. Neither variable is watched for property
        // changes, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.support.constraint.ConstraintLayout) bindings[2]
            , (android.support.constraint.ConstraintLayout) bindings[6]
            , (android.support.v7.widget.AppCompatImageView) bindings[4]
            , (android.view.View) bindings[3]
            , (android.support.v7.widget.AppCompatTextView) bindings[8]
            , (android.support.v7.widget.AppCompatTextView) bindings[5]
            , (android.support.v7.widget.AppCompatTextView) bindings[10]
            , (android.support.v7.widget.AppCompatTextView) bindings[1]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[9]
            );
        this.headerLayout.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.emailText.setTag(null);
        // Links the root view to this binding, so a later bind on the same view finds this object.
        setRootTag(root);
        // listeners
        clickListener = new ClickListener(this, 1);
        // This must come after the listener is created, because the first executeBindings pass
        // (bit 0x4) attaches clickListener to the header.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-rebind bit. Plain assignment replaces any pending bits, since a full
            // pass covers them all.
            dirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than the two handled here returns false, so the caller can tell that the
        // variable does not belong to this layout.
        if (73 == variableId) {
            setActivity((com.melnomex.seekfunbook.activity.common.AboutActivity) variable);
        }
        else if (125 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.melnomex.seekfunbook.activity.common.AboutActivity Activity) {
        // Bit 0x1 is never tested on its own (the masks below are 0x4 and 0x6), so a new activity
        // changes no view. onItemClick reads the field when the click happens.
        this.activity = Activity;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.title = Title;
        synchronized(this) {
            // Bit 0x2 falls inside the mask 0x6 in executeBindings, so the new title is pushed
            // into emailText.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(125);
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
            // Taking and clearing the bits under the lock means a setter running on another thread
            // sets fresh bits for the next pass, and no change is lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.melnomex.seekfunbook.activity.common.AboutActivity activity = this.activity;
        java.lang.String title = this.title;

        if ((dirtyFlags & 0x4L) != 0) {
            this.headerLayout.setOnClickListener(clickListener);
        }
        // Example: after only setTitle, flags are 0x2. Then 0x2 & 0x6 is nonzero, so the text is
        // updated, while 0x2 & 0x4 is zero, so the listener is not attached again.
        if ((dirtyFlags & 0x6L) != 0) {
                TextViewBindingAdapter.setText(this.emailText, title);
        }
    }

    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        com.melnomex.seekfunbook.activity.common.AboutActivity activity = this.activity;

        // A null activity, for example before setActivity is called, turns the click into a no-op.
        // sourceId is not checked because only listener id 1 exists.
        boolean activityNotNull = (activity) != (null);
        if(activityNotNull) {
            activity.showAgreement();
        }
    }

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
