/*
 * Fills the asset screen's text views from a User and forwards two clicks to MyAssetActivity. The
 * User is registered as observable field 0, so each change to a watched property arrives in
 * onFieldChange and ORs one dirty bit. The setters, invalidateAll and those callbacks all end in a
 * rebind request. executeBindings snapshots and clears the mask, calls only the User getters whose
 * bits (or the user or full-invalidate bit) are set, derives the rank visibility and writes each
 * text view under the same masks. Click listeners are attached on a full invalidate and dispatch
 * by callback id.
 */
package com.melnomex.seekfunbook.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.account.MyAssetActivity;
import com.melnomex.seekfunbook.bean.account.User;
import com.melnomex.seekfunbook.listener.ClickListener;

public class MyAssetBindingImpl extends MyAssetBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 8 to 16 are views found by resource id; slots 1 to 7 are found through layout
        // tags, which is why exactly those seven views have their tags cleared in the constructor.
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.clMyTotalAsset, 9);
        sViewsWithIds.put(R.id.llAsset, 10);
        sViewsWithIds.put(R.id.tvMyOnChainAsset, 11);
        sViewsWithIds.put(R.id.vLine, 12);
        sViewsWithIds.put(R.id.tvMyNonChainAsset, 13);
        sViewsWithIds.put(R.id.llFrozenAsset, 14);
        sViewsWithIds.put(R.id.tlTab, 15);
        sViewsWithIds.put(R.id.vpPager, 16);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public MyAssetBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the total slot count: the root at 0 plus slots 1 through 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private MyAssetBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable objects; the User occupies local field 0 in
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[9]
            , (AppCompatImageButton) bindings[1]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[14]
            , (TabLayout) bindings[15]
            , (View) bindings[8]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[13]
            , (AppCompatTextView) bindings[11]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[3]
            , (View) bindings[12]
            , (ViewPager) bindings[16]
            );
        this.changeAssetTypeButton.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.exchangeButton.setTag(null);
        this.freezeBeeText.setTag(null);
        this.unChainText.setTag(null);
        this.beeText.setTag(null);
        this.beeRankText.setTag(null);
        this.balanceText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        mCallback2 = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void setUser(@Nullable User User) {
        // Registering before storing moves change listening from any previous user to the new one;
        // with a null user every getter is skipped, so all five text views receive null.
        updateRegistration(0, User);
        this.mUser = User;
        synchronized(this) {
            // Bit 0x1 is part of every user mask (0x85, 0x89, 0x91, 0xa1, 0xc1), so replacing the
            // user refreshes all five text views and the rank visibility.
            this.dirtyFlags = (dirtyFlags) | (0x1L);
        }
        notifyPropertyChanged(121);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable MyAssetActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // The activity is read only at click time, so bit 0x2 just keeps a rebind pending;
            // mask 0xfd excludes it, so no getter runs for it.
            this.dirtyFlags = (dirtyFlags) | (0x2L);
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 lies inside every mask that executeBindings tests, so a full invalidate
                // reads every getter, reattaches both click listeners and rewrites every text.
                dirtyFlags = 0x80L;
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
        // Ids other than 121 and 73 return false; a value of the wrong type for a matched id makes
        // the cast throw ClassCastException.
        if (121 == variableId) {
            setUser((User) variable);
        }
        else if (73 == variableId) {
            setActivity((MyAssetActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the user, is observed; any other field id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeUser((User) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a User property id into one dirty bit, matching the flag table below: 0 sets the
     * whole-user bit 0x1, 19 sets 0x4 (balance), 25 sets 0x8 (beeRank), 23 sets 0x10 (bee), 116
     * sets 0x20 (unChain) and 55 sets 0x40 (freezeBee). Returning true reports that the binding
     * changed; any other id returns false and sets nothing.
     */
    private boolean onChangeUser(User User, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 116) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 55) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }


    @Override
    public final void onItemClick(int callbackId, View view) {
        // An unknown callback id matches no case and does nothing; each case drops the click when
        // no activity is bound.
        switch(callbackId) {
            case 1: {
                // localize variables for thread safety
                // activity
                MyAssetActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;


                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {





                    activity.changeAssetType();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // activity
                MyAssetActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;


                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.exchange();
                }
                break;
            }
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
        // user
        User user = mUser;
        // user.balance
        String userBalance = null;
        // TextUtils.isEmpty(user.beeRank)
        boolean userBeeRankEmpty = false;
        // user.freezeBee
        String userFreezeBee = null;
        // activity
        MyAssetActivity activity = mActivity;
        // user.bee
        String userBee = null;
        // user.beeRank
        String userBeeRank = null;
        // TextUtils.isEmpty(user.beeRank) ? View.GONE : View.VISIBLE
        int userBeeRankVisibility = 0;
        // user.unChain
        String userUnChain = null;

        // 0xfd is every flag except 0x2, so a change to the activity alone skips all User reads.
        if ((dirtyFlags & 0xfdL) != 0) {
            // Each getter runs only when its own bit, the user bit 0x1 or the full-invalidate bit
            // 0x80 is set; for example, a balance change sets 0x4, and 0x4 & 0x85 is nonzero while
            // 0x4 & 0xa1 is zero, so only the balance is read.
            if ((dirtyFlags & 0x85L) != 0) {
                if (user != null) {
                    userBalance = user.getBalance();
                }
            }
            if ((dirtyFlags & 0xa1L) != 0) {
                if (user != null) {
                    userUnChain = user.getUnChain();
                }
            }
            if ((dirtyFlags & 0x89L) != 0) {
                if (user != null) {
                    userBeeRank = user.getBeeRank();
                }
                // Runs even when user is null, so a missing user behaves like an empty rank and
                // produces GONE.
                userBeeRankEmpty = TextUtils.isEmpty(userBeeRank);
                if (userBeeRankEmpty) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
                // Example: a rank of null or zero length gives View.GONE; any rank with at least
                // one character gives View.VISIBLE.
                userBeeRankVisibility = ((userBeeRankEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0xc1L) != 0) {
                if (user != null) {
                    userFreezeBee = user.getFreezeBee();
                }
            }
            if ((dirtyFlags & 0x91L) != 0) {
                if (user != null) {
                    userBee = user.getBee();
                }
            }
        }
        // Listeners are attached only on a full invalidate, which the constructor triggers; a
        // change to the user or activity alone leaves them as they are.
        if ((dirtyFlags & 0x80L) != 0) {

            this.changeAssetTypeButton.setOnClickListener(mCallback1);
            this.exchangeButton.setOnClickListener(mCallback2);
        }
        // Each write reuses the mask of its read, so a text view is set only in a pass where its
        // value was just fetched.
        if ((dirtyFlags & 0xc1L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.freezeBeeText, userFreezeBee);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.unChainText, userUnChain);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.beeText, userBee);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.beeRankText, userBeeRank);
            // Visibility follows the rank text in the same pass, so a rank that becomes empty
            // hides the view as soon as its text is cleared.
            this.beeRankText.setVisibility(userBeeRankVisibility);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.balanceText, userBalance);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): activity
        flag 2 (0x4L): user.balance
        flag 3 (0x8L): user.beeRank
        flag 4 (0x10L): user.bee
        flag 5 (0x20L): user.unChain
        flag 6 (0x40L): user.freezeBee
        flag 7 (0x80L): invalidate all
        flag 8 (0x100L): TextUtils.isEmpty(user.beeRank) ? View.GONE : View.VISIBLE, not empty
        flag 9 (0x200L): TextUtils.isEmpty(user.beeRank) ? View.GONE : View.VISIBLE, empty
        flag mapping end*/
}
