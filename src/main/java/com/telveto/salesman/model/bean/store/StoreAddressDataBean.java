/*
 * Wraps a list of StoreAddress entries on top of DataBean, with a null-safe getter.
 */
package com.telveto.salesman.model.bean.store;

import com.telveto.salesman.model.bean.commom.DataBean;

import java.util.Collections;
import java.util.List;

public class StoreAddressDataBean extends DataBean {

    public List<StoreAddress> receiveInfos;

    public List<StoreAddress> getReceiveInfos() {
        // Returns the shared raw Collections.EMPTY_LIST when unset; it cannot be changed, so
        // adding to it throws UnsupportedOperationException. Reading the public field directly
        // skips this guard.
        return receiveInfos == null ? Collections.EMPTY_LIST : receiveInfos;
    }

    public void setReceiveInfos(List<StoreAddress> receiveInfos) {
        this.receiveInfos = receiveInfos;
    }
}
