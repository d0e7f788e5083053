/*
 * Serializable pair of one StoreGoodsCollectionTaskRule and its list of
 * StoreGoodsCollectionTaskGoods, the element type of the collection response's detail list.
 */
package com.telveto.salesman.model.bean.store.collection;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StoreGoodsCollectionTaskGroup implements Serializable {
    private StoreGoodsCollectionTaskRule ruleDetail;

    private List<StoreGoodsCollectionTaskGoods> goodsList;

    public List<StoreGoodsCollectionTaskGoods> getGoodsList() {
        // Both getters substitute new empty objects for null on each call without storing them; a
        // substituted rule has ids and amounts of 0.
        return goodsList == null ? new ArrayList<>() : goodsList;
    }

    public StoreGoodsCollectionTaskRule getRuleDetail() {
        return ruleDetail == null ? new StoreGoodsCollectionTaskRule(): ruleDetail;
    }

    public void setGoodsList(List<StoreGoodsCollectionTaskGoods> goodsList) {
        this.goodsList = goodsList;
    }

    public void setRuleDetail(StoreGoodsCollectionTaskRule ruleDetail) {
        this.ruleDetail = ruleDetail;
    }

}
