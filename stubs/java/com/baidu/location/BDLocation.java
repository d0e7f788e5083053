// Stand-in for the Baidu location SDK's BDLocation (not served by any registry): one fix, with the SDK's
// location type codes.
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    /** No fix could be had (no provider has a position, or location access is not allowed). */
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkLocation = 161;

    int locType = TypeCriteriaException;
    // The SDK reports failed fixes with these coordinates.
    double latitude = Double.MIN_VALUE;
    double longitude = Double.MIN_VALUE;
    float direction;
    String addrStr;
    String city;

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getDirection() {
        return direction;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getCity() {
        return city;
    }

    @Override
    public String toString() {
        return "BDLocation{locType=" + locType + ", latitude=" + latitude + ", longitude=" + longitude
                + ", addrStr=" + addrStr + "}";
    }
}
