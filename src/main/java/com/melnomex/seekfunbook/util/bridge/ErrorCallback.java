package com.melnomex.seekfunbook.util.bridge;

/**
 * Receives the failures of a {@link WebBridge} call: a bridge URL that cannot be read, a method
 * the page names that {@code Action} does not have, an exception thrown by that method, or a
 * handler that cannot be called because the WebView is gone.
 */
public interface ErrorCallback {
    void onError(Exception e);
}
