/*
 * Binds the login screen. Two ClickListener instances route taps on the SMS-code button and the
 * login text back to onItemClick, which calls requestSMSCode or login on the LoginActivity
 * variable. setActivity and setVariable store the activity and set bit 0x1. invalidateAll sets bit
 * 0x2, and only that bit makes executeBindings attach the two listeners. Views without expressions
 * (toolbar, icon, both inputs) are found by id and only handed to the base class.
 */
package com.melnomex.seekfunbook.binding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.listener.ClickListener;

public class LoginBindingImpl extends LoginBinding implements ClickListener.ClickCallback {


    private static final IncludedLayouts sIncludes = null;
    /**
     * Slots 3 to 6 come from these ids, while slots 1 and 2 hold the two clickable views; with the
     * root at 0 that is the 7 slots requested.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.ivAppIcon, 4);
        sViewsWithIds.put(R.id.etPhone, 5);
        sViewsWithIds.put(R.id.etSMSCode, 6);
    }
    @NonNull
    private final ConstraintLayout mRoot;

    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    // 0x1: activity changed, 0x2: full rebind
    private long mDirtyFlags = -1L;

    public LoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private LoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow LoginBinding's constructor: etPhone and etSmsCode come from slots 5 and
        // 6, ivAppIcon from 4 and toolbar from 3.
        super(bindingComponent, root, 0
                , (AppCompatButton)bindings[1]
                , (AppCompatTextView)bindings[2]
                , (AppCompatEditText)bindings[5]
                , (AppCompatEditText)bindings[6]
                , (AppCompatImageView)bindings[4]
                , (View)bindings[3]
        );
        this.btnSmsCode.setTag(null);
        this.tvLogin.setTag(null);
        this.mRoot = (ConstraintLayout)bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);

        // The numbers 1 and 2 are the positions onItemClick switches on. executeBindings attaches
        // the listener for 1 to the SMS-code button and the listener for 2 to the login text.
        this.mCallback2 = new ClickListener(this, 2);
        this.mCallback1 = new ClickListener(this, 1);
        // Runs after both callbacks exist, because the rebind it requests attaches them.
        invalidateAll();
    }

    @Override
    public final void onItemClick(int position, View v) {

        // Any position other than 1 or 2 falls through the switch with no action.
        switch(position) {
            case 1: {
                // Each case rereads the field; a null activity makes the tap a no-op instead of a
                // NullPointerException.
                com.melnomex.seekfunbook.activity.account.LoginActivity activity = this.activity;
                boolean activityNonNull = activity != null;
                if (activityNonNull) { 
                    activity.requestSMSCode();
                }
                break;
            }

            case 2: {
                com.melnomex.seekfunbook.activity.account.LoginActivity activity = this.activity;
                boolean activityNonNull = activity != null;
                if (activityNonNull) { 
                    activity.login();
                }
                break;
            }

        }

    }

    @Override
    public void setActivity(@Nullable com.melnomex.seekfunbook.activity.account.LoginActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 73 matches the id that setVariable accepts for the activity.
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean isVariableSet = true;
        // Only id 73 is recognised; other ids return false and change nothing. A value that is not
        // a LoginActivity throws ClassCastException.
        if (73 == variableId) {
            setActivity((com.melnomex.seekfunbook.activity.account.LoginActivity) variable);
        }
        else {
            isVariableSet = false;
        }
        return isVariableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copied and zeroed in one locked step, so a setActivity running at the same time is not
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.melnomex.seekfunbook.activity.account.LoginActivity activity = this.activity;

        // Only a full rebind attaches listeners. An activity change (0x1) needs no view update
        // because the handlers read this.activity at click time.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnSmsCode.setOnClickListener(mCallback1);
            this.tvLogin.setOnClickListener(mCallback2);
        }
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
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending bits with 0x2, so the next executeBindings reattaches both
            // listeners.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
