// Stand-in for the Tencent XG push SDK's XGPushManager (not served by any registry; the real one registers with
// the vendor's push server): account binding always succeeds, answering through the callback on the main
// looper; no notification is ever tapped, so onActivityStarted returns null.
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class XGPushManager {
    private static String account;
    private static XGPushNotificationBuilder defaultBuilder;

    public static void bindAccount(Context context, String account, XGIOperateCallback callback) {
        XGPushManager.account = account;
        if (callback != null) {
            String token = XGPushConfig.getToken(context);
            new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(token, 0));
        }
    }

    public static void delAccount(Context context, String account) {
        if (account != null && account.equals(XGPushManager.account)) {
            XGPushManager.account = null;
        }
    }

    public static void setDefaultNotificationBuilder(Context context, XGPushNotificationBuilder builder) {
        defaultBuilder = builder;
    }

    public static XGPushClickedResult onActivityStarted(Activity activity) {
        return null;
    }
}
