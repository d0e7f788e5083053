/*
 * Response for the bill list: the bills plus total count and amount, a displayStat flag saying
 * whether those statistics are shown, and nonWaterSalesAmount. The getters turn these numbers into
 * display text with FormatUtils and string resources.
 */
package com.telveto.salesman.model.bean.bill;

import app.helper.FormatUtils;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.commom.DataBean;

import java.util.Collections;
import java.util.List;

/**
 * 描述：订单概要列表
 */
public class BillMainListDataBean extends DataBean {

    private double billAmount;
    private int billCount;
    private List<BillMain> bills;
    /** 是否需要显示统计信息 */
    private boolean displayStat;
    /** 非酒水销售总金额 */
    private double nonWaterSalesAmount;

    public double getBillAmount() {
        return this.billAmount;
    }

    public int getBillCount() {
        return this.billCount;
    }

    public String getBillListInfo() {
        // Joins the summary title and the count/amount line with no separator. billCount and
        // billAmount are passed in that order and must match the placeholders of
        // store_order_info_format.
        return FormatUtils.getString(R.string.order_summary) + FormatUtils.getString(R.string.store_order_info_format, billCount, billAmount);
    }

    public List<BillMain> getBills() {
        // A missing list reads as an immutable empty list, so callers must not add to it.
        return this.bills == null ? Collections.emptyList() : this.bills;
    }

    public double getNonWaterSalesAmount() {
        return nonWaterSalesAmount;
    }

    public String getNonWaterSalesAmountString() {
        return FormatUtils.getString(R.string.non_watersales_amount, getNonWaterSalesAmount());
    }

    public String getPartitionBillAmount() {
        // The Partition getters format the raw numbers with FormatUtils alone, without the
        // resource templates used by getBillListInfo.
        return FormatUtils.formatPrice(this.billAmount);
    }

    public String getPartitionBillCount() {
        return FormatUtils.formatNumber(this.billCount);
    }

    public String getPartitionNonWaterSalesAmount() {
        return FormatUtils.formatPrice(nonWaterSalesAmount);
    }

    public boolean isDisplayStat() {
        return displayStat;
    }

    public void setBillAmount(double billAmount) {
        this.billAmount = billAmount;
    }

    public void setBillCount(int billCount) {
        this.billCount = billCount;
    }

    public void setBills(List<BillMain> bills) {
        this.bills = bills;
    }

    public void setDisplayStat(boolean displayStat) {
        this.displayStat = displayStat;
    }

    public void setNonWaterSalesAmount(double nonWaterSalesAmount) {
        this.nonWaterSalesAmount = nonWaterSalesAmount;
    }
}
