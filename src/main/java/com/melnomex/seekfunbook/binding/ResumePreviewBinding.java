/*
 * Fills the resume preview screen from six observable resume beans and three plain strings, and
 * copies edits in eight text fields back into those beans. Each setter stores its value, sets one
 * bit in mDirtyFlags and requests a rebind. The beans are also registered in slots 0 to 5, so a
 * later property change arrives through onFieldChange and sets a narrower bit for just that
 * property. executeBindings takes and clears the pending bits under the object lock, calls only
 * the getters those bits ask for, and writes only the views whose masks match. Bit 0x400000000,
 * set by invalidateAll, is part of every mask, so it forces a full refresh that also builds the
 * static labels and attaches the text watchers.
 */
package com.melnomex.seekfunbook.binding;

import android.content.res.Resources;
import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.constraint.Guideline;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.attraction.resume.PreviewActivity;
import com.melnomex.seekfunbook.bean.attraction.resume.Resume;
import com.melnomex.seekfunbook.bean.attraction.resume.ResumeBaseInfo;
import com.melnomex.seekfunbook.bean.attraction.resume.ResumeEdu;
import com.melnomex.seekfunbook.bean.attraction.resume.ResumeIntention;
import com.melnomex.seekfunbook.bean.attraction.resume.ResumeProject;
import com.melnomex.seekfunbook.bean.attraction.resume.ResumeWork;
import com.melnomex.seekfunbook.adapter2.ViewBindingAdapters;

/**
 * Concrete binding for ActivityPreviewBinding; the superclass holds the view fields such as
 * tvCollege and ivAvatar and the bound variables such as intention and work, which this class
 * fills from the bindings array and reads in executeBindings.
 */
public class ResumePreviewBinding extends ActivityPreviewBinding {

