package app.helper;

import com.baidu.location.BDLocation;

/**
 * One fix of the periodic location client. The location may be null.
 */
public class LocationEvent {
    public BDLocation location;

    public LocationEvent(BDLocation location) {
        this.location = location;
    }
}
