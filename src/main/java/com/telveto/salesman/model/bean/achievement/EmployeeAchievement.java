/*
 * Holds one employee's sales and store counts and turns them into display text for an achievement
 * screen. Raw getters return the stored numbers; the Float variants convert through BigDecimal,
 * the Format variants pass counts through getHomeFormat or amounts through
 * FormatUtils.formatPrice, and the Percentage variants divide one field by another after guarding
 * a zero divisor. Titles put the employee's name in front when an Employee is set and fall back to
 * fixed text otherwise. Rank fields produce a num/total string whose leading rank digits are
 * passed to FormatUtils for colouring.
 */
package com.telveto.salesman.model.bean.achievement;

import android.text.SpannableStringBuilder;

import app.helper.FormatUtils;

import com.telveto.salesman.R;

import java.math.BigDecimal;

public class EmployeeAchievement {

    private int activeStoreCount;
    private double agentBillAmount;
    private double agentTargetAmount;
    private double billAmount;
    private int billRankNum;
    private int billRankTotal;
    /**
     * May stay null; getEmployeeTitle and getTitleBarTitle test it before calling getEmployeeName.
     */
    private Employee employee;
    private double leisureFoodAmount;
    private int newStoreCount;
    private int orderStoreCount;
    private int orderStoreRankNum;
    private int orderStoreRankTotal;
    private int planSignStoreCount;
    private int signStoreCount;
    /**
     * Used as the numerator of getSignStoreCountPercentage, whereas signStoreCount only feeds its
     * own Format getter.
     */
    private int actualPlanSignStoreCount;
    private int storeCount;

    public int getActiveStoreCount() {
        return activeStoreCount;
    }

    public float getActiveStoreCountFloat(){
        // Converting int to float is exact only up to 16,777,216; larger counts are rounded to the
        // nearest representable float.
        return BigDecimal.valueOf( activeStoreCount ).floatValue();
    }

    public String getActiveStoreCountFormat(){
        return getHomeFormat( activeStoreCount );
    }

    public String getActiveStorePercentage(){
        // Share of active stores that ordered: 30 ordering out of 120 active gives 30 * 100f / 120
        // = 25. A zero activeStoreCount yields 0 rather than a float infinity or NaN.
        return FormatUtils.formatPercent( activeStoreCount == 0 ? 0 : orderStoreCount * 100f / activeStoreCount );
    }

    public int getActualPlanSignStoreCount() {
        return actualPlanSignStoreCount;
    }

    public float getActualPlanSignStoreCountFloat(){
        return BigDecimal.valueOf( actualPlanSignStoreCount ).floatValue();
    }

    public String getActualPlanSignStoreCountFormat(){
        return getHomeFormat( actualPlanSignStoreCount );
    }

    public double getAgentBillAmount() {
        return agentBillAmount;
    }

    public float getAgentBillAmountFloat(){
        return BigDecimal.valueOf( agentBillAmount ).floatValue();
    }

    public String getAgentBillAmountFormat(){
        return FormatUtils.formatPrice( agentBillAmount );
    }

    public String getAgentBillPercentage(){
        // The ratio is taken in double, converted to float, then scaled: 1500 / 2000 = 0.75
        // becomes 75. The == 0 test catches both 0.0 and -0.0 targets.
        return FormatUtils.formatPercent( agentTargetAmount == 0 ? 0 : BigDecimal.valueOf( agentBillAmount / agentTargetAmount ).floatValue() * 100 );
    }

    public double getAgentTargetAmount() {
        return agentTargetAmount;
    }

    public float getAgentTargetAmountFloat(){
        return BigDecimal.valueOf( agentTargetAmount ).floatValue();
    }

    public String getAgentTargetAmountFormat(){
        return FormatUtils.formatPrice( agentTargetAmount );
    }

    public double getBillAmount() {
        return billAmount;
    }

    public int getBillRankNum() {
        return billRankNum;
    }

    public SpannableStringBuilder getBillRankNumFormatSpannable(){
        // With rank 3 of 20 the text is "3/20" and the span passed on runs from 0 to 1, covering
        // just the rank number; a negative rank such as -1 widens the span to include the sign.
        String s = billRankNum + "/" + billRankTotal;
        String rankNum = "" + billRankNum;
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder( s );
        return FormatUtils.applyForegroundColor( stringBuilder, R.color.c6, 0, rankNum.length() );
    }

    public int getBillRankTotal() {
        return billRankTotal;
    }

    public Employee getEmployee() {
        return employee;
    }

    private String getEmployeeTitle(){
        // With no Employee set the fixed prefix 我的 is used; otherwise the employee name followed
        // by 的, where a null name concatenates as the text null.
        return employee == null ? "我的" : employee.getEmployeeName() + "的";
    }

    public double getLeisureFoodAmount() {
        return leisureFoodAmount;
    }

    public int getNewStoreCount() {
        return newStoreCount;
    }

    public String getNewStoreFormatString(){
        return getHomeFormat( newStoreCount );
    }

    public int getOrderStoreCount() {
        return orderStoreCount;
    }

    public float getOrderStoreCountFloat(){
        return BigDecimal.valueOf( orderStoreCount ).floatValue();
    }

