/*
 * Same activity and content pair as PromotionBean, but as a DataBean and without the showMore
 * flag.
 */
package com.telveto.salesman.model.bean.recommend;

import com.telveto.salesman.model.bean.commom.DataBean;

import java.util.Collections;
import java.util.List;

public class PromotionListDataBean extends DataBean{
    private Promotion activity;
    private List<RecommendGoods> contentList;

    public Promotion getActivity() {
        return activity;
    }

    /**
     * Returns the immutable empty list when unset; getActivity, by contrast, can return null.
     */
    public List<RecommendGoods> getContentList() {
        return contentList == null ? Collections.emptyList() : contentList;
    }

    public void setActivity(Promotion activity) {
        this.activity = activity;
    }

    public void setContentList(List<RecommendGoods> contentList) {
        this.contentList = contentList;
    }
}
