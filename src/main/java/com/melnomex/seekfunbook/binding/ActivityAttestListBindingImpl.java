/*
 * Concrete binding for the attest list layout that forwards button clicks to the bound activity.
 * The constructor fills five view slots through mapBindings, builds two ClickListener objects with
 * source ids 2 and 1, and calls invalidateAll so the first executeBindings pass attaches them.
 * setActivity only records the activity and marks a dirty bit. onItemClick maps id 1 to
 * manageAttest and id 2 to addAttest, using whatever activity is bound at that moment. dirtyFlags
 * is shared state, guarded by synchronized blocks on this instance.
 */
package com.melnomex.seekfunbook.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.attraction.resume.ActivityAttestListActivity;
import com.melnomex.seekfunbook.listener.ClickListener;

public class ActivityAttestListBindingImpl extends ActivityAttestListBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the toolbar and rvAttestList ids to slots 3 and 4. Slots 0 to 2 are not in this map,
     * and mapBindings finds them from the layout's own tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final View.OnClickListener addAttestListener;
    @Nullable
    private final View.OnClickListener manageAttestListener;
    /**
     * Every bit is set at first, so the binding reports pending work until the constructor's
     * invalidateAll narrows the flags to 0x2.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.rvAttestList, 4);
    }

    public ActivityAttestListBindingImpl(@Nullable DataBindingComponent bindingComponent
            , @NonNull View root) {
        // The 5 is the slot count: root layout at 0, manage button at 1, add button at 2, and the
        // two id-mapped views at 3 and 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityAttestListBindingImpl(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // Slot order matters here. Slot 2 becomes addButton and slot 1 becomes manageButton, and
        // the view found under R.id.toolbar in slot 3 is passed as divider.
        super(bindingComponent, root, 0
                , (AppCompatButton) bindings[2]
                , (AppCompatButton) bindings[1]
                , (RecyclerView) bindings[4]
                , (View) bindings[3]
        );
        // Clears the tags that mapBindings used to find these views. The root gets a tag again
        // from setRootTag.
        this.addButton.setTag(null);
        this.manageButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);

        // Each listener's source id is the case value that onItemClick switches on. Id 2 must stay
        // paired with addAttest and id 1 with manageAttest.
        this.addAttestListener = new ClickListener(this, 2);
        this.manageAttestListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 73 is the same id that setActivity passes to notifyPropertyChanged. Any other id leaves
        // the binding unchanged and returns false.
        if (73 == variableId) {
            setActivity((ActivityAttestListActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(@Nullable ActivityAttestListActivity Activity) {
        this.activity = Activity;
        // Bit 0x1 marks the activity as changed. The lock keeps this update from racing with
        // executeBindings, which reads and zeroes the flags under the same lock.
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    /**
     * The bound activity is read once into a local, so the null check and the call use the same
     * object. With no activity bound, a click does nothing.
     */
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // activity != null
                boolean JavaMethod = false;

                ActivityAttestListActivity activity = this.activity;
                JavaMethod = (activity != null);
                if (JavaMethod) {


                    activity.manageAttest();
                }
                break;
            }
            case 2: {
                // activity != null
                boolean JavaMethod = false;

                ActivityAttestListActivity activity = this.activity;
                JavaMethod = (activity != null);
                if (JavaMethod) {


                    activity.addAttest();
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a setter that runs after this point
        // sets fresh bits and triggers another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ActivityAttestListActivity activity = this.activity;
        // Only bit 0x2 reattaches the listeners. After setActivity alone the flags are 0x1, and
        // 0x1 & 0x2 is 0, so the buttons keep their listeners; onItemClick still sees the new
        // activity because it reads the field at click time.
        if ((dirtyFlags & 0x2L) != 0) {
            this.addButton.setOnClickListener(this.addAttestListener);
            this.manageButton.setOnClickListener(this.manageAttestListener);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 instead of OR-ing drops any pending 0x1 bit and forces the listener
            // block to run.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including 0x1 after setActivity, even though that bit
            // alone changes no view.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
