/*
 * Carries a located position as a serializable request body. The constructor copies the
 * coordinates and the address string out of a Baidu BDLocation once, so later changes to that
 * location object do not reach this one, and the setters can overwrite any field afterwards.
 */
package com.telveto.salesman.model.bean.store;

import com.baidu.location.BDLocation;

import java.io.Serializable;

/**
 * Asks the server for the area (province to district) at a located position.
 */
public class PostAreaConvert implements Serializable {

    private double latitude;
    private double longitude;
    private String address;

    /**
     * The location is dereferenced at once, so a null argument throws NullPointerException before
     * any field is set.
     */
    public PostAreaConvert(BDLocation location) {
        this.latitude = location.getLatitude();
        this.longitude = location.getLongitude();
        this.address = location.getAddrStr();
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
