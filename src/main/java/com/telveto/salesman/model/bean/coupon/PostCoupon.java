/*
 * Pairs a coupon id with a quantity, as one entry of PostCouponListBean's push list.
 */
package com.telveto.salesman.model.bean.coupon;

/**
 * FileName: PostCoupon.java
 */
public class PostCoupon {
    private long couponId;
    private int quantity;

    public PostCoupon(long couponId, int quantity) {
        this.couponId = couponId;
        this.quantity = quantity;
    }

    /**
     * The no-argument constructor leaves couponId and quantity at 0 until the setters run.
     */
    public PostCoupon() {
    }

    public long getCouponId() {
        return couponId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