    public String getOrderStoreCountFormat(){
        return getHomeFormat( orderStoreCount );
    }

    public String getOrderStorePercentage(){
        // Unlike getActiveStorePercentage, the divisor here is the total storeCount: 45 ordering
        // stores out of 150 gives 30. A zero storeCount gives 0.
        return FormatUtils.formatPercent( storeCount == 0 ? 0 : orderStoreCount * 100f / storeCount );
    }

    public int getOrderStoreRankNum() {
        return orderStoreRankNum;
    }

    public SpannableStringBuilder getOrderStoreRankNumFormatSpannable(){
        // Built the same way as the bill rank text, using the order-store rank pair.
        String s = orderStoreRankNum + "/" + orderStoreRankTotal;
        String rankNum = "" + orderStoreRankNum;
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder( s );
        return FormatUtils.applyForegroundColor( stringBuilder, R.color.c6, 0, rankNum.length() );
    }

    public int getOrderStoreRankTotal() {
        return orderStoreRankTotal;
    }

    public int getPlanSignStoreCount() {
        return planSignStoreCount;
    }

    public float getPlanSignStoreCountFloat(){
        return BigDecimal.valueOf( planSignStoreCount ).floatValue();
    }

    public String getPlanSignStoreCountFormat(){
        return getHomeFormat( planSignStoreCount );
    }

    public int getSignStoreCount() {
        return signStoreCount;
    }

    public String getSignStoreCountFormat(){
        return getHomeFormat( signStoreCount );
    }

    public String getSignStoreCountPercentage(){
        // Measured against planSignStoreCount using actualPlanSignStoreCount, not signStoreCount:
        // 8 actual of 10 planned gives 80; zero planned gives 0.
        return FormatUtils.formatPercent( planSignStoreCount == 0 ? 0 : actualPlanSignStoreCount * 100f / planSignStoreCount );
    }

    public String getStoreBillLeisureFoodPrice(){
        return FormatUtils.formatPrice( leisureFoodAmount );
    }

    public String getStoreBillLeisureFoodTitle(){
        // The prefix from getEmployeeTitle is joined to a string resource; the two store bill
        // titles differ only in the resource used.
        return getEmployeeTitle() + FormatUtils.getString( R.string.ach_store_leisure_food_amount );
    }

    public String getStoreBillSalesPrice(){
        return FormatUtils.formatPrice( billAmount );
    }

    public String getStoreBillSalesTitle(){
        return getEmployeeTitle() + FormatUtils.getString( R.string.ach_store_all_bill_sales );
    }

    public int getStoreCount() {
        return storeCount;
    }

    public float getStoreCountFloat(){
        return BigDecimal.valueOf( storeCount ).floatValue();
    }

    public String getStoreCountFormat(){
        return getHomeFormat( storeCount );
    }

    public String getTitleBarTitle(){
        // With an employee, the name and a dash come before the resource text; without one only
        // the resource text remains.
        String title = employee == null ? "" : employee.getEmployeeName() + "-";
        return title + FormatUtils.getString( R.string.work_achievement );
    }

    private String getHomeFormat( int count ){
        // Every count-based Format getter goes through here, so changing the home_format resource
        // changes all of them together; the count is first passed through
        // FormatUtils.formatRounded.
        return FormatUtils.getString( R.string.home_format, FormatUtils.formatRounded( count ) );
    }

    public void setActiveStoreCount(int activeStoreCount) {
        this.activeStoreCount = activeStoreCount;
    }

    public void setActualPlanSignStoreCount(int actualPlanSignStoreCount) {
        this.actualPlanSignStoreCount = actualPlanSignStoreCount;
    }

    public void setAgentBillAmount(double agentBillAmount) {
        this.agentBillAmount = agentBillAmount;
    }

    public void setAgentTargetAmount(double agentTargetAmount) {
        this.agentTargetAmount = agentTargetAmount;
    }

    public void setBillAmount(double billAmount) {
        this.billAmount = billAmount;
    }

    public void setBillRankNum(int billRankNum) {
        this.billRankNum = billRankNum;
    }

    public void setBillRankTotal(int billRankTotal) {
        this.billRankTotal = billRankTotal;
    }

    public void setEmployee(Employee employee) {
        this.employee = employee;
    }

    public void setLeisureFoodAmount(double leisureFoodAmount) {
        this.leisureFoodAmount = leisureFoodAmount;
    }

    public void setNewStoreCount(int newStoreCount) {
        this.newStoreCount = newStoreCount;
    }

    public void setOrderStoreCount(int orderStoreCount) {
        this.orderStoreCount = orderStoreCount;
    }

    public void setOrderStoreRankNum(int orderStoreRankNum) {
        this.orderStoreRankNum = orderStoreRankNum;
    }

    public void setOrderStoreRankTotal(int orderStoreRankTotal) {
        this.orderStoreRankTotal = orderStoreRankTotal;
    }

    public void setPlanSignStoreCount(int planSignStoreCount) {
        this.planSignStoreCount = planSignStoreCount;
    }

    public void setSignStoreCount(int signStoreCount) {
        this.signStoreCount = signStoreCount;
    }

    public void setStoreCount(int storeCount) {
        this.storeCount = storeCount;
    }
}