    /**
     * No layout is included into this one, so mapBindings gets null for the include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their slot in the bindings array handed to the private constructor; these
     * views take slots 50 to 89, and slots 0 to 49 are filled by mapBindings without this table.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each index here must match the cast made on that slot in the private constructor; for
        // example slot 52 becomes the ConstraintLayout passed first to the superclass, so moving
        // an entry without changing its cast gives a ClassCastException or the wrong view.
        sViewsWithIds.put(R.id.toolbar, 50);
        sViewsWithIds.put(R.id.svContent, 51);
        sViewsWithIds.put(R.id.clBaseInfo, 52);
        sViewsWithIds.put(R.id.guideline, 53);
        sViewsWithIds.put(R.id.vDiv1, 54);
        sViewsWithIds.put(R.id.ivBaseInfo, 55);
        sViewsWithIds.put(R.id.vLine1, 56);
        sViewsWithIds.put(R.id.vDiv2, 57);
        sViewsWithIds.put(R.id.ivEdu, 58);
        sViewsWithIds.put(R.id.vLine2, 59);
        sViewsWithIds.put(R.id.tvGraduateLabel, 60);
        sViewsWithIds.put(R.id.vDiv3, 61);
        sViewsWithIds.put(R.id.ivSkill, 62);
        sViewsWithIds.put(R.id.vLine3, 63);
        sViewsWithIds.put(R.id.vDiv4, 64);
        sViewsWithIds.put(R.id.ivIntention, 65);
        sViewsWithIds.put(R.id.vLine4, 66);
        sViewsWithIds.put(R.id.groupWork, 67);
        sViewsWithIds.put(R.id.vDiv5, 68);
        sViewsWithIds.put(R.id.ivWork, 69);
        sViewsWithIds.put(R.id.tvWork, 70);
        sViewsWithIds.put(R.id.vLine5, 71);
        sViewsWithIds.put(R.id.groupProject, 72);
        sViewsWithIds.put(R.id.vDiv6, 73);
        sViewsWithIds.put(R.id.ivProject, 74);
        sViewsWithIds.put(R.id.tvProject, 75);
        sViewsWithIds.put(R.id.vLine6, 76);
        sViewsWithIds.put(R.id.groupEvaluation, 77);
        sViewsWithIds.put(R.id.vDiv7, 78);
        sViewsWithIds.put(R.id.ivEvaluation, 79);
        sViewsWithIds.put(R.id.tvEvaluation, 80);
        sViewsWithIds.put(R.id.vLine7, 81);
        sViewsWithIds.put(R.id.groupActivityAttest, 82);
        sViewsWithIds.put(R.id.vDiv8, 83);
        sViewsWithIds.put(R.id.tvActivityAttest, 84);
        sViewsWithIds.put(R.id.rvActivityAttest, 85);
        sViewsWithIds.put(R.id.groupHonorAttest, 86);
        sViewsWithIds.put(R.id.vDiv9, 87);
        sViewsWithIds.put(R.id.tvHonorAttest, 88);
        sViewsWithIds.put(R.id.rvHonorAttest, 89);
    }

    /**
     * Root layout from slot 0, kept in this class instead of being passed to the superclass
     * constructor.
     */
    @NonNull
    private final ConstraintLayout boundLayout;
    /**
     * Text view from slot 2 that shows the resume name; like the root, it is held here and not
     * passed up.
     */
    @NonNull
    private final AppCompatTextView boundTextView;
    // two-way bindings: each listener writes the edited text back into the bound bean
    private InverseBindingListener collegeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the current text of tvCollege and stores it in whatever Edu bean is bound at
            // that moment; the field is read on every change, so after setEdu the next edit goes
            // to the new bean.
            String collegeJavaLangString = TextViewBindingAdapter.getTextString(tvCollege);
            ResumeEdu.Edu edu = ResumePreviewBinding.this.edu;
            // With no Edu bound the edit is dropped and stays only in the view.
            boolean eduObjectnull = (edu != null);
            if (eduObjectnull) {
                edu.setCollege(collegeJavaLangString);
            }
        }
    };
    private InverseBindingListener companyNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same write-back pattern for the company name: the text of tvCompanyName goes into
            // the bound Work bean, or nowhere when none is bound.
            String workCompanyNameJavaLangString = TextViewBindingAdapter.getTextString(tvCompanyName);
            ResumeWork.Work work = ResumePreviewBinding.this.work;
            boolean workObjectnull = (work != null);
            if (workObjectnull) {
                work.setCompanyName(workCompanyNameJavaLangString);
            }
        }
    };
    private InverseBindingListener expectedIndustryLevel2Listener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The text is stored through setExpectedIndustryLevel2, the same property
            // executeBindings reads with getExpectedIndustryLevel2 to fill this view, so reading
            // and writing use one property.
            String intentionExpectedIndustryLevel2JavaLangString = TextViewBindingAdapter.getTextString(tvExpectedIndustry);
            ResumeIntention.Intention intention = ResumePreviewBinding.this.intention;
            boolean intentionObjectnull = (intention != null);
            if (intentionObjectnull) {
                intention.setExpectedIndustryLevel2(intentionExpectedIndustryLevel2JavaLangString);
            }
        }
    };
    private InverseBindingListener myDutyListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Duty text goes into the bound Project bean; with no project bound the edit is
            // dropped.
            String projectMyDutyJavaLangString = TextViewBindingAdapter.getTextString(tvMyDuty);
            ResumeProject.Project project = ResumePreviewBinding.this.project;
            boolean projectObjectnull = (project != null);
            if (projectObjectnull) {
                project.setMyDuty(projectMyDutyJavaLangString);
            }
        }
    };
    private InverseBindingListener myPositionListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Position text goes into the same Work bean that the company name listener writes to.
            String workMyPositionJavaLangString = TextViewBindingAdapter.getTextString(tvMyPosition);
            ResumeWork.Work work = ResumePreviewBinding.this.work;
            boolean workObjectnull = (work != null);
            if (workObjectnull) {
                work.setMyPosition(workMyPositionJavaLangString);
            }
        }
    };
    private InverseBindingListener expectedCityListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // tvExpectedPlace is written back to the city property of the intention, matching
            // executeBindings, which fills that view from getExpectedCity.
            String intentionExpectedCityJavaLangString = TextViewBindingAdapter.getTextString(tvExpectedPlace);
            ResumeIntention.Intention intention = ResumePreviewBinding.this.intention;
            boolean intentionObjectnull = (intention != null);
            if (intentionObjectnull) {
                intention.setExpectedCity(intentionExpectedCityJavaLangString);
            }
        }
    };
    private InverseBindingListener expectedPositionListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Expected position text goes back into the bound Intention; nothing happens while
            // none is bound.
            String intentionExpectedPositionJavaLangString = TextViewBindingAdapter.getTextString(tvExpectedPosition);
            ResumeIntention.Intention intention = ResumePreviewBinding.this.intention;
            boolean intentionObjectnull = (intention != null);
            if (intentionObjectnull) {
                intention.setExpectedPosition(intentionExpectedPositionJavaLangString);
            }
        }
    };
    private InverseBindingListener projectNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Project name text goes back into the bound Project bean, the same one the duty
            // listener writes to.
            String projectProjectNameJavaLangString = TextViewBindingAdapter.getTextString(tvProjectName);
            ResumeProject.Project project = ResumePreviewBinding.this.project;
            boolean projectObjectnull = (project != null);
            if (projectObjectnull) {
                project.setProjectName(projectProjectNameJavaLangString);
            }
        }
    };
    /**
     * Pending-change bits; the all-ones start value is replaced by invalidateAll at the end of the
     * constructor, so the first pass runs with bit 0x400000000 alone.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view and returns an array of 90 entries, slots 0 to 89, using
     * sViewsWithIds to place the views in slots 50 to 89.
     */
    public ResumePreviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 90, sIncludes, sViewsWithIds));
    }

    private ResumePreviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable slots, matching the updateRegistration slots 0 to 5
        // used by the bean setters; the casts that follow hand the array slots to the superclass
        // in the order its constructor declares its parameters.
        super(bindingComponent, root, 6
                , (ConstraintLayout) bindings[52]
                , (Group) bindings[82]
                , (Group) bindings[77]
                , (Group) bindings[86]
                , (Group) bindings[72]
                , (Group) bindings[67]
                , (Guideline) bindings[53]
                , (AppCompatImageView) bindings[1]
                , (AppCompatImageView) bindings[55]
                , (AppCompatImageView) bindings[58]
                , (AppCompatImageView) bindings[79]
                , (AppCompatImageView) bindings[65]
                , (AppCompatImageView) bindings[74]
                , (AppCompatImageView) bindings[62]
                , (AppCompatImageView) bindings[69]
                , (RecyclerView) bindings[85]
                , (RecyclerView) bindings[89]
                , (NestedScrollView) bindings[51]
                , (View) bindings[50]
                , (AppCompatTextView) bindings[84]
                , (AppCompatTextView) bindings[8]
                , (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[16]
                , (AppCompatTextView) bindings[15]
                , (AppCompatTextView) bindings[32]
                , (AppCompatTextView) bindings[31]
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[14]
                , (AppCompatTextView) bindings[13]
                , (AppCompatTextView) bindings[36]
                , (AppCompatTextView) bindings[35]
                , (AppCompatTextView) bindings[80]
                , (AppCompatTextView) bindings[49]
                , (AppCompatTextView) bindings[21]
                , (AppCompatTextView) bindings[60]
                , (AppCompatTextView) bindings[88]
                , (AppCompatTextView) bindings[26]
                , (AppCompatTextView) bindings[25]
                , (AppCompatTextView) bindings[38]
                , (AppCompatTextView) bindings[37]
                , (AppCompatTextView) bindings[18]
                , (AppCompatTextView) bindings[17]
                , (AppCompatTextView) bindings[44]
                , (AppCompatTextView) bindings[43]
                , (AppCompatTextView) bindings[34]
                , (AppCompatTextView) bindings[33]
                , (AppCompatTextView) bindings[12]
                , (AppCompatTextView) bindings[11]
                , (AppCompatTextView) bindings[28]
                , (AppCompatTextView) bindings[27]
                , (AppCompatTextView) bindings[24]
                , (AppCompatTextView) bindings[23]
                , (AppCompatTextView) bindings[75]
                , (AppCompatTextView) bindings[46]
                , (AppCompatTextView) bindings[45]
                , (AppCompatTextView) bindings[48]
                , (AppCompatTextView) bindings[47]
                , (AppCompatTextView) bindings[42]
                , (AppCompatTextView) bindings[41]
                , (AppCompatTextView) bindings[20]
                , (AppCompatTextView) bindings[19]
                , (AppCompatTextView) bindings[30]
                , (AppCompatTextView) bindings[29]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[22]
                , (AppCompatTextView) bindings[70]
                , (AppCompatTextView) bindings[40]
                , (AppCompatTextView) bindings[39]
                , (AppCompatTextView) bindings[10]
                , (AppCompatTextView) bindings[9]
                , (View) bindings[54]
                , (View) bindings[57]
                , (View) bindings[61]
                , (View) bindings[64]
                , (View) bindings[68]
                , (View) bindings[73]
                , (View) bindings[78]
                , (View) bindings[83]
                , (View) bindings[87]
                , (View) bindings[56]
                , (View) bindings[59]
                , (View) bindings[63]
                , (View) bindings[66]
                , (View) bindings[71]
                , (View) bindings[76]
                , (View) bindings[81]
        );
        // The tags used to locate these views are cleared now that each view is held in a field.
        this.ivAvatar.setTag(null);
        this.boundLayout = (ConstraintLayout) bindings[0];
        this.boundLayout.setTag(null);
        this.boundTextView = (AppCompatTextView) bindings[2];
        this.boundTextView.setTag(null);
        this.tvBorn.setTag(null);
        this.tvBornLabel.setTag(null);
        this.tvCollege.setTag(null);
        this.tvCollegeLabel.setTag(null);
        this.tvCompanyName.setTag(null);
        this.tvCompanyNameLabel.setTag(null);
        this.tvDomicile.setTag(null);
        this.tvDomicileLabel.setTag(null);
        this.tvEmail.setTag(null);
        this.tvEmailLabel.setTag(null);
        this.tvEntryTime.setTag(null);
        this.tvEntryTimeLabel.setTag(null);
        this.tvPersonalEmail.setTag(null);
        this.tvGraduateDate.setTag(null);
        this.tvExpectedIndustry.setTag(null);
        this.tvExpectedIndustryLabel.setTag(null);
        this.tvLeaveTime.setTag(null);
        this.tvLeaveTimeLabel.setTag(null);
        this.tvMajor.setTag(null);
        this.tvMajorLabel.setTag(null);
        this.tvMyDuty.setTag(null);
        this.tvMyDutyLabel.setTag(null);
        this.tvMyPosition.setTag(null);
        this.tvMyPositionLabel.setTag(null);
        this.tvPhone.setTag(null);
        this.tvPhoneLabel.setTag(null);
        this.tvExpectedPlace.setTag(null);
        this.tvExpectedPlaceLabel.setTag(null);
        this.tvExpectedPosition.setTag(null);
        this.tvExpectedPositionLabel.setTag(null);
        this.tvProjectDate.setTag(null);
        this.tvProjectDateLabel.setTag(null);
        this.tvProjectDesc.setTag(null);
        this.tvProjectDescLabel.setTag(null);
        this.tvProjectName.setTag(null);
        this.tvProjectNameLabel.setTag(null);
        this.tvQualifications.setTag(null);
        this.tvQualificationsLabel.setTag(null);
        this.tvExpectedSalary.setTag(null);
        this.tvExpectedSalaryLabel.setTag(null);
        this.tvSex.setTag(null);
        this.tvSexLabel.setTag(null);
        this.tvPersonalPhone.setTag(null);
        this.tvWorkDesc.setTag(null);
        this.tvWorkDescLabel.setTag(null);
        this.tvPersonalName.setTag(null);
        this.tvWorkLifeLabel.setTag(null);
        // setRootTag stores this binding on the root view, so the binding library can return the
        // same binding for that view later.
        setRootTag(root);
        // Sets only bit 0x400000000 and requests the first pass, which fills every view and
        // attaches the text watchers.
        invalidateAll(); // auto invalidate
    }

    /**
     * Replaces the pending bits instead of adding to them: 17179869184 is 2^34, that is
     * 0x400000000, the bit every mask in executeBindings includes, so the next pass treats
     * everything as changed.
     */
    @Override
    public void invalidateAll() {
        // Each read and write of mDirtyFlags shown here takes the lock on this, so setters and
        // field-change callbacks can add bits while a pass takes its snapshot.
        synchronized (this) {
            mDirtyFlags = 17179869184L;
        }
        // requestRebind schedules executeBindings rather than running it at once, so several
        // setters called in a row share one pass.
        requestRebind();
    }

    /**
     * Any set bit means a pass is still pending; this binding has no included bindings that would
     * also need to be asked.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends a variable id to its typed setter; the cast throws ClassCastException when the object
     * has the wrong type, and an id not listed returns false with nothing changed.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (73 == variableId) {
            setActivity((PreviewActivity) variable);
        } else if (66 == variableId) {
            setIntention((ResumeIntention.Intention) variable);
        } else if (20 == variableId) {
            setBaseInfo((ResumeBaseInfo.BaseInfo) variable);
        } else if (36 == variableId) {
            setEdu((ResumeEdu.Edu) variable);
        } else if (97 == variableId) {
            setResume((Resume) variable);
        } else if (126 == variableId) {
            setWork((ResumeWork.Work) variable);
        } else if (101 == variableId) {
            setPersonalEmail((String) variable);
        } else if (105 == variableId) {
            setPersonalPhone((String) variable);
        } else if (132 == variableId) {
            setPersonalName((String) variable);
        } else if (84 == variableId) {
            setProject((ResumeProject.Project) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(@Nullable PreviewActivity Activity) {
        this.activity = Activity;
    }

    /**
     * Registration comes first, so that slot 0 watches the new intention instead of the old one;
     * its property changes then return through onFieldChange with localFieldId 0. Bit 0x1 is in
     * the mask of all four intention views (industry, position, city and salary), so each of them
     * is refreshed.
     */
    @Override
    public void setIntention(@Nullable ResumeIntention.Intention Intention) {
        updateRegistration(0, Intention);
        this.intention = Intention;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding under id 66, the same id that setVariable sends to
        // setIntention.
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    /**
     * Same steps for slot 1 with bit 0x2, which covers phone, sex, born date, domicile and email.
     */
    @Override
    public void setBaseInfo(@Nullable ResumeBaseInfo.BaseInfo BaseInfo) {
        updateRegistration(1, BaseInfo);
        this.baseInfo = BaseInfo;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    /**
     * Slot 2 with bit 0x4, covering graduate date, major, qualifications and college.
     */
    @Override
    public void setEdu(@Nullable ResumeEdu.Edu Edu) {
        updateRegistration(2, Edu);
        this.edu = Edu;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    /**
     * Slot 3 with bit 0x8, covering the avatar and the resume name.
     */
    @Override
    public void setResume(@Nullable Resume Resume) {
        updateRegistration(3, Resume);
        this.resume = Resume;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    /**
     * Slot 4 with bit 0x10, covering company name, position, work description, entry time and the
     * leave time drawn by bindWorkEndDate.
     */
    @Override
    public void setWork(@Nullable ResumeWork.Work Work) {
        updateRegistration(4, Work);
        this.work = Work;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(126);
        super.requestRebind();
    }

    /**
     * Slot 5 with bit 0x20, covering project description, name, duty and the date drawn by
     * bindProjectDate.
     */
    @Override
    public void setProject(@Nullable ResumeProject.Project Project) {
        updateRegistration(5, Project);
        this.project = Project;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }

    /**
     * A plain String cannot be observed, so nothing is registered; a new email reaches the screen
     * only through this setter, which sets bit 0x80.
     */
    @Override
    public void setPersonalEmail(@Nullable String PersonalEmail) {
        this.personalEmail = PersonalEmail;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    /**
     * Same pattern for the phone with bit 0x100; the text is shown as given, including null.
     */
    @Override
    public void setPersonalPhone(@Nullable String PersonalPhone) {
        this.personalPhone = PersonalPhone;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(105);
        super.requestRebind();
    }

    /**
     * Same pattern with bit 0x200; executeBindings turns an empty or null name into "".
     */
    @Override
    public void setPersonalName(@Nullable String PersonalName) {
        this.personalName = PersonalName;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(132);
        super.requestRebind();
    }

    /**
     * Called when a registered bean reports a change; localFieldId is the slot that was given to
     * updateRegistration, and the result says whether any bit was set, false for an unknown slot
     * or field so that no pass follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIntention((ResumeIntention.Intention) object, fieldId);
            case 1:
                return onChangeBaseInfo((ResumeBaseInfo.BaseInfo) object, fieldId);
            case 2:
                return onChangeEdu((ResumeEdu.Edu) object, fieldId);
            case 3:
                return onChangeResume((Resume) object, fieldId);
            case 4:
                return onChangeWork((ResumeWork.Work) object, fieldId);
            case 5:
                return onChangeProject((ResumeProject.Project) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0 means the whole bean changed and sets the same bit as setIntention; ids 51, 48
     * and 46 set 0x400, 0x800 and 0x1000, which executeBindings pairs with expected position,
     * expected industry and expected city. Any other id returns false.
     */
    private boolean onChangeIntention(ResumeIntention.Intention Intention, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 51) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == 48) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == 46) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 103 sets 0x2000 for sex, 33 sets 0x4000 for domicile, 27 and 26 set 0x8000 and 0x10000
     * which both feed the born date, 83 sets 0x20000 for phone and 39 sets 0x40000 for email.
     */
    private boolean onChangeBaseInfo(ResumeBaseInfo.BaseInfo BaseInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 103) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        } else if (fieldId == 33) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        } else if (fieldId == 27) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        } else if (fieldId == 26) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        } else if (fieldId == 83) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        } else if (fieldId == 39) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 28 sets 0x80000 for college, 75 sets 0x100000 for major, 95 sets 0x200000 for
     * qualifications, and 57 and 56 set 0x400000 and 0x800000, both of which feed the graduate
     * date.
     */
    private boolean onChangeEdu(ResumeEdu.Edu Edu, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 28) {
            synchronized (this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        } else if (fieldId == 75) {
            synchronized (this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        } else if (fieldId == 95) {
            synchronized (this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        } else if (fieldId == 57) {
            synchronized (this) {
                mDirtyFlags |= 0x400000L;
            }
            return true;
        } else if (fieldId == 56) {
            synchronized (this) {
                mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 18 sets 0x1000000 for the avatar and 79 sets 0x2000000 for the name.
     */
    private boolean onChangeResume(Resume Resume, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 18) {
            synchronized (this) {
                mDirtyFlags |= 0x1000000L;
            }
            return true;
        } else if (fieldId == 79) {
            synchronized (this) {
                mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 29 is company name, 78 position, 44 and 43 both feed the entry date, and 127 is the work
     * description. No id here touches the leave time, which is redrawn only on bit 0x10 or a full
     * refresh.
     */
    private boolean onChangeWork(ResumeWork.Work Work, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 29) {
            synchronized (this) {
                mDirtyFlags |= 0x4000000L;
            }
            return true;
        } else if (fieldId == 78) {
            synchronized (this) {
                mDirtyFlags |= 0x8000000L;
            }
            return true;
        } else if (fieldId == 44) {
            synchronized (this) {
                mDirtyFlags |= 0x10000000L;
            }
            return true;
        } else if (fieldId == 43) {
            synchronized (this) {
                mDirtyFlags |= 0x20000000L;
            }
            return true;
        } else if (fieldId == 127) {
            synchronized (this) {
                mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 90 is project name, 77 duty and 85 description; the project date, like the leave time, is
     * redrawn only on the whole-bean bit 0x20 or a full refresh.
     */
    private boolean onChangeProject(ResumeProject.Project Project, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 90) {
            synchronized (this) {
                mDirtyFlags |= 0x80000000L;
            }
            return true;
        } else if (fieldId == 77) {
            synchronized (this) {
                mDirtyFlags |= 0x100000000L;
            }
            return true;
        } else if (fieldId == 85) {
            synchronized (this) {
                mDirtyFlags |= 0x200000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bits 2^35 to 2^52 are never stored in mDirtyFlags; this method ORs them into its local copy
     * to record which way an emptiness test went, and later steps test those bits to decide
     * whether a date must be formatted or a sex string looked up.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits in one locked step means a change made while the views are
        // being written sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each bound value is read once into a local, so a setter running during the pass cannot
        // mix an old and a new bean within one pass.
        ResumeIntention.Intention intention = this.intention;
        ResumeBaseInfo.BaseInfo baseInfo = this.baseInfo;
        ResumeEdu.Edu edu = this.edu;
        Resume resume = this.resume;
        ResumeWork.Work work = this.work;
        String personalEmail = this.personalEmail;
        String personalPhone = this.personalPhone;
        String personalName = this.personalName;
        ResumeProject.Project project = this.project;

        String intentionExpectedIndustryLevel2 = null;
        String intentionExpectedCity = null;
        String intentionExpectedPosition = null;
        // 0x400001c01 combines the full-refresh bit, the whole-intention bit 0x1 and the property
        // bits 0x400, 0x800 and 0x1000; each getter below runs only if its own bit or one of the
        // two broader bits is set, and a null intention leaves its string null.
        if ((dirtyFlags & 0x400001c01L) != 0) {
            if ((dirtyFlags & 0x400000801L) != 0 && intention != null) {
                intentionExpectedIndustryLevel2 = intention.getExpectedIndustryLevel2();
            }
            if ((dirtyFlags & 0x400000401L) != 0 && intention != null) {
                intentionExpectedPosition = intention.getExpectedPosition();
            }
            if ((dirtyFlags & 0x400001001L) != 0 && intention != null) {
                intentionExpectedCity = intention.getExpectedCity();
            }
        }

        String sexGet = null;
        String bornYearGet = null;
        String domicileCityGet = null;
        String baseInfoEmail = null;
        String baseInfoPhone = null;
        boolean sexEmpty = false;
        boolean bornYearEmpty = false;
        // 0x40007e002 combines the six base-info property bits from onChangeBaseInfo with 0x2 and
        // the full-refresh bit.
        if ((dirtyFlags & 0x40007e002L) != 0) {
            if ((dirtyFlags & 0x400020002L) != 0 && baseInfo != null) {
                baseInfoPhone = baseInfo.getPhone();
            }
            // The sex branch: an empty value, which TextUtils.isEmpty also reports for null, marks
            // 2^52 and a non-empty one marks 2^51; only 2^51 leads to the string lookup further
            // down.
            long sexFlags = dirtyFlags & 0x400002002L;
            if (sexFlags != 0) {
                if (baseInfo != null) {
                    sexGet = baseInfo.getSex();
                }
                sexEmpty = TextUtils.isEmpty(sexGet);
                if (sexFlags != 0) {
                    dirtyFlags |= sexEmpty ? 4503599627370496L : 2251799813685248L;
                }
            }
            // Both born bits, 0x8000 and 0x10000, lead here; an empty year marks 2^48 and a
            // non-empty one 2^47, and only 2^47 lets the born month be read later.
            long bornYearFlags = dirtyFlags & 0x400018002L;
            if (bornYearFlags != 0) {
                if (baseInfo != null) {
                    bornYearGet = baseInfo.getBornYear();
                }
                bornYearEmpty = TextUtils.isEmpty(bornYearGet);
                if (bornYearFlags != 0) {
                    dirtyFlags |= bornYearEmpty ? 281474976710656L : 140737488355328L;
                }
            }
            if ((dirtyFlags & 0x400004002L) != 0 && baseInfo != null) {
                domicileCityGet = baseInfo.getDomicileCity();
            }
            if ((dirtyFlags & 0x400040002L) != 0 && baseInfo != null) {
                baseInfoEmail = baseInfo.getEmail();
            }
        }

        String graduateYearGet = null;
        String eduCollege = null;
        String eduMajorLevel2Get = null;
        String eduQualificationsGet = null;
        boolean graduateYearEmpty = false;
        // 0x400f80004 combines college, major, qualifications and both graduate bits with 0x4 and
        // the full-refresh bit.
        if ((dirtyFlags & 0x400f80004L) != 0) {
            // An empty graduate year marks 2^36 and a non-empty one 2^35, which gates the read of
            // the graduate month.
            long graduateYearFlags = dirtyFlags & 0x400c00004L;
            if (graduateYearFlags != 0) {
                if (edu != null) {
                    graduateYearGet = edu.getGraduateYear();
                }
                graduateYearEmpty = TextUtils.isEmpty(graduateYearGet);
                if (graduateYearFlags != 0) {
                    dirtyFlags |= graduateYearEmpty ? 68719476736L : 34359738368L;
                }
            }
            if ((dirtyFlags & 0x400100004L) != 0 && edu != null) {
                eduMajorLevel2Get = edu.getMajorLevel2();
            }
            if ((dirtyFlags & 0x400200004L) != 0 && edu != null) {
                eduQualificationsGet = edu.getQualifications();
            }
            if ((dirtyFlags & 0x400080004L) != 0 && edu != null) {
                eduCollege = edu.getCollege();
            }
        }

        String avatarUrlGet;
        String resumeName;
        // Avatar and name are each read only for their own bit; when neither is dirty both stay
        // null and neither view is written.
        if ((dirtyFlags & 0x403000008L) != 0) {
            avatarUrlGet = (dirtyFlags & 0x401000008L) != 0 && resume != null ? resume.getAvatarUrl() : null;
            resumeName = (dirtyFlags & 0x402000008L) != 0 && resume != null ? resume.getName() : null;
        } else {
            avatarUrlGet = null;
            resumeName = null;
        }

        String entryYearGet = null;
        String companyNameGet = null;
        String myPositionGet = null;
        String workDescGet = null;
        boolean entryYearEmpty = false;
        // 0x47c000010 combines the five work property bits 0x4000000 to 0x40000000 with 0x10 and
        // the full-refresh bit.
        if ((dirtyFlags & 0x47c000010L) != 0) {
            if ((dirtyFlags & 0x404000010L) != 0 && work != null) {
                companyNameGet = work.getCompanyName();
            }
            if ((dirtyFlags & 0x408000010L) != 0 && work != null) {
                myPositionGet = work.getMyPosition();
            }
            if ((dirtyFlags & 0x440000010L) != 0 && work != null) {
                workDescGet = work.getWorkDesc();
            }
            // An empty entry year marks 2^42 and a non-empty one 2^41, which gates reading the
            // entry month.
            long entryYearFlags = dirtyFlags & 0x430000010L;
            if (entryYearFlags != 0) {
                if (work != null) {
                    entryYearGet = work.getEntryYear();
                }
                entryYearEmpty = TextUtils.isEmpty(entryYearGet);
                if (entryYearFlags != 0) {
                    dirtyFlags |= entryYearEmpty ? 4398046511104L : 2199023255552L;
                }
            }
        }

        // The personal name follows the same pattern, marking 2^38 when empty and 2^37 otherwise.
        long personalNameFlags = dirtyFlags & 0x400000200L;
        boolean personalNameEmpty = false;
        if (personalNameFlags != 0) {
            personalNameEmpty = TextUtils.isEmpty(personalName);
            if (personalNameFlags != 0) {
                dirtyFlags |= personalNameEmpty ? 274877906944L : 137438953472L;
            }
        }

        String myDutyGet = null;
        String projectProjectDescGet = null;
        String projectNameGet = null;
        // 0x780000020 combines the project bits 0x80000000, 0x100000000 and 0x200000000 with 0x20
        // and the full-refresh bit.
        if ((dirtyFlags & 0x780000020L) != 0) {
            if ((dirtyFlags & 0x600000020L) != 0 && project != null) {
                projectProjectDescGet = project.getProjectDesc();
            }
            if ((dirtyFlags & 0x480000020L) != 0 && project != null) {
                projectNameGet = project.getProjectName();
            }
            if ((dirtyFlags & 0x500000020L) != 0 && project != null) {
                myDutyGet = project.getMyDuty();
            }
        }

        // An empty or null name becomes "", so the view is cleared instead of keeping old text;
        // null comes out only when the name bits are clean, and then the view is not written.
        String personalNameText = (dirtyFlags & 0x400000200L) != 0 ? personalNameEmpty ? "" : personalName : null;

        // "M" is shown as male, any other non-empty value as female
        long sexTextFlags = dirtyFlags & 0x8000000000000L;
        String sexText = null;
        // Reached only on the non-empty branch, bit 2^51, so an empty sex never looks up a string;
        // the outcome marks 2^46 for "M" and 2^45 otherwise, and the string comes from tvSex's
        // resources.
        if (sexTextFlags != 0) {
            boolean sexJavaLangStringM = "M".equals(sexGet);
            if (sexTextFlags != 0) {
                dirtyFlags |= sexJavaLangStringM ? 70368744177664L : 35184372088832L;
            }
            Resources resources;
            int sexTextId;
            if (sexJavaLangStringM) {
                resources = tvSex.getResources();
                sexTextId = R.string.male;
            } else {
                resources = tvSex.getResources();
                sexTextId = R.string.female;
            }
            sexText = resources.getString(sexTextId);
        }

        String graduateMonthGet = null;
        boolean graduateDateEmpty = false;
        // The graduate month is fetched only after a non-empty year (2^35); with an empty year the
        // emptiness of the date is settled by the year alone below.
        if ((dirtyFlags & 0x800000000L) != 0) {
            if (edu != null) {
                graduateMonthGet = edu.getGraduateMonth();
            }
            graduateDateEmpty = TextUtils.isEmpty(graduateMonthGet);
        }
        String bornMonthGet = null;
        boolean bornDateEmpty = false;
        // The born month needs bit 2^47, set only when the born year was non-empty.
        if ((dirtyFlags & 0x800000000000L) != 0) {
            if (baseInfo != null) {
                bornMonthGet = baseInfo.getBornMonth();
            }
            bornDateEmpty = TextUtils.isEmpty(bornMonthGet);
        }
        String entryMonthGet = null;
        boolean entryDateEmpty = false;
        // The entry month needs bit 2^41, set only when the entry year was non-empty.
        if ((dirtyFlags & 0x20000000000L) != 0) {
            if (work != null) {
                entryMonthGet = work.getEntryMonth();
            }
            entryDateEmpty = TextUtils.isEmpty(entryMonthGet);
        }

        // a date counts as empty when either its year or its month is empty
        long graduateDateFlags = dirtyFlags & 0x400c00004L;
        // An empty graduate date marks 2^44 and a non-empty one 2^43, and only 2^43 leads to
        // formatting. Example: a non-empty year with an empty month sets 2^35 at the year test,
        // then the month test finds it empty, so 2^44 is marked and no date string is built.
        if (graduateDateFlags != 0) {
            if (graduateYearEmpty) {
                graduateDateEmpty = true;
            }
            if (graduateDateFlags != 0) {
                dirtyFlags |= graduateDateEmpty ? 17592186044416L : 8796093022208L;
            }
        } else {
            graduateDateEmpty = false;
        }
        // Entry date: 2^50 when empty, 2^49 when both year and month are present.
        long entryDateFlags = dirtyFlags & 0x430000010L;
        if (entryDateFlags != 0) {
            if (entryYearEmpty) {
                entryDateEmpty = true;
            }
            if (entryDateFlags != 0) {
                dirtyFlags |= entryDateEmpty ? 1125899906842624L : 562949953421312L;
            }
        } else {
            entryDateEmpty = false;
        }
        // Born date: 2^40 when empty, 2^39 when both year and month are present.
        long bornDateFlags = dirtyFlags & 0x400018002L;
        if (bornDateFlags != 0) {
            if (bornYearEmpty) {
                bornDateEmpty = true;
            }
            if (bornDateFlags != 0) {
                dirtyFlags |= bornDateEmpty ? 1099511627776L : 549755813888L;
            }
        } else {
            bornDateEmpty = false;
        }
        // An empty sex replaces any looked-up text with "", so the view is cleared; when the sex
        // bits are clean the value is null and the view is left alone.
        long sexViewFlags = dirtyFlags & 0x400002002L;
        if (sexViewFlags != 0) {
            if (sexEmpty) {
                sexText = "";
            }
        } else {
            sexText = null;
        }

        String eduGraduateMonthText = null;
        // Formats only when year and month were both non-empty (2^43), passing them to
        // R.string.date from tvGraduateDate's resources.
        if ((dirtyFlags & 0x80000000000L) != 0) {
            String graduateMonth = edu != null ? edu.getGraduateMonth() : graduateMonthGet;
            eduGraduateMonthText = tvGraduateDate.getResources().getString(R.string.date, graduateYearGet, graduateMonth);
        }
        String resumeBornDateTextJavaLangString = null;
        // Formats the born date only on 2^39, with both parts present, using tvBorn's resources.
        if ((dirtyFlags & 0x8000000000L) != 0) {
            String bornMonth = baseInfo != null ? baseInfo.getBornMonth() : bornMonthGet;
            resumeBornDateTextJavaLangString = tvBorn.getResources().getString(R.string.date, bornYearGet, bornMonth);
        }
        String workEntryMonthText = null;
        // Formats the entry date only on 2^49, using tvEntryTime's resources.
        if ((dirtyFlags & 0x2000000000000L) != 0) {
            String entryMonth = work != null ? work.getEntryMonth() : entryMonthGet;
            workEntryMonthText = tvEntryTime.getResources().getString(R.string.date, entryYearGet, entryMonth);
        }

        long bornTextFlags = dirtyFlags & 0x400018002L;
        // Example: a non-empty born year with an empty month marks 2^47, then 2^40 because the
        // month is empty, so nothing is formatted and tvBorn is set to "".
        if (bornTextFlags != 0) {
            if (bornDateEmpty) {
                resumeBornDateTextJavaLangString = "";
            }
        } else {
            resumeBornDateTextJavaLangString = null;
        }
        long graduateTextFlags = dirtyFlags & 0x400c00004L;
        // Same choice in one expression: "" for an empty date, the formatted date otherwise, and
        // null when the graduate bits are clean and the view is skipped.
        String graduateText = graduateTextFlags != 0 ? graduateDateEmpty ? "" : eduGraduateMonthText : null;
        long entryTextFlags = dirtyFlags & 0x430000010L;
        // Entry text follows the same three-way choice as the graduate text.
        String entryText = entryTextFlags != 0 ? entryDateEmpty ? "" : workEntryMonthText : null;

        if ((dirtyFlags & 0x401000008L) != 0) {
            // bindAvatar receives a null URL when no resume is bound.
            ViewBindingAdapters.bindAvatar(this.ivAvatar, avatarUrlGet);
        }
        if ((dirtyFlags & 0x402000008L) != 0) {
            TextViewBindingAdapter.setText(this.boundTextView, resumeName);
        }
        if (bornTextFlags != 0) {
            TextViewBindingAdapter.setText(this.tvBorn, resumeBornDateTextJavaLangString);
        }
        // Only a full refresh reaches this block: each label is built once from two resources, its
        // own text followed by R.string.colon, and each editable field gets its
        // InverseBindingListener. Without this bit the watchers would never be attached and edits
        // would not reach the beans.
        if ((dirtyFlags & 0x400000000L) != 0) {
            TextViewBindingAdapter.setText(this.tvBornLabel, tvBornLabel.getResources().getString(R.string.born) + tvBornLabel.getResources().getString(R.string.colon));
            // The three null arguments leave the before, during and after text callbacks empty;
            // only the listener is notified, so each edit of tvCollege runs collegeListener.
            TextViewBindingAdapter.setTextWatcher(this.tvCollege, null, null, null, collegeListener);

            TextViewBindingAdapter.setText(this.tvCollegeLabel, tvCollegeLabel.getResources().getString(R.string.college) + tvCollegeLabel.getResources().getString(R.string.colon));
            TextViewBindingAdapter.setTextWatcher(this.tvCompanyName, null, null, null, companyNameListener);

            TextViewBindingAdapter.setText(this.tvCompanyNameLabel, tvCompanyNameLabel.getResources().getString(R.string.companyName) + tvCompanyNameLabel.getResources().getString(R.string.colon));

            TextViewBindingAdapter.setText(this.tvDomicileLabel, tvDomicileLabel.getResources().getString(R.string.domicile) + tvDomicileLabel.getResources().getString(R.string.colon));

            TextViewBindingAdapter.setText(this.tvEmailLabel, tvEmailLabel.getResources().getString(R.string.email) + tvEmailLabel.getResources().getString(R.string.colon));

            TextViewBindingAdapter.setText(this.tvEntryTimeLabel, tvEntryTimeLabel.getResources().getString(R.string.entryTime) + tvEntryTimeLabel.getResources().getString(R.string.colon));
            TextViewBindingAdapter.setTextWatcher(this.tvExpectedIndustry, null, null, null, expectedIndustryLevel2Listener);
            TextViewBindingAdapter.setText(this.tvExpectedIndustryLabel, tvExpectedIndustryLabel.getResources().getString(R.string.expectedIndustry) + tvExpectedIndustryLabel.getResources().getString(R.string.colon));

            TextViewBindingAdapter.setText(this.tvLeaveTimeLabel, tvLeaveTimeLabel.getResources().getString(R.string.leaveTime) + tvLeaveTimeLabel.getResources().getString(R.string.colon));

            TextViewBindingAdapter.setText(this.tvMajorLabel, tvMajorLabel.getResources().getString(R.string.major) + tvMajorLabel.getResources().getString(R.string.colon));
            TextViewBindingAdapter.setTextWatcher(this.tvMyDuty, null, null, null, myDutyListener);

            TextViewBindingAdapter.setText(this.tvMyDutyLabel, tvMyDutyLabel.getResources().getString(R.string.myDuty) + tvMyDutyLabel.getResources().getString(R.string.colon));
            TextViewBindingAdapter.setTextWatcher(this.tvMyPosition, null, null, null, myPositionListener);

            TextViewBindingAdapter.setText(this.tvMyPositionLabel, tvMyPositionLabel.getResources().getString(R.string.myPosition) + tvMyPositionLabel.getResources().getString(R.string.colon));

            TextViewBindingAdapter.setText(this.tvPhoneLabel, tvPhoneLabel.getResources().getString(R.string.phone) + tvPhoneLabel.getResources().getString(R.string.colon));
            TextViewBindingAdapter.setTextWatcher(this.tvExpectedPlace, null, null, null, expectedCityListener);

            TextViewBindingAdapter.setText(this.tvExpectedPlaceLabel, tvExpectedPlaceLabel.getResources().getString(R.string.expectedPlace) + tvExpectedPlaceLabel.getResources().getString(R.string.colon));
            TextViewBindingAdapter.setTextWatcher(this.tvExpectedPosition, null, null, null, expectedPositionListener);

            TextViewBindingAdapter.setText(this.tvExpectedPositionLabel, tvExpectedPositionLabel.getResources().getString(R.string.expectedPosition) + tvExpectedPositionLabel.getResources().getString(R.string.colon));

            TextViewBindingAdapter.setText(this.tvProjectDateLabel, tvProjectDateLabel.getResources().getString(R.string.projectDate) + tvProjectDateLabel.getResources().getString(R.string.colon));

            TextViewBindingAdapter.setText(this.tvProjectDescLabel, tvProjectDescLabel.getResources().getString(R.string.projectDesc) + tvProjectDescLabel.getResources().getString(R.string.colon));
            TextViewBindingAdapter.setTextWatcher(this.tvProjectName, null, null, null, projectNameListener);

            TextViewBindingAdapter.setText(this.tvProjectNameLabel, tvProjectNameLabel.getResources().getString(R.string.projectName) + tvProjectNameLabel.getResources().getString(R.string.colon));

            TextViewBindingAdapter.setText(this.tvQualificationsLabel, tvQualificationsLabel.getResources().getString(R.string.qualifications) + tvQualificationsLabel.getResources().getString(R.string.colon));

            TextViewBindingAdapter.setText(this.tvExpectedSalaryLabel, tvExpectedSalaryLabel.getResources().getString(R.string.expectedSalary) + tvExpectedSalaryLabel.getResources().getString(R.string.colon));

            TextViewBindingAdapter.setText(this.tvSexLabel, tvSexLabel.getResources().getString(R.string.sex) + tvSexLabel.getResources().getString(R.string.colon));

            TextViewBindingAdapter.setText(this.tvWorkDescLabel, tvWorkDescLabel.getResources().getString(R.string.workDesc) + tvWorkDescLabel.getResources().getString(R.string.colon));

            TextViewBindingAdapter.setText(this.tvWorkLifeLabel, tvWorkLifeLabel.getResources().getString(R.string.workLife) + tvWorkLifeLabel.getResources().getString(R.string.colon));
        }
        // Each data view below is written for its own property bit, its whole-bean bit or a full
        // refresh; TextViewBindingAdapter.setText leaves a view alone when the new text equals
        // what it already shows, so refilling a field the user just edited does not disturb it.
        if ((dirtyFlags & 0x400080004L) != 0) {
            TextViewBindingAdapter.setText(this.tvCollege, eduCollege);
        }
        if ((dirtyFlags & 0x404000010L) != 0) {
            TextViewBindingAdapter.setText(this.tvCompanyName, companyNameGet);
        }
        if ((dirtyFlags & 0x400004002L) != 0) {
            TextViewBindingAdapter.setText(this.tvDomicile, domicileCityGet);
        }
        if ((dirtyFlags & 0x400040002L) != 0) {
            TextViewBindingAdapter.setText(this.tvEmail, baseInfoEmail);
        }
        if (entryTextFlags != 0) {
            // tvEntryTime gets "" for an empty entry date and the formatted date otherwise.
            TextViewBindingAdapter.setText(this.tvEntryTime, entryText);
        }
        if ((dirtyFlags & 0x400000080L) != 0) {
            // The email is shown exactly as passed to setPersonalEmail.
            TextViewBindingAdapter.setText(this.tvPersonalEmail, personalEmail);
        }
        if (graduateTextFlags != 0) {
            TextViewBindingAdapter.setText(this.tvGraduateDate, graduateText);
        }
        if ((dirtyFlags & 0x400000801L) != 0) {
            TextViewBindingAdapter.setText(this.tvExpectedIndustry, intentionExpectedIndustryLevel2);
        }
        if ((dirtyFlags & 0x400000010L) != 0) {
            // The leave time is drawn from the whole Work bean by bindWorkEndDate, so only bit
            // 0x10 or a full refresh redraws it.
            ViewBindingAdapters.bindWorkEndDate(this.tvLeaveTime, work);
        }
        if ((dirtyFlags & 0x400100004L) != 0) {
            TextViewBindingAdapter.setText(this.tvMajor, eduMajorLevel2Get);
        }
        if ((dirtyFlags & 0x500000020L) != 0) {
            TextViewBindingAdapter.setText(this.tvMyDuty, myDutyGet);
        }
        if ((dirtyFlags & 0x408000010L) != 0) {
            TextViewBindingAdapter.setText(this.tvMyPosition, myPositionGet);
        }
        if ((dirtyFlags & 0x400020002L) != 0) {
            TextViewBindingAdapter.setText(this.tvPhone, baseInfoPhone);
        }
        if ((dirtyFlags & 0x400001001L) != 0) {
            TextViewBindingAdapter.setText(this.tvExpectedPlace, intentionExpectedCity);
        }
        if ((dirtyFlags & 0x400000401L) != 0) {
            TextViewBindingAdapter.setText(this.tvExpectedPosition, intentionExpectedPosition);
        }
        if ((dirtyFlags & 0x400000020L) != 0) {
            // The project date is drawn from the whole Project bean, so only bit 0x20 or a full
            // refresh redraws it.
            ViewBindingAdapters.bindProjectDate(this.tvProjectDate, project);
        }
        if ((dirtyFlags & 0x600000020L) != 0) {
            TextViewBindingAdapter.setText(this.tvProjectDesc, projectProjectDescGet);
        }
        if ((dirtyFlags & 0x480000020L) != 0) {
            TextViewBindingAdapter.setText(this.tvProjectName, projectNameGet);
        }
        if ((dirtyFlags & 0x400200004L) != 0) {
            TextViewBindingAdapter.setText(this.tvQualifications, eduQualificationsGet);
        }
        if ((dirtyFlags & 0x400000001L) != 0) {
            // The salary is drawn from the whole Intention bean and follows bit 0x1 or a full
            // refresh.
            ViewBindingAdapters.bindSalary(this.tvExpectedSalary, intention);
        }
        if (sexViewFlags != 0) {
            // sexText is "" for an empty sex and the male or female string otherwise.
            TextViewBindingAdapter.setText(this.tvSex, sexText);
        }
        if ((dirtyFlags & 0x400000100L) != 0) {
            TextViewBindingAdapter.setText(this.tvPersonalPhone, personalPhone);
        }
        if ((dirtyFlags & 0x440000010L) != 0) {
            TextViewBindingAdapter.setText(this.tvWorkDesc, workDescGet);
        }
        if ((dirtyFlags & 0x400000200L) != 0) {
            // personalNameText is "" for an empty or null name and the name itself otherwise.
            TextViewBindingAdapter.setText(this.tvPersonalName, personalNameText);
        }
    }
}
