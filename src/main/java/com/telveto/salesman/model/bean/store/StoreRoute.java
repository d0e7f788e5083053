/*
 * Describes one sales route for display: identity, route type, counts, amounts, visit ratios and
 * the next plan date. Plain getters pass stored values through, while the Format and color getters
 * turn them into label text and resources through FormatUtils, ViewUtils and the app's resources.
 * The 60 threshold in isVisitFinishRatioPass drives both the header background and the ratio text
 * color, and the routeType string decides which of isDefault, isNormal and isSurvey holds.
 */
package com.telveto.salesman.model.bean.store;

import app.helper.ViewUtils;
import app.helper.FormatUtils;

import com.telveto.salesman.R;

import java.util.Date;

@SuppressWarnings("CanBeFinal")
public class StoreRoute {
    private String agentCode;

    /**
     * The bill amount, bill count and non-water sales amount arrive as strings, and their Format
     * getters return them unchanged.
     */
    private String billAmount;

    private String billCount;

    private String code;
    /**
     * 为 1 时显示拜访计划弹窗
     */
    private int isVisitPlanIncluded;
    /**
     * Null when no plan exists, in which case getNextVisitPlanDateFormat shows the is_nothing
     * string instead of a date.
     */
    private Date nextVisitPlanDate;

    private String nonWaterSalesAmount;

    /**
     * Only the value 1 grants permission, as read by isAllowEmployeeAdd.
     */
    private int permitEmployeeAdd;

    private long routeId;


    /**
     * 默认 default
     * 品牌调研 survey
     * 正常 normal
     */
    private String routeType;

    private String status;

    private int storeCount;
    private String title;

    /**
     * 异外率
     */
    private double visitExceptionRatio;
    /**
     * 拜访完成率
     */
    private double visitFinishRatio;


    public String getAgentCode() {
        return agentCode;
    }

    public String getBillAmount() {
        return billAmount;
    }

    public String getBillAmountFormat() {
        return billAmount;
    }

    public String getBillCount() {
        return billCount;
    }

    public String getBillCountFormat() {
        return billCount;
    }

    public String getCode() {
        return code;
    }

    public int getIsVisitPlanIncluded() {
        return isVisitPlanIncluded;
    }

    public Date getNextVisitPlanDate() {
        return nextVisitPlanDate;
    }

    /**
     * A set date is rendered with the dotted pattern yyyy.MM.dd; a null date gives the is_nothing
     * resource text.
     */
    public String getNextVisitPlanDateFormat() {
        return nextVisitPlanDate == null ? FormatUtils.getString(R.string.is_nothing) : FormatUtils.formatDate(nextVisitPlanDate, "yyyy.MM.dd");
    }

    public String getNonWaterSalesAmount() {
        return nonWaterSalesAmount;
    }

    public String getNonWaterSalesAmountFormat() {
        return nonWaterSalesAmount;
    }

    public int getPermitEmployeeAdd() {
        return permitEmployeeAdd;
    }

    /**
     * Picks the green header resource when the finish ratio reaches 60 and the yellow one
     * otherwise, resolving it through ViewUtils.getColorById.
     */
    public int getRouteBGColor() {
        return isVisitFinishRatioPass() ? ViewUtils.getColorById(R.drawable.bg_router_header_green) : ViewUtils.getColorById(R.drawable.bg_router_header_yellow);
    }

    public long getRouteId() {
        return routeId;
    }

    public String getRouteType() {
        return routeType;
    }

    public String getStatus() {
        return status;
    }

    public int getStoreCount() {
        return storeCount;
    }

    /**
     * Places storeCount into the library_store_route_store_count_format resource string.
     */
    public String getStoreCountFormat() {
        return FormatUtils.getString(R.string.library_store_route_store_count_format, storeCount);
    }

    public String getTitle() {
        return title;
    }

    public double getVisitExceptionRatio() {
        return visitExceptionRatio;
    }

    /**
     * The int cast truncates toward zero, so 12.9 becomes "12%".
     */
    public String getVisitExceptionRatioFormat() {
        return (int) visitExceptionRatio + "%";
    }

    public double getVisitFinishRatio() {
        return visitFinishRatio;
    }

    /**
     * Truncates the same way, so 59.9 reads "59%". Because the stored value is below 60, both
     * color getters show it in yellow.
     */
    public String getVisitFinishRatioFormat() {
        return (int) visitFinishRatio + "%";
    }

    public int getVisitFinishRatioTextColor() {
        return isVisitFinishRatioPass() ? ViewUtils.getColorById(R.color.router_header_green) : ViewUtils.getColorById(R.color.router_header_yellow);
    }

    public boolean isAllowEmployeeAdd() {
        return permitEmployeeAdd == 1;
    }

    /**
     * Calling equals on the literal means a null routeType makes all three type checks false
     * instead of throwing.
     */
    public boolean isDefault() {
        return "default".equals(routeType);
    }

    public boolean isNormal() {
        return "normal".equals(routeType);
    }

    /**
     * Any value other than 1, including the default 0, gives false.
     */
    public boolean isShowVisitPlanDialog() {
        return isVisitPlanIncluded == 1;
    }

    public boolean isSurvey() {
        return "survey".equals(routeType);
    }

    /**
     * The threshold is inclusive and applies to the stored double before any truncation: 60.0
     * passes, 59.99 fails.
     */
    public boolean isVisitFinishRatioPass() {
        return visitFinishRatio >= 60;
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    public void setBillAmount(String billAmount) {
        this.billAmount = billAmount;
    }

    public void setBillCount(String billCount) {
        this.billCount = billCount;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setIsVisitPlanIncluded(int isVisitPlanIncluded) {
        this.isVisitPlanIncluded = isVisitPlanIncluded;
    }

    public void setNextVisitPlanDate(Date nextVisitPlanDate) {
        this.nextVisitPlanDate = nextVisitPlanDate;
    }

    public void setNonWaterSalesAmount(String nonWaterSalesAmount) {
        this.nonWaterSalesAmount = nonWaterSalesAmount;
    }

    public void setPermitEmployeeAdd(int permitEmployeeAdd) {
        this.permitEmployeeAdd = permitEmployeeAdd;
    }

    public void setRouteId(long routeId) {
        this.routeId = routeId;
    }

    public void setRouteType(String routeType) {
        this.routeType = routeType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStoreCount(int storeCount) {
        this.storeCount = storeCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVisitExceptionRatio(double visitExceptionRatio) {
        this.visitExceptionRatio = visitExceptionRatio;
    }

    public void setVisitFinishRatio(double visitFinishRatio) {
        this.visitFinishRatio = visitFinishRatio;
    }
}
