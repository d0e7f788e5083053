// Stand-in for the Baidu location SDK's LocationClient (not served by any registry; the real one is native
// code talking to the vendor's server): reports the device position from Android's LocationManager, the last
// known location of the GPS provider (type TypeGpsLocation) or else the network provider (TypeNetWorkLocation),
// as the option's mode allows; with neither, a TypeCriteriaException fix. Coordinates are passed on as the
// device gives them (no datum shift). With setIsNeedAddress the address and city are the nearest AddressTable
// entry, if any. Fixes reach the registered listeners on the main looper: one after start and after each
// requestLocation, and every scanSpan ms while started when scanSpan >= 1000.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.AddressTable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LocationClient {
    private final Context context;
    private final LocationClientOption option;
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable delivery = this::deliver;
    private volatile boolean started;
    private volatile boolean pending;

    public LocationClient(Context context, LocationClientOption option) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.option = option != null ? option : new LocationClientOption();
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (!started) {
            started = true;
            schedule(0);
        }
    }

    public void stop() {
        started = false;
        pending = false;
        handler.removeCallbacks(delivery);
    }

    /** 0 when a fix is on its way; 1 when the client is not started; 6 when a fix is already pending. */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        if (pending) {
            return 6;
        }
        schedule(0);
        return 0;
    }

    private void schedule(long delayMillis) {
        pending = true;
        handler.postDelayed(delivery, delayMillis);
    }

    private void deliver() {
        pending = false;
        if (!started) {
            return;
        }
        BDLocation location = locate();
        for (BDAbstractLocationListener listener : listeners) {
            listener.onReceiveLocation(location);
        }
        if (started && !pending && option.scanSpan >= 1000) {
            schedule(option.scanSpan);
        }
    }

    /**
     * The running application (ActivityThread.currentApplication), else the context given: a client kept in a
     * static field outlives the application it was made with where one process runs several (Robolectric tests).
     */
    private Context application() {
        try {
            Object current = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return current instanceof Context ? (Context) current : context;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return context;
        }
    }

    private BDLocation locate() {
        BDLocation result = new BDLocation();
        LocationManager manager = (LocationManager) application().getSystemService(Context.LOCATION_SERVICE);
        Location fix = null;
        int type = BDLocation.TypeCriteriaException;
        try {
            if (manager != null && option.locationMode != LocationClientOption.LocationMode.Battery_Saving) {
                fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                type = BDLocation.TypeGpsLocation;
            }
            if (manager != null && fix == null && option.locationMode != LocationClientOption.LocationMode.Device_Sensors) {
                fix = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                type = BDLocation.TypeNetWorkLocation;
            }
        } catch (SecurityException | IllegalArgumentException e) {
            fix = null;
        }
        if (fix == null) {
            return result;
        }
        result.locType = type;
        result.latitude = fix.getLatitude();
        result.longitude = fix.getLongitude();
        result.direction = fix.getBearing();
        if (option.isNeedAddress) {
            AddressTable.Entry entry = AddressTable.nearest(new LatLng(fix.getLatitude(), fix.getLongitude()));
            if (entry != null) {
                result.addrStr = entry.address;
                result.city = entry.city();
            }
        }
        return result;
    }
}
