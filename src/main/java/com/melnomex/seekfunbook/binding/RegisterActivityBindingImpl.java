/*
 * Binds the registration layout to a RegisterActivity. The constructor collects the views found by
 * mapBindings, passes them to the base type and creates three click listeners. executeBindings
 * attaches those listeners to the agreement, confirm and SMS-code buttons on a full rebind. Each
 * click returns through onItemClick, where the listener's id selects requestSMSCode, showAgreement
 * or confirm on the current activity; the call is skipped when no activity is set. The setter,
 * invalidateAll, executeBindings and hasPendingBindings coordinate through mDirtyFlags under the
 * object lock.
 */
package com.melnomex.seekfunbook.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.util.SparseIntArray;
import android.view.View;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.account.RegisterActivity;
import com.melnomex.seekfunbook.listener.ClickListener;

public class RegisterActivityBindingImpl extends RegisterActivityBinding implements ClickListener.ClickCallback {
    /**
     * There are no included layouts, so every view is found by tag or by one of the ids below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers for views found by id. For example, etNickname lands in slot 5 and becomes
        // the etNickname field through bindings[5].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.etNickname, 5);
        sViewsWithIds.put(R.id.etPhone, 6);
        sViewsWithIds.put(R.id.etSMSCode, 7);
        sViewsWithIds.put(R.id.etInviteCode, 8);
        // The check box's id is cbReadAndAgree, but it ends up in the cbAgreement field.
        sViewsWithIds.put(R.id.cbReadAndAgree, 9);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final View.OnClickListener agreementClickListener;
    @Nullable
    private final View.OnClickListener confirmClickListener;
    @Nullable
    private final View.OnClickListener requestSmsCodeClickListener;
    // bit 0: activity changed, bit 1: full rebind pending
    private long mDirtyFlags;

    public RegisterActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root in 0, the three tagged buttons in 1 to 3 and the six id views in 4
        // to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private RegisterActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is btnGetSmsCode, 2 is agreementButton and 3 is confirmButton. The
        // arguments follow the base constructor's parameter order, not slot order.
        super(bindingComponent, root, 0, (AppCompatButton) bindings[2], (AppCompatButton) bindings[3], (AppCompatButton) bindings[1], (AppCompatCheckBox) bindings[9], (AppCompatEditText) bindings[8], (AppCompatEditText) bindings[5], (AppCompatEditText) bindings[6], (AppCompatEditText) bindings[7], (View) bindings[4]);
        // Overwritten by invalidateAll below, which leaves only the full-rebind bit set.
        this.mDirtyFlags = -1L;
        // Drops the lookup tags now that the buttons are held in fields.
        this.agreementButton.setTag((Object) null);
        this.confirmButton.setTag((Object) null);
        this.btnGetSmsCode.setTag((Object) null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.setRootTag(root);
        // The ids 1, 2 and 3 must stay in step with the cases in onItemClick. For example, the
        // agreement button's listener carries 2, which calls showAgreement.
        this.agreementClickListener = new ClickListener(this, 2);
        this.confirmClickListener = new ClickListener(this, 3);
        this.requestSmsCodeClickListener = new ClickListener(this, 1);
        // Called last so the listeners exist by the time the rebind attaches them.
        this.invalidateAll();
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        RegisterActivity registerActivity;
        boolean hasActivity;

        switch (sourceId) {
            case 1:
                // Read at click time, so clicks before setRegisterActivity do nothing and later
                // setter calls need no reattaching.
                registerActivity = this.registerActivity;
                hasActivity = registerActivity != null;
                if (hasActivity) {
                    registerActivity.requestSMSCode();
                }
                break;
            case 2:
                registerActivity = this.registerActivity;
                hasActivity = registerActivity != null;
                if (hasActivity) {
                    registerActivity.showAgreement();
                }
                break;
            case 3:
                registerActivity = this.registerActivity;
                hasActivity = registerActivity != null;
                if (hasActivity) {
                    registerActivity.confirm();
                }
                break;
            // Unknown ids are ignored.
            default:
        }
    }

    @Override
    public void setRegisterActivity(@Nullable RegisterActivity registerActivity) {
        this.registerActivity = registerActivity;
        synchronized (this) {
            // Bit 0 alone does not reattach listeners, because executeBindings tests only bit 1.
            mDirtyFlags |= 1L;
        }

        // 73 is the same id that setVariable accepts, so observers of that property learn about
        // the new activity.
        this.notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        // Returns false for any id other than 73 and leaves the variable unset.
        boolean handled = false;
        // 73 is the id of the activity variable
        if (73 == variableId) {
            setRegisterActivity((RegisterActivity) object);
            handled = true;
        }

        return handled;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so there is nothing to react
        // to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;

        boolean rebindAll;
        RegisterActivity registerActivity;
        synchronized (this) {
            // The read and the clear happen together under the lock, so a concurrent setter's bit
            // is not lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        registerActivity = this.registerActivity;
        rebindAll = (dirtyFlags & 2L) != 0L;
        // On the first pass the flags are 2, or 3 if the activity was set before the pass ran.
        // Either way bit 2 is set and all three listeners are attached.
        if (rebindAll) {
            this.agreementButton.setOnClickListener(this.agreementClickListener);
            this.confirmButton.setOnClickListener(this.confirmClickListener);
            this.btnGetSmsCode.setOnClickListener(this.requestSmsCodeClickListener);
        }

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment clears bit 0, which has no effect in executeBindings.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero means a scheduled executeBindings has not yet consumed the flags.
            return this.mDirtyFlags != 0L;
        }
    }
}
