/*
 * Holds a response payload with a list of promotions and two goods lists, each goods list paired
 * with a flag for whether more items exist. The two goods-list getters return an immutable empty
 * list in place of null, so callers can iterate without null checks. The promotion list is
 * returned as stored and may be null.
 */
package com.telveto.salesman.model.bean.recommend;

import com.telveto.salesman.model.bean.commom.DataBean;

import java.util.Collections;
import java.util.List;

public class NorroRelGoodsDataBean extends DataBean {
    private List<PromotionBean> activitiesAndGoods;
    private List<RecommendGoods> agentHotSalesList;
    private boolean agentHotSalesShowMore;
    private List<RecommendGoods> oftenEnoughList;
    private boolean oftenEnoughShowMore;

    /**
     * Unlike the two goods lists, this has no null fallback, so a missing promotion list reaches
     * callers as null.
     */
    public List<PromotionBean> getActivitiesAndGoods() {
        return activitiesAndGoods;
    }

    /**
     * Collections.emptyList() is shared and immutable, so adding to the result throws
     * UnsupportedOperationException when the field was never set.
     */
    public List<RecommendGoods> getAgentHotSalesList() {
        return agentHotSalesList == null ? Collections.emptyList() : agentHotSalesList;
    }

    public List<RecommendGoods> getOftenEnoughList() {
        return oftenEnoughList == null ? Collections.emptyList() : oftenEnoughList;
    }

    public boolean isAgentHotSalesShowMore() {
        return agentHotSalesShowMore;
    }

    public boolean isOftenEnoughShowMore() {
        return oftenEnoughShowMore;
    }

    public void setActivitiesAndGoods(List<PromotionBean> activitiesAndGoods) {
        this.activitiesAndGoods = activitiesAndGoods;
    }

    public void setAgentHotSalesList(List<RecommendGoods> agentHotSalesList) {
        this.agentHotSalesList = agentHotSalesList;
    }

    public void setAgentHotSalesShowMore(boolean agentHotSalesShowMore) {
        this.agentHotSalesShowMore = agentHotSalesShowMore;
    }

    public void setOftenEnoughList(List<RecommendGoods> oftenEnoughList) {
        this.oftenEnoughList = oftenEnoughList;
    }

    public void setOftenEnoughShowMore(boolean oftenEnoughShowMore) {
        this.oftenEnoughShowMore = oftenEnoughShowMore;
    }
}
