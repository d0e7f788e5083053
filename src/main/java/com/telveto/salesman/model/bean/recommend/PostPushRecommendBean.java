/*
 * Groups bundle pushes and goods pushes with a push duration in seconds for one push request.
 */
package com.telveto.salesman.model.bean.recommend;

import java.util.List;

public class PostPushRecommendBean {
    private List<PostPush> bundlePushList;
    private List<PostPush> goodsPushList;
    private long pushDurationSec;

    /**
     * Unlike the DataBean types, these getters return null for unset lists, so callers must check
     * before iterating.
     */
    public List<PostPush> getBundlePushList() {
        return bundlePushList;
    }

    public List<PostPush> getGoodsPushList() {
        return goodsPushList;
    }

    public long getPushDurationSec() {
        return pushDurationSec;
    }

    public void setBundlePushList(List<PostPush> bundlePushList) {
        this.bundlePushList = bundlePushList;
    }

    public void setGoodsPushList(List<PostPush> goodsPushList) {
        this.goodsPushList = goodsPushList;
    }

    public void setPushDurationSec(long pushDurationSec) {
        this.pushDurationSec = pushDurationSec;
    }
}
