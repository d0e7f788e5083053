/*
 * A serializable record pairing a store id and title with an integer interrelate status, which
 * three predicates read as wait at 0, match at 1 and reject at 2.
 */
package com.telveto.salesman.model.bean.store;

import java.io.Serializable;

public class StoreSurveyInterrelate implements Serializable {

    /**
     * Starts at -1 so that, until a status is set, none of the wait, match or reject checks is
     * true. Any value outside 0 to 2 behaves the same.
     */
    private int interrelateStatus = -1;
    private long storeId;
    private String storeTitle;

    public int getInterrelateStatus() {
        return interrelateStatus;
    }

    public long getStoreId() {
        return this.storeId;
    }

    /**
     * Maps a null title to an empty string.
     */
    public String getStoreTitle() {
        return storeTitle == null ? "" : storeTitle;
    }

    public boolean isInterrelateStatusMatch() {
        return interrelateStatus == 1;
    }

    public boolean isInterrelateStatusReject() {
        return interrelateStatus == 2;
    }

    public boolean isInterrelateStatusWait() {
        return interrelateStatus == 0;
    }

    public void setInterrelateStatus(int interrelateStatus) {
        this.interrelateStatus = interrelateStatus;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public void setStoreTitle(String storeTitle) {
        this.storeTitle = storeTitle;
    }
}
