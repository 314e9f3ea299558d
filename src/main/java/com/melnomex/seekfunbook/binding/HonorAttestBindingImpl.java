/*
 * Binds one honor row whose root is a ConstraintLayout: it fills the name, status and content
 * texts, toggles two images by attestation status, and sends clicks on the inner layout to the
 * handler. Setters and property-change callbacks only OR bits into mDirtyFlags and request a
 * rebind. executeBindings later takes those bits, calls only the honor getters they cover and
 * updates only the affected views. The honor is the single observed object (local field 0), so its
 * property changes arrive through onFieldChange and onChangeHonor. Every access to mDirtyFlags
 * locks on the binding.
 */
package com.melnomex.seekfunbook.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;

import com.melnomex.seekfunbook.adapter2.ViewBindingAdapters;
import com.melnomex.seekfunbook.adapter.resume.ResumeHonorAdapter;
import com.melnomex.seekfunbook.bean.attraction.resume.ResumeHonor;
import com.melnomex.seekfunbook.listener.ClickListener;

public class HonorAttestBindingImpl extends HonorAttestBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @Nullable
    private final View.OnClickListener mCallback1;

    @NonNull
    private final ConstraintLayout mboundView0;

    @NonNull
    private final ConstraintLayout mboundView1;

    @NonNull
    private final AppCompatImageView mboundView6;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x40, a bit
     * that every mask in executeBindings includes, so the first pass refreshes every view.
     */
    private long mDirtyFlags = -1L;

    public HonorAttestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the inflated tree's tagged views into a 7-slot array; with no
        // included layouts and no id-only views, both static tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private HonorAttestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order fixes which view is which: 3 is the badge, 5 the content text, 2 the
        // status text and 4 the name text, while 0, 1 and 6 are kept privately below.
        super(bindingComponent, root, 1, (AppCompatImageView) bindings[3], (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[4]);
        // Each mapping tag is cleared once its view is held in a field.
        this.badge.setTag(null);

        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (ConstraintLayout) bindings[1];
        mboundView1.setTag(null);

        mboundView6 = (AppCompatImageView) bindings[6];
        mboundView6.setTag(null);
        this.contentText.setTag(null);
        this.statusText.setTag(null);
        this.nameText.setTag(null);

        setRootTag(root);
        // Built once, with this binding as the callback and the number 1; it is attached to
        // mboundView1 in the first pass, when 0x40 is set.
        mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onItemClick(int position, View view) {
        ResumeHonorAdapter adapter = mHonorHandler;
        ResumeHonor.Honor item = mHonor;
        boolean honorHandlerJavaLangObjectNull = (adapter) != (null);
        if (honorHandlerJavaLangObjectNull) {
            adapter.openHonor(item);
        }
    }

    @Override
    public void setHonorHandler(@Nullable ResumeHonorAdapter honorHandler) {
        this.mHonorHandler = honorHandler;
        synchronized(this) {
            // Bit 0x2 appears in no mask in executeBindings, so this only records the change;
            // clicks read mHonorHandler directly.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    public void setHonor(@Nullable ResumeHonor.Honor honor) {
        // Registers the new honor as observed field 0 before storing it, dropping the listener on
        // any previous honor, so later property changes of this honor reach onFieldChange.
        updateRegistration(0, honor);
        this.mHonor = honor;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        if (73 == variableId) {
            setHonorHandler((ResumeHonorAdapter) value);
        }
        else if (58 == variableId) {
            setHonor((ResumeHonor.Honor) value);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, so a change reported for any other field is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeHonor((ResumeHonor.Honor) object, fieldId);
        }
        return false;
    }

    // Maps the changed property id of the honor to its dirty flag
    private boolean onChangeHonor(ResumeHonor.Honor Honor, int fieldId) {
        // Id 0 dirties the whole honor with 0x1, like a fresh setHonor. Ids 15, 63, 12 and 59 each
        // get their own bit (0x4, 0x8, 0x10, 0x20), so only the views that depend on that property
        // are refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 63) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 59) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // An unlisted property id returns false, so that change causes no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step, so changes that arrive during this
        // pass set new bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String attestStat = null;
        ResumeHonorAdapter honorHandler = mHonorHandler;
        boolean attestCon = false;
        ResumeHonor.Honor honor = mHonor;
        String honorName = null;
        int honorNameJavaLangObjectNullViewVISIBLEHonorNameJavaLangObjectNullViewGONEViewVISIBLE = 0;
        int honorHandlerJavaLangObjectNullViewVISIBLEHonorHandlerJavaLangObjectNullViewVISIBLEViewGONE = 0;
        String attestContent = null;
        String honorDesc = null;

        // 0x7d covers every bit except the handler's 0x2. Inside it, 0x49 (whole honor, field 63,
        // full refresh) feeds the name, and 0x75 (whole honor, fields 15, 12 and 59, full refresh)
        // feeds the status-driven views.
        if ((dirtyFlags & 0x7dL) != 0) {
            if ((dirtyFlags & 0x49L) != 0) {
                if (honor != null) {
                    honorName = honor.getHonorName();
                }
            }
            if ((dirtyFlags & 0x75L) != 0) {
                if (honor != null) {
                    attestStat = honor.getAttestStat();
                }
                // The comparison is null-safe: a null honor or a null status counts as not
                // attested, like any value other than "Y".
                boolean Y = "Y".equals(attestStat);
                attestCon = Y;
                if ((dirtyFlags & 0x45L) != 0) {
                    if (Y) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                    }
                }
                // Bits 0x1000 and 0x800 choose which getter runs below, so each pass calls only
                // one of getAttestContent and getHonorDesc.
                if ((dirtyFlags & 0x75L) != 0) {
                    if (Y) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x45L) != 0) {
                    // View.GONE is 8 and VISIBLE is 0. An attested honor hides the badge and shows
                    // mboundView6, and any other status does the reverse; this is recomputed only
                    // under 0x45 (whole honor, field 15, full refresh).
                    honorNameJavaLangObjectNullViewVISIBLEHonorNameJavaLangObjectNullViewGONEViewVISIBLE = Y ? 8 : 0 ;
                    honorHandlerJavaLangObjectNullViewVISIBLEHonorHandlerJavaLangObjectNullViewVISIBLEViewGONE = Y ? 0 : 8 ;
                }
            }
        }
        if ((dirtyFlags & 0x1000L) != 0) {
            if (honor != null) {
                attestContent = honor.getAttestContent();
            }
        }
        if ((dirtyFlags & 0x800L) != 0) {
            if (honor != null) {
                honorDesc = honor.getHonorDesc();
            }
        }
        String honorValue = null;
        if ((dirtyFlags & 0x75L) != 0) {
            // Example: with status "Y" the content text shows getAttestContent(). With any other
            // status it shows getHonorDesc(), or null when there is no honor.
            honorValue = attestCon ? attestContent : honorDesc;
        }
        if ((dirtyFlags & 0x45L) != 0) {
            this.badge.setVisibility(honorNameJavaLangObjectNullViewVISIBLEHonorNameJavaLangObjectNullViewGONEViewVISIBLE);

            this.mboundView6.setVisibility(honorHandlerJavaLangObjectNullViewVISIBLEHonorHandlerJavaLangObjectNullViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // The listener is set only on a full refresh, because mCallback1 never changes after
            // construction.
            this.mboundView1.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x75L) != 0) {
            TextViewBindingAdapter.setText(this.contentText, honorValue);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            // Only a new honor or a full refresh (0x41) runs the date-range adapter again;
            // property changes of the same honor don't reach statusText.
            ViewBindingAdapters.bindDateRange(this.statusText, honor);
        }
        // Example: if only field 63 changed, dirtyFlags is 0x8. It passes 0x7d and 0x49, so just
        // the name is read and nameText is set, while 0x75, 0x45 and 0x41 all fail and leave the
        // other views untouched.
        if ((dirtyFlags & 0x49L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, honorName);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because 0x40 alone already satisfies every mask in
            // executeBindings.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any leftover bit, including the handler's 0x2, means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
