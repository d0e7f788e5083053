/*
 * Checks that Robolectric creates SalesApplication from the manifest and that its startup leaves
 * AppInitializer holding that application as its context. It also checks that the activity
 * tracking set up at startup pushes a started BaseActivity onto ActivityStack as the foreground
 * top. Once that activity is destroyed, it must no longer be on top.
 */
package com.telveto.salesman.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import b.f.a.h.app.ActivityStack;
import b.f.a.h.app.AppInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** SalesApplication, created from the manifest, runs AppInitializer.init whole (with the stand-ins). */
@RunWith(RobolectricTestRunner.class)
public class SalesApplicationTest {

    @Test
    public void initRegistersTheActivityStack() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof SalesApplication);
        assertSame(RuntimeEnvironment.getApplication(), AppInitializer.getContext());
        ActivityController<BaseActivity> screen = Robolectric.buildActivity(BaseActivity.class).setup();
        assertSame(screen.get(), ActivityStack.getInstance().peekActivity());
        assertTrue(ActivityStack.getInstance().isInForeground());
        screen.pause().stop().destroy();
        // Only identity is compared: the stack need not be empty after destroy, but the destroyed
        // screen must not be on top.
        assertFalse(screen.get() == ActivityStack.getInstance().peekActivity());
    }
}
