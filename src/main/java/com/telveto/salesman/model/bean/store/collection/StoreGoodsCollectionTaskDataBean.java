/*
 * Response payload for visit goods collection, pairing a list of StoreGoodsCollectionTaskGroup
 * with one StoreGoodsCollectionTaskGroupRule. Both getters replace null with a new empty object on
 * every call and do not store it, so changes must go through the setters.
 */
package com.telveto.salesman.model.bean.store.collection;

import com.telveto.salesman.model.bean.commom.DataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 拜访商品采集求情返回数据
 *
 */

public class StoreGoodsCollectionTaskDataBean extends DataBean {
    private List<StoreGoodsCollectionTaskGroup> detailList;

    private StoreGoodsCollectionTaskGroupRule rule;

    public List<StoreGoodsCollectionTaskGroup> getDetailList() {
        return detailList == null ? new ArrayList<>() : detailList;
    }

    public StoreGoodsCollectionTaskGroupRule getRule() {
        return rule == null ? new StoreGoodsCollectionTaskGroupRule() : rule;
    }

    public void setDetailList(List<StoreGoodsCollectionTaskGroup> detailList) {
        this.detailList = detailList;
    }

    public void setRule(StoreGoodsCollectionTaskGroupRule rule) {
        this.rule = rule;
    }
}
