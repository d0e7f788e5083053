// Stand-in for the Tencent XG push SDK's XGPushManager (not served by any registry; the real one registers with
// the vendor's push server): account binding always succeeds, answering through the callback on the main
// looper. A tapped notification starts its activity with an intent carrying the click in two extras:
//   EXTRA_ACTIVITY       ("xg.push.activity", String): the class name of the activity the notification opens
//                        (present on every notification click; it marks the launch as one),
//   EXTRA_CUSTOM_CONTENT ("xg.push.custom_content", String): the message's custom content (JSON; may be absent).
// onActivityStarted returns the click for an activity started by such an intent, else null (a normal launch).
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class XGPushManager {
    public static final String EXTRA_ACTIVITY = "xg.push.activity";
    public static final String EXTRA_CUSTOM_CONTENT = "xg.push.custom_content";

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
        Intent intent = activity.getIntent();
        if (intent == null || !activity.getClass().getName().equals(intent.getStringExtra(EXTRA_ACTIVITY))) {
            return null;
        }
        return new XGPushClickedResult(intent.getStringExtra(EXTRA_CUSTOM_CONTENT));
    }
}
