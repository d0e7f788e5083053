/*
 * Reports which store service steps are done: coupon push, feedback and goods push as integer
 * flags, plus a goods gather status kept as a name string. Each integer flag counts as finished
 * only at 1. The gather checks resolve the name through
 * StoreGoodsCollectionGatherStatusEnum.fromName and compare the result to one constant.
 */
package com.telveto.salesman.model.bean.store;

import com.telveto.salesman.model.bean.commom.DataBean;
import com.telveto.salesman.model.bean.store.collection.StoreGoodsCollectionGatherStatusEnum;

public class StoreServiceFinishStatusBean extends DataBean {

    public int getCouponPushStatus() {
        return couponPushStatus;
    }

    /**
     * 优惠券推送状态
     */
    private int couponPushStatus;
    private int feedbackStatus;
    private String gatherStatus;
    private int goodsPushStatus;

    public int getFeedbackStatus() {
        return feedbackStatus;
    }

    public String getGatherStatus() {
        return gatherStatus;
    }

    public int getGoodsPushStatus() {
        return goodsPushStatus;
    }

    /**
     * Each gather check calls fromName again on every use. A name resolving to neither NONE nor
     * GATHERED makes both checks false.
     */
    public boolean isGatherNone() {
        return StoreGoodsCollectionGatherStatusEnum.fromName(gatherStatus) == StoreGoodsCollectionGatherStatusEnum.NONE;
    }

    public boolean isGathered() {
        return StoreGoodsCollectionGatherStatusEnum.fromName(gatherStatus) == StoreGoodsCollectionGatherStatusEnum.GATHERED;
    }

    /**
     * All three finish checks treat every value except 1, including the default 0, as not
     * finished.
     */
    public boolean iscouponPushStatusFinished() {
        return this.couponPushStatus == 1;
    }


    public boolean isfeedbackStatusFinished() {
        return feedbackStatus == 1;
    }

    public boolean isgoodsPushFinished() {
        return goodsPushStatus == 1;
    }

    public void setCouponPushStatus(int couponPushStatus) {
        this.couponPushStatus = couponPushStatus;
    }

    public void setFeedbackStatus(int feedbackStatus) {
        this.feedbackStatus = feedbackStatus;
    }

    public void setGatherStatus(String gatherStatus) {
        this.gatherStatus = gatherStatus;
    }

    public void setGoodsPushStatus(int goodsPushStatus) {
        this.goodsPushStatus = goodsPushStatus;
    }
}
