/*
 * Wraps a board overview on top of DataBean with a null-safe getter.
 */
package com.telveto.salesman.model.bean.store;

import com.telveto.salesman.model.bean.commom.DataBean;

public class StoreBoardDataBean extends DataBean {

    public StorereBoardOverview overview;

    /**
     * A missing overview gives a new empty instance per call that is not stored back.
     */
    public StorereBoardOverview getOverview() {
        return overview == null ? new StorereBoardOverview() : overview;
    }

    public void setOverview(StorereBoardOverview overview) {
        this.overview = overview;
    }

}
