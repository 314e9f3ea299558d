/*
 * Declares the typed binding for the activity_setting layout: thirty final view references and
 * three bindable variables, soundEnabled, activity and user. Callers read the view fields
 * directly. Each variable has a getter here and an abstract setter, which the subclass implements
 * by storing the value, marking its dirty bit and requesting a rebind. The static inflate and bind
 * overloads resolve R.layout.activity_setting through DataBindingUtil, cast the result to this
 * type and substitute the default DataBindingComponent when none is given.
 */
package com.melnomex.seekfunbook.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.account.SettingActivity;
import com.melnomex.seekfunbook.bean.account.User;

public abstract class ActivitySettingBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton btnClearCache;
    @NonNull
    public final AppCompatTextView tvLogout;
    @NonNull
    public final ConstraintLayout clAbout;
    @NonNull
    public final ConstraintLayout clChangePhone;
    @NonNull
    public final ConstraintLayout clAuth;
    @NonNull
    public final ConstraintLayout clFeedback;
    @NonNull
    public final ConstraintLayout clRealNameAuthed;
    @NonNull
    public final ConstraintLayout clRealNameUnauthed;
    @NonNull
    public final ConstraintLayout clSound;
    @NonNull
    public final ConstraintLayout clToRealNameAuth;
    @NonNull
    public final SwitchCompat switchSound;
    /**
     * Boxed so it can be null. The subclass unboxes a null to false, which leaves the switch
     * unchecked.
     */
    @Bindable
    protected Boolean soundEnabled;
    /**
     * Every click and switch callback in the subclass calls into this activity. While it is null,
     * those events are dropped.
     */
    @Bindable
    protected SettingActivity activity;
    /**
     * The subclass observes this object, so changes to its phone, name, ID number or real-name
     * fields redraw the matching views without calling setUser again.
     */
    @Bindable
    protected User user;
    @NonNull
    public final View toolbar;
    @NonNull
    public final AppCompatTextView tvPhone;
    @NonNull
    public final AppCompatTextView tvAccountLabel;
    @NonNull
    public final AppCompatTextView tvIdentityNum;
    @NonNull
    public final AppCompatTextView tvIdentityNumLabel;
    @NonNull
    public final AppCompatTextView tvName;
    @NonNull
    public final AppCompatTextView tvNameLabel;
    @NonNull
    public final AppCompatTextView tvToRealNameAuth;
    @NonNull
    public final AppCompatTextView tvToRealNameAuthLabel;
    @NonNull
    public final View vDiv1;
    @NonNull
    public final View vDiv2;
    @NonNull
    public final View vDiv3;
    @NonNull
    public final View vLine2;
    @NonNull
    public final View vLine4;
    @NonNull
    public final View vLine5;
    @NonNull
    public final View vLineState;

    /** The debug-settings entry, found by its id; release builds hide it. */
    @NonNull
    public final View debugEntry;
    @NonNull
    public final ConstraintLayout clChangeAvatar;
    @NonNull
    public final ConstraintLayout clModifyNickname;

    /**
     * Parameters follow the field declaration order. Most neighbours share a type, so swapping two
     * arguments would still compile but would silently assign the wrong view to a field.
     */
    protected ActivitySettingBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , AppCompatButton btnClearCache, AppCompatTextView tvLogout, ConstraintLayout clAbout, ConstraintLayout clChangePhone
        , ConstraintLayout clAuth, ConstraintLayout clFeedback, ConstraintLayout clRealNameAuthed, ConstraintLayout clRealNameUnauthed
        , ConstraintLayout clSound, ConstraintLayout clToRealNameAuth, SwitchCompat switchSound, View toolbar
        , AppCompatTextView tvPhone, AppCompatTextView tvAccountLabel, AppCompatTextView tvIdentityNum, AppCompatTextView tvIdentityNumLabel
        , AppCompatTextView tvName, AppCompatTextView tvNameLabel, AppCompatTextView tvToRealNameAuth, AppCompatTextView tvToRealNameAuthLabel
        , View vDiv1, View vDiv2, View vDiv3, View vLine2
        , View vLine4, View vLine5, View vLineState, View debugEntry
        , ConstraintLayout clChangeAvatar, ConstraintLayout clModifyNickname) {
        super(bindingComponent, root, localFieldCount);
        this.btnClearCache = btnClearCache;
        this.tvLogout = tvLogout;
        this.clAbout = clAbout;
        this.clChangePhone = clChangePhone;
        this.clAuth = clAuth;
        this.clFeedback = clFeedback;
        this.clRealNameAuthed = clRealNameAuthed;
        this.clRealNameUnauthed = clRealNameUnauthed;
        this.clSound = clSound;
        this.clToRealNameAuth = clToRealNameAuth;
        this.switchSound = switchSound;
        this.toolbar = toolbar;
        this.tvPhone = tvPhone;
        this.tvAccountLabel = tvAccountLabel;
        this.tvIdentityNum = tvIdentityNum;
        this.tvIdentityNumLabel = tvIdentityNumLabel;
        this.tvName = tvName;
        this.tvNameLabel = tvNameLabel;
        this.tvToRealNameAuth = tvToRealNameAuth;
        this.tvToRealNameAuthLabel = tvToRealNameAuthLabel;
        this.vDiv1 = vDiv1;
        this.vDiv2 = vDiv2;
        this.vDiv3 = vDiv3;
        this.vLine2 = vLine2;
        this.vLine4 = vLine4;
        this.vLine5 = vLine5;
        this.vLineState = vLineState;
        this.debugEntry = debugEntry;
        this.clChangeAvatar = clChangeAvatar;
        this.clModifyNickname = clModifyNickname;
    }
    /**
     * The implementation stores the value before flagging it, so the next binding pass reads the
     * new value. The getter below returns whatever was last stored.
     */
    public abstract void setSoundEnabled(@Nullable Boolean soundEnabled);

    @Nullable
    public Boolean getSoundEnabled() {
        return soundEnabled;
    }
    /**
     * The stored activity is read when a click or toggle happens, not during the binding pass.
     */
    public abstract void setActivity(@Nullable SettingActivity activity);

    @Nullable
    public SettingActivity getActivity() {
        return activity;
    }
    /**
     * The implementation also moves the change observer from the old user to the new one.
     */
    public abstract void setUser(@Nullable User user);

    @Nullable
    public User getUser() {
        return user;
    }

    @Nullable
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The component given here supplies any custom binding adapters. The one-argument overload
        // passes the application default.
        return (ActivitySettingBinding)DataBindingUtil.inflate(inflater, R.layout.activity_setting, null, false, bindingComponent);
    }
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // If attachToRoot is true, the inflated layout is added to root. Otherwise root only
        // supplies layout params.
        return (ActivitySettingBinding)DataBindingUtil.inflate(inflater, R.layout.activity_setting, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySettingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes the view is the root of an activity_setting layout.
        return (ActivitySettingBinding)bind(bindingComponent, view, R.layout.activity_setting);
    }
    @NonNull
    public static ActivitySettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
