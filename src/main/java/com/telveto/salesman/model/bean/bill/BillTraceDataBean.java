/*
 * Response wrapper for bill tracing. getTracing falls back to a new, unstored BillTrace, which
 * reports zero entries.
 */
package com.telveto.salesman.model.bean.bill;

import com.telveto.salesman.model.bean.commom.DataBean;

public class BillTraceDataBean extends DataBean {

    private BillTrace tracing;

    public BillTrace getTracing() {
        return tracing == null ? new BillTrace() : tracing;
    }

    public void setTracing(BillTrace tracing) {
        this.tracing = tracing;
    }
}
