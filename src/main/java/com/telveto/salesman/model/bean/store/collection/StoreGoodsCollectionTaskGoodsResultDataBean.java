/*
 * Response payload wrapping one StoreGoodsCollectionTaskGoodsResult. getGoods returns a new blank
 * result (status 0, not loading, not failed) when none was set, and does not store it.
 */
package com.telveto.salesman.model.bean.store.collection;

import com.telveto.salesman.model.bean.commom.DataBean;

public class StoreGoodsCollectionTaskGoodsResultDataBean extends DataBean {
    private StoreGoodsCollectionTaskGoodsResult goods;

    public StoreGoodsCollectionTaskGoodsResult getGoods() {
        return goods == null ? new StoreGoodsCollectionTaskGoodsResult() : goods;
    }

    public void setGoods(StoreGoodsCollectionTaskGoodsResult goods) {
        this.goods = goods;
    }
}
