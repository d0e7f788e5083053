/*
 * Holds the PostCoupon entries; getPushList returns null until a list is set.
 */
package com.telveto.salesman.model.bean.coupon;

import java.util.List;

public class PostCouponListBean {
    private List<PostCoupon> pushList;
    public List<PostCoupon> getPushList() {
        return pushList;
    }

    public void setPushList(List<PostCoupon> pushList) {
        this.pushList = pushList;
    }
}
