package com.telveto.salesman.model.bean.store.waitdone;

import com.telveto.salesman.model.bean.commom.DataBean;

/**
 * Today's visit plan: planStatus 0 means there is no plan; otherwise planDetail holds it.
 */
public class StoreWaitDoneDataBean extends DataBean {

    private int planStatus;
    private StoreWaitDoneDetail planDetail;

    public StoreWaitDoneDetail getPlanDetail() {
        return planDetail;
    }

    public int getPlanStatus() {
        return planStatus;
    }

    public void setPlanDetail(StoreWaitDoneDetail planDetail) {
        this.planDetail = planDetail;
    }

    public void setPlanStatus(int planStatus) {
        this.planStatus = planStatus;
    }
}
