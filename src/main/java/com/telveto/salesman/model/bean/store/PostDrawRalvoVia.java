/*
 * Holds three ids that are set only through the constructor; the class has no accessors.
 */
package com.telveto.salesman.model.bean.store;

public class PostDrawRalvoVia {
    private long pcrlId;
    private long storeId;
    private long routeId;

    public PostDrawRalvoVia(long pcrlId, long storeId, long routeId) {
        this.pcrlId = pcrlId;
        this.storeId = storeId;
        this.routeId = routeId;
    }
}
