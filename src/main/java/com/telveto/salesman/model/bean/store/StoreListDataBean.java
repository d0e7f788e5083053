/*
 * Wraps a list of Store entries in a class that extends DataBean.
 */
package com.telveto.salesman.model.bean.store;

import com.telveto.salesman.model.bean.commom.DataBean;

import java.util.ArrayList;
import java.util.List;

public class StoreListDataBean extends DataBean{
    private List<Store> storeList;

    /**
     * When unset, returns a new mutable empty list per call, and additions to it are not kept.
     */
    public List<Store> getStoreList() {
        return storeList == null ? new ArrayList<>() : storeList;
    }

    public void setStoreList(List<Store> storeList) {
        this.storeList = storeList;
    }
}
