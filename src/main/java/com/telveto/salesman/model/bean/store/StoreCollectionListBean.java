/*
 * Wraps a list of StoreCollection entries on top of DataBean.
 */
package com.telveto.salesman.model.bean.store;

import com.telveto.salesman.model.bean.commom.DataBean;

import java.util.Collections;
import java.util.List;

public class StoreCollectionListBean extends DataBean {

    private List<StoreCollection> stores;

    public List<StoreCollection> getStores() {
        // Gives back an immutable empty list when the list is unset.
        return stores == null ? Collections.<StoreCollection>emptyList() : stores;
    }

    public void setStores(List<StoreCollection> stores) {
        this.stores = stores;
    }
}
