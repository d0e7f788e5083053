// Part of the stand-in for the ZBar demo's camera classes (published nowhere): after a focus pass, asks the
// handler again 1.5 s later, so focusing repeats while the preview runs.
package com.zbar.lib.camera;

import android.hardware.Camera;
import android.os.Handler;

final class AutoFocusCallback implements Camera.AutoFocusCallback {
    private static final long INTERVAL_MS = 1500L;
    private Handler handler;
    private int message;

    void setHandler(Handler handler, int message) {
        this.handler = handler;
        this.message = message;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        Handler target = handler;
        if (target != null) {
            target.sendMessageDelayed(target.obtainMessage(message, success), INTERVAL_MS);
            handler = null;
        }
    }
}
