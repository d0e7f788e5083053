// Stand-in for the Baidu map SDK's GeoCoder (not served by any registry; the real one asks the vendor's map
// server): reverse geocoding answers, through the registered listener on the main looper, the nearest entry of
// AddressTable, or RESULT_NOT_FOUND when no entry is within AddressTable.MAX_DISTANCE.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCoder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /** False when the option has no location or this coder was destroyed, as the SDK answers. */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (destroyed || option == null || option.location == null) {
            return false;
        }
        AddressTable.Entry entry = AddressTable.nearest(option.location);
        ReverseGeoCodeResult result = new ReverseGeoCodeResult(entry == null ? null : entry.address, option.location);
        if (entry == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        final OnGetGeoCoderResultListener target = listener;
        if (target != null) {
            handler.post(() -> target.onGetReverseGeoCodeResult(result));
        }
        return true;
    }

    public void destroy() {
        destroyed = true;
    }
}
