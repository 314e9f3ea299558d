// Stand-in for com.tencent.tauth.IUiListener (the QQ open SDK, not served from Maven Central);
// written from the app's callers.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError uiError);

    void onCancel();
}
