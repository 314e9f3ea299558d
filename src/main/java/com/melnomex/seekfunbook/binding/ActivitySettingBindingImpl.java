/*
 * Implements the activity_setting binding. It turns the three variables into the switch state, the
 * phone, name and ID-number text, and the visibility of the real-name rows. It also routes clicks
 * and switch toggles to the bound SettingActivity. Setters and observer callbacks only OR bits
 * into mDirtyFlags and request a rebind; executeBindings later takes and clears the flags in one
 * locked step and updates only the views whose bits are set. Bit 0x80 is the only bit that
 * attaches listeners, so the constructor's invalidateAll must run before any click can reach the
 * activity.
 */
package com.melnomex.seekfunbook.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.account.SettingActivity;
import com.melnomex.seekfunbook.bean.account.User;
import com.melnomex.seekfunbook.listener.CheckedChangeListener;
import com.melnomex.seekfunbook.listener.ClickListener;

/**
 * Binds activity_setting and is also the target of its nine listeners. Each listener reports back
 * with the sourceId it was built with.
 */
public class ActivitySettingBindingImpl extends ActivitySettingBinding implements CheckedChangeListener.CheckedChangeCallback, ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 13 to 30 hold views that are only looked up by id. Slots 1 to 12 carry bound
        // expressions and slot 0 is the root, which makes the 31 slots passed to mapBindings.
        sViewsWithIds.put(R.id.toolbar, 13);
        sViewsWithIds.put(R.id.vLineState, 14);
        sViewsWithIds.put(R.id.tvAccountLabel, 15);
        sViewsWithIds.put(R.id.vLine2, 16);
        sViewsWithIds.put(R.id.clAuth, 17);
        sViewsWithIds.put(R.id.tvToRealNameAuthLabel, 18);
        sViewsWithIds.put(R.id.tvToRealNameAuth, 19);
        sViewsWithIds.put(R.id.tvNameLabel, 20);
        sViewsWithIds.put(R.id.vLine4, 21);
        sViewsWithIds.put(R.id.tvIdentityNumLabel, 22);
        sViewsWithIds.put(R.id.vDiv1, 23);
        sViewsWithIds.put(R.id.vLine5, 24);
        sViewsWithIds.put(R.id.vDiv2, 25);
        sViewsWithIds.put(R.id.clSound, 26);
        sViewsWithIds.put(R.id.vDiv3, 27);
        sViewsWithIds.put(R.id.debugEntry, 28);
        sViewsWithIds.put(R.id.clChangeAvatar, 29);
        sViewsWithIds.put(R.id.clModifyNickname, 30);
    }
    // views
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Created once in the constructor and attached on the first full pass. Each one wraps this
     * binding together with its own sourceId.
     */
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback6;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback7;
    /**
     * The only checked-change callback, with sourceId 5, so onCheckedChange never needs to inspect
     * the id.
     */
    @Nullable
    private final CompoundButton.OnCheckedChangeListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback8;
    @Nullable
    private final View.OnClickListener mCallback9;
    /**
     * Bits used: 0x1 user replaced, 0x2 activity, 0x4 soundEnabled, 0x8 phone, 0x10 realNameAuth,
     * 0x20 name, 0x40 idCardNo, 0x80 full pass. Starts at -1 so the binding counts as pending
     * until invalidateAll narrows the flags to 0x80.
     */
    private long mDirtyFlags = -1L;

    public ActivitySettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 slots in total: the root, twelve views with bound expressions or listeners, and
        // eighteen views found only by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private ActivitySettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1 because only user is observed, in local field 0. Each index cast
        // here must match the slot that the view was mapped to.
        super(bindingComponent, root, 1
            , (AppCompatButton) bindings[12]
            , (AppCompatTextView) bindings[11]
            , (ConstraintLayout) bindings[9]
            , (ConstraintLayout) bindings[1]
            , (ConstraintLayout) bindings[17]
            , (ConstraintLayout) bindings[8]
            , (ConstraintLayout) bindings[6]
            , (ConstraintLayout) bindings[4]
            , (ConstraintLayout) bindings[26]
            , (ConstraintLayout) bindings[3]
            , (SwitchCompat) bindings[10]
            , (View) bindings[13]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[15]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[22]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[20]
            , (AppCompatTextView) bindings[19]
            , (AppCompatTextView) bindings[18]
            , (View) bindings[23]
            , (View) bindings[25]
            , (View) bindings[27]
            , (View) bindings[16]
            , (View) bindings[21]
            , (View) bindings[24]
            , (View) bindings[14]
            , (View) bindings[28]
            , (ConstraintLayout) bindings[29]
            , (ConstraintLayout) bindings[30]
            );
        // Clears the tag on each view that mapBindings located for bound expressions or listeners,
        // so those tags are not left holding binding data.
        this.btnClearCache.setTag(null);
        this.tvLogout.setTag(null);
        this.clAbout.setTag(null);
        this.clChangePhone.setTag(null);
        this.clFeedback.setTag(null);
        this.clRealNameAuthed.setTag(null);
        this.clRealNameUnauthed.setTag(null);
        this.clToRealNameAuth.setTag(null);
        this.rootView = (ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        this.switchSound.setTag(null);
        this.tvPhone.setTag(null);
        this.tvIdentityNum.setTag(null);
        this.tvName.setTag(null);
        // Associates this binding with the root view so DataBindingUtil can look it up from that
        // view later.
        setRootTag(root);
        // listeners
        mCallback2 = new ClickListener(this, 2);
        // The second argument is the sourceId passed back to onItemClick or onCheckedChange. Ids 1
        // to 9 must stay distinct, and 5 belongs to the switch.
        mCallback6 = new ClickListener(this, 6);
        mCallback4 = new ClickListener(this, 4);
        mCallback7 = new ClickListener(this, 7);
        mCallback5 = new CheckedChangeListener(this, 5);
        mCallback3 = new ClickListener(this, 3);
        mCallback1 = new ClickListener(this, 1);
        mCallback8 = new ClickListener(this, 8);
        mCallback9 = new ClickListener(this, 9);
        // Must come after the callbacks are built, because the 0x80 pass it schedules attaches
        // them to the views.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 69, 73 and 121 are the ids the setters below announce through notifyPropertyChanged. Any
        // other id returns false, which tells the caller this layout has no such variable.
        if (69 == variableId) {
            setSoundEnabled((Boolean) variable);
        }
        else if (73 == variableId) {
            setActivity((SettingActivity) variable);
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
    public void setSoundEnabled(@Nullable Boolean soundEnabled) {
        this.soundEnabled = soundEnabled;
        synchronized(this) {
            // 0x4 affects only mask 0x84, so only the switch is redrawn.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable SettingActivity activity) {
        this.activity = activity;
        synchronized(this) {
            // No mask tested in executeBindings includes 0x2, so a new activity causes no view
            // update. The callbacks read the field when the event happens, so the new activity
            // takes effect on the next click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }
    @Override
    public void setUser(@Nullable User user) {
        // Registers the new user in local field 0, so that user's property changes arrive at
        // onFieldChange.
        updateRegistration(0, user);
        this.user = user;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(121);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x80 alone is enough because every mask tested in
                // executeBindings includes it: 0x84, 0xf9, 0xa1, 0x91, 0x89, 0xc1 and 0x80.
                mDirtyFlags = 0x80L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only user is registered, in local field 0. Any other id returns false, and no rebind
        // follows.
        switch (localFieldId) {
            case 0 :
                return onChangeUser((User) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUser(User user, int fieldId) {
        // fieldId 0 sets the same bit as replacing the user. 0x1 is in masks 0xa1, 0x91, 0x89 and
        // 0xc1, so every user-derived view refreshes.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // phone
        if (fieldId == 83) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // realNameAuth
        if (fieldId == 96) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // name
        if (fieldId == 79) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // idCardNo
        if (fieldId == 65) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // Other user properties are not shown in this layout, so they return false and request no
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a setter that runs during this
        // pass sets fresh bits and schedules another pass, rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies keep every view in this pass on the same values even if a setter runs
        // meanwhile.
        SettingActivity activity = this.activity;
        Boolean soundEnabled = this.soundEnabled;
        User user = this.user;
        boolean soundEnabledBoolean = false;
        String userPhone = null;
        String userIdCardNo = null;
        String userName = null;
        int realNameAuthedVisibility = 0;
        int toRealNameAuthVisibility = 0;

        // 0x84 means soundEnabled changed or a full pass is running. safeUnbox turns a null value
        // into false.
        if ((dirtyFlags & 0x84L) != 0) {
                // read safeUnbox(soundEnabled)
                soundEnabledBoolean = ViewDataBinding.safeUnbox(soundEnabled);
        }
        // 0xf9 is the union of all user-derived masks, so this block is skipped when only activity
        // or soundEnabled changed.
        if ((dirtyFlags & 0xf9L) != 0) {

                if ((dirtyFlags & 0xa1L) != 0) {
                        if (user != null) {
                            // read user.name
                            userName = user.getName();
                        }
                }
                // Example: realNameAuth "0" makes realNameAuthed true, so clRealNameAuthed becomes
                // VISIBLE and clToRealNameAuth GONE. "1", null or a null user gives false and the
                // opposite result.
                if ((dirtyFlags & 0x91L) != 0) {

                        // read "0".equals(user.realNameAuth)
                        boolean realNameAuthed = "0".equals((user != null) ? user.getRealNameAuth() : null);

                        if((dirtyFlags & 0x91L) != 0) {
                            if(realNameAuthed) {
                                    dirtyFlags |= 0x200L;
                                    dirtyFlags |= 0x800L;
                            }
                            else {
                                    dirtyFlags |= 0x100L;
                                    dirtyFlags |= 0x400L;
                            }
                        }
                    // authed rows shown when realNameAuth is "0"
                    realNameAuthedVisibility = (realNameAuthed) ? View.VISIBLE : View.GONE;
                    // the "to real name auth" row is shown otherwise
                    toRealNameAuthVisibility = (realNameAuthed) ? View.GONE : View.VISIBLE;
                }
                if ((dirtyFlags & 0x89L) != 0) {

                        // A null user leaves userPhone null, and that null is still passed to
                        // tvPhone below.
                        if (user != null) {
                            // read user.phone
                            userPhone = user.getPhone();
                        }
                }
                if ((dirtyFlags & 0xc1L) != 0) {

                        if (user != null) {
                            // read user.idCardNo
                            userIdCardNo = user.getIdCardNo();
                        }
                }
        }
        // The callbacks never change, so they are attached only on a full pass. A click then
        // reaches onItemClick with the id fixed at construction.
        if ((dirtyFlags & 0x80L) != 0) {

                this.btnClearCache.setOnClickListener(mCallback7);
                this.tvLogout.setOnClickListener(mCallback6);
                this.clAbout.setOnClickListener(mCallback4);
                this.clChangePhone.setOnClickListener(mCallback1);
                this.clFeedback.setOnClickListener(mCallback3);
                this.clToRealNameAuth.setOnClickListener(mCallback2);
                this.clChangeAvatar.setOnClickListener(mCallback8);
                this.clModifyNickname.setOnClickListener(mCallback9);
                // No InverseBindingListener is passed, so a toggle does not write back into
                // soundEnabled. The toggle reaches the activity only through mCallback5.
                CompoundButtonBindingAdapter.setListeners(this.switchSound, mCallback5, (InverseBindingListener) null);
        }
        // toRealNameAuthVisibility is always the opposite of realNameAuthedVisibility, since both
        // come from the same boolean.
        if ((dirtyFlags & 0x91L) != 0) {

                this.clRealNameAuthed.setVisibility(realNameAuthedVisibility);
                this.clRealNameUnauthed.setVisibility(realNameAuthedVisibility);
                this.clToRealNameAuth.setVisibility(toRealNameAuthVisibility);
        }
        if ((dirtyFlags & 0x84L) != 0) {

                // Because the switch is set programmatically here, changing soundEnabled may
                // itself fire mCallback5.
                CompoundButtonBindingAdapter.setChecked(this.switchSound, soundEnabledBoolean);
        }
        if ((dirtyFlags & 0x89L) != 0) {

                TextViewBindingAdapter.setText(this.tvPhone, userPhone);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

                TextViewBindingAdapter.setText(this.tvIdentityNum, userIdCardNo);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

                TextViewBindingAdapter.setText(this.tvName, userName);
        }
    }
    // callback impls
    @Override
    public final void onCheckedChange(int sourceId, CompoundButton callbackArg_0, boolean callbackArg_1) {
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // activity
        SettingActivity activity = this.activity;



        // sourceId can be ignored because 5 is the only checked-change source. The new checked
        // state is forwarded, and a toggle made before an activity is set does nothing.
        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {


            activity.checkedChange(callbackArg_1);
        }
    }
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // activity
        SettingActivity activity = this.activity;
        // activity != null
        boolean activityJavaLangObjectNull = false;



        // Dispatches on the sourceId given to each ClickListener in the constructor. 5 has no case
        // because it belongs to the switch, and an unknown id does nothing. Each case first checks
        // activity for null, so a click before setActivity is ignored.
        switch(sourceId) {
            // Id 1 is attached to clChangePhone.
            case 1: {
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.changePhone();
                }
                break;
            }
            // Id 2 is attached to clToRealNameAuth, which is visible only while the user is not
            // real-name authenticated.
            case 2: {
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.toRealNameAuth();
                }
                break;
            }
            // Id 3 is attached to clFeedback.
            case 3: {
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.feedback();
                }
                break;
            }
            // Id 4 is attached to clAbout.
            case 4: {
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.about();
                }
                break;
            }
            // Id 6 is attached to tvLogout.
            case 6: {
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.logout();
                }
                break;
            }
            // Id 7 is attached to btnClearCache.
            case 7: {
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.clearWebCache();
                }
                break;
            }
            // Id 8 is attached to clChangeAvatar.
            case 8: {
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.changeAvatar();
                }
                break;
            }
            // Id 9 is attached to clModifyNickname.
            case 9: {
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.modifyNickname();
                }
                break;
            }
        }
    }
}
