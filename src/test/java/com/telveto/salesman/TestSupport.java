package com.telveto.salesman;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.reactivex.observers.TestObserver;

/** Waits for work on the io pool while running the main looper, as the app's Rx chains need. */
public final class TestSupport {

    private TestSupport() {
    }

    public static <T> TestObserver<T> await(TestObserver<T> observer) throws InterruptedException {
        for (int i = 0; i < 1000 && observer.valueCount() == 0 && observer.errorCount() == 0 && !observer.isTerminated(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return observer;
    }
}
