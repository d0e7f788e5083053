/*
 * Response payload holding bundle and goods recommendation lists. Each getter returns a fresh
 * mutable ArrayList when its field is null.
 */
package com.telveto.salesman.model.bean.recommend;

import com.telveto.salesman.model.bean.commom.DataBean;

import java.util.ArrayList;
import java.util.List;

public class RecommendGoodsDataBean extends DataBean {
    private List<RecommendBundle> bundleList;
    private List<RecommendGoods> goodsList;

    /**
     * The fallback list is new on each call and is not stored, so items added to it are lost; call
     * the setter first to keep changes.
     */
    public List<RecommendBundle> getBundleList() {
        return bundleList == null ? new ArrayList<>() : bundleList;
    }

    public List<RecommendGoods> getGoodsList() {
        return goodsList == null ? new ArrayList<>() : goodsList;
    }

    public void setBundleList(List<RecommendBundle> bundleList) {
        this.bundleList = bundleList;
    }

    public void setGoodsList(List<RecommendGoods> goodsList) {
        this.goodsList = goodsList;
    }
}
