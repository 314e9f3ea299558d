/*
 * Drives a footer from a state string. executeBindings compares footerText with "0" and "1" to set
 * the progress bar visibility and a text taken from string resources. A tap on the text calls the
 * presenter's loadMore. Setters record dirty bits under the instance lock and request a rebind;
 * executeBindings copies and clears the bits, so values set while it runs wait for the next pass.
 */
package com.melnomex.seekfunbook.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.adapter.message.MessageAdapter;
import com.melnomex.seekfunbook.listener.ClickListener;

/**
 * 页脚：加载数据
 */
public class ItemFooterLoadBinding extends ItemFooterBinding implements ClickListener.ClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit 1 presenter set, 2 footer text set, 4 full rebind; executeBindings adds 32/64 (text is
     * not / is "1") and 128/256 to its local copy.
     */
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mRootLayout;
    @Nullable
    private final View.OnClickListener mCallback;

    public ItemFooterLoadBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemFooterLoadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root layout, 1 the progress bar and 2 the text view. The 0 means no
        // observable fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0, (ProgressBar) bindings[1], (AppCompatTextView) bindings[2]);
        // Replaced by 4 when invalidateAll runs at the end of the constructor.
        this.mDirtyFlags = -1;
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.progressBar.setTag(null);
        this.textLoading.setTag(null);
        setRootTag(root);
        this.mCallback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onItemClick(int position, View v) {
        MessageAdapter presenter = this.presenter;
        // loadMore is called in every footer state; with a null presenter the tap does nothing.
        if ((presenter != null ? 1 : 0) != 0) {
            presenter.loadMore();
        }
    }

    @Override
    public void setPresenter(@Nullable MessageAdapter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    public void setFooterText(@Nullable String footerText) {
        this.footerText = footerText;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 73 sets the presenter and 82 the footer text; any other id returns false.
        if (73 == variableId) {
            setPresenter((MessageAdapter) variable);
        } else if (82 != variableId) {
            return false;
        } else {
            setFooterText((String) variable);
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean isFooterTextZero;
        boolean isFooterTextOne;
        int progressBarLater_showPageLoadingViewInt;
        String loadStatusText;
        String textLoadingTextLoadMore;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MessageAdapter presenter = this.presenter;
        String footerText = this.footerText;
        String statusText;
        // "0"：加载中；"1"：加载更多；其他：已全部加载
        if ((dirtyFlags & 6) != 0) {
            isFooterTextZero = "0".equals(footerText);
            isFooterTextOne = "1".equals(footerText);
            if ((dirtyFlags & 32) != 0) {
                if (isFooterTextZero) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            if ((dirtyFlags & 6) != 0) {
                if (isFooterTextZero) {
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 128;
                }
            }
            if ((dirtyFlags & 6) != 0) {
                if (isFooterTextOne) {
                    dirtyFlags |= 64;
                } else {
                    dirtyFlags |= 32;
                }
            }
            // Only "0" shows the progress bar (View.VISIBLE, 0); every other value, null included,
            // hides it with View.GONE (8).
            if (isFooterTextZero) {
                progressBarLater_showPageLoadingViewInt = 0;
            } else {
                progressBarLater_showPageLoadingViewInt = 8;
            }
        } else {
            isFooterTextOne = false;
            isFooterTextZero = false;
            progressBarLater_showPageLoadingViewInt = 0;
        }
        // Bit 32 was set just above whenever the text is not "1"; null or any unrecognised string
        // falls to the allLoaded resource.
        if ((dirtyFlags & 32) != 0) {
            if (isFooterTextZero) {
                statusText = this.textLoading.getResources().getString(R.string.loading);
            } else {
                statusText = this.textLoading.getResources().getString(R.string.allLoaded);
            }
            loadStatusText = statusText;
        } else {
            loadStatusText = null;
        }
        // Example: "1" gives the loadMore text with the bar hidden, "0" gives the loading text
        // with the bar shown, and "2" gives allLoaded with the bar hidden.
        if ((dirtyFlags & 6) != 0) {
            String strLoadMore;
            if (isFooterTextOne) {
                strLoadMore = this.textLoading.getResources().getString(R.string.loadMore);
            } else {
                strLoadMore = loadStatusText;
            }
            textLoadingTextLoadMore = strLoadMore;
        } else {
            textLoadingTextLoadMore = null;
        }
        if ((6 & dirtyFlags) != 0) {
            this.progressBar.setVisibility(progressBarLater_showPageLoadingViewInt);
            TextViewBindingAdapter.setText(this.textLoading, textLoadingTextLoadMore);
        }
        // The click listener goes on only during a full rebind; it reads the presenter at tap
        // time.
        if ((dirtyFlags & 4) != 0) {
            this.textLoading.setOnClickListener(this.mCallback);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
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
