/*
 * Keeps the nickname input and the nickname variable in step in both directions and routes
 * save-button clicks to the bound activity. Setting either variable ORs its bit into dirtyFlags
 * and requests a rebind. executeBindings snapshots and clears the mask, installs the click
 * listener and text watcher only on a full invalidate, and pushes the nickname into the input when
 * the nickname or full-invalidate bit is set. Typing fires the inverse listener, which reads the
 * text back and calls setNickname. Clicks arrive through a ClickListener built with this binding
 * and id 1.
 */
package com.melnomex.seekfunbook.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.util.SparseIntArray;
import android.view.View;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.account.ModifyNicknameActivity;
import com.melnomex.seekfunbook.listener.ClickListener;

public class ModifyNicknameBindingImpl extends ModifyNicknameBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the toolbar is located by resource id; the input (slot 1) and the button (slot 2)
        // are found through their layout tags, which the constructor then clears.
        sViewsWithIds.put(R.id.toolbar, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener nicknameInputandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs when the input's text changes; passing the current text to setNickname sets bit
        // 0x2, so the next executeBindings applies that same value to the input.
        @Override
        public void onChange() {
            // Inverse of nickname
            //         is setNickname((java.lang.String) callbackArg_0)
            String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(nicknameInput);
            // localize variables for thread safety
            // nickname
            String nickname = mNickname;

            setNickname(((java.lang.String) callbackArg_0));
        }
    };

    public ModifyNicknameBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ModifyNicknameBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatButton) bindings[2]
            , (AppCompatEditText) bindings[1]
            , (View) bindings[3]
            );
        this.saveButton.setTag(null);
        this.nicknameInput.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setActivity(@Nullable ModifyNicknameActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // The activity is read at click time in onItemClick, not in executeBindings, so this
            // bit only keeps a rebind pending until the next pass.
            this.dirtyFlags = (dirtyFlags) | (0x1L);
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }
    @Override
    public void setNickname(@Nullable String Nickname) {
        this.mNickname = Nickname;
        synchronized(this) {
            // Bit 0x2 falls inside the 0x6 mask, so the next pass rewrites the input text; a null
            // nickname is passed to setText unchanged.
            this.dirtyFlags = (dirtyFlags) | (0x2L);
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask instead of ORing it: 0x4 alone satisfies both executeBindings
                // checks (0x4 and 0x6), so the listeners and the text are all reapplied.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 73 or 80 returns false; a value of the wrong type for a matched id
        // makes the cast throw ClassCastException.
        if (73 == variableId) {
            setActivity((ModifyNicknameActivity) variable);
        }
        else if (80 == variableId) {
            setNickname((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public final void onItemClick(int callbackId, View view) {
        // localize variables for thread safety
        // activity
        ModifyNicknameActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;


        // When no activity is bound the click is dropped silently; callbackId is not examined
        // because only one click callback exists.
        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {



            activity.save();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        // activity
        ModifyNicknameActivity activity = mActivity;
        // nickname
        String nickname = mNickname;

        // Example: after invalidateAll the mask is 0x4, so 0x4 & 0x4 and 0x4 & 0x6 are both
        // nonzero and both blocks run; after only setNickname the mask is 0x2, so only the setText
        // block runs.
        if ((dirtyFlags & 0x4L) != 0) {

            this.saveButton.setOnClickListener(mCallback1);
            // Only the inverse-binding listener is installed; the three null handlers mean no
            // before, on or after text callbacks are forwarded.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nicknameInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nicknameInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameInput, nickname);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): nickname
        flag 2 (0x4L): invalidate all
        flag mapping end*/
}
