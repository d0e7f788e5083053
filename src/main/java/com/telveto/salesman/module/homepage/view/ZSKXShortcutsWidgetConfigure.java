/*
 * Home screen widget provider with four shortcut buttons. On each update it builds, for every
 * widget id, views from layout_shortcuts_widget whose buttons each open HomepageActivity with a
 * target screen on top: salesman KPI, store library, search or free bill. Every other callback
 * override only calls the base class.
 */
package com.telveto.salesman.module.homepage.view;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;

import b.f.a.h.app.AppInitializer;

import com.telveto.salesman.R;
import com.telveto.salesman.module.account.view.SalesmanKPIActivity;
import com.telveto.salesman.module.bill.view.FreeBillMainActivity;
import com.telveto.salesman.module.commom.view.SearchActivity;
import com.telveto.salesman.module.store.collection.view.StoreLibraryActivity;

/**
 * Implementation of App Widget functionality.
 */
public class ZSKXShortcutsWidgetConfigure extends AppWidgetProvider {

    static {
        String actionShortcuts = AppInitializer.getContext().getPackageName() + ".ACTION_SHORTCUTS";
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The base onReceive turns widget broadcasts into calls to onUpdate, onDeleted and the
        // other callbacks, so this call must stay.
        super.onReceive(context, intent);
    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Perform this loop procedure for each App Widget that belongs to this provider
        for (int appWidgetId : appWidgetIds) {
            // The same home intent heads every array; getActivities places the first intent at the
            // bottom of the stack and the last on top, so Back from a shortcut screen lands on the
            // home page.
            Intent mainIntent = new Intent(context, HomepageActivity.class);

            Intent[] mySalesIntent = new Intent[]{mainIntent, new Intent(context, SalesmanKPIActivity.class)};
            Intent[] myStoreIntent = new Intent[]{mainIntent, new Intent(context, StoreLibraryActivity.class)};
            Intent[] myStoreSearchIntent = new Intent[]{mainIntent, new Intent(context, SearchActivity.class)};
            Intent[] myOrderIntent = new Intent[]{mainIntent, new Intent(context, FreeBillMainActivity.class)};

            // All four use request code 0; getActivities keys each PendingIntent on the last
            // intent of its array, whose target classes differ, so they stay distinct.
            PendingIntent mySalesPending = PendingIntent.getActivities(context, 0, mySalesIntent, 0);
            PendingIntent myStorePending = PendingIntent.getActivities(context, 0, myStoreIntent, 0);
            PendingIntent myStoreSearchPending = PendingIntent.getActivities(context, 0, myStoreSearchIntent, 0);
            PendingIntent myOrderPending = PendingIntent.getActivities(context, 0, myOrderIntent, 0);

            // Views are rebuilt for each widget id and pushed with updateAppWidget, so every
            // placed widget gets the same four click targets.
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_shortcuts_widget);
            remoteViews.setOnClickPendingIntent(R.id.tv_my_kpi, mySalesPending);
            remoteViews.setOnClickPendingIntent(R.id.tv_store_add, myStorePending);
            remoteViews.setOnClickPendingIntent(R.id.tv_store_sign_search, myStoreSearchPending);
            remoteViews.setOnClickPendingIntent(R.id.tv_my_orders, myOrderPending);

            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }
}
