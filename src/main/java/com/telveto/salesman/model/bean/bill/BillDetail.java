/*
 * Order line item built on Goods, adding an activity type, a detail id and a gift flag. The
 * predicates compare the activity type against fixed strings. getBillTypeLabelStyle and
 * isShowBillTag use the gift and presell results to decide which tag, if any, the item shows. Gift
 * items also override the sales-unit text inherited from Goods.
 */
package com.telveto.salesman.model.bean.bill;

import app.helper.FormatUtils;

import com.telveto.salesman.R;
import com.telveto.salesman.model.data.Goods;
import com.telveto.salesman.ui.label.LabelInfo;

/**
 * 描述：订单详情
 */
public class BillDetail extends Goods {

    /** 活动类型 */
    private String activityType;
    private long detailId;
    /** 是否是赠送商品 */
    private boolean isFree;
    private boolean isPresell;

    public String getActivityType() {
        // A null or empty activityType becomes "", so the equals checks in isPresell,
        // isSalesDecrease and isSpecialOffer never see null.
        return FormatUtils.isEmpty(activityType) ? "" : activityType;
    }

    public LabelInfo getBillTypeLabelStyle() {
        // Gift is tested before presell, so an item that is both gets the gift label. The method
        // returns null exactly when isShowBillTag is false, and it builds a new LabelInfo with
        // fixed colours on every call.
        if (isFree()) {
            // 赠送商品
            LabelInfo label = new LabelInfo();
            label.setTitle(FormatUtils.getString(R.string.gift_goods));
            label.setTitleColor("#21B25C");
            label.setBackgroundColor("#FFFFFF");
            label.setBorderColor("#21B25C");
            label.setAlphaPercent(100);
            return label;
        }
        if (isPresell()) {
            // 预售商品
            LabelInfo label = new LabelInfo();
            label.setTitle(FormatUtils.getString(R.string.presell));
            label.setTitleColor("#FFFFFF");
            label.setBackgroundColor("#EA2294");
            label.setAlphaPercent(100);
            return label;
        }
        return null;
    }

    public long getDetailId() {
        return detailId;
    }

    @Override
    public String getSalesUnitFormat() {
        // For gift items the factor is written directly before the unit with no separator. The
        // result is "" when the factor is 0 or the unit is null. Non-gift items keep the Goods
        // format.
        return isFree() ? (salesUnitFactor == 0 || unit == null ? "" : salesUnitFactor + unit) : super.getSalesUnitFormat();
    }

    public boolean isFree() {
        return isFree;
    }

    /** 是否是预售商品 */
    public boolean isPresell() {
        return getActivityType().equals("presell");
    }

    /** 是否是满减活动商品 */
    public boolean isSalesDecrease() {
        return getActivityType().equals("full_decrease");
    }

    public boolean isShowBillTag() {
        return isPresell() || isFree();
    }

    /** 是否是特价商品 */
    public boolean isSpecialOffer() {
        return getActivityType().equals("special_offer");
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setDetailId(long detailId) {
        this.detailId = detailId;
    }

    public void setFree(boolean free) {
        isFree = free;
    }
}
