/*
 * Carries the StoreVisit entries of a visit list in a class that extends DataBean.
 */
package com.telveto.salesman.model.bean.store;

import com.telveto.salesman.model.bean.commom.DataBean;

import java.util.Collections;
import java.util.List;

public class StoreVisitListDataBean extends DataBean {

    private List<StoreVisit> stores;

    /**
     * When unset, returns the immutable Collections.emptyList(), which can be iterated but not
     * added to.
     */
    public List<StoreVisit> getStores() {
        return stores == null ? Collections.emptyList() : stores;
    }

    public void setStores(List<StoreVisit> stores) {
        this.stores = stores;
    }
}
