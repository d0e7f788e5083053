// Stand-in for the Baidu map SDK's SDKInitializer (not served by any registry; the real one loads native
// libraries and checks the API key with the vendor): the stand-ins need no set-up, so this does nothing.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
