/*
 * Binds the project-editing layout to a ResumeProject.Project and a ProjectActivity. The
 * constructor maps 31 view slots, passes them up, creates four click listeners with source ids 1
 * to 4 and marks everything dirty. The project is observed as local field 0, so its property
 * changes reach onChangeProject and set one dirty bit per property; setActivity sets its own bit.
 * executeBindings takes and clears the bits, recomputes only the values those bits select, and
 * pushes them to the views. Two inverse listeners copy edited text from the two edit fields back
 * into the project, and clicks go through onItemClick to methods on the activity.
 */
package com.melnomex.seekfunbook.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.attraction.resume.ProjectActivity;
import com.melnomex.seekfunbook.adapter2.ViewBindingAdapters;
import com.melnomex.seekfunbook.bean.attraction.resume.ResumeProject;
import com.melnomex.seekfunbook.listener.ClickListener;

public class ActivityProjectBindingImpl extends ActivityProjectBinding implements ClickListener.ClickCallback  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final View.OnClickListener endTimeListener;
    @Nullable
    private final View.OnClickListener saveListener;
    @Nullable
    private final View.OnClickListener projectDescListener;
    @Nullable
    private final View.OnClickListener startTimeListener;

    static {
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.clProject, 11);
        sViewsWithIds.put(R.id.tvDot1, 12);
        sViewsWithIds.put(R.id.tvProjectNameLabel, 13);
        sViewsWithIds.put(R.id.vLine1, 14);
        sViewsWithIds.put(R.id.clMyDuty, 15);
        sViewsWithIds.put(R.id.tvDot2, 16);
        sViewsWithIds.put(R.id.tvMyDutyLabel, 17);
        sViewsWithIds.put(R.id.vLine2, 18);
        sViewsWithIds.put(R.id.tvDot3, 19);
        sViewsWithIds.put(R.id.tvStartTimeLabel, 20);
        sViewsWithIds.put(R.id.ivInto3, 21);
        sViewsWithIds.put(R.id.vLine3, 22);
        sViewsWithIds.put(R.id.tvDot4, 23);
        sViewsWithIds.put(R.id.tvEndTimeLabel, 24);
        sViewsWithIds.put(R.id.ivInto4, 25);
        sViewsWithIds.put(R.id.vLine4, 26);
        sViewsWithIds.put(R.id.tvDot5, 27);
        sViewsWithIds.put(R.id.tvProjectDescLabel, 28);
        sViewsWithIds.put(R.id.ivInto5, 29);
        sViewsWithIds.put(R.id.vLine5, 30);
    }

    public ActivityProjectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is one more than the highest slot read below (30).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private ActivityProjectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed local field, the project. It is the slot used by
        // updateRegistration(0, ...) and by case 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.support.v7.widget.AppCompatButton) bindings[9]
            , (android.support.constraint.ConstraintLayout) bindings[5]
            , (android.support.constraint.ConstraintLayout) bindings[15]
            , (android.support.constraint.ConstraintLayout) bindings[11]
            , (android.support.constraint.ConstraintLayout) bindings[7]
            , (android.support.constraint.ConstraintLayout) bindings[3]
            , (android.support.v7.widget.AppCompatEditText) bindings[2]
            , (android.support.v7.widget.AppCompatEditText) bindings[1]
            , (android.support.v7.widget.AppCompatImageView) bindings[21]
            , (android.support.v7.widget.AppCompatImageView) bindings[25]
            , (android.support.v7.widget.AppCompatImageView) bindings[29]
            , (android.view.View) bindings[10]
            , (android.support.v7.widget.AppCompatTextView) bindings[12]
            , (android.support.v7.widget.AppCompatTextView) bindings[16]
            , (android.support.v7.widget.AppCompatTextView) bindings[19]
            , (android.support.v7.widget.AppCompatTextView) bindings[23]
            , (android.support.v7.widget.AppCompatTextView) bindings[27]
            , (android.support.v7.widget.AppCompatTextView) bindings[6]
            , (android.support.v7.widget.AppCompatTextView) bindings[24]
            , (android.support.v7.widget.AppCompatTextView) bindings[17]
            , (android.support.v7.widget.AppCompatTextView) bindings[8]
            , (android.support.v7.widget.AppCompatTextView) bindings[28]
            , (android.support.v7.widget.AppCompatTextView) bindings[13]
            , (android.support.v7.widget.AppCompatTextView) bindings[4]
            , (android.support.v7.widget.AppCompatTextView) bindings[20]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[30]
            );
        // These views carry binding expressions. Their tags were needed only to find them while
        // mapping, so the tags are cleared.
        this.saveButton.setTag(null);
        this.endTimeLayout.setTag(null);
        this.projectDescLayout.setTag(null);
        this.startTimeLayout.setTag(null);
        this.myDutyEdit.setTag(null);
        this.projectNameEdit.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.projectInfoText.setTag(null);
        this.projectDescValue.setTag(null);
        this.dateText.setTag(null);
        setRootTag(root);
        // listeners
        endTimeListener = new ClickListener(this, 2);
        // Source ids are startTime 1, endTime 2, projectDesc 3 and save 4. Each listener reports
        // its id to onItemClick, which chooses its branch by that id.
        saveListener = new ClickListener(this, 4);
        projectDescListener = new ClickListener(this, 3);
        startTimeListener = new ClickListener(this, 1);
        // This must run after the listeners exist, because the first pass (bit 0x80) attaches them
        // and the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is the full-rebind bit, and every mask in executeBindings includes it, so a
            // full pass recomputes every view.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 73 goes to setActivity and 84 goes to setProject. Any other id returns false.
        if (73 == variableId) {
            setActivity((com.melnomex.seekfunbook.activity.attraction.resume.ProjectActivity) variable);
        }
        else if (84 == variableId) {
            setProject((com.melnomex.seekfunbook.bean.attraction.resume.ResumeProject.Project) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.melnomex.seekfunbook.activity.attraction.resume.ProjectActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            // Bit 0x2 is left out of 0xfd and of every later mask, so a new activity changes no
            // view. onItemClick reads the field when a click happens.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }
    @Override
    public void setProject(@Nullable com.melnomex.seekfunbook.bean.attraction.resume.ResumeProject.Project Project) {
        // Stops observing the previous project and starts observing this one, so its later
        // property changes arrive through onFieldChange with localFieldId 0. A null project only
        // drops the old observer.
        updateRegistration(0, Project);
        this.project = Project;
        synchronized(this) {
            // 0x1 is included in every project mask (0x81, 0x85, 0x89, 0xb1, 0xc1), so a new
            // project refreshes every view that depends on it.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the project, is registered, so every other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeProject((com.melnomex.seekfunbook.bean.attraction.resume.ResumeProject.Project) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProject(com.melnomex.seekfunbook.bean.attraction.resume.ResumeProject.Project Project, int fieldId) {
        // Field id 0 is how Observable reports that the whole object changed, so it sets the same
        // bit as replacing the project.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 90) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 77) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 92) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 91) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 85) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        // An unknown property id returns false, which tells the caller that no rebind is needed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared under the lock, so a change made during this pass
            // sets fresh bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProjectActivity activity = this.activity;
        ResumeProject.Project project = this.project;
        String projectProjectDesc = null;
        boolean projectProjectDescIsEmpty = false;
        int projectDescValueVisibility = 0;
        String projectProjectName = null;
        String projectMyDuty = null;
        String projectStartYear = null;
        boolean projectStartYearIsEmpty = false;
        String projectStartMonth = null;
        boolean projectStartMonthIsEmpty = false;
        boolean dateIsEmpty = false;
        String dateString = null;

        // 0xfd covers every input bit except the activity bit 0x2. This block reads project values
        // only when some project-related bit is set.
        if ((dirtyFlags & 0xfdL) != 0) {
            if ((dirtyFlags & 0xc1L) != 0) {
                if (project != null) {
                    projectProjectDesc = project.getProjectDesc();
                }
                projectProjectDescIsEmpty = TextUtils.isEmpty(projectProjectDesc);
                if (projectProjectDescIsEmpty) {
                    // The bits 0x1000 and 0x2000 are set only on the local copy. The field was
                    // already cleared above, so they affect this pass alone.
                    dirtyFlags |= 0x2000L;
                }
                else {
                    dirtyFlags |= 0x1000L;
                }
                // visible only while the description is empty
                projectDescValueVisibility = projectProjectDescIsEmpty ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0x85L) != 0) {
                if (project != null) {
                    projectProjectName = project.getProjectName();
                }
            }
            if ((dirtyFlags & 0x89L) != 0) {
                if (project != null) {
                    projectMyDuty = project.getMyDuty();
                }
            }
            // The start year is read when the project, either date property or a full rebind is
            // dirty. A null project leaves it null, which counts as empty.
            if ((dirtyFlags & 0xb1L) != 0) {
                if (project != null) {
                    projectStartYear = project.getProjectStartYear();
                }
                projectStartYearIsEmpty = TextUtils.isEmpty(projectStartYear);
                if (projectStartYearIsEmpty) {
                    // 0x400 is set only when the year is not empty, so the month is read at the
                    // next step only in that case.
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }
            }
        }
        if ((dirtyFlags & 0x400L) != 0) {
            if (project != null) {
                projectStartMonth = project.getProjectStartMonth();
            }
            projectStartMonthIsEmpty = TextUtils.isEmpty(projectStartMonth);
        }
        if ((dirtyFlags & 0xb1L) != 0) {
            // Example: an empty year gives dateIsEmpty true without reading the month. A non-empty
            // year with an empty month also gives true. Only both non-empty sets 0x100.
            dateIsEmpty = projectStartYearIsEmpty ? true : projectStartMonthIsEmpty;
            if (dateIsEmpty) {
                dirtyFlags |= 0x200L;
            }
            else {
                dirtyFlags |= 0x100L;
            }
        }
        // Reached only when both parts are non-empty. They are formatted through the R.string.date
        // resource with the year first and the month second.
        if ((dirtyFlags & 0x100L) != 0) {
            if (project != null) {
                projectStartMonth = project.getProjectStartMonth();
            }
            dateString = this.dateText.getResources().getString(R.string.date, projectStartYear, projectStartMonth);
        }
        if ((dirtyFlags & 0xb1L) != 0) {
            // An empty date shows as "". The null in the else branch is never applied, because the
            // setText for dateText uses the same mask 0xb1.
            dateString = dateIsEmpty ? "" : dateString;
        }
        else {
            dateString = null;
        }

        if ((dirtyFlags & 0x80L) != 0) {
            // Listeners and text watchers are attached only on a full pass. The last argument of
            // setTextWatcher is called on each text change and copies the text into the project.
            this.saveButton.setOnClickListener(saveListener);
            this.endTimeLayout.setOnClickListener(endTimeListener);
            this.projectDescLayout.setOnClickListener(projectDescListener);
            this.startTimeLayout.setOnClickListener(startTimeListener);
                TextViewBindingAdapter.setTextWatcher(this.myDutyEdit, null, null, null, myDutyandroidDatabindingInverseBindingListener);
                TextViewBindingAdapter.setTextWatcher(this.projectNameEdit, null, null, null, projectNameandroidDatabindingInverseBindingListener);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged,
            // which stops a write-back from the inverse listener from re-setting the field it came
            // from.
            TextViewBindingAdapter.setText(this.myDutyEdit, projectMyDuty);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            TextViewBindingAdapter.setText(this.projectNameEdit, projectProjectName);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            // Runs only on bit 0x1 or 0x80. A change reported for a single property id does not
            // refresh this view unless the whole project changes.
            ViewBindingAdapters.bindProjectEndDate(this.projectInfoText, project);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            this.projectDescValue.setVisibility(projectDescValueVisibility);
        }
        if ((dirtyFlags & 0xb1L) != 0) {
            TextViewBindingAdapter.setText(this.dateText, dateString);
        }
    }

    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        ProjectActivity activity = this.activity;
        ResumeProject.Project project = this.project;

        if (sourceId == 2) {
            if (activity != null && project != null) {
                // Passes the project's current end year and month to the activity.
                activity.endTime(project.getProjectEndYear(), project.getProjectEndMonth());
            }
        }
        else if (sourceId == 4) {
            if (activity != null) {
                activity.save();
            }
        }
        else if (sourceId == 3) {
            if (activity != null && project != null) {
                activity.projectDesc(project.getProjectDesc());
            }
        }
        else if (sourceId == 1) {
            if (activity != null && project != null) {
                activity.startTime(project.getProjectStartYear(), project.getProjectStartMonth());
            }
        }
    }

    // writes the edited text back into the project
    private InverseBindingListener myDutyandroidDatabindingInverseBindingListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the current text from the edit field and stores it in the project through its
            // setter. With no project bound the edit is not stored.
            String callbackArg0 = TextViewBindingAdapter.getTextString(myDutyEdit);
            ResumeProject.Project project = ActivityProjectBindingImpl.this.project;
            if (project != null) {
                project.setMyDuty(callbackArg0);
            }
        }
    };
    private InverseBindingListener projectNameandroidDatabindingInverseBindingListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies the edited name into the project in the same way as the duty listener above.
            String callbackArg0 = TextViewBindingAdapter.getTextString(projectNameEdit);
            ResumeProject.Project project = ActivityProjectBindingImpl.this.project;
            if (project != null) {
                project.setProjectName(callbackArg0);
            }
        }
    };

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
