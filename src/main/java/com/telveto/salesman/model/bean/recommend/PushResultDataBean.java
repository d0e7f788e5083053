/*
 * Carries three counts from a push result: categories, goods and push duration in minutes.
 */
package com.telveto.salesman.model.bean.recommend;

import com.telveto.salesman.model.bean.commom.DataBean;

public class PushResultDataBean extends DataBean{
    private int categoryCount;
    private int goodsCount;
    /**
     * Left at 0 when absent; held as int minutes, while PostPushRecommendBean holds a long count
     * of seconds.
     */
    private int pushDurationMin;

    public int getCategoryCount() {
        return categoryCount;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public int getPushDurationMin() {
        return pushDurationMin;
    }

    public void setCategoryCount(int categoryCount) {
        this.categoryCount = categoryCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public void setPushDurationMin(int pushDurationMin) {
        this.pushDurationMin = pushDurationMin;
    }
}
