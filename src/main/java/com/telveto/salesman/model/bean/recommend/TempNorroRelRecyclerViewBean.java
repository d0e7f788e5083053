package com.telveto.salesman.model.bean.recommend;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal goods row of the recommendation screen, with the promotion it belongs to (null for
 * plain rows) and whether a "more" entry follows.
 */
public class TempNorroRelRecyclerViewBean {

    private List<RecommendGoods> goodsList;
    private Promotion promotion;
    private boolean showMore;

    /**
     * Never null: an unset list reads as a new empty list, which is not stored.
     */
    public List<RecommendGoods> getGoodsList() {
        return goodsList == null ? new ArrayList<>() : goodsList;
    }

    public Promotion getPromotion() {
        return promotion;
    }

    public boolean isShowMore() {
        return showMore;
    }

    public void setGoodsList(List<RecommendGoods> goodsList) {
        this.goodsList = goodsList;
    }

    public void setPromotion(Promotion promotion) {
        this.promotion = promotion;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }
}
