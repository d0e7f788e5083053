/*
 * Carries a route id, a list of store ids and a source flag for a route request. The constructor
 * stores the source in inPcrl, while storeId stays 0 until setStoreId is called.
 */
package com.telveto.salesman.model.bean.store;

import java.util.List;

/**
 * ADD_ROUTE and ADD_ROUTE_RALVOVIA are values for the constructor's source argument.
 */
public class PostStoreRoute {
    public static final int ADD_ROUTE = 0;
    public static final int ADD_ROUTE_RALVOVIA = 1;

    private long routeId;
    private long storeId;
    private int inPcrl;
    private List<Long> storeIdList;

    public PostStoreRoute(long routeId, List<Long> storeIdList, int source) {
        this.routeId = routeId;
        this.storeIdList = storeIdList;
        // Expected to be ADD_ROUTE or ADD_ROUTE_RALVOVIA, but any int is accepted and stored
        // unchecked.
        this.inPcrl = source;
    }

    public long getRouteId() {
        return routeId;
    }

    public long getStoreId() {
        return storeId;
    }

    public void setRouteId(long routeId) {
        this.routeId = routeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }
}
