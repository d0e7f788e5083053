/*
 * Carries a list of StoreCollection entries in a class that extends DataBean.
 */
package com.telveto.salesman.model.bean.store;

import com.telveto.salesman.model.bean.commom.DataBean;

import java.util.Collections;
import java.util.List;

public class RalvoViaListBean extends DataBean {
    private List<StoreCollection> storeList;

    /**
     * This getter never returns null. An unset list comes back as the immutable
     * Collections.emptyList(), so adding to it throws UnsupportedOperationException.
     */
    public List<StoreCollection> getStoreList() {
        return storeList == null ? Collections.emptyList() : storeList;
    }

    public void setStoreList(List<StoreCollection> storeList) {
        this.storeList = storeList;
    }
}
