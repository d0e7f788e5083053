/*
 * Wraps a single StoreApproveApply on top of DataBean.
 */
package com.telveto.salesman.model.bean.store;

import com.telveto.salesman.model.bean.commom.DataBean;

public class StoreApproveApplyDataBean extends DataBean {

    private StoreApproveApply approveApply;

    public StoreApproveApply getApproveApply() {
        // When unset, a new empty StoreApproveApply is returned on each call, so changes made to
        // it are not stored.
        return approveApply == null ? new StoreApproveApply() : approveApply;
    }

    public void setApproveApply(StoreApproveApply approveApply) {
        this.approveApply = approveApply;
    }
}
