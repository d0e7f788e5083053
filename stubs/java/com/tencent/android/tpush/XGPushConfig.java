// Stand-in for the Tencent XG push SDK's XGPushConfig (not served by any registry; the real token comes from
// the vendor's push server): the device token is made once per process.
package com.tencent.android.tpush;

import android.content.Context;

import java.util.UUID;

public class XGPushConfig {
    private static String token;

    public static synchronized String getToken(Context context) {
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
        }
        return token;
    }
}
