/*
 * Carries a sign type, a coordinate pair and a store id, all set once by the constructor, with no
 * accessors.
 */
package com.telveto.salesman.model.bean.store;

public class PostSurveySign {
    private int type;
    private double latitude;
    private double longitude;
    private long storeId;

    public PostSurveySign(int type, double latitude, double longitude, long storeId) {
        this.type = type;
        this.latitude = latitude;
        this.longitude = longitude;
        this.storeId = storeId;
    }
}
