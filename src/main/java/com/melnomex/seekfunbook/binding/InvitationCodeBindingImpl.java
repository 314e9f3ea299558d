/*
 * Connects an invitation-code screen's views to two variables, an InvitationCodeActivity and an
 * InvitationCode bean. The setters record which variable changed in mDirtyFlags under a lock and
 * ask for a rebind. executeBindings later takes and clears those flags. When the code changed or a
 * full rebind is pending, it copies the bean's strings into the text views, shows or hides two of
 * them, draws a QR image and attaches the copy button's click listener. A click on that button
 * comes back through onItemClick, which forwards to the activity's showShareDialog.
 */
package com.melnomex.seekfunbook.binding;

import android.databinding.DataBindingComponent;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.attraction.InvitationCodeActivity;
import com.melnomex.seekfunbook.bean.attraction.InvitationCode;
import com.melnomex.seekfunbook.listener.ClickListener;

public class InvitationCodeBindingImpl extends InvitationCodeBinding implements ClickListener.ClickCallback {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Ids of views that carry no binding expression, mapped to slots 9 to 13 of the bindings
     * array; the constructor reads slot 0 as the root and slots 1 to 8 as the bound views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.llInvitation, 10);
        sViewsWithIds.put(R.id.ivInvitation, 11);
        sViewsWithIds.put(R.id.tvInvitation, 12);
        sViewsWithIds.put(R.id.llQRCode, 13);
    }

    @NonNull
    private final ConstraintLayout mRoot;

    @Nullable
    private final android.view.View.OnClickListener mCallback;
    // 0x1: activity changed, 0x2: invitationCode changed, 0x4: full rebind
    private long mDirtyFlags = -1L;

    public InvitationCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 14 slots, matching the highest index, 13, that the private constructor reads;
        // mapBindings fills them from the view tree before delegating.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private InvitationCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (AppCompatButton)bindings[8],
                (AppCompatImageView)bindings[11],
                (AppCompatImageView)bindings[4],
                (LinearLayout)bindings[10],
                (LinearLayout)bindings[13],
                (View)bindings[9],
                (AppCompatTextView)bindings[12],
                (AppCompatTextView)bindings[1],
                (AppCompatTextView)bindings[2],
                (AppCompatTextView)bindings[7],
                (AppCompatTextView)bindings[6],
                (AppCompatTextView)bindings[5],
                (AppCompatTextView)bindings[3]
        );
        // Bound views' tags are cleared once mapping is done, and so is mRoot's. setRootTag then
        // marks root as belonging to this binding so a later bind on the same view can find it.
        this.copyButton.setTag(null);
        this.shareImage.setTag(null);
        this.mRoot = (ConstraintLayout)bindings[0];
        this.mRoot.setTag(null);
        this.codeText.setTag(null);
        this.tipText.setTag(null);
        this.hintText.setTag(null);
        this.validText.setTag(null);
        this.expireText.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(root);
        // onItemClick ignores the position it receives, so any click routed through this listener
        // opens the share dialog; executeBindings attaches it to copyButton.
        this.mCallback = new ClickListener(this, 1);
        // Must run last, after every field above is assigned, because the rebind it requests reads
        // them.
        invalidateAll();
    }

    @Override
    public final void onItemClick(int position, View v) {
        // Reads the field once into a local so the null check and the call use the same reference;
        // with no activity set, the click does nothing.
        com.melnomex.seekfunbook.activity.attraction.InvitationCodeActivity activity = this.activity;
        boolean activityNonNull = activity != null;
        if (activityNonNull) { 
            activity.showShareDialog();
        }
    }

    @Override
    public void setActivity(@Nullable com.melnomex.seekfunbook.activity.attraction.InvitationCodeActivity Activity) {
        this.activity = Activity;
        // The lock guards only mDirtyFlags, which executeBindings swaps out; the field assignment
        // above sits outside it.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 73 is the id that setVariable routes to setActivity; registered property-change
        // callbacks are told it changed.
        notifyPropertyChanged(73);
        super.requestRebind();
    }
    @Override
    public void setInvitationCode(@Nullable com.melnomex.seekfunbook.bean.attraction.InvitationCode InvitationCode) {
        this.invitationCode = InvitationCode;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // 68 is the id that setVariable routes to setInvitationCode.
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean isVariableSet = true;
        // Returns false for any id other than 73 and 68 so a caller can tell the variable is not
        // part of this layout; a value of the wrong type throws ClassCastException.
        if (73 == variableId) {
            setActivity((com.melnomex.seekfunbook.activity.attraction.InvitationCodeActivity) variable);
        }
        else if (68 == variableId) {
            setInvitationCode((com.melnomex.seekfunbook.bean.attraction.InvitationCode) variable);
        }
        else {
            isVariableSet = false;
        }
        return isVariableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the super call passes 0 local fields), so nothing is
        // reported as changed here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags in one locked step, so a setter that runs during binding
        // sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String remainInvitationCountText = null;
        java.lang.String invitationCodeInvitationCode = null;
        java.lang.String invitationCodeInvitateCountText = null;
        InvitationCodeActivity activity = this.activity;
        java.lang.String invitationCodeUseTime = null;
        InvitationCode invitationCode = this.invitationCode;
        int tipTextVisibility = 0;
        boolean invitateCountTextEmpty = false;
        int descriptionTextVisibility = 0;
        java.lang.String invitationCodeQrcodeTips = null;
        java.lang.String invitationCodeWelcomeTips = null;
        java.lang.String invitationCodeWelcomeTitle = null;
        java.lang.String invitationCodeInvitationUrl = null;
        boolean useTimeEmpty = false;

        // 0x6 matches a code change (0x2) or a full rebind (0x4). An activity-only change (0x1)
        // skips every view update, since no view reads the activity here.
        if ((dirtyFlags & 0x6L) != 0) {
            // With a null code every string stays null, so the texts are cleared, both conditional
            // views are hidden and the QR helper receives a null url.
            if (invitationCode != null) {
                invitationCodeUseTime = invitationCode.getUseTime();
                invitationCodeQrcodeTips = invitationCode.getQrcodeTips();
                invitationCodeWelcomeTips = invitationCode.getWelcomeTips();
                invitationCodeInvitationUrl = invitationCode.getInvitationUrl();
                invitationCodeInvitationCode = invitationCode.getInvitationCode();
                invitationCodeWelcomeTitle = invitationCode.getWelcomeTitle();
                invitationCodeInvitateCountText = invitationCode.getInvitateCountText();
            }

            // Formats remainInvitationCount with the use time even when it is null or empty; that
            // result only shows while descriptionText is visible.
            remainInvitationCountText = this.descriptionText.getResources().getString(R.string.remainInvitationCount, invitationCodeUseTime);
            useTimeEmpty = TextUtils.isEmpty(invitationCodeUseTime);
            invitateCountTextEmpty = TextUtils.isEmpty(invitationCodeInvitateCountText);
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= useTimeEmpty ? 0x10L : 0x8L;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= invitateCountTextEmpty ? 0x40L : 0x20L;
            }
            // Example: a use time of null or "" gives GONE for descriptionText, while any
            // non-empty string gives VISIBLE; tipText follows the invite-count text the same way.
            descriptionTextVisibility = useTimeEmpty ? View.GONE : View.VISIBLE;
            tipTextVisibility = invitateCountTextEmpty ? View.GONE : View.VISIBLE;
        }

        // The listener is set only on a full rebind, which the constructor triggers through
        // invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
            this.copyButton.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Static helpers on InvitationCodeActivity draw the QR image and set the hint text;
            // they run again with the current values on every code change.
            InvitationCodeActivity.showQRCode(this.shareImage, invitationCodeInvitationUrl);
            TextViewBindingAdapter.setText(this.codeText, invitationCodeInvitationCode);
            TextViewBindingAdapter.setText(this.tipText, invitationCodeInvitateCountText);
            this.tipText.setVisibility(tipTextVisibility);
            InvitationCodeActivity.setInvitationTip(this.hintText, invitationCodeWelcomeTips);
            TextViewBindingAdapter.setText(this.validText, invitationCodeWelcomeTitle);
            TextViewBindingAdapter.setText(this.expireText, invitationCodeQrcodeTips);
            TextViewBindingAdapter.setText(this.descriptionText, remainInvitationCountText);
            this.descriptionText.setVisibility(descriptionTextVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1, means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs, replacing pending bits with the full-rebind bit, which
            // executeBindings also matches through 0x6.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
