/*
 * Pairs one Promotion with its RecommendGoods entries and a showMore flag, which stays false
 * unless set.
 */
package com.telveto.salesman.model.bean.recommend;

import java.util.Collections;
import java.util.List;

public class PromotionBean {
    private Promotion activity;
    private List<RecommendGoods> contentList;
    private boolean showMore;


    public Promotion getActivity() {
        return activity;
    }

    /**
     * An unset list comes back as the immutable empty list, so a loop over it runs zero times but
     * adding throws UnsupportedOperationException.
     */
    public List<RecommendGoods> getContentList() {
        return contentList == null ? Collections.emptyList() : contentList;
    }

    public boolean isShowMore() {
        return showMore;
    }

    public void setActivity(Promotion activity) {
        this.activity = activity;
    }

    public void setContentList(List<RecommendGoods> contentList) {
        this.contentList = contentList;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }
}
