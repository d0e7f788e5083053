/*
 * Request body for submitting goods collected on a visit. The constructor reduces a
 * StoreGoodsCollectionTaskRule to a PostStoreGoodsCollectionTaskRule that carries only the detail
 * id and category id, and keeps the goods list as given. storeId stays null until setStoreId is
 * called.
 */
package com.telveto.salesman.model.bean.store.collection;

import java.util.List;

/**
 * 拜访商品采集提交对象
 */

public class PostStoreGoodsCollectionTask {
    private PostStoreGoodsCollectionTaskRule ruleDetail;

    private List<StoreGoodsCollectionTaskGoods> goodsList;

    private Long storeId;

    public PostStoreGoodsCollectionTask(StoreGoodsCollectionTaskRule rule, List<StoreGoodsCollectionTaskGoods> list) {
        // Throws NullPointerException when rule is null, because rule is dereferenced here.
        ruleDetail = new PostStoreGoodsCollectionTaskRule(rule.getDetailId(), rule.getCategoryId());
        // The reference is kept, not copied, so later changes the caller makes to the list show up
        // in this object.
        goodsList = list;
    }

    public List<StoreGoodsCollectionTaskGoods> getGoodsList() {
        return goodsList;
    }

    public PostStoreGoodsCollectionTaskRule getRuleDetail() {
        return ruleDetail;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setGoodsList(List<StoreGoodsCollectionTaskGoods> goodsList) {
        this.goodsList = goodsList;
    }

    public void setRuleDetail(PostStoreGoodsCollectionTaskRule ruleDetail) {
        this.ruleDetail = ruleDetail;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }
}
