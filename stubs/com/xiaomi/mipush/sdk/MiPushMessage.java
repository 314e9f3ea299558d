// Stand-in for com.xiaomi.mipush.sdk.MiPushMessage (Xiaomi push SDK, not served from Maven
// Central); written from the app's callers.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushMessage implements Serializable {

    private String messageId;
    private String title;
    private String description;
    private String content;
    private boolean passThrough;

    public MiPushMessage() {
    }

    public MiPushMessage(String messageId, String title, String description, String content, boolean passThrough) {
        this.messageId = messageId;
        this.title = title;
        this.description = description;
        this.content = content;
        this.passThrough = passThrough;
    }

    /**
     * Only the content has a getter in this stub; the SDK's class also exposes the message id,
     * title, description and pass-through flag.
     */
    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "messageId={" + messageId + "},passThrough={" + (passThrough ? 1 : 0) + "},title={"
                + title + "},description={" + description + "},content={" + content + "}";
    }
}
