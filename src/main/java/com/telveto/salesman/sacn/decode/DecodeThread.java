/*
 * Worker thread that hosts a Looper with a DecodeHandler. The latch makes getHandler block until
 * run has created the handler. If the wait is interrupted, getHandler returns whatever has been
 * assigned so far, which may be null.
 */
package com.telveto.salesman.sacn.decode;

import android.os.Handler;
import android.os.Looper;

import com.telveto.salesman.app.BaseCaptureActivity;

import java.util.concurrent.CountDownLatch;

/**
 *
 * 解码线程
 */
final class DecodeThread extends Thread {

    BaseCaptureActivity activity;
    private Handler handler;
    private final CountDownLatch handlerLatch;

    DecodeThread(BaseCaptureActivity activity) {
        this.activity = activity;
        handlerLatch = new CountDownLatch(1);
    }

    Handler getHandler() {
        try {
            handlerLatch.await();
        } catch (InterruptedException ie) {
            // Continue
        }
        return handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new DecodeHandler(activity);
        // Released only after the handler field is assigned, so waiters in getHandler see it set.
        handlerLatch.countDown();
        Looper.loop();
    }

}
