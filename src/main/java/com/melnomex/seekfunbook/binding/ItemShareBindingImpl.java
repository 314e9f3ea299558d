/*
 * Shows one share channel as an icon and a name. setShareChannel stores the channel, sets bit 0x1
 * and requests a rebind, while invalidateAll sets bit 0x2. executeBindings takes and clears these
 * bits under this object's lock. When either bit is set, it reads the channel's image and name
 * values and pushes them to the two views.
 */
package com.melnomex.seekfunbook.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;

import com.melnomex.seekfunbook.util.share.ShareUtil;

public class ItemShareBindingImpl extends ItemShareBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // No view is looked up by id. All three slots from mapBindings come from the layout: 0 is
        // the root, 1 the icon and 2 the name.
        sViewsWithIds = null;
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    private long mDirtyFlags;

    public ItemShareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemShareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[1]
        , (AppCompatTextView) bindings[2]
        );
        
        // Every bit is set during construction; invalidateAll at the end replaces this with bit
        // 0x2.
        this.mDirtyFlags = -1L;
        this.icon.setTag(null);
        rootLayout = ((ConstraintLayout) bindings[0]);
        rootLayout.setTag(null);
        this.nameView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void setShareChannel(@Nullable ShareUtil.ShareChannel shareChannel) {
        this.shareChannel = shareChannel;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        // 104 is the same id that setVariable routes to this setter.
        this.notifyPropertyChanged(104);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handledField = true;
        if (104 == variableId) {
            this.setShareChannel( (ShareUtil.ShareChannel) variable);
        } else {
            handledField = false;
        }
        return handledField;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observables (count 0), so no field change needs handling.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        int shareChannelShareChannelShare = 0;
        int shareChannelShareChannelName = 0;
        ShareUtil.ShareChannel shareChannel = this.shareChannel;

        // Mask 0x3 matches a new channel or a full refresh. With a null channel, both ints stay 0
        // and are still passed to loadImage and setText.
        if ((dirtyFlags & 0x3L) != 0L) {
            if (shareChannel != null) {
                shareChannelShareChannelName = shareChannel.getShareChannelName();
                shareChannelShareChannelShare = shareChannel.getShareChannelImg();
            }
            ShareUtil.loadImage(this.icon, shareChannelShareChannelShare);
            // setText with an int treats the value as a string resource id, so getShareChannelName
            // supplies a resource id, not text.
            this.nameView.setText(shareChannelShareChannelName);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwriting is enough, because bit 0x2 alone satisfies the 0x3 mask in
            // executeBindings.
            this.mDirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
