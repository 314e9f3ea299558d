// Stand-in for com.tencent.android.hwpush.HWPushMessageReceiver (the XG push SDK's Huawei
// channel, not served from Maven Central); written from the app's callers. The broadcasts and
// callbacks are those of PushReceiver.
package com.tencent.android.hwpush;

import com.huawei.hms.support.api.push.PushReceiver;

public class HWPushMessageReceiver extends PushReceiver {
}
