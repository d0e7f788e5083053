/*
 * Wraps a list of tag strings, given at construction and replaceable through the setter.
 */
package com.telveto.salesman.model.bean.store;

import java.util.Collections;
import java.util.List;

public class StoreTag {

    public StoreTag(List<String> storeTagList) {
        this.storeTagList = storeTagList;
    }

    private List<String> storeTagList;

    /**
     * A null list, whether passed to the constructor or the setter, reads as the immutable empty
     * list.
     */
    public List<String> getStoreTagList() {
        return storeTagList == null ? Collections.emptyList() : storeTagList;
    }

    public void setStoreTagList(List<String> storeTagList) {
        this.storeTagList = storeTagList;
    }
}
