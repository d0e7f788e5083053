package app.helper;

import app.location.LocationHelper;

import com.baidu.location.BDLocation;

/**
 * The answer to one LocationHelper.restartLocation(code) request: the fix (null when the client
 * gave none) and the code the request was made with, so each screen can pick its own answer.
 */
public class LocationResult {
    public BDLocation location;
    public int errorCode;

    public LocationResult(BDLocation location, int errorCode) {
        this.location = location;
        this.errorCode = errorCode;
    }

    public boolean isValidLocation() {
        return LocationHelper.isValidLocation(location);
    }

    public boolean isGpsLocation() {
        return location != null && location.getLocType() == BDLocation.TypeGpsLocation;
    }

    public boolean isNetworkLocation() {
        return location != null && location.getLocType() == BDLocation.TypeNetWorkLocation;
    }

    /**
     * The store list asks with code 4113 and takes its own answers as updates.
     */
    public boolean shouldUpdate() {
        return errorCode == 4113;
    }

    public boolean isCode4097() {
        return errorCode == 4097;
    }

    public boolean isCode4099() {
        return errorCode == 4099;
    }

    public boolean isCode4102() {
        return errorCode == 4102;
    }

    public boolean isCode4103() {
        return errorCode == 4103;
    }

    public boolean isCode4104() {
        return errorCode == 4104;
    }

    public boolean isCode4105() {
        return errorCode == 4105;
    }

    public boolean isCode4112() {
        return errorCode == 4112;
    }

    public boolean isCode4114() {
        return errorCode == 4114;
    }

    public boolean isCode4115() {
        return errorCode == 4115;
    }

    public boolean isCode4116() {
        return errorCode == 4116;
    }

    public boolean isCode4117() {
        return errorCode == 4117;
    }

    public boolean isCode4118() {
        return errorCode == 4118;
    }

    public boolean isCode4119() {
        return errorCode == 4119;
    }
}
