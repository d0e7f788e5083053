/*
 * Carries a map position, a paging window given as offset and limit, a status filter and a list of
 * store ids; the constructor sets every field once, and the class has no getters or setters.
 */
package com.telveto.salesman.model.bean.store;

import java.util.List;

public class PostRalvoVia {

    private double latitude;
    private double longitude;
    private int offset;
    private int limit;
    private int filterStatus;
    private List<Long> storeIdList;

    public PostRalvoVia(double latitude, double longitude, int offset, int limit, int filterStatus, List<Long> storeIdList) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.offset = offset;
        this.limit = limit;
        this.filterStatus = filterStatus;
        this.storeIdList = storeIdList;
    }
}
