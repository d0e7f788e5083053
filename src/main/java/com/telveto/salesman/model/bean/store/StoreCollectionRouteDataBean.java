/*
 * Holds route list data and two display flags on top of DataBean.
 */
package com.telveto.salesman.model.bean.store;

import com.telveto.salesman.model.bean.commom.DataBean;

import java.util.ArrayList;
import java.util.List;

public class StoreCollectionRouteDataBean extends DataBean {
    private List<StoreRoute> routes;
    private boolean displayStat;
    /**
     * Starts as true for a new instance, so the visit finish ratio stays hidden unless set to
     * false.
     */
    private boolean hideVisitFinishRatio = true;

    public List<StoreRoute> getRoutes() {
        // A missing list gives a new, changeable ArrayList on each call, but additions to it are
        // not kept.
        return routes == null ? new ArrayList<>() : routes;
    }

    public boolean isDisplayStat() {
        return displayStat;
    }

    public boolean isHideVisitFinishRatio() {
        return hideVisitFinishRatio;
    }

    public void setDisplayStat(boolean displayStat) {
        this.displayStat = displayStat;
    }

    public void setHideVisitFinishRatio(boolean hideVisitFinishRatio) {
        this.hideVisitFinishRatio = hideVisitFinishRatio;
    }

    public void setRoutes(List<StoreRoute> routes) {
        this.routes = routes;
    }

}
