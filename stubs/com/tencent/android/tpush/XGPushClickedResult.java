// Stand-in for com.tencent.android.tpush.XGPushClickedResult (Tencent XG push SDK, not served
// from Maven Central); written from the app's callers. A notification the user tapped.
package com.tencent.android.tpush;

public class XGPushClickedResult {

    private final String title;
    private final String content;
    private final String customContent;

    public XGPushClickedResult(String title, String content, String customContent) {
        this.title = title;
        this.content = content;
        this.customContent = customContent;
    }

    @Override
    public String toString() {
        return "XGPushClickedResult [title=" + title + ", content=" + content
                + ", customContent=" + customContent + "]";
    }
}
