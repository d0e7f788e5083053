/*
 * Wraps the location SDK in two lazily built clients plus a shared last-known location.
 * restartLocation and startLocation drive a one-shot client: its listener stops it after the first
 * fix, stores the fix, and posts on the RxBus a LocationResult tagged with the caller's interval.
 * A second client, built with a 5000 scan span, posts a LocationEvent for each fix. The other
 * static methods format distances, check whether a fix or coordinate pair is usable, and compare
 * two pairs.
 */
package app.location;

import app.helper.FormatUtils;
import app.helper.LocationEvent;
import app.helper.LocationResult;
import app.helper.RxBus;
import b.f.a.h.app.AppInitializer;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;

import java.math.BigDecimal;

public class LocationHelper {
    /**
     * Written by both listeners and read by callers; all access goes through the synchronized
     * setter and getter, which share the class lock.
     */
    private static BDLocation lastLocation;

    /**
     * Holder class: both clients and their listeners are built when LocationHolder is first
     * touched, as restartLocation does, not when LocationHelper loads.
     */
    private static final class LocationHolder {
        /**
         * Set by restartLocation just before it starts the client, then copied into the next
         * LocationResult. It is never applied to the client's option, which stays at zero.
         */
        private static int scanSpan = 0;

        private static final LocationClient client = createClient(null);

        static {
            client.registerLocationListener(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation bdLocation) {
                    com.orhanobut.logger.Logger.d("定位结果:%s",bdLocation==null?"失败":bdLocation.getAddrStr());
                    // Stopping here makes each start yield a single fix; restartLocation starts
                    // the client again for the next one.
                    client.stop();
                    setLastLocation(bdLocation);
                    // A null fix is still stored and posted, replacing the previous last location.
                    RxBus.getInstance().post(new LocationResult(bdLocation, scanSpan));

                }
            });
        }

        private static final LocationClient periodicClient = createClient(createOption(5000));

        static {
            periodicClient.registerLocationListener(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation bdLocation) {
                    com.orhanobut.logger.Logger.d("定位结果:%s",bdLocation+"=====");
                    setLastLocation(bdLocation);
                    RxBus.getInstance().post(new LocationEvent(bdLocation));

                }
            });
        }
    }

    private static LocationClient createClient(LocationClientOption option) {
        // A null option means the one-shot setup, built with interval 0.
        LocationClientOption loc = option == null ? createOption(0) : option;

        LocationClient client = new LocationClient(AppInitializer.getContext(),loc);

        return client;
    }

    public static void restartLocation(int interval) {
        LocationClient client = LocationHolder.client;
        LocationHolder.scanSpan = interval;
        // A running client is stopped before start, so each call goes through a fresh start and
        // request.
        if (client.isStarted()) {
            client.stop();
        }
        client.start();
        client.requestLocation();
    }

    /**
     * Every client gets the same settings apart from the scan span: high-accuracy mode, bd09ll
     * coordinates, GPS on, and an address plus location description in each result.
     * isValidLocation relies on the address through getAddrStr.
     */
    public static LocationClientOption createOption(int interval) {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); //设置定位模式
        option.setCoorType("bd09ll"); // 设置坐标类型：bd09ll 百度经纬度坐标
        option.setScanSpan(interval); // 扫描间隔
        option.setIsNeedAddress(true); // 设置是否返回地址信息
        option.setOpenGps(true); // 设置是否使用GPS。
        option.setIsNeedLocationDescribe(true); // 设置是否需要地址信息中的位置描述
        return option;
    }

    public static void startLocation() {
        restartLocation(0);
    }


    public synchronized static void setLastLocation(BDLocation location) {
        lastLocation = location;
    }

    /**
     * Example: 999 gives "999m", while 1500 gives "1km" because of integer division. 9999000 or
     * more gives the unknown-distance text, and Integer.MAX_VALUE gives an empty string. Negative
     * values fall into the metre branch.
     */
    public static String formatDistance(int distance) {
        if (distance == Integer.MAX_VALUE) {
            return "";
        }
        if (distance < 1000) {
            return distance + "m";
        } else if (distance >= 1000 && distance < 9999000) {
            return (distance / 1000) + "km";
        }
        return "未知距离";
    }

    public synchronized static BDLocation getLastLocation() {
        return lastLocation;
    }

    public static boolean isValidLocation(BDLocation location) {
        if (location == null)
            return false;
        // A fix counts as usable only with a non-empty address and neither coordinate exactly 0 or
        // Double.MIN_VALUE; any other value, NaN included, passes.
        if (FormatUtils.isNotEmpty(location.getAddrStr())
                && !(location.getLatitude() == 0) && !(location.getLatitude() == Double.MIN_VALUE) &&
                !(location.getLongitude() == 0) && !(location.getLongitude() == Double.MIN_VALUE))
            return true;
        else
            return false;
    }

    public static boolean isValidLatLng(LatLng latLng) {
        if (latLng == null)
            return false;
        if (!(latLng.latitude == 0) && !(latLng.latitude == Double.MIN_VALUE) &&
                !(latLng.longitude == 0) && !(latLng.longitude == Double.MIN_VALUE))
            return true;
        else
            return false;
    }

    /**
     * Both points must pass isValidLatLng before their coordinates are compared, so two identical
     * zero points are not the same location.
     */
    public static boolean isSameLocation(LatLng latLng, LatLng latLng1) {
        return isValidLatLng(latLng) && isValidLatLng(latLng1) && isEqualDouble(latLng.latitude, latLng1.latitude)
                && isEqualDouble(latLng.longitude, latLng1.longitude);
    }

    /**
     * Compares BigDecimals built from Double.toString. For finite values, compareTo ignores scale
     * and matches numeric equality. A NaN or infinite argument makes BigDecimal.valueOf throw
     * NumberFormatException.
     */
    public static boolean isEqualDouble(double d1, double d2) {
        return BigDecimal.valueOf(d1).compareTo(BigDecimal.valueOf(d2)) == 0;
    }


}
