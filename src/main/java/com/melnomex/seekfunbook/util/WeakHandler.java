/*
 * Handler that forwards each message to a listener held only through a weak reference, so pending
 * messages do not keep the listener reachable. Messages are dropped once the listener has been
 * collected or clear() has run.
 */
package com.melnomex.seekfunbook.util;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler {

    private WeakReference<MessageListener> listenerRef;

    public WeakHandler(MessageListener listener) {
        listenerRef = new WeakReference<>(listener);
    }

    public void clear() {
        listenerRef = null;
    }

    @Override
    public void handleMessage(Message msg) {
        if (listenerRef == null) return;
        MessageListener listener = listenerRef.get();
        if (listener == null) return;
        listener.handlerMessage(msg);
    }

    public interface MessageListener {
        void handlerMessage(Message msg);
    }
}
