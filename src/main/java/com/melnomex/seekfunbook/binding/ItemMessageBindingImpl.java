/*
 * Binds one Message to a card item: the title, creation time and remark go into three text views,
 * and the status view is hidden when the message's isRead value is "0". Setters store a variable,
 * set a bit in mDirtyFlags under this object's lock and request a rebind. executeBindings later
 * takes and clears those bits and touches only the views whose bits are set. A click on the
 * container reaches onItemClick through the ClickListener built in the constructor, which hands
 * the current message to the handler adapter.
 */
package com.melnomex.seekfunbook.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.adapter.message.MessageAdapter;
import com.melnomex.seekfunbook.bean.message.Message;
import com.melnomex.seekfunbook.listener.ClickListener;

public class ItemMessageBindingImpl extends MessageItemBaseBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes; //包括
    @Nullable
    private static final SparseIntArray sViewsWithIds; //ID

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvInto, 6);
    }

    @NonNull
    private final CardView cardView;

    @Nullable
    private final View.OnClickListener callback;
    /**
     * Pending-change bits, guarded by this object's lock: 1 means the handler was set, 2 means the
     * message was set, and 4 means invalidateAll asked for a full refresh.
     */
    private long mDirtyFlags;

    public ItemMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout is mapped into seven view slots. The tvInto view is placed by id in slot 6,
        // and the private constructor casts each slot to the view type the base class expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[1]
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[2]
        );
        // Every bit is set during construction; invalidateAll at the end replaces this with the
        // single full-refresh bit.
        this.mDirtyFlags = -1L;
        // Clearing the tags removes the binding markers that mapBindings used to find these views.
        this.container.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.remarkText.setTag(null);
        this.timeText.setTag(null);
        this.titleText.setTag(null);
        this.statusText.setTag(null);
        this.setRootTag(root);
        /**
         * 回调
         */
        this.callback = new ClickListener(this, 1);
        // The rebind requested here installs the click listener and fills the texts for the first
        // time.
        this.invalidateAll();
    }

    /**
     * 点击事件回调处理
     *
     * @param sourceId     回调来源 id
     * @param callbackView 被点击的 View
     */
    @Override
    public final void onItemClick(int sourceId, View callbackView) {
        // Each field is read once into a local. Nothing happens while no handler is set, while a
        // null message is passed to openMessageDetail as it is.
        MessageAdapter adapter = this.handler;
        Message message = this.message;
        boolean handlerNull = (adapter != null) ? true : false;
        if (handlerNull) {
            adapter.openMessageDetail(message);
        }
    }

    @Override
    public void setHandler(@Nullable com.melnomex.seekfunbook.adapter.message.MessageAdapter Handler) {
        this.handler = Handler;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // 73 is the same id that setVariable routes to setHandler. Bit 1 is never tested in
        // executeBindings, so this call refreshes no view; onItemClick reads the field directly on
        // the next click.
        this.notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    public void setMessage(@Nullable Message Message) {
        this.message = Message;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        // Bit 2 falls inside the mask 6 in executeBindings, so a new message refreshes all three
        // texts and the status visibility.
        this.notifyPropertyChanged(76);
        super.requestRebind();
    }

    /**
     * 设置
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than 73 or 76 returns false, telling the caller that this layout has no
        // such variable.
        if (73 == variableId) {
            this.setHandler( (com.melnomex.seekfunbook.adapter.message.MessageAdapter) variable);
        } else if (76 != variableId) {
            variableSet = false;
        } else {
            this.setMessage( (Message) variable);
        }

        return variableSet;
    }

    /**
     * 字段改变
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 as the local field count, so no observable is registered and no
        // field change needs handling.
        return false;
    }

    /**
     * 处理绑定
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // The bits are copied and cleared inside the lock, so a setter that runs during
            // binding sets fresh bits and triggers its own rebind instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        java.lang.String messageIsRead = null;
        MessageAdapter handler = this.handler;
        int statusTextViewGONE = 0;
        Message message = this.message;
        java.lang.String messageTitle = null;
        long flagCountDown = 0L;
        java.lang.String messageRemark = null;
        java.lang.String messageCreateTime = null;
        boolean messageIsRead0 = false;
        // Mask 6 covers bit 2 (new message) and bit 4 (full refresh). With a null message all four
        // values stay null, "0".equals(null) is false, and the status view stays visible. For
        // example, isRead "0" gives 8 (View.GONE), while "1" gives 0 (View.VISIBLE).
        flagCountDown = dirtyFlags & 6L;
        if (flagCountDown != 0L) {
            if (message != null) {
                messageTitle = message.getTitle(); // 消息标题
                messageCreateTime = message.getCreateTime();
                messageIsRead = message.getIsRead(); // 是否已读
                messageRemark = message.getRemark();
            }
            messageIsRead0 = "0".equals(messageIsRead);
            if (flagCountDown != 0L) {
                if (messageIsRead0) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }
            // isRead 为 "0" 时设置为 View.GONE 隐藏
            statusTextViewGONE = messageIsRead0 ? 8 : 0;
        }
        // The listener is set only on a full refresh, because the callback object never changes
        // after construction.
        if ((dirtyFlags & 4L) != 0L) {
            this.container.setOnClickListener(this.callback);
        }
        if ((dirtyFlags & 6L) != 0L) {
            TextViewBindingAdapter.setText(this.remarkText, messageRemark);
            TextViewBindingAdapter.setText(this.timeText, messageCreateTime);
            TextViewBindingAdapter.setText(this.titleText, messageTitle);
            this.statusText.setVisibility(statusTextViewGONE);
        }
    }

    /**
     * 标记全部绑定需要重新执行
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing is enough, because bit 4 lies in every mask that
            // executeBindings tests.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    /**
     * 是否有待处理的绑定
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero bit means executeBindings still has work to do.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }
}
