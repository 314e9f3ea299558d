/*
 * Binds the attraction screen: it copies an Attraction's text values into four text views, hides
 * the rank text when the rank is empty, and sends clicks on the change-type button to the
 * activity's changeAttractionType. Setters and observed property changes set bits in mDirtyFlags
 * and request a rebind. executeBindings later snapshots and clears those bits and refreshes only
 * the views whose masks match. The attraction is registered in observer slot 0, so its property
 * changes arrive through onFieldChange and onChangeAttraction as further bits. mDirtyFlags is
 * shared by every method and guarded by synchronizing on this binding.
 */
package com.melnomex.seekfunbook.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import com.melnomex.seekfunbook.R;

public class ActivityMyAttractionBindingImpl extends ActivityMyAttractionBinding implements com.melnomex.seekfunbook.listener.ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.clMyTotalAttraction, 7);
        sViewsWithIds.put(R.id.llAttraction, 8);
        sViewsWithIds.put(R.id.tvMyOnChainAttraction, 9);
        sViewsWithIds.put(R.id.vLine, 10);
        sViewsWithIds.put(R.id.tvMyNonChainAttraction, 11);
        sViewsWithIds.put(R.id.tlTab, 12);
        sViewsWithIds.put(R.id.vpPager, 13);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final View.OnClickListener mCallback;

    /**
     * mapBindings walks the view tree once and fills a 14-slot array, indices 0 to 13, which the
     * private constructor then unpacks; no included layouts are mapped.
     */
    public ActivityMyAttractionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityMyAttractionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable field slots; only slot 0, the attraction, is used.
        // Each slot is cast to the type the abstract class expects, so a layout change that alters
        // a slot's view type fails here with ClassCastException.
        super(bindingComponent, root, 1
            , (android.support.constraint.ConstraintLayout) bindings[7]
            , (android.support.v7.widget.AppCompatImageButton) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.support.design.widget.TabLayout) bindings[12]
            , (android.view.View) bindings[6]
            , (android.support.v7.widget.AppCompatTextView) bindings[11]
            , (android.support.v7.widget.AppCompatTextView) bindings[9]
            , (android.support.v7.widget.AppCompatTextView) bindings[5]
            , (android.support.v7.widget.AppCompatTextView) bindings[4]
            , (android.support.v7.widget.AppCompatTextView) bindings[3]
            , (android.support.v7.widget.AppCompatTextView) bindings[2]
            , (android.view.View) bindings[10]
            , (android.support.v4.view.ViewPager) bindings[13]
            );
        this.changeTypeButton.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.unwindedAttractionText.setTag(null);
        this.syncAttractionText.setTag(null);
        this.attractionRankText.setTag(null);
        this.attractionText.setTag(null);
        // Storing the binding on the root lets DataBindingUtil.getBinding(root) return it later.
        setRootTag(root);
        // The listener gets this binding as its ClickCallback and 1 as its source index; it is
        // attached to the button in the first binding pass.
        this.mCallback = new com.melnomex.seekfunbook.listener.ClickListener(this, 1);
        // Field initializers have already run at this point, so this replaces the all-ones initial
        // value of mDirtyFlags with just 0x40.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x40 is part of every mask in executeBindings (0x45, 0x49, 0x51, 0x61 and 0x7d),
                // so it forces every text view and the button listener to refresh.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAttraction((com.melnomex.seekfunbook.bean.account.Attraction) object, fieldId);
        }
        return false;
    }
    // field ids: 0 = whole object, 16 = attraction, 17 = attractionRank, 111 = syncAttraction, 118 = unwindedAttraction
    private boolean onChangeAttraction(com.melnomex.seekfunbook.bean.account.Attraction Attraction, int fieldId) {
        // Each property id sets its own bit. For example, an attractionRank change (17) sets 0x8,
        // and among the inner masks only 0x49 contains it, so just the rank text and its
        // visibility refresh. Id 0 marks the whole object dirty, like a new assignment.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 111) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 118) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // 73 and 16 are the same ids the setters pass to notifyPropertyChanged. A value of the
        // wrong type throws ClassCastException, and an unknown id returns false without storing
        // anything.
        boolean variableSet = true;
        if (73 == variableId) {
            setActivity((com.melnomex.seekfunbook.activity.account.MyAttractionActivity) variable);
        }
        else if (16 == variableId) {
            setAttraction((com.melnomex.seekfunbook.bean.account.Attraction) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.melnomex.seekfunbook.activity.account.MyAttractionActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            // Bit 0x2 is outside the 0x7d guard in executeBindings, so a new activity refreshes no
            // view; onItemClick reads the field only when the button is clicked.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }
    @Override
    public void setAttraction(@Nullable com.melnomex.seekfunbook.bean.account.Attraction Attraction) {
        // Registering before storing moves observation from the old attraction to the new one, so
        // the old object's changes stop marking this binding dirty; a null value just drops the
        // observation.
        updateRegistration(0, Attraction);
        this.attraction = Attraction;
        synchronized(this) {
            // 0x1 is in all four text masks but not in the listener's 0x40 mask, so a new
            // attraction refreshes every text view and leaves the listener alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a change that arrives during this
        // pass sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.melnomex.seekfunbook.activity.account.MyAttractionActivity activity = this.activity;
        com.melnomex.seekfunbook.bean.account.Attraction attraction = this.attraction;
        boolean attractionRankAndroidStringEmptyAttractionRan20 = false;
        java.lang.String unwindedAttractionAttractionUnwindedAttraction = null;
        java.lang.String attractionAttractionAttraction = null;
        int attractionRankAndroidStringEmptyAttractionRan80 = 0;
        java.lang.String syncAttractionAttractionSyncAttraction = null;
        java.lang.String attractionRankAttractionAttractionRank = null;

        if ((dirtyFlags & 0x7dL) != 0) {

            if ((dirtyFlags & 0x45L) != 0) {
                if (attraction != null) {
                    // read attraction.getAttraction()
                    attractionAttractionAttraction = attraction.getAttraction();
                }
            }
            if ((dirtyFlags & 0x49L) != 0) {
                if (attraction != null) {
                    // read attraction.getAttractionRank()
                    attractionRankAttractionAttractionRank = attraction.getAttractionRank();
                }

                // read TextUtils.isEmpty(attractionRank)
                attractionRankAndroidStringEmptyAttractionRan20 = TextUtils.isEmpty(attractionRankAttractionAttractionRank);
                if ((dirtyFlags & 0x49L) != 0) {
                    if (attractionRankAndroidStringEmptyAttractionRan20) {
                        dirtyFlags |= 0x100L;
                    }
                    else {
                        dirtyFlags |= 0x80L;
                    }
                }

                // read TextUtils.isEmpty(attractionRank) ? View.GONE : View.VISIBLE
                attractionRankAndroidStringEmptyAttractionRan80 = (attractionRankAndroidStringEmptyAttractionRan20) ? 8 : 0;
            }
            if ((dirtyFlags & 0x61L) != 0) {
                if (attraction != null) {
                    // read attraction.getUnwindedAttraction()
                    unwindedAttractionAttractionUnwindedAttraction = attraction.getUnwindedAttraction();
                }
            }
            if ((dirtyFlags & 0x51L) != 0) {
                if (attraction != null) {
                    // read attraction.getSyncAttraction()
                    syncAttractionAttractionSyncAttraction = attraction.getSyncAttraction();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x40L) != 0) {

            // mCallback never changes, so setting it once on the 0x40 pass is enough.
            this.changeTypeButton.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            TextViewBindingAdapter.setText(this.unwindedAttractionText, unwindedAttractionAttractionUnwindedAttraction);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            TextViewBindingAdapter.setText(this.syncAttractionText, syncAttractionAttractionSyncAttraction);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            TextViewBindingAdapter.setText(this.attractionRankText, attractionRankAttractionAttractionRank);
            this.attractionRankText.setVisibility(attractionRankAndroidStringEmptyAttractionRan80);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            TextViewBindingAdapter.setText(this.attractionText, attractionAttractionAttraction);
        }
    }
    // Listener Stub Implementations


    @Override
    public final void onItemClick(int sourceIndex, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // activity
        com.melnomex.seekfunbook.activity.account.MyAttractionActivity activity = this.activity;
        // activity != null
        boolean activityJavaLangObjectNull = false;



        // The clicked view and the source index are unused; with no activity set, the click is
        // ignored.
        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {



            activity.changeAttractionType();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
    /* flag mapping
        flag 0 (0x1L): attraction
        flag 1 (0x2L): activity
        flag 2 (0x4L): attraction.attraction
        flag 3 (0x8L): attraction.attractionRank
        flag 4 (0x10L): attraction.syncAttraction
        flag 5 (0x20L): attraction.unwindedAttraction
        flag 6 (0x40L): all
        flag 7 (0x80L): android.text.TextUtils.isEmpty(attractionRank) ? View.GONE : View.VISIBLE
        flag 8 (0x100L): android.text.TextUtils.isEmpty(attractionRank) ? View.GONE : View.VISIBLE
    flag mapping end*/
}
