/*
 * Reports whether coupons exist, together with a list of them.
 */
package com.telveto.salesman.model.bean.coupon;

import com.telveto.salesman.model.bean.commom.DataBean;

import java.util.ArrayList;

public class CouponStatusBean extends DataBean {
    private boolean hasCoupon;
    private ArrayList<Coupon> couponList;

    /**
     * A null list yields a fresh mutable ArrayList that is never stored, so items added to it are
     * lost; call setCouponList to keep changes.
     */
    public ArrayList<Coupon> getCouponList() {
        return couponList == null ? new ArrayList<>() : couponList;
    }

    public boolean isHasCoupon() {
        return hasCoupon;
    }

    public void setCouponList(ArrayList<Coupon> couponList) {
        this.couponList = couponList;
    }

    public void setHasCoupon(boolean hasCoupon) {
        this.hasCoupon = hasCoupon;
    }
}
