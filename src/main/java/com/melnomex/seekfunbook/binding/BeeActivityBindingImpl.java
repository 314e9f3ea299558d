/*
 * Binds the bee account screen's views to a BeeActivity and an observable User, turning the user's
 * icon, balance and attraction into an avatar image and two formatted text lines, and routing one
 * click to the activity. Setters and the user's property-change callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock and refreshes just the views whose bits are set. The click path reads the activity at click
 * time, so setting the activity alone changes no view.
 */
package com.melnomex.seekfunbook.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.account.BeeActivity;
import com.melnomex.seekfunbook.adapter2.ViewBindingAdapters;
import com.melnomex.seekfunbook.bean.account.User;
import com.melnomex.seekfunbook.listener.ClickListener;

/**
 * Implements ClickCallback so the ClickListener held in mCallback has this object to hand clicks
 * back to, through onItemClick.
 */
public class BeeActivityBindingImpl extends ActivityBeeBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array that mapBindings fills. Slots 5 to 29 hold
        // views with ids, while slots 0 to 4 hold the root and the views this class writes to.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.stateBar, 5);
        sViewsWithIds.put(R.id.llFull, 6);
        sViewsWithIds.put(R.id.cvCloud1, 7);
        sViewsWithIds.put(R.id.cvCloud2, 8);
        sViewsWithIds.put(R.id.cvCloud3, 9);
        sViewsWithIds.put(R.id.avAirplane, 10);
        sViewsWithIds.put(R.id.fvFlower1, 11);
        sViewsWithIds.put(R.id.fvFlower2, 12);
        sViewsWithIds.put(R.id.fvFlower3, 13);
        sViewsWithIds.put(R.id.fvWait, 14);
        sViewsWithIds.put(R.id.bvBee1, 15);
        sViewsWithIds.put(R.id.bvBee2, 16);
        sViewsWithIds.put(R.id.bvBee3, 17);
        sViewsWithIds.put(R.id.bvBee4, 18);
        sViewsWithIds.put(R.id.bvBee5, 19);
        sViewsWithIds.put(R.id.bvBee6, 20);
        sViewsWithIds.put(R.id.bvBee7, 21);
        sViewsWithIds.put(R.id.bvBee8, 22);
        sViewsWithIds.put(R.id.bvBee9, 23);
        sViewsWithIds.put(R.id.bvBee0, 24);
        sViewsWithIds.put(R.id.clAccount, 25);
        sViewsWithIds.put(R.id.clMyAsset, 26);
        sViewsWithIds.put(R.id.ivBee, 27);
        sViewsWithIds.put(R.id.clMyAttraction, 28);
        sViewsWithIds.put(R.id.ivAttraction, 29);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    public BeeActivityBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 30 is the slot count, one more than the highest index 29 used above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private BeeActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, and the User registered in setUser is
        // field 0. Each slot is cast to the type its parameter expects, so a slot number changed
        // in sViewsWithIds but not here breaks the cast or wires the wrong view.
        super(bindingComponent, root, 1
            , (com.melnomex.seekfunbook.widget.AirplaneView) bindings[10]
            , (com.melnomex.seekfunbook.widget.BeeView) bindings[24]
            , (com.melnomex.seekfunbook.widget.BeeView) bindings[15]
            , (com.melnomex.seekfunbook.widget.BeeView) bindings[16]
            , (com.melnomex.seekfunbook.widget.BeeView) bindings[17]
            , (com.melnomex.seekfunbook.widget.BeeView) bindings[18]
            , (com.melnomex.seekfunbook.widget.BeeView) bindings[19]
            , (com.melnomex.seekfunbook.widget.BeeView) bindings[20]
            , (com.melnomex.seekfunbook.widget.BeeView) bindings[21]
            , (com.melnomex.seekfunbook.widget.BeeView) bindings[22]
            , (com.melnomex.seekfunbook.widget.BeeView) bindings[23]
            , (android.support.constraint.ConstraintLayout) bindings[25]
            , (android.support.constraint.ConstraintLayout) bindings[26]
            , (android.support.constraint.ConstraintLayout) bindings[28]
            , (com.melnomex.seekfunbook.widget.CloudView) bindings[7]
            , (com.melnomex.seekfunbook.widget.CloudView) bindings[8]
            , (com.melnomex.seekfunbook.widget.CloudView) bindings[9]
            , (com.melnomex.seekfunbook.widget.FlowerView) bindings[11]
            , (com.melnomex.seekfunbook.widget.FlowerView) bindings[12]
            , (com.melnomex.seekfunbook.widget.FlowerView) bindings[13]
            , (com.melnomex.seekfunbook.widget.FloatView) bindings[14]
            , (android.support.v7.widget.AppCompatImageView) bindings[29]
            , (android.support.v7.widget.AppCompatImageView) bindings[2]
            , (android.support.v7.widget.AppCompatImageView) bindings[27]
            , (android.widget.LinearLayout) bindings[6]
            , (android.view.View) bindings[5]
            , (android.support.v7.widget.AppCompatTextView) bindings[4]
            , (android.support.v7.widget.AppCompatTextView) bindings[1]
            , (android.support.v7.widget.AppCompatTextView) bindings[3]
            );
        // Clears the binding tags on the views this class writes to, after mapBindings has used
        // them to find those views.
        this.imageView2.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView1.setTag(null);
        this.textView2.setTag(null);
        this.textView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ClickListener(this, 1);
        // Runs last so every view field is assigned before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. Bit 0x20 alone is enough because every mask tested in
            // executeBindings (0x3d, 0x29, 0x31, 0x25, 0x20) includes it. It also replaces the
            // all-ones start value, which the field initializer sets before the constructor body
            // runs.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one set after the last executeBindings, means some view is
            // stale.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches by variable id, using the same ids 73 and 121 that the setters pass to
        // notifyPropertyChanged. Any other id returns false, telling the caller this binding has
        // no such variable.
        if (73 == variableId) {
            setActivity((BeeActivity) variable);
        }
        else if (121 == variableId) {
            setUser((User) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(@Nullable BeeActivity Activity) {
        // Bit 0x2 is in none of executeBindings' masks, so the rebind requested here updates no
        // view. The new activity takes effect because onItemClick reads this.activity on each
        // click.
        this.activity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    public void setUser(@Nullable User User) {
        // Moves observation from any previous user to this one as local field 0, so later property
        // changes on it arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, User);
        this.user = User;
        synchronized(this) {
            // Bit 0x1 is in the balance, attraction and icon masks, so a new user refreshes all
            // three views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(121);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, matching the count of 1 in the constructor. Returning true
        // tells the caller a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeUser((User) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUser(User user, int fieldId) {
        // Turns the changed property id into its dirty bit, per the flag mapping at the end of the
        // class: 0 (the whole object) maps to 0x1, 122 to 0x4 (userIcon), 19 to 0x8 (balance) and
        // 16 to 0x10 (attraction). Other ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 122) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A change that arrives while views are
        // being written then sets fresh bits and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userAttractionTextView12User = null;
        boolean userAttractionTextViewUserAttractionEmpty = false;
        java.lang.String userAttractionTextViewUserAttractionEmpty12UserAttractionTextView1ResourcesGetStringTe = null;
        java.lang.String userBalanceTextView1User = null;
        boolean userBalanceTextViewUserBalanceEmpty = false;
        java.lang.String userUserIcon = null;
        java.lang.String userBalanceTextViewUserBalanceEmpty1UserBalanceTextViewResour = null;
        // Reads both variables once, so the whole pass uses one consistent pair even if a setter
        // runs meanwhile.
        com.melnomex.seekfunbook.activity.account.BeeActivity activity = this.activity;
        com.melnomex.seekfunbook.bean.account.User user = this.user;

        // 0x3d is the union of the user, icon, balance, attraction and full-refresh bits. Only the
        // activity bit 0x2 is left out, since no view shows the activity.
        if ((dirtyFlags & 0x3dL) != 0) {


                // 0x29 covers user, balance or full refresh. Worked case: setUser with balance
                // "12" sets 0x1, this branch reads "12", isEmpty gives false, and textView3 later
                // gets the beeCount string formatted with "12".
                if ((dirtyFlags & 0x29L) != 0) {
                        if (user != null) {
                            // read user.balance
                            userBalanceTextView1User = user.getBalance();
                        }


                        // read TextUtils.isEmpty(user.balance)
                        userBalanceTextViewUserBalanceEmpty = android.text.TextUtils.isEmpty(userBalanceTextView1User);
                    if((dirtyFlags & 0x29L) != 0) {
                        if(userBalanceTextViewUserBalanceEmpty) {
                                // Records in the local copy which side of the empty test was
                                // taken: 0x200 for empty and 0x100 otherwise, per the flag
                                // mapping.
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                }
                // Same scheme for attraction: mask 0x31 is user, attraction or full refresh, and
                // 0x80 or 0x40 records empty or not.
                if ((dirtyFlags & 0x31L) != 0) {
                        if (user != null) {
                            // read user.attraction
                            userAttractionTextView12User = user.getAttraction();
                        }


                        // read TextUtils.isEmpty(user.attraction)
                        userAttractionTextViewUserAttractionEmpty = android.text.TextUtils.isEmpty(userAttractionTextView12User);
                    if((dirtyFlags & 0x31L) != 0) {
                        if(userAttractionTextViewUserAttractionEmpty) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }
                }
                // 0x25 covers user, userIcon or full refresh. With a null user, userUserIcon stays
                // null and is still passed to bindAvatar.
                if ((dirtyFlags & 0x25L) != 0) {


                        if (user != null) {
                            // read user.userIcon
                            userUserIcon = user.getUserIcon();
                        }
                }
        }
        if ((dirtyFlags & 0x3dL) != 0) {


                    // Formats through textView3's resources. The empty check turns a null balance
                    // into "" so the format string never receives null; a null user takes the same
                    // path.
                    if ((dirtyFlags & 0x29L) != 0) {
                        // read beeCount with TextUtils.isEmpty(user.balance) ? "" : user.balance
                        userBalanceTextViewUserBalanceEmpty1UserBalanceTextViewResour = this.textView3.getResources().getString(R.string.beeCount, ((userBalanceTextViewUserBalanceEmpty) ? ("") : (userBalanceTextView1User)));
                    }
                    if ((dirtyFlags & 0x31L) != 0) {
                        // read attractionCount with TextUtils.isEmpty(user.attraction) ? "" : user.attraction
                        userAttractionTextViewUserAttractionEmpty12UserAttractionTextView1ResourcesGetStringTe = this.textView1.getResources().getString(R.string.attractionCount, ((userAttractionTextViewUserAttractionEmpty) ? ("") : (userAttractionTextView12User)));
                    }

            if ((dirtyFlags & 0x25L) != 0) {
                // Each view is written only when one of its input bits is dirty, so a change to
                // the balance alone leaves the avatar and the attraction text untouched.
                ViewBindingAdapters.bindAvatar(this.imageView2, userUserIcon);
            }
            if ((dirtyFlags & 0x31L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.textView1, userAttractionTextViewUserAttractionEmpty12UserAttractionTextView1ResourcesGetStringTe);
            }
            // Bit 0x20 is set only by invalidateAll, so the click listener is attached on the
            // first pass and on each full refresh, not on every data change.
            if ((dirtyFlags & 0x20L) != 0) {
                this.textView2.setOnClickListener(mCallback);
            }
            if ((dirtyFlags & 0x29L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.textView3, userBalanceTextViewUserBalanceEmpty1UserBalanceTextViewResour);
            }
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
        // activity != null
        boolean historyVarActivityJavaLangObjectNull = false;
        // activity
        com.melnomex.seekfunbook.activity.account.BeeActivity activity = this.activity;


        // Both arguments are ignored. A click that arrives before an activity is set, or after it
        // is set to null, does nothing.
        historyVarActivityJavaLangObjectNull = (activity) != (null);
        if (historyVarActivityJavaLangObjectNull) {



            activity.back();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): activity
        flag 2 (0x4L): user.userIcon
        flag 3 (0x8L): user.balance
        flag 4 (0x10L): user.attraction
        flag 5 (0x20L): null
        flag 6 (0x40L): TextUtils.isEmpty(user.attraction) ? "" : user.attraction
        flag 7 (0x80L): TextUtils.isEmpty(user.attraction) ? "" : user.attraction
        flag 8 (0x100L): TextUtils.isEmpty(user.balance) ? "" : user.balance
        flag 9 (0x200L): TextUtils.isEmpty(user.balance) ? "" : user.balance
    flag mapping end*/
}
