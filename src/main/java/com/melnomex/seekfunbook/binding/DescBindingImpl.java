/*
 * Keeps the description string and the descEdit field in sync both ways and shows the text's
 * length in lengthView. setDescription sets a dirty bit and requests a rebind, and executeBindings
 * then writes the text and a formatted length. On a full refresh it also attaches a text watcher
 * whose inverse listener calls setDescription with whatever the user typed, closing the loop.
 */
package com.melnomex.seekfunbook.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.melnomex.seekfunbook.R;

public class DescBindingImpl extends DescBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the toolbar has an id-based slot (3). Slots 1 and 2 are descEdit and lengthView,
        // and slot 0 is the root.
        sViewsWithIds.put(R.id.toolbar, 3);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener descEditandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs on each text change in descEdit. It reads the current text and stores it through
        // setDescription, which marks 0x1 and schedules a pass that rewrites descEdit and the
        // length.
        @Override
        public void onChange() {
            // Inverse of description
            //         is setDescription(text of descEdit)
            java.lang.String descEditText = android.databinding.adapters.TextViewBindingAdapter.getTextString(DescBindingImpl.this.descEdit);
            // description
            java.lang.String description = mDescription;

            if ((DescBindingImpl.this) != (null)) {
                DescBindingImpl.this.setDescription(descEditText);
            }
        }
    };

    public DescBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DescBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.AppCompatEditText) bindings[1]
            , (android.view.View) bindings[3]
            , (android.support.v7.widget.AppCompatTextView) bindings[2]
            );
        this.descEdit.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.lengthView.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit 0x2 in place of the all-ones start value, so the first pass
        // both writes the text and attaches the watcher.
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
        // 31 is the only accepted variable id, the same id that setDescription notifies.
        if (31 == variableId) {
            setDescription((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDescription(@Nullable String Description) {
        this.mDescription = Description;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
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
        java.lang.String description = mDescription;
        int descriptionString00 = 0;
        java.lang.String textLengthStringString = null;

        // 0x3 covers a new description (0x1) and a full refresh (0x2). Worked case: "hello" gives
        // length 5, and lengthView gets the textLength string formatted with 5. A null description
        // leaves the length at 0 and empties descEdit.
        if ((dirtyFlags & 0x3L) != 0) {

                    if (description != null) {
                        // read description.length()
                        descriptionString00 = description.length();
                    }


            textLengthStringString = lengthView.getResources().getString(R.string.textLength, descriptionString00);



                    // When the text came from typing, it equals what descEdit already shows. The
                    // adapter's setText skips equal text, so typing does not start another round
                    // of changes.
                    android.databinding.adapters.TextViewBindingAdapter.setText(this.descEdit, description);
                    android.databinding.adapters.TextViewBindingAdapter.setText(this.lengthView, textLengthStringString);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The watcher is attached only on a full refresh. The three null callbacks leave only
            // the inverse listener to react to edits.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.descEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, descEditandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): description
        flag 1 (0x2L): null
    flag mapping end*/
}
