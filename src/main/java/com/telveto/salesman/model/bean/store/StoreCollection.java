/*
 * Extends Store with order statistics, status values and a selection flag. Two helpers turn the
 * statistics into display text through app string resources formatted by FormatUtils.getString.
 */
package com.telveto.salesman.model.bean.store;

import app.helper.FormatUtils;

import com.telveto.salesman.R;

public class StoreCollection extends Store {
    private String storeTitle;
    private int lastBillTimeDiffDays;
    private int billCount;
    private double billAmount;
    private int pcrlStoreStatus;
    /**
     * Changed only by setSelected and read only by isSelected.
     */
    private boolean selected;
    private String storeStatusStr;

    public double getBillAmount() {
        return billAmount;
    }

    public int getBillCount() {
        return billCount;
    }

    public int getLastBillTimeDiffDays() {
        return lastBillTimeDiffDays;
    }

    /**
     * Puts the day count into the store_bills_days_format resource as its only argument.
     */
    public String getLastBillTimeDiffDaysString() {
        return FormatUtils.getString(R.string.store_bills_days_format, getLastBillTimeDiffDays());
    }

    public int getPcrlStoreStatus() {
        return pcrlStoreStatus;
    }

    /**
     * Passes the count first and then the amount, so the order of placeholders in
     * store_order_info_format must match.
     */
    public String getStoreBillInfo() {
        return FormatUtils.getString(R.string.store_order_info_format, billCount, billAmount);
    }

    public String getStoreStatusStr() {
        return storeStatusStr;
    }

    public String getStoreTitle() {
        return storeTitle;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setBillAmount(double billAmount) {
        this.billAmount = billAmount;
    }

    public void setBillCount(int billCount) {
        this.billCount = billCount;
    }

    public void setLastBillTimeDiffDays(int lastBillTimeDiffDays) {
        this.lastBillTimeDiffDays = lastBillTimeDiffDays;
    }

    public void setPcrlStoreStatus(int pcrlStoreStatus) {
        this.pcrlStoreStatus = pcrlStoreStatus;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setStoreStatusStr(String storeStatusStr) {
        this.storeStatusStr = storeStatusStr;
    }

    public void setStoreTitle(String storeTitle) {
        this.storeTitle = storeTitle;
    }

}
