/*
 * Binds one attest entry with a ConstraintLayout root to an activity record and a
 * ResumeActivityAdapter. Registering the record in setActivity makes its property notifications
 * arrive in onFieldChange as dirty bits. executeBindings swaps the bits out under the lock and
 * updates only the views they cover. A status of "Y" switches which icon is visible and whether
 * the content text shows the attest content or the description. Tapping the inner layout hands the
 * current record to the presenter's openActivity.
 */
package com.melnomex.seekfunbook.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;

import com.melnomex.seekfunbook.adapter2.ViewBindingAdapters;
import com.melnomex.seekfunbook.adapter.resume.ResumeActivityAdapter;
import com.melnomex.seekfunbook.bean.attraction.resume.ResumeActivity.Activity;
import com.melnomex.seekfunbook.listener.ClickListener;

public class ItemAttestResumeBinding extends ItemAttestBinding implements ClickListener.ClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit 1 is a new record or a change to all its properties, 2 a new presenter, 4, 8, 16 and 32
     * property ids 15, 8, 12 and 3, and 64 a full rebind. Bits 128 and 256 exist only in the local
     * copy inside executeBindings.
     */
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mRootLayout;
    @NonNull
    private final ConstraintLayout mAttestLayout;
    @NonNull
    private final AppCompatImageView mIconView;
    @Nullable
    private final View.OnClickListener mCallback;

    public ItemAttestResumeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemAttestResumeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // mapBindings slots: 0 root, 1 clickable inner layout, 2 status text, 3 attest icon, 4
        // name, 5 content, 6 second icon. One observable field is declared, for the activity.
        super(bindingComponent, root, 1, (AppCompatImageView) bindings[3], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[4]);
        // invalidateAll at the end of the constructor replaces this with bit 64.
        this.mDirtyFlags = -1;
        this.attestIcon.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mAttestLayout = (ConstraintLayout) bindings[1];
        this.mAttestLayout.setTag(null);
        this.mIconView = (AppCompatImageView) bindings[6];
        this.mIconView.setTag(null);
        this.attestContent.setTag(null);
        this.tvStatus.setTag(null);
        this.activityName.setTag(null);
        setRootTag(root);
        this.mCallback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onActivityChange((Activity) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Returning true tells the base a view may need updating; unknown property ids return false.
     */
    private boolean onActivityChange(Activity activity, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;

                return true;
            }
        } else if (fieldId == 15) {
            synchronized (this) {
                this.mDirtyFlags |= 4;

                return true;
            }
        } else if (fieldId == 8) {
            synchronized (this) {
                this.mDirtyFlags |= 8;

                return true;
            }
        } else if (fieldId == 12) {
            synchronized (this) {
                this.mDirtyFlags |= 16;

                return true;
            }
        } else if (fieldId != 3) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 32;

                return true;
            }
        }
    }

    @Override
    public final void onItemClick(int position, View v) {
        ResumeActivityAdapter presenter = this.presenter;
        Activity activity = this.activity;
        // With no presenter the tap is dropped; the activity, possibly null, is passed as is.
        if ((presenter != null ? 1 : 0) != 0) {
            presenter.openActivity(activity);
        }
    }

    @Override
    public void setPresenter(@Nullable ResumeActivityAdapter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    public void setActivity(@Nullable Activity activity) {
        // Must run before the field is stored so that observation moves from the old record to the
        // new one under slot 0.
        updateRegistration(0, activity);
        this.activity = activity;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts id 73 for the presenter and 2 for the activity; any other id returns false, and
        // a mistyped value fails at the cast.
        if (73 == variableId) {
            setPresenter((ResumeActivityAdapter) variable);
        } else if (2 != variableId) {
            return false;
        } else {
            setActivity((Activity) variable);
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String attestContentActivityAttestContent;
        boolean attested;
        int attestIconLater_hideAttestIconViewInt;
        int mIconViewLater_showIconViewInt;
        String nameText;
        String contentText;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ResumeActivityAdapter presenter = this.presenter;
        Activity activity = this.activity;
        String activityActivityName = null;
        // Bit 2 is absent from 125, so setting only the presenter skips every view update.
        if ((dirtyFlags & 125) != 0) {
            // 73 covers bits 1, 8 and 64, so only those refresh activityName.
            if ((dirtyFlags & 73) != 0 && activity != null) {
                activityActivityName = activity.getActivityName();
            }
            if ((dirtyFlags & 117) != 0) {
                // "Y".equals tolerates a null status or a null record, both giving false.
                attested = "Y".equals(activity != null ? activity.getAttestStat() : null);
                if ((dirtyFlags & 117) != 0) {
                    if (attested) {
                        dirtyFlags |= 256;
                    } else {
                        dirtyFlags |= 128;
                    }
                }
                if ((dirtyFlags & 69) != 0) {
                    if (attested) {
                        dirtyFlags |= 1024;
                        dirtyFlags |= 4096;
                    } else {
                        dirtyFlags |= 512;
                        dirtyFlags |= 2048;
                    }
                }
                // For an attested record attestIcon gets View.GONE (8) and mIconView View.VISIBLE
                // (0); otherwise attestIcon is shown and mIconView hidden. The mask 69 is bits 1,
                // 4 and 64.
                if ((dirtyFlags & 69) != 0) {
                    int i;
                    if (attested) {
                        i = 8;
                    } else {
                        i = 0;
                    }
                    attestIconLater_hideAttestIconViewInt = i;
                    if (attested) {
                        i = 0;
                    } else {
                        i = 8;
                    }
                    mIconViewLater_showIconViewInt = i;
                } else {
                    attestIconLater_hideAttestIconViewInt = 0;
                    mIconViewLater_showIconViewInt = 0;
                }
            } else {
                attestIconLater_hideAttestIconViewInt = 0;
                attested = false;
                mIconViewLater_showIconViewInt = 0;
            }
            nameText = activityActivityName;
        } else {
            nameText = null;
            attested = false;
            attestIconLater_hideAttestIconViewInt = 0;
            mIconViewLater_showIconViewInt = 0;
        }
        // Bit 256 or 128 was set above from the attest result, so only the text that will be shown
        // is read from the record.
        if ((dirtyFlags & 256) == 0 || activity == null) {
            attestContentActivityAttestContent = null;
        } else {
            attestContentActivityAttestContent = activity.getAttestContent();
        }
        if ((dirtyFlags & 128) != 0 && activity != null) {
            contentText = activity.getActivityDesc();
        } else {
            contentText = null;
        }
        // Mask 117 is bits 1, 4, 16, 32 and 64. Example: a property 3 notification on a record
        // whose status is "N" sets 32 and 128, so attestContent shows getActivityDesc and the
        // icons are untouched.
        if ((dirtyFlags & 117) != 0) {
            if (attested) {
                contentText = attestContentActivityAttestContent;
            }
        } else {
            contentText = null;
        }
        if ((69 & dirtyFlags) != 0) {
            this.attestIcon.setVisibility(attestIconLater_hideAttestIconViewInt);
            this.mIconView.setVisibility(mIconViewLater_showIconViewInt);
        }
        if ((64 & dirtyFlags) != 0) {
            // Only a full rebind attaches the listener; later presenter or activity changes are
            // picked up at tap time.
            this.mAttestLayout.setOnClickListener(this.mCallback);
        }
        if ((117 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.attestContent, contentText);
        }
        // Status is rebound only when the activity is set or wholly changed (1) or on full rebind
        // (64); single field notifications do not re-run bindDateRange.
        if ((65 & dirtyFlags) != 0) {
            ViewBindingAdapters.bindDateRange(this.tvStatus, activity);
        }
        if ((dirtyFlags & 73) != 0) {
            TextViewBindingAdapter.setText(this.activityName, nameText);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
