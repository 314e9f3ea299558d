/*
 * Connects the change-phone layout's two buttons to a ChangePhoneActivity: the send-code button
 * ends in requestSMSCode and the confirm button in confirm. Both buttons share this object as
 * ClickCallback, and onItemClick tells them apart by the id each ClickListener was built with.
 * Listeners are attached only on a full refresh, and the activity is read at click time, so
 * setActivity needs no view update.
 */
package com.melnomex.seekfunbook.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.account.ChangePhoneActivity;
import com.melnomex.seekfunbook.listener.ClickListener;

public class ChangePhoneBindingImpl extends ChangePhoneBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 6 are views with ids. Slot 1 is the SMS button, slot 2 the confirm button and
        // slot 0 the root, seven slots in all.
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.etPhone, 4);
        sViewsWithIds.put(R.id.etSMSCode, 5);
        sViewsWithIds.put(R.id.tvTip, 6);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mConfirmCallback;
    @Nullable
    private final android.view.View.OnClickListener mSendCodeCallback;

    public ChangePhoneBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ChangePhoneBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.AppCompatButton) bindings[2]
            , (android.support.v7.widget.AppCompatButton) bindings[1]
            , (android.support.v7.widget.AppCompatEditText) bindings[4]
            , (android.support.v7.widget.AppCompatEditText) bindings[5]
            , (android.view.View) bindings[3]
            , (android.support.v7.widget.AppCompatTextView) bindings[6]
            );
        // Clears the binding tags on the two buttons and the root once mapBindings has found them.
        this.confirmButton.setTag(null);
        this.smsCodeButton.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mConfirmCallback = new ClickListener(this, 2);
        mSendCodeCallback = new ClickListener(this, 1);
        // Replaces the all-ones start value with the full-refresh bit 0x2, so the first pass
        // attaches both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (73 == variableId) {
            setActivity((ChangePhoneActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(@Nullable ChangePhoneActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x1 is not tested in executeBindings, so the requested rebind changes no view.
            // onItemClick picks up the new activity on the next click.
            mDirtyFlags |= 0x1L;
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.melnomex.seekfunbook.activity.account.ChangePhoneActivity activity = mActivity;

        // Only a full refresh (0x2) attaches the listeners. They call back into this binding
        // rather than the activity, so they stay valid when the activity changes.
        if ((dirtyFlags & 0x2L) != 0) {
            this.confirmButton.setOnClickListener(mConfirmCallback);
            this.smsCodeButton.setOnClickListener(mSendCodeCallback);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
        // activity != null
        boolean mActivityJavaLangObjectNull = false;
        // activity
        com.melnomex.seekfunbook.activity.account.ChangePhoneActivity mActivity = this.mActivity;


        // Ids 1 and 2 match mSendCodeCallback and mConfirmCallback; other ids do nothing. A null
        // activity turns either click into a no-op.
        switch(callbackArg_0) {
            case 1: {
                // activity != null
                mActivityJavaLangObjectNull = (mActivity) != (null);
                if (mActivityJavaLangObjectNull) {



                    mActivity.requestSMSCode();
                }
                break;
            }
            case 2: {
                // activity != null
                mActivityJavaLangObjectNull = (mActivity) != (null);
                if (mActivityJavaLangObjectNull) {



                    mActivity.confirm();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
}
