// Stand-in for the Tencent XG push SDK's XGCustomPushNotificationBuilder (not served by any registry).
package com.tencent.android.tpush;

public class XGCustomPushNotificationBuilder extends XGPushNotificationBuilder {
    int layoutIconId;

    public XGCustomPushNotificationBuilder setLayoutIconId(int layoutIconId) {
        this.layoutIconId = layoutIconId;
        return this;
    }
}
