/*
 * A plain mutable bean for a recommended bundle: its activity and bundle ids, quota figures and
 * hint, prices, picture, push type, stock, title and accumulation flag. Callers fill it through
 * the setters, and no field is derived from another. Every getter returns its field unchanged
 * except getPushType, which turns null into an empty string.
 */
package com.telveto.salesman.model.bean.recommend;

import java.util.Date;

public class RecommendBundle {
    private long activityId;
    private int activityQuota;
    private String activityQuotaHint;
    private int activityQuotaProgress;
    private int activityQuotaTotal;
    private String activityType;
    private String agentCode;
    private long bundleId;
    private String code;
    private double originalPrice;
    private String picture;
    private double priceValue;
    private String pushType;
    private int quota;
    /**
     * Left null until setQuotaDate is called, and getQuotaDate hands that null back, unlike
     * RecommendGoods, which substitutes the current time.
     */
    private Date quotaDate;
    private int stock;
    private String title;
    /**
     * The field carries the is prefix, but its accessors are isWithAccumulation and
     * setWithAccumulation, so the bean property they form is withAccumulation. A boolean field
     * defaults to false when never set.
     */
    private boolean isWithAccumulation;

    public long getActivityId() {
        return activityId;
    }

    public int getActivityQuota() {
        return activityQuota;
    }

    public String getActivityQuotaHint() {
        return activityQuotaHint;
    }

    public int getActivityQuotaProgress() {
        return activityQuotaProgress;
    }

    public int getActivityQuotaTotal() {
        return activityQuotaTotal;
    }

    public String getActivityType() {
        return activityType;
    }

    public String getAgentCode() {
        return agentCode;
    }

    public long getBundleId() {
        return bundleId;
    }

    public String getCode() {
        return code;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public String getPicture() {
        return picture;
    }

    public double getPriceValue() {
        return priceValue;
    }

    /**
     * Null comes back as an empty string, so a caller can compare the result with equals without a
     * null check. A push type that was never set and one set to an empty string therefore look the
     * same.
     */
    public String getPushType() {
        return pushType == null ? "" : pushType;
    }

    public int getQuota() {
        return quota;
    }

    /**
     * No substitution happens here, so a caller formatting this date must handle null itself.
     */
    public Date getQuotaDate() {
        return quotaDate;
    }

    public int getStock() {
        return stock;
    }

    public String getTitle() {
        return title;
    }

    public boolean isWithAccumulation() {
        return isWithAccumulation;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public void setActivityQuota(int activityQuota) {
        this.activityQuota = activityQuota;
    }

    public void setActivityQuotaHint(String activityQuotaHint) {
        this.activityQuotaHint = activityQuotaHint;
    }

    public void setActivityQuotaProgress(int activityQuotaProgress) {
        this.activityQuotaProgress = activityQuotaProgress;
    }

    public void setActivityQuotaTotal(int activityQuotaTotal) {
        this.activityQuotaTotal = activityQuotaTotal;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    public void setBundleId(long bundleId) {
        this.bundleId = bundleId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setPriceValue(double priceValue) {
        this.priceValue = priceValue;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    public void setQuota(int quota) {
        this.quota = quota;
    }

    public void setQuotaDate(Date quotaDate) {
        this.quotaDate = quotaDate;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The parameter drops the is prefix while the field keeps it, so this assignment needs no this
     * qualifier. Renaming the field would require changing this line and the getter together.
     */
    public void setWithAccumulation(boolean withAccumulation) {
        isWithAccumulation = withAccumulation;
    }
}
