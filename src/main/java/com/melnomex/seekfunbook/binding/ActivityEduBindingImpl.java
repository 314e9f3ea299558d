/*
 * Binds the education screen. It casts the inflated views into the base-class fields and pushes
 * ResumeEdu.Edu values into the college, major, qualifications and graduation-date views. It
 * copies edits of the college field back into the Edu and forwards taps to EduActivity. Every
 * setter and every observed Edu property change ORs a bit into mDirtyFlags and requests a rebind;
 * executeBindings later takes and clears those bits under the lock and refreshes only the views
 * whose mask overlaps them. invalidateAll sets the bit that also installs the click listeners and
 * the text watcher, and the constructor calls it, so that setup happens on the first pass.
 */
package com.melnomex.seekfunbook.binding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.attraction.resume.EduActivity;
import com.melnomex.seekfunbook.bean.attraction.resume.ResumeEdu;

public class ActivityEduBindingImpl extends ActivityEduBinding implements com.melnomex.seekfunbook.listener.ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 9 to 25 of the bindings array. Slots 0 to 8 are filled by
     * mapBindings from view tags instead, and exactly those nine views get setTag(null) in the
     * constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.clCollege, 10);
        sViewsWithIds.put(R.id.tvDot1, 11);
        sViewsWithIds.put(R.id.tvCollegeLabel, 12);
        sViewsWithIds.put(R.id.vLine1, 13);
        sViewsWithIds.put(R.id.tvDot2, 14);
        sViewsWithIds.put(R.id.tvMajorLabel, 15);
        // The ids ivInto2, ivInto3 and ivInto4 land in slots 16, 20 and 24, which the constructor
        // casts into ivIntoMajor, ivIntoQualifications and ivIntoGraduate respectively.
        sViewsWithIds.put(R.id.ivInto2, 16);
        sViewsWithIds.put(R.id.vLine2, 17);
        sViewsWithIds.put(R.id.tvDot3, 18);
        sViewsWithIds.put(R.id.tvQualificationsLabel, 19);
        sViewsWithIds.put(R.id.ivInto3, 20);
        sViewsWithIds.put(R.id.vLine3, 21);
        sViewsWithIds.put(R.id.tvDot4, 22);
        sViewsWithIds.put(R.id.tvGraduateLabel, 23);
        sViewsWithIds.put(R.id.ivInto4, 24);
        sViewsWithIds.put(R.id.vLine4, 25);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback4;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener etCollegeWatcher = new android.databinding.InverseBindingListener() {
        // Runs when etCollege's text changes: it reads the current text and stores it in
        // edu.college, and the edit is dropped when no Edu is set. If setCollege notifies the
        // college property, the next pass writes the same text back.
        // TextViewBindingAdapter.setText leaves unchanged text alone, so this round trip does not
        // loop.
        @Override
        public void onChange() {
            // Inverse of edu.college
            //         is edu.setCollege((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etCollege);
            // edu
            ResumeEdu.Edu edu = ActivityEduBindingImpl.this.edu;
            // edu != null
            if (edu != null) {
                // edu.setCollege(callbackArg_0)
                edu.setCollege(callbackArg_0);
            }
        }
    };


    public ActivityEduBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 26-slot array that the private
        // constructor casts by position. A layout change that shifts slots must be mirrored in
        // both these casts and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityEduBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observable slot, index 0, which setEdu uses for the
        // Edu.
        super(bindingComponent, root, 1
            , (AppCompatButton) bindings[8]
            , (ConstraintLayout) bindings[10]
            , (ConstraintLayout) bindings[6]
            , (ConstraintLayout) bindings[2]
            , (ConstraintLayout) bindings[4]
            , (AppCompatEditText) bindings[1]
            , (AppCompatImageView) bindings[16]
            , (AppCompatImageView) bindings[20]
            , (AppCompatImageView) bindings[24]
            , (View) bindings[9]
            , (AppCompatTextView) bindings[12]
            , (AppCompatTextView) bindings[11]
            , (AppCompatTextView) bindings[14]
            , (AppCompatTextView) bindings[18]
            , (AppCompatTextView) bindings[22]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[23]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[15]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[19]
            , (View) bindings[13]
            , (View) bindings[17]
            , (View) bindings[21]
            , (View) bindings[25]
            );
        // Clears the tags that mapBindings used to find these views, leaving each view's tag free
        // for other use.
        this.btnSave.setTag(null);
        this.clGraduate.setTag(null);
        this.clMajor.setTag(null);
        this.clQualifications.setTag(null);
        this.etCollege.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvGraduateDate.setTag(null);
        this.tvMajor.setTag(null);
        this.tvQualifications.setTag(null);
        // Attaches this binding to the root view, so a later bind on that view finds this instance
        // instead of building another.
        setRootTag(root);
        // listeners
        mCallback2 = new com.melnomex.seekfunbook.listener.ClickListener(this, 3);
        // The field suffixes do not match the ids. mCallback2 carries id 3 and goes on clGraduate
        // (graduate); mCallback3 carries id 4 and goes on btnSave (save). mCallback1 carries id 1
        // and goes on clMajor (major); mCallback4 carries id 2 and goes on clQualifications
        // (qualifications). The ids, not the field names, pick the case in onItemClick.
        mCallback3 = new com.melnomex.seekfunbook.listener.ClickListener(this, 4);
        mCallback1 = new com.melnomex.seekfunbook.listener.ClickListener(this, 1);
        mCallback4 = new com.melnomex.seekfunbook.listener.ClickListener(this, 2);
        // Overwrites the all-ones initial value of mDirtyFlags with only 0x80. Every refresh mask
        // in executeBindings contains 0x80, so this bit gives a full refresh plus the one-time
        // listener setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. The derived bits 0x100 to 0x800 are only ever set on
            // the local copy inside executeBindings, so a pending state here comes from a setter,
            // a field change or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 73 routes to setActivity and 36 to setEdu. Any other id returns false so the
        // caller knows this layout has no such variable, and a value of the wrong type fails at
        // the cast.
        if (73 == variableId) {
            setActivity((EduActivity) variable);
        }
        else if (36 == variableId) {
            setEdu((ResumeEdu.Edu) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable EduActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            // Only bit 0x2 is set, and the 0xfd mask in executeBindings excludes it, so a new
            // activity changes no view; onItemClick reads the field at tap time instead.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }
    @Override
    public void setEdu(@Nullable ResumeEdu.Edu Edu) {
        // Moves the property observer from any previous Edu to this one under local slot 0, so its
        // later notifications reach onFieldChange; passing null only unregisters.
        updateRegistration(0, Edu);
        this.edu = Edu;
        synchronized(this) {
            // Bit 0x1 is in all four text-view masks (0x85, 0x89, 0x91, 0xe1), so replacing the
            // Edu rereads and redraws every field.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered; any other localFieldId returns false, which means no
        // rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onEduChanged((ResumeEdu.Edu) object, fieldId);
        }
        return false;
    }
    /**
     * Translates an Edu property id into a dirty bit and returns true so a rebind is scheduled. Id
     * 0 means the whole object changed and reuses setEdu's bit 0x1; unknown ids return false and
     * leave the flags untouched.
     */
    private boolean onEduChanged(ResumeEdu.Edu edu, int fieldId) {
        // whole object
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // college
        else if (fieldId == 28) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // majorLevel2
        else if (fieldId == 75) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // qualifications
        else if (fieldId == 95) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // graduation date
        else if (fieldId == 57) {
            // Ids 57 and 56 set separate bits, 0x20 and 0x40, but both bits belong only to the
            // 0xe1 mask, so either one recomputes the graduation-date text from both year and
            // month.
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // graduation date
        else if (fieldId == 56) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a setter running concurrently sets
        // bits that survive into the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EduActivity activity = this.activity;
        ResumeEdu.Edu edu = this.edu;
        String graduateYear = null;
        String college = null;
        String majorLevel2 = null;
        String qualifications = null;
        boolean graduateYearEmpty = false;
        String graduateMonth = null;
        boolean graduateDateEmpty = false;
        String tvGraduateDateText = null;

        // 0xfd covers every input bit except the activity bit 0x2, so nothing is read when only
        // the activity changed.
        if ((dirtyFlags & 0xfdL) != 0) {

            // Derives 0x800 when the year is empty and 0x400 when it is not. Only the 0x400 path
            // reads the month further down, so an empty year never touches the month.
            if ((dirtyFlags & 0xe1L) != 0) {

                    if (edu != null) {
                        // read edu.graduateYear
                        graduateYear = edu.getGraduateYear();
                    }

                    // read TextUtils.isEmpty(edu.graduateYear)
                    graduateYearEmpty = TextUtils.isEmpty(graduateYear);
                if (graduateYearEmpty) {
                        dirtyFlags |= 0x800L;
                    }
                    else {
                        dirtyFlags |= 0x400L;
                    }
            }
            if ((dirtyFlags & 0x91L) != 0) {

                    if (edu != null) {
                        // read edu.qualifications
                        qualifications = edu.getQualifications();
                    }
            }
            if ((dirtyFlags & 0x89L) != 0) {

                    if (edu != null) {
                        // read edu.majorLevel2
                        majorLevel2 = edu.getMajorLevel2();
                    }
            }
            if ((dirtyFlags & 0x85L) != 0) {

                    if (edu != null) {
                        // read edu.college
                        college = edu.getCollege();
                    }
            }
        }

        // Reached only with a non-empty year; an empty month here also marks the whole date as
        // empty.
        if ((dirtyFlags & 0x400L) != 0) {

                if (edu != null) {
                    // read edu.graduateMonth
                    graduateMonth = edu.getGraduateMonth();
                }

                // read TextUtils.isEmpty(edu.graduateMonth)
                graduateDateEmpty = TextUtils.isEmpty(graduateMonth);
        }

        // Chooses 0x100 (format the date) or 0x200 (blank text). With an empty year, 0x800 is set,
        // graduateDateEmpty becomes true and the text is "". With a non-empty year and an empty
        // month, 0x400 is set, the month check yields true and the text is "". With both
        // non-empty, 0x100 is set and the text is formatted.
        if ((dirtyFlags & 0xe1L) != 0) {

                // the date is empty when either the year or the month is empty
                if (graduateYearEmpty) {
                    graduateDateEmpty = true;
                }
            if (graduateDateEmpty) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
        }
        else {
            // When no date input changed, the flag is reset and the date view is left alone,
            // because its setText below sits behind the same 0xe1 mask.
            graduateDateEmpty = false;
        }

        if ((dirtyFlags & 0x100L) != 0) {

                if (edu != null) {
                    // read edu.graduateMonth
                    graduateMonth = edu.getGraduateMonth();
                }

                // The R.string.date resource takes the year as its first argument and the month as
                // its second, and its pattern alone decides how they appear.
                tvGraduateDateText = tvGraduateDate.getResources().getString(R.string.date, graduateYear, graduateMonth);
        }

        if ((dirtyFlags & 0xe1L) != 0) {

                if (graduateDateEmpty) {
                    tvGraduateDateText = "";
                }
        }
        else {
            // This value is never used, since the date view's setText is skipped whenever this
            // branch runs.
            tvGraduateDateText = null;
        }

        // Click listeners and the college text watcher are installed only on a full refresh, so
        // they are attached once after invalidateAll rather than on every data change.
        if ((dirtyFlags & 0x80L) != 0) {

            this.btnSave.setOnClickListener(mCallback3);
            this.clGraduate.setOnClickListener(mCallback2);
            this.clMajor.setOnClickListener(mCallback1);
            this.clQualifications.setOnClickListener(mCallback4);
            // Installs etCollegeWatcher as the inverse binding that copies edits into edu.college;
            // the three null callbacks mean no before, during or after text hooks are added.
            TextViewBindingAdapter.setTextWatcher(this.etCollege, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etCollegeWatcher);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            TextViewBindingAdapter.setText(this.etCollege, college);
        }
        if ((dirtyFlags & 0xe1L) != 0) {

            TextViewBindingAdapter.setText(this.tvGraduateDate, tvGraduateDateText);
        }
        // Each text view updates only when its own property bit, the whole-Edu bit 0x1 or the
        // full-refresh bit 0x80 is set. A qualifications change (0x10), for example, matches only
        // 0x91 and redraws only tvQualifications.
        if ((dirtyFlags & 0x89L) != 0) {

            TextViewBindingAdapter.setText(this.tvMajor, majorLevel2);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            TextViewBindingAdapter.setText(this.tvQualifications, qualifications);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int callbackId, android.view.View callbackArg_0) {
        // edu.majorLevel2
        String eduMajorLevel2 = null;
        // activity
        EduActivity activity = null;
        // edu.majorLevel1
        String edu_Major = null;
        // edu.graduateYear
        String eduGraduateYear = null;
        // activity != null
        boolean activity_1 = false;
        // edu
        ResumeEdu.Edu edu = null;

        // Switches on the id each ClickListener was built with; see the constructor for which view
        // carries which id.
        switch(callbackId) {
            case 1: {
                // activity
                activity = this.activity;
                // edu
                edu = this.edu;
                // activity != null
                activity_1 = (activity) != (null);
                // activity != null && edu != null
                boolean activity_Edu = false;
                // edu.majorLevel1
                edu_Major = null;
                // edu.majorLevel2
                eduMajorLevel2 = null;
                // Both activity and edu must be set, otherwise the tap is ignored; majorLevel1 and
                // majorLevel2 are read from the Edu at tap time.
                if(activity_1) {
                    // activity != null && edu != null
                    activity_Edu = (activity_1) && (edu != null);
                }
                // activity != null && edu != null
                if (activity_Edu) {
                    // edu.majorLevel1
                    edu_Major = edu.getMajorLevel1();
                    // edu.majorLevel2
                    eduMajorLevel2 = edu.getMajorLevel2();
                    // activity.major(edu.majorLevel1, edu.majorLevel2)
                    activity.major(edu_Major, eduMajorLevel2);
                }
                break;
            }
            // The qualifications tap follows the same null rule; eduMajorLevel2 holds the
            // qualifications value here despite its name.
            case 2: {
                // activity
                activity = this.activity;
                // edu
                edu = this.edu;
                // activity != null
                activity_1 = (activity) != (null);
                // activity != null && edu != null
                boolean activity_Edu = false;
                eduMajorLevel2 = null;
                if(activity_1) {
                    // activity != null && edu != null
                    activity_Edu = (activity_1) && (edu != null);
                }
                // activity != null && edu != null
                if (activity_Edu) {
                    // edu.qualifications
                    eduMajorLevel2 = edu.getQualifications();
                    // activity.qualifications(edu.qualifications)
                    activity.qualifications(eduMajorLevel2);
                }
                break;
            }
            // The graduation tap passes the Edu's current year and month, again using
            // eduMajorLevel2 to hold the month.
            case 3: {
                // activity
                activity = this.activity;
                // edu
                edu = this.edu;
                // activity != null
                activity_1 = (activity) != (null);
                // activity != null && edu != null
                boolean activity_Edu = false;
                // edu.graduateYear
                eduGraduateYear = null;
                if(activity_1) {
                    // activity != null && edu != null
                    activity_Edu = (activity_1) && (edu != null);
                }
                // activity != null && edu != null
                if (activity_Edu) {
                    // edu.graduateYear
                    eduGraduateYear = edu.getGraduateYear();
                    // edu.graduateMonth
                    eduMajorLevel2 = edu.getGraduateMonth();
                    // activity.graduate(edu.graduateYear, edu.graduateMonth)
                    activity.graduate(eduGraduateYear, eduMajorLevel2);
                }
                break;
            }
            // The save tap needs only the activity, so it goes through even when no Edu has been
            // set.
            case 4: {
                // activity
                activity = this.activity;
                // activity != null
                activity_1 = (activity) != (null);
                // activity != null
                if (activity_1) {
                    // activity.save()
                    activity.save();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): edu
        flag 1 (0x2L): activity
        flag 2 (0x4L): edu.college
        flag 3 (0x8L): edu.majorLevel2
        flag 4 (0x10L): edu.qualifications
        flag 5 (0x20L): edu graduation date
        flag 6 (0x40L): edu graduation date
        flag 7 (0x80L): null
        flag 8 (0x100L): graduation date not empty
        flag 9 (0x200L): graduation date empty
        flag 10 (0x400L): TextUtils.isEmpty(edu.graduateYear) == false
        flag 11 (0x800L): TextUtils.isEmpty(edu.graduateYear) == true
    flag mapping end*/
}
