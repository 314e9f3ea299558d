/*
 * Concrete binding for activity_validate_phone. It maps the layout's views into an array, attaches
 * two click listeners that forward to the ValidatePhoneActivity, and pushes the text variable into
 * the phone input. Pending work is kept as bits in dirtyFlags: 0x1 activity, 0x2 text, 0x4 the
 * listener setup triggered by invalidateAll. Setters set a bit and request a rebind.
 * executeBindings takes and clears the bits under the lock, then touches only the views those bits
 * affect. Clicks arrive in onItemClick with the id given to each ClickListener, and are dropped
 * while no activity is set.
 */
package com.melnomex.seekfunbook.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.account.ValidatePhoneActivity;
import com.melnomex.seekfunbook.listener.ClickListener;

public class ActivityValidatePhoneBindingImpl extends ActivityValidatePhoneBinding implements ClickListener.ClickCallback {

    /**
     * Null because the layout has no included layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for views located by id rather than by tag.
     * Slots 0 to 3 are filled from tagged views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slot numbers here must match the indices cast in the private constructor; toolbar is
        // read back as bindings[4].
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.etSMSCode, 5);
        sViewsWithIds.put(R.id.tvTip, 6);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener requestSmsListener;
    @Nullable
    private final android.view.View.OnClickListener confirmListener;

    public ActivityValidatePhoneBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array: four tagged views in slots 0 to 3 plus the three
        // id-mapped views in slots 4 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityValidatePhoneBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is 3 confirm, 2 send code, 1 phone input, 5 SMS code, 4 toolbar, 6 tip.
        // Changing the layout's views means updating these casts and sViewsWithIds together.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.AppCompatButton) bindings[3]
            , (android.support.v7.widget.AppCompatButton) bindings[2]
            , (android.support.v7.widget.AppCompatEditText) bindings[1]
            , (android.support.v7.widget.AppCompatEditText) bindings[5]
            , (android.view.View) bindings[4]
            , (android.support.v7.widget.AppCompatTextView) bindings[6]
        );
        // mapBindings finds these views by their tags; the tags are cleared once each view has
        // been captured.
        this.confirmButton.setTag(null);
        this.sendCodeButton.setTag(null);
        this.phoneInput.setTag(null);
        // Slot 0 is the layout root. The base class has no field for it, so it is kept here.
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Marks the root view with this binding so later lookups on that view return this
        // instance.
        setRootTag(root);
        // listeners
        this.requestSmsListener = new ClickListener(this, 1);
        this.confirmListener = new ClickListener(this, 2);
        // Ensures the first executeBindings attaches the listeners and applies the text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so it replaces the initial all-ones value. Tracing 0x4:
                // 0x4 & 0x4 is nonzero, so the listeners are set, and 0x4 & 0x6 is nonzero, so the
                // text is applied too.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a change has not reached the views yet.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The same ids are passed to notifyPropertyChanged in the setters. Any other id leaves
        // everything unchanged and returns false. A value of the wrong type throws
        // ClassCastException at the cast.
        if (73 == variableId) {
            setActivity((ValidatePhoneActivity) variable);
        }
        else if (83 == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable ValidatePhoneActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            // ORed in, so several setter calls before the next binding pass accumulate their bits.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        // Schedules a later executeBindings rather than updating views here, so several setter
        // calls can collapse into one pass.
        super.requestRebind();
    }
    @Override
    public void setText(@Nullable String Text) {
        this.text = Text;
        synchronized(this) {
            // Bit 0x2 is the one executeBindings tests, via the 0x6 mask, before rewriting the
            // phone input.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields (localFieldCount is 0), so no field change triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared in one locked step. A setter that runs during binding
        // sets fresh bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.melnomex.seekfunbook.activity.account.ValidatePhoneActivity activity = this.activity;
        java.lang.String text = this.text;

        // Setters never set 0x4, so the listeners are attached only after invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {

            this.confirmButton.setOnClickListener(this.confirmListener);
            this.sendCodeButton.setOnClickListener(this.requestSmsListener);
        }
        // Example: after only setText the flags are 0x2, and 0x2 & 0x6 = 0x2, so the input is
        // updated. After only setActivity the flags are 0x1, and 0x1 & 0x6 = 0, so the input is
        // left alone.
        if ((dirtyFlags & 0x6L) != 0) {

            // A null text is passed on to the adapter as is.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.phoneInput, text);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int flag, View view) {
        // flag is the id each ClickListener was created with in the constructor.
        switch(flag) {
            case 1: {
                // activity
                com.melnomex.seekfunbook.activity.account.ValidatePhoneActivity activity = this.activity;
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                // The activity is read at click time, so a click before setActivity, or after it
                // is set to null, does nothing.
                if (activityJavaLangObjectNull) {
                    activity.requestSMSCode();
                }
                break;
            }
            case 2: {
                // activity
                com.melnomex.seekfunbook.activity.account.ValidatePhoneActivity activity = this.activity;
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.confirm();
                }
                break;
            }
            // Unknown ids are ignored.
            default:
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): text
        flag 2 (0x4L): null
    flag mapping end*/
}
