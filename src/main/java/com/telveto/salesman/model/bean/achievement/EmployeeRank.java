package com.telveto.salesman.model.bean.achievement;

import app.helper.FormatUtils;

/**
 * One row of a ranking: the employee, the place (number), the sales total (totalPartition, for
 * the sales rank) and the store count (count, for the order rank). targetEmployee is set on the
 * client for the row of the employee being looked at.
 */
public class EmployeeRank extends Employee {

    private int number;
    private double totalPartition;
    private int count;
    private boolean targetEmployee;

    public int getCount() {
        return count;
    }

    /**
     * Grouped count, e.g. 1234 gives "1,234".
     */
    public String getCountFormat() {
        return FormatUtils.formatNumber(count);
    }

    public int getNumber() {
        return number;
    }

    public String getNumberFormat() {
        return String.valueOf(number);
    }

    public double getTotalPartition() {
        return totalPartition;
    }

    /**
     * RMB sign plus the rounded, grouped amount, e.g. 12345.6 gives RMB + "12,346".
     */
    public String getTotalPartitionFormat() {
        return FormatUtils.formatAmount(totalPartition);
    }

    public boolean isTargetEmployee() {
        return targetEmployee;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setTargetEmployee(boolean targetEmployee) {
        this.targetEmployee = targetEmployee;
    }

    public void setTotalPartition(double totalPartition) {
        this.totalPartition = totalPartition;
    }
}
