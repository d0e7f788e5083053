package com.telveto.salesman;

import com.telveto.salesman.module.homepage.view.ZSKXShortcutsWidgetConfigure;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host ordering only: Robolectric creates the manifest's receivers while it installs the app,
 * before Application.onCreate, where a device creates a receiver on its first broadcast, after it.
 * The widget's static initializer reads AppInitializer's context (set in onCreate) into a value it
 * never uses, so under Robolectric it is skipped.
 */
@Implements(ZSKXShortcutsWidgetConfigure.class)
public class WidgetStaticInitShadow {

    @Implementation
    protected static void __staticInitializer__() {
    }
}
