/*
 * Wraps a list of Coupon objects; getCouponList returns an immutable empty list in place of null,
 * so results can be looped over but not added to.
 */
package com.telveto.salesman.model.bean.coupon;

import com.telveto.salesman.model.bean.commom.DataBean;

import java.util.Collections;
import java.util.List;

public class CouponBean extends DataBean{

    private List<Coupon> couponList;

    public List<Coupon> getCouponList() {
        return couponList == null ? Collections.emptyList() : couponList;
    }

    public void setCouponList(List<Coupon> couponList) {
        this.couponList = couponList;
    }
}
