/*
 * Wraps a list of route-history entries on top of DataBean.
 */
package com.telveto.salesman.model.bean.store;

import com.telveto.salesman.model.bean.commom.DataBean;

import java.util.ArrayList;
import java.util.List;

public class StoreCollectionRouteHistoryDataBean extends DataBean {
    private List<StoreCollectionRouteHistory> visitInfoList;

    public List<StoreCollectionRouteHistory> getVisitInfoList() {
        // When unset, a new ArrayList is returned on each call and is not stored back.
        return visitInfoList == null ? new ArrayList<>() : visitInfoList;
    }

    public void setVisitInfoList(List<StoreCollectionRouteHistory> visitInfoList) {
        this.visitInfoList = visitInfoList;
    }
}
