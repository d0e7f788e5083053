/*
 * Describes one coupon: id, title texts, an end time, a full/minus amount pair, and total and
 * quota counts. The stock checks derive state from those counts: isTotalEmpty when total is 0,
 * isQquotaEmpty when total is nonzero but quota is 0, and isCanPush only when both are nonzero, so
 * the two empty checks never hold at once. getCtdownString passes the time left until getEndTime
 * to formatDuring to build a countdown label.
 */
package com.telveto.salesman.model.bean.coupon;

import android.text.TextUtils;

import app.helper.FormatUtils;
import com.orhanobut.logger.Logger;

import com.telveto.salesman.R;

import java.io.Serializable;
import java.util.Date;

public class Coupon implements Serializable {

    private long couponId;
    private String describe;
    private Date endTime;
    private String expire;
    private double full;
    private double minus;
    private int quota;
    private String subTitle;
    private String title;
    private int total;

    private boolean hasLimit;
    private int selectCouponAmount;

    public long getCouponId() {
        return couponId;
    }

    /**
     * 获取 倒计时 需要的字符串
     */
    public String getCtdownString() {
        // With a null end time, getEndTime returns now, so the span is about zero and the label
        // reads the prefix plus 0小时.
        return formatDuring(getEndTime().getTime() - System.currentTimeMillis(), "赠券倒计时: ");
    }

    //倒计时
    public static String formatDuring(long mss, String preStr) {
        // Splits the milliseconds into whole days, hours and minutes and drops seconds. It then
        // rounds hours up when less than an hour remains with some minutes, or when minutes reach
        // 30. For example, 96,000,000 ms is 1 day, 2 hours and 40 minutes, so hours becomes 3 and
        // the result is preStr + 1天3小时. 600,000 ms (10 minutes) gives preStr + 1小时, and 2 hours 10
        // minutes stays 2小时. Minutes never appear in the text.
        String result;
        long days = mss / (1000 * 60 * 60 * 24);
        long hours = (mss % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (mss % (1000 * 60 * 60)) / (1000 * 60);
        Logger.d("----->days=%s;hours=%s;minutes=%s;", days, hours, minutes);
        if ((hours < 1 && minutes > 0) || (hours > 0 && minutes >= 30)) {
            hours++;
        }
        if (days > 0)
            result = preStr + days + "天" + hours + "小时";
        else
            result = preStr + hours + "小时";
        return result;
    }

    public String getDescribe() {
        return describe == null ? "" : describe;
    }

    public Date getEndTime() {
        // Substitutes the current time for a missing end time; a new Date is made on each call and
        // not stored.
        return endTime == null ? new Date() : endTime;
    }

    public String getExpire() {
        return expire;
    }

    public String getExpireString() {
        return expire;
    }

    public double getFull() {
        return full;
    }

    public double getMinus() {
        return minus;
    }

    public String getMinusString() {
        return FormatUtils.formatPrice(minus);
    }

    public int getQuota() {
        return quota;
    }

    public int getSelectCouponAmount() {
        return selectCouponAmount;
    }

    public String getSubTitle() {
        return subTitle == null ? "" : subTitle;
    }

    public String getTitle() {
        return TextUtils.isEmpty(title) ? FormatUtils.getString(R.string.coupon) : title;
    }

    public int getTotal() {
        return total;
    }

    public boolean isCanPush() {
        return total != 0 && quota != 0;
    }

    public boolean isHasLimit() {
        return hasLimit;
    }

    /**
     * 配额不足时  true
     */
    public boolean isQquotaEmpty() {
        return !isTotalEmpty() && quota == 0;
    }

    /**
     * 库存不足时  true
     */
    public boolean isTotalEmpty() {
        return total == 0;
    }

    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public void setFull(double full) {
        this.full = full;
    }

    public void setHasLimit(boolean hasLimit) {
        this.hasLimit = hasLimit;
    }

    public void setMinus(double minus) {
        this.minus = minus;
    }

    public void setQuota(int quota) {
        this.quota = quota;
    }

    public void setSelectCouponAmount(int selectCouponAmount) {
        this.selectCouponAmount = selectCouponAmount;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
