// Stand-in for the Baidu map SDK's UiSettings (not served by any registry): keeps the gesture switches.
package com.baidu.mapapi.map;

public final class UiSettings {
    boolean overlooking = true, rotate = true, compass = true, scroll = true, zoom = true;

    public void setAllGesturesEnabled(boolean enabled) {
        overlooking = rotate = scroll = zoom = enabled;
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
        overlooking = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotate = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compass = enabled;
    }
}
