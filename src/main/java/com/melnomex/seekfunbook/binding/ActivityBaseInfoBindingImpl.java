/*
 * Binds a base-info form screen to two observable beans: a ResumeBaseInfo supplies the name line,
 * and a ResumeBaseInfo.BaseInfo supplies sex, domicile, birth date, work start, phone and email.
 * Setters and bean change events record what changed as bits in mDirtyFlags and ask for a rebind.
 * executeBindings later takes those bits, reads only the affected properties and updates only the
 * matching views. Edits typed into the phone and email fields flow back into the BaseInfo bean
 * through two inverse listeners. Row and button clicks reach onItemClick with a numeric source id,
 * which forwards the current bean values to the BaseInfoActivity.
 */
package com.melnomex.seekfunbook.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.attraction.resume.BaseInfoActivity;
import com.melnomex.seekfunbook.bean.attraction.resume.ResumeBaseInfo;
import com.melnomex.seekfunbook.listener.ClickListener;

/**
 * Implements ClickCallback so that the five ClickListener objects built in the constructor can
 * report clicks back to onItemClick with their source id.
 */
public class ActivityBaseInfoBindingImpl extends ActivityBaseInfoBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that carry no binding tag are found by id; each id maps to a fixed slot of the
     * bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 13 to 41 are filled by id lookup; the constructor reads slots 0 to 12 for the root
        // and the other bound views, such as btnSubmit at 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 13);
        sViewsWithIds.put(R.id.clName, 14);
        sViewsWithIds.put(R.id.tvDot1, 15);
        sViewsWithIds.put(R.id.tvNameLabel, 16);
        sViewsWithIds.put(R.id.vLine1, 17);
        sViewsWithIds.put(R.id.tvDot2, 18);
        sViewsWithIds.put(R.id.tvSexLabel, 19);
        sViewsWithIds.put(R.id.ivInto2, 20);
        sViewsWithIds.put(R.id.vLine2, 21);
        sViewsWithIds.put(R.id.tvDot3, 22);
        sViewsWithIds.put(R.id.tvDomicileLabel, 23);
        sViewsWithIds.put(R.id.ivInto3, 24);
        sViewsWithIds.put(R.id.vLine3, 25);
        sViewsWithIds.put(R.id.tvDot4, 26);
        sViewsWithIds.put(R.id.tvBornLabel, 27);
        sViewsWithIds.put(R.id.ivInto4, 28);
        sViewsWithIds.put(R.id.vLine4, 29);
        sViewsWithIds.put(R.id.tvDot5, 30);
        sViewsWithIds.put(R.id.tvWorkStartLabel, 31);
        sViewsWithIds.put(R.id.ivInto5, 32);
        sViewsWithIds.put(R.id.vLine5, 33);
        sViewsWithIds.put(R.id.clPhone, 34);
        sViewsWithIds.put(R.id.tvDot6, 35);
        sViewsWithIds.put(R.id.tvPhoneLabel, 36);
        sViewsWithIds.put(R.id.vLine6, 37);
        sViewsWithIds.put(R.id.clEmail, 38);
        sViewsWithIds.put(R.id.tvDot7, 39);
        sViewsWithIds.put(R.id.tvEmailLabel, 40);
        sViewsWithIds.put(R.id.vLine7, 41);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // click callbacks
    @Nullable
    private final View.OnClickListener mCallbackBorn;
    /**
     * Each click listener is created once in the constructor and attached only during a full
     * rebind, when the 0x800 bit is set.
     */
    @Nullable
    private final View.OnClickListener mCallbackSex;
    @Nullable
    private final View.OnClickListener mCallbackWorkStart;
    @Nullable
    private final View.OnClickListener mCallbackDomicile;
    @Nullable
    private final View.OnClickListener mCallbackSave;
    // listeners
    private android.databinding.InverseBindingListener emailInverseListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the text of etEmail back to baseInfo.email
            String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etEmail);
            // approveBean
            ResumeBaseInfo.BaseInfo approveBean = mBaseInfo;
            // approveBean != null
            boolean approveBeanJavaLangObjectNull = false;



            // When no BaseInfo is bound, the typed email text is read but then dropped, so nothing
            // is stored until setBaseInfo supplies a bean.
            approveBeanJavaLangObjectNull = (approveBean) != (null);
            if (approveBeanJavaLangObjectNull) {




                approveBean.setEmail(((java.lang.String) callbackArg_0));
            }
        }
    };
    private android.databinding.InverseBindingListener phoneInverseListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the text of etPhone back to baseInfo.phone
            String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etPhone);
            // approveBean
            ResumeBaseInfo.BaseInfo approveBean = mBaseInfo;
            // approveBean != null
            boolean approveBeanJavaLangObjectNull = false;



            // Same rule as for email: with a null mBaseInfo, the typed phone text is discarded.
            approveBeanJavaLangObjectNull = (approveBean) != (null);
            if (approveBeanJavaLangObjectNull) {




                approveBean.setPhone(((java.lang.String) callbackArg_0));
            }
        }
    };

    public ActivityBaseInfoBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into a 42-slot array, indices 0 to 41, which is
        // enough for the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    private ActivityBaseInfoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed-object slots: slot 0 holds baseInfo and slot 1 holds
        // resume, which matches updateRegistration in the setters and the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.support.v7.widget.AppCompatButton) bindings[12]
            , (android.support.constraint.ConstraintLayout) bindings[6]
            , (android.support.constraint.ConstraintLayout) bindings[4]
            , (android.support.constraint.ConstraintLayout) bindings[38]
            , (android.support.constraint.ConstraintLayout) bindings[14]
            , (android.support.constraint.ConstraintLayout) bindings[34]
            , (android.support.constraint.ConstraintLayout) bindings[2]
            , (android.support.constraint.ConstraintLayout) bindings[8]
            , (android.support.v7.widget.AppCompatEditText) bindings[11]
            , (android.support.v7.widget.AppCompatEditText) bindings[10]
            , (android.support.v7.widget.AppCompatImageView) bindings[20]
            , (android.support.v7.widget.AppCompatImageView) bindings[24]
            , (android.support.v7.widget.AppCompatImageView) bindings[28]
            , (android.support.v7.widget.AppCompatImageView) bindings[32]
            , (android.view.View) bindings[13]
            , (android.support.v7.widget.AppCompatTextView) bindings[7]
            , (android.support.v7.widget.AppCompatTextView) bindings[27]
            , (android.support.v7.widget.AppCompatTextView) bindings[5]
            , (android.support.v7.widget.AppCompatTextView) bindings[23]
            , (android.support.v7.widget.AppCompatTextView) bindings[15]
            , (android.support.v7.widget.AppCompatTextView) bindings[18]
            , (android.support.v7.widget.AppCompatTextView) bindings[22]
            , (android.support.v7.widget.AppCompatTextView) bindings[26]
            , (android.support.v7.widget.AppCompatTextView) bindings[30]
            , (android.support.v7.widget.AppCompatTextView) bindings[35]
            , (android.support.v7.widget.AppCompatTextView) bindings[39]
            , (android.support.v7.widget.AppCompatTextView) bindings[40]
            , (android.support.v7.widget.AppCompatTextView) bindings[1]
            , (android.support.v7.widget.AppCompatTextView) bindings[16]
            , (android.support.v7.widget.AppCompatTextView) bindings[36]
            , (android.support.v7.widget.AppCompatTextView) bindings[3]
            , (android.support.v7.widget.AppCompatTextView) bindings[19]
            , (android.support.v7.widget.AppCompatTextView) bindings[9]
            , (android.support.v7.widget.AppCompatTextView) bindings[31]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[33]
            , (android.view.View) bindings[37]
            , (android.view.View) bindings[41]
            );
        // Clears the tags of the views that were collected into the bindings array; the root's tag
        // is then set by setRootTag.
        this.btnSubmit.setTag(null);
        this.clBorn.setTag(null);
        this.clDomicile.setTag(null);
        this.clSex.setTag(null);
        this.clWorkStart.setTag(null);
        this.etEmail.setTag(null);
        this.etPhone.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBorn.setTag(null);
        this.tvDomicile.setTag(null);
        this.tvName.setTag(null);
        this.tvSex.setTag(null);
        this.tvWorkStart.setTag(null);
        setRootTag(root);
        // listeners
        mCallbackBorn = new ClickListener(this, 3);
        // Each number given here is the sourceId that onItemClick switches on: 1 sex, 2 domicile,
        // 3 born, 4 work start, 5 save.
        mCallbackSex = new ClickListener(this, 1);
        mCallbackWorkStart = new ClickListener(this, 4);
        mCallbackDomicile = new ClickListener(this, 2);
        mCallbackSave = new ClickListener(this, 5);
        // Runs last so that the first full pass (bit 0x800) finds the click callbacks and inverse
        // listeners already built when it attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which the setters, the field-change handlers and
        // executeBindings all read or write.
        synchronized(this) {
                // Plain assignment replaces any pending bits, including the all-ones starting
                // value; nothing is lost because 0x800 is part of every mask that executeBindings
                // tests.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any pending bit, whether it comes from a setter, a field change or invalidateAll,
            // counts as an outstanding rebind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id returns false and changes no state; an id that matches but has an object
        // of the wrong type fails in the cast.
        boolean variableSet = true;
        if (73 == variableId) {
            setActivity((BaseInfoActivity) variable);
        }
        else if (20 == variableId) {
            setBaseInfo((ResumeBaseInfo.BaseInfo) variable);
        }
        else if (98 == variableId) {
            setResumeBaseInfo((ResumeBaseInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable BaseInfoActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x4 appears in no mask in executeBindings, so a new activity changes no view;
            // onItemClick reads mActivity when a click happens, so the new activity is used from
            // the next click on.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }
    @Override
    public void setBaseInfo(@Nullable ResumeBaseInfo.BaseInfo BaseInfo) {
        // Moves observation slot 0 to the new bean so that later property changes on it arrive
        // through onFieldChange; the previous bean's changes stop arriving.
        updateRegistration(0, BaseInfo);
        this.mBaseInfo = BaseInfo;
        synchronized(this) {
            // Bit 0x1 is part of every baseInfo mask in executeBindings, so replacing the bean
            // refreshes all six baseInfo-driven views at once.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setResumeBaseInfo(@Nullable ResumeBaseInfo Resume) {
        // Slot 1 observes the resume; bit 0x2 is in the 0xc02 mask, which drives tvName.
        updateRegistration(1, Resume);
        this.mResume = Resume;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration; any other slot returns false,
        // which tells the base class that no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeBaseInfo((ResumeBaseInfo.BaseInfo) object, fieldId);
            case 1 :
                return onChangeResume((ResumeBaseInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBaseInfo(ResumeBaseInfo.BaseInfo BaseInfo, int fieldId) {
        // fieldId 0 sets the same bit as setBaseInfo, so every baseInfo view refreshes; each other
        // id marks a single property. An unlisted id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 103) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 33) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 27) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 26) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 130) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 83) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 39) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeResume(ResumeBaseInfo Resume, int fieldId) {
        // fieldId 0 refreshes everything taken from resume, like setResumeBaseInfo; fieldId 79
        // marks only the name, bit 0x400.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 79) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared together under the lock, so a change that arrives during
        // this pass sets fresh bits and causes another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String baseInfoEmail = null;
        java.lang.String baseInfoDomicileCity = null;
        java.lang.String baseInfoWorkStartYear = null;
        java.lang.String baseInfoPhone = null;
        boolean textUtilsIsEmptyBaseInfoSex = false;
        java.lang.String baseInfoBornMonth = null;
        java.lang.String resumeName = null;
        com.melnomex.seekfunbook.activity.attraction.resume.BaseInfoActivity activity = mActivity;
        com.melnomex.seekfunbook.bean.attraction.resume.ResumeBaseInfo.BaseInfo baseInfo = mBaseInfo;
        java.lang.String baseInfoBornYear = null;
        boolean textUtilsIsEmptyBaseInfoBornYear = false;
        java.lang.String sexText = null;
        boolean textUtilsIsEmptyBaseInfoBornMonth = false;
        boolean baseInfoSexJavaLangStringM = false;
        com.melnomex.seekfunbook.bean.attraction.resume.ResumeBaseInfo resume = mResume;
        java.lang.String baseInfoSex = null;

        // 0xbf9 is 0x800, 0x1 and every baseInfo property bit, so a change that touches only
        // resume skips all the baseInfo reads.
        if ((dirtyFlags & 0xbf9L) != 0) {
            // Each inner mask is 0x800 plus 0x1 plus one property bit; for example 0x811 rereads
            // domicileCity on a full rebind, on a bean swap, or when domicileCity changes.
            if ((dirtyFlags & 0x811L) != 0) {
                if (baseInfo != null) {
                    // read baseInfo.domicileCity
                    baseInfoDomicileCity = baseInfo.getDomicileCity();
                }
            }
            if ((dirtyFlags & 0x881L) != 0) {
                if (baseInfo != null) {
                    // read baseInfo.workStartYear
                    baseInfoWorkStartYear = baseInfo.getWorkStartYear();
                }
            }
            if ((dirtyFlags & 0xa01L) != 0) {
                if (baseInfo != null) {
                    // read baseInfo.email
                    baseInfoEmail = baseInfo.getEmail();
                }
            }
            if ((dirtyFlags & 0x901L) != 0) {
                if (baseInfo != null) {
                    // read baseInfo.phone
                    baseInfoPhone = baseInfo.getPhone();
                }
            }
            // The high bits 0x40000 and 0x80000 exist only in the local dirtyFlags copy, never in
            // mDirtyFlags; they record whether sex was empty so that later steps know which branch
            // to take.
            if((dirtyFlags & 0x809L) != 0) {
                if (baseInfo != null) {
                    // read baseInfo.sex
                    baseInfoSex = baseInfo.getSex();
                }
                // read TextUtils.isEmpty(baseInfo.sex)
                textUtilsIsEmptyBaseInfoSex = TextUtils.isEmpty(baseInfoSex);
                if((dirtyFlags & 0x809L) != 0) {
                    if(textUtilsIsEmptyBaseInfoSex) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
            }
            // The birth text depends on both year and month; an empty year sets 0x20000 and skips
            // the month read, while a non-empty year sets 0x10000 so the month is read below.
            if((dirtyFlags & 0x861L) != 0) {
                if (baseInfo != null) {
                    // read baseInfo.bornYear
                    baseInfoBornYear = baseInfo.getBornYear();
                }
                // read TextUtils.isEmpty(baseInfo.bornYear)
                textUtilsIsEmptyBaseInfoBornYear = TextUtils.isEmpty(baseInfoBornYear);
                if((dirtyFlags & 0x861L) != 0) {
                    if(textUtilsIsEmptyBaseInfoBornYear) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
            }
        }
        // 0xc02 is 0x800, 0x2 (resume) and 0x400 (resume.name).
        if ((dirtyFlags & 0xc02L) != 0) {
                if (resume != null) {
                    // read resume.name
                    resumeName = resume.getName();
                }
        }

        // Example: a sex of "M" is not empty, so 0x40000 is set, equals returns true, and the male
        // string is chosen; any other non-empty value, such as "F", gives the female string.
        if((dirtyFlags & 0x40000L) != 0) {
                // read TextUtils.equals("M", baseInfo.sex)
                baseInfoSexJavaLangStringM = android.text.TextUtils.equals("M", baseInfoSex);
            if((dirtyFlags & 0x40000L) != 0) {
                if(baseInfoSexJavaLangStringM) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if(baseInfoSexJavaLangStringM) {
                sexText = tvSex.getResources().getString(R.string.male);
            }
            else {
                sexText = tvSex.getResources().getString(R.string.female);
            }
        }

        // The month is read only when the year is non-empty, so with an empty year
        // textUtilsIsEmptyBaseInfoBornMonth stays false and is not used.
        if((dirtyFlags & 0x10000L) != 0) {
                if (baseInfo != null) {
                    // read baseInfo.bornMonth
                    baseInfoBornMonth = baseInfo.getBornMonth();
                }
                // read TextUtils.isEmpty(baseInfo.bornMonth)
                textUtilsIsEmptyBaseInfoBornMonth = TextUtils.isEmpty(baseInfoBornMonth);
        }
        // born date is empty when either the year or the month is empty
        boolean bornDateEmpty = false;

        if((dirtyFlags & 0x861L) != 0) {
                // Example: a non-empty year with an empty month gives true, which sets 0x2000 and
                // makes tvBorn blank; an empty year gives true without the month being looked at.
                bornDateEmpty = textUtilsIsEmptyBaseInfoBornYear ? true : textUtilsIsEmptyBaseInfoBornMonth;
            if((dirtyFlags & 0x861L) != 0) {
                if(bornDateEmpty) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
        }

        // An empty sex overrides the male/female choice with an empty string; when the sex bits
        // are not set, sexText is unused because tvSex is not updated.
        if((dirtyFlags & 0x809L) != 0) {
                if(textUtilsIsEmptyBaseInfoSex) {
                    sexText = "";
                }
        }
        else {
            sexText = null;
        }
        java.lang.String bornText = null;

        if((dirtyFlags & 0x1000L) != 0) {
                // The month is read from the bean again when a bean exists; without one it falls
                // back to the local value, which is null.
                java.lang.String bornMonth = ((baseInfo != null) ? (baseInfo.getBornMonth()) : (baseInfoBornMonth));
                // The year and month are passed as format arguments to the R.string.date resource,
                // using tvBorn's Resources; this runs only when both parts are non-empty.
                bornText = tvBorn.getResources().getString(R.string.date, baseInfoBornYear, bornMonth);
        }

        if((dirtyFlags & 0x861L) != 0) {
                if(bornDateEmpty) {
                    bornText = "";
                }
        }
        else {
            bornText = null;
        }
        // Listeners and text watchers do not depend on bean data, so they are attached only on a
        // full rebind (bit 0x800) rather than on every change.
        if ((dirtyFlags & 0x800L) != 0) {
            this.btnSubmit.setOnClickListener(mCallbackSave);
            this.clBorn.setOnClickListener(mCallbackBorn);
            this.clDomicile.setOnClickListener(mCallbackDomicile);
            this.clSex.setOnClickListener(mCallbackSex);
            this.clWorkStart.setOnClickListener(mCallbackWorkStart);
            // Only the inverse listener is installed, so every edit to etEmail is reported to
            // emailInverseListener, which writes it into baseInfo.email.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etEmail, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, emailInverseListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, phoneInverseListener);
        }
        // With no bean bound, baseInfoEmail stays null and the field receives null text.
        if ((dirtyFlags & 0xa01L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etEmail, baseInfoEmail);
        }
        if ((dirtyFlags & 0x901L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, baseInfoPhone);
        }
        // tvBorn receives the formatted date, an empty string when either part is empty, or null
        // when no baseInfo is bound, because then both parts are read as empty.
        if((dirtyFlags & 0x861L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBorn, bornText);
        }
        if ((dirtyFlags & 0x811L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDomicile, baseInfoDomicileCity);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, resumeName);
        }
        if((dirtyFlags & 0x809L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSex, sexText);
        }
        if ((dirtyFlags & 0x881L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvWorkStart, baseInfoWorkStartYear);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // Each case rereads mActivity and mBaseInfo at click time, so the activity always receives
        // the current bean values rather than those from the last bind.
        switch(sourceId) {
            case 1: {
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // baseInfo.sex
                java.lang.String baseInfoSex = null;
                // baseInfo != null
                boolean baseInfoJavaLangObjectNull = false;
                // activity
                com.melnomex.seekfunbook.activity.attraction.resume.BaseInfoActivity activity = mActivity;
                // baseInfo
                com.melnomex.seekfunbook.bean.attraction.resume.ResumeBaseInfo.BaseInfo baseInfo = mBaseInfo;


                activityJavaLangObjectNull = (activity) != (null);
                baseInfoJavaLangObjectNull = (baseInfo) != (null);
                // The click is ignored unless both an activity and a bean are bound; the sex
                // passed on may itself be null.
                if ((activityJavaLangObjectNull) && (baseInfoJavaLangObjectNull)) {



                    if (baseInfo != null) {
                        // read baseInfo.sex
                        baseInfoSex = baseInfo.getSex();
                    }
                    activity.sex(baseInfoSex);
                }
                break;
            }
            case 2: {
                // activity
                com.melnomex.seekfunbook.activity.attraction.resume.BaseInfoActivity activity = mActivity;
                // baseInfo
                com.melnomex.seekfunbook.bean.attraction.resume.ResumeBaseInfo.BaseInfo baseInfo = mBaseInfo;
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // baseInfo != null
                boolean baseInfoJavaLangObjectNull = false;
                java.lang.String baseInfoDomicileCity = null;
                java.lang.String baseInfoDomicileProv = null;



                activityJavaLangObjectNull = (activity) != (null);
                baseInfoJavaLangObjectNull = (baseInfo) != (null);
                if ((activityJavaLangObjectNull) && (baseInfoJavaLangObjectNull)) {



                    if (baseInfo != null) {
                        // read baseInfo.domicileProv
                        baseInfoDomicileProv = baseInfo.getDomicileProv();
                    }
                    if (baseInfo != null) {
                        // read baseInfo.domicileCity
                        baseInfoDomicileCity = baseInfo.getDomicileCity();
                    }
                    // The activity receives the province as well as the city, although only the
                    // city is shown on screen.
                    activity.domicile(baseInfoDomicileProv, baseInfoDomicileCity);
                }
                break;
            }
            case 3: {
                // activity
                com.melnomex.seekfunbook.activity.attraction.resume.BaseInfoActivity activity = mActivity;
                // baseInfo
                com.melnomex.seekfunbook.bean.attraction.resume.ResumeBaseInfo.BaseInfo baseInfo = mBaseInfo;
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // baseInfo != null
                boolean baseInfoJavaLangObjectNull = false;
                java.lang.String baseInfoBirthYear = null;
                java.lang.String baseInfoBirthMonth = null;



                activityJavaLangObjectNull = (activity) != (null);
                baseInfoJavaLangObjectNull = (baseInfo) != (null);
                if ((activityJavaLangObjectNull) && (baseInfoJavaLangObjectNull)) {



                    if (baseInfo != null) {
                        // read baseInfo.bornYear
                        baseInfoBirthYear = baseInfo.getBornYear();
                    }
                    if (baseInfo != null) {
                        // read baseInfo.bornMonth
                        baseInfoBirthMonth = baseInfo.getBornMonth();
                    }
                    // The raw year and month strings are passed on, even when one of them is
                    // empty.
                    activity.born(baseInfoBirthYear, baseInfoBirthMonth);
                }
                break;
            }
            case 4: {
                // activity
                com.melnomex.seekfunbook.activity.attraction.resume.BaseInfoActivity activity = mActivity;
                // baseInfo
                com.melnomex.seekfunbook.bean.attraction.resume.ResumeBaseInfo.BaseInfo baseInfo = mBaseInfo;
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // baseInfo != null
                boolean baseInfoJavaLangObjectNull = false;
                java.lang.String baseInfoWorkStartYear = null;



                activityJavaLangObjectNull = (activity) != (null);
                baseInfoJavaLangObjectNull = (baseInfo) != (null);
                if ((activityJavaLangObjectNull) && (baseInfoJavaLangObjectNull)) {



                    if (baseInfo != null) {
                        // read baseInfo.workStartYear
                        baseInfoWorkStartYear = baseInfo.getWorkStartYear();
                    }
                    // Same rule as the other rows: no call is made without both an activity and a
                    // bean.
                    activity.workStart(baseInfoWorkStartYear);
                }
                break;
            }
            case 5: {
                // activity
                com.melnomex.seekfunbook.activity.attraction.resume.BaseInfoActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;


                activityJavaLangObjectNull = (activity) != (null);
                // Saving needs only the activity; no bean values are passed, so save must read
                // whatever state the activity itself holds.
                if (activityJavaLangObjectNull) {


                    activity.save();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1: baseInfo, 0x2: resume, 0x4: activity
        0x8: baseInfo.sex, 0x10: baseInfo.domicileCity, 0x20 and 0x40: baseInfo born date
        0x80: baseInfo.workStartYear, 0x100: baseInfo.phone, 0x200: baseInfo.email
        0x400: resume.name, 0x800: rebind everything
    flag mapping end*/
}
