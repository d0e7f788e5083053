/*
 * Holds one store that matches the name being registered: its id, title and address, as plain
 * fields with getters and setters and no logic.
 */
package com.telveto.salesman.model.bean.store.account;

import java.io.Serializable;

/**
 * A store found under the name being registered.
 */
public class StoreCreateAccountCheck implements Serializable {

    /**
     * A primitive long, so it reads 0 when unset rather than null.
     */
    private long storeId;
    private String storeTitle;
    private String address;

    public String getAddress() {
        return address;
    }

    public long getStoreId() {
        return storeId;
    }

    public String getStoreTitle() {
        return storeTitle;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public void setStoreTitle(String storeTitle) {
        this.storeTitle = storeTitle;
    }
}
