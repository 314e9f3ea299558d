/*
 * Extends the web host contract with page-ready and page-closed notifications.
 */
package com.melnomex.seekfunbook.action;

public interface NativeWebInteraction extends WebInteraction{
    void onWebReady();
    void onWebClosed();
}
