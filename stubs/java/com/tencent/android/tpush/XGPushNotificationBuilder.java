// Stand-in for the Tencent XG push SDK's XGPushNotificationBuilder (not served by any registry).
package com.tencent.android.tpush;

public abstract class XGPushNotificationBuilder {
    Integer smallIcon;

    public XGPushNotificationBuilder setSmallIcon(Integer smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }
}
