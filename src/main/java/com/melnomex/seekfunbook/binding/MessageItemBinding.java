/*
 * Binds one item_message row. setMessage and setHandler store their values, OR a bit into
 * dirtyFlags and ask for a rebind. executeBindings later copies title, creation time and remark
 * into the text views and shows or hides statusText from the read flag. A full refresh also puts
 * clickListener, built with this object as its ClickCallback, on container. onItemClick passes the
 * current message to the handler's openMessageDetail. dirtyFlags is the state shared by the
 * setters and the bind pass, and every access to it holds the object's lock.
 */
package com.melnomex.seekfunbook.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.adapter.message.MessageAdapter;
import com.melnomex.seekfunbook.bean.message.Message;
import com.melnomex.seekfunbook.listener.ClickListener;

public class MessageItemBinding extends MessageItemBaseBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the tvInto id to slot 6 of the bindings array, so intoText is found by id, while slots
     * 0 to 5 come from binding tags that the constructor clears afterwards.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final ConstraintLayout container2;
    // callbacks
    @Nullable
    private final View.OnClickListener clickListener;
    /**
     * Bit 0x1 marks a new handler, 0x2 a new message and 0x4 a full refresh; starting at -1 keeps
     * hasPendingBindings true until the constructor narrows it to 0x4.
     */
    private long dirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.tvInto, 6);
    }

    public MessageItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: index 0 is the outer ConstraintLayout, 1 the clickable container and 2 to 6
        // the text views, in the order the private constructor unpacks them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private MessageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2]);
        this.container.setTag(null);
        this.container2 = (ConstraintLayout) bindings[0];
        this.container2.setTag(null);
        this.remarkText.setTag(null);
        this.timeText.setTag(null);
        this.titleText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        // Built once per binding, with this object as its callback; it is attached to container
        // only in a pass that carries bit 0x4.
        this.clickListener = new ClickListener(this, 1);
        // Schedules the first bind pass; without it the texts stay empty and container gets no
        // listener until a setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so earlier bits are dropped; 0x4 alone already passes every
            // mask that executeBindings tests.
            dirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 73 and 76 are the ids the setters below report through notifyPropertyChanged; any other
        // id returns false, so the caller can tell the variable is not handled here.
        if (73 == variableId) {
            setHandler((com.melnomex.seekfunbook.adapter.message.MessageAdapter) variable);
        } else if (76 == variableId) {
            setMessage((Message) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.melnomex.seekfunbook.adapter.message.MessageAdapter Handler) {
        this.handler = Handler;
        synchronized (this) {
            // No mask in executeBindings contains 0x1, so a new handler redraws nothing;
            // onItemClick reads this.handler when the click happens.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    public void setMessage(@Nullable Message Message) {
        this.message = Message;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a setter that runs during this pass sets fresh
        // bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String msgIsRead = null;
        java.lang.String msgRemark = null;
        java.lang.String msgTime = null;
        java.lang.String msgTitle = null;
        MessageAdapter handler = this.handler;
        Message message = this.message;
        int stateVisible = 0;

        // Mask 0x6 matches a new message or a full refresh; with a null message all four strings
        // stay null and the text views are cleared.
        if ((dirtyFlags & 0x0006L) != 0) {
            if (message != null) {
                msgTitle = message.getTitle();
                msgTime = message.getCreateTime();
                msgIsRead = message.getIsRead();
                msgRemark = message.getRemark();
            }
            boolean msgIsRead1 = false;

            // Example: isRead "0" hides statusText with GONE; "1", any other value or a null
            // message gives VISIBLE, because equals on the literal also handles null.
            msgIsRead1 = "0".equals(msgIsRead);
            if ((dirtyFlags & 0x0006L) != 0) {
                if (msgIsRead1) {
                    dirtyFlags |= 0x0010L;
                } else {
                    dirtyFlags |= 0x0008L;
                }
            }
            // the status marker is hidden when isRead is "0"
            stateVisible = msgIsRead1 ? View.GONE : View.VISIBLE;
        }
        // batch finished
        if ((dirtyFlags & 0x0004L) != 0) {
            // Only a full refresh attaches the listener, so it is set on the first pass and after
            // invalidateAll, but not on a plain message change.
            this.container.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x0006L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.remarkText, msgRemark);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, msgTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, msgTitle);
            this.statusText.setVisibility(stateVisible);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onItemClick(int type, View view) {
        // Both fields are read at click time, so the latest handler and message are used even if
        // no rebind has run since the setters were called.
        final MessageAdapter handler = this.handler;
        final Message message = this.message;

        // handler != null
        boolean handlerNotNull = handler != null;
        if (handlerNotNull) {
            // message is passed unchecked and can be null if setMessage was never called or was
            // given null.
            handler.openMessageDetail(message);
        }
    }
}
