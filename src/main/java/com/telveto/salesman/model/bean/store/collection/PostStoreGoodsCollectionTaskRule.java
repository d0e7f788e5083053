package com.telveto.salesman.model.bean.store.collection;

import java.io.Serializable;

/**
 * The rule a goods collection is submitted for: the rule's detail id and its category.
 */
public class PostStoreGoodsCollectionTaskRule implements Serializable {

    private long detailId;
    private long categoryId;

    public PostStoreGoodsCollectionTaskRule(long detailId, long categoryId) {
        this.detailId = detailId;
        this.categoryId = categoryId;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public long getDetailId() {
        return detailId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setDetailId(long detailId) {
        this.detailId = detailId;
    }
}
