/*
 * Response wrapper for one bill detail. getBill never returns null and falls back to a new,
 * unstored BillMainDetail whose getMain is still null.
 */
package com.telveto.salesman.model.bean.bill;

import com.telveto.salesman.model.bean.commom.DataBean;

public class BillMainDetailDataBean extends DataBean {

    private BillMainDetail bill;

    public BillMainDetail getBill() {
        return bill == null ? new BillMainDetail() : bill;
    }

    public void setBill(BillMainDetail bill) {
        this.bill = bill;
    }
}
