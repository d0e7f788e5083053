/*
 * Serializable per-category collection rule holding a required amount, a done amount and a done
 * status, plus a locally controlled expand flag. Derived checks read these fields.
 * getDoneAmountFormat and isAmountArrive use both amounts, and isEmptyDone tests for zero done.
 * showEmptyView is true only when nothing is done and the rule is expanded.
 */
package com.telveto.salesman.model.bean.store.collection;

import java.io.Serializable;

public class StoreGoodsCollectionTaskRule implements Serializable {
    private String categoryDesc;//拜访品类描述名称

    private long detailId;

    private long categoryId;

    private int amount;//化扣要求

    private int doneAmount;//化扣完成度

    /**
     * 0:全部未拜访
     * 1:全部已拜访
     * 2:部分已拜访
     */
    private int doneStatus;

    private boolean expand;//本地控制属性,是否滑入列表中

    public int getAmount() {
        return amount;
    }

    public String getCategoryDesc() {
        // A null description reads as an empty string, so callers can display it without a check.
        return categoryDesc == null ? "" : categoryDesc;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public long getDetailId() {
        return detailId;
    }

    public int getDoneAmount() {
        return doneAmount;
    }

    public String getDoneAmountFormat() {
        // With doneAmount 3 and amount 5 this gives '3/5'.
        return doneAmount + "/" + amount;
    }

    /**
     * 0:全部未拜访
     * 1:全部已拜访
     * 2:部分已拜访
     */
    public int getDoneStatus() {
        return doneStatus;
    }

    public boolean isAmountArrive() {
        // Met once the done amount reaches the requirement: 5 of 5 gives true, and an amount of 0
        // is met even with nothing done.
        return doneAmount >= amount;
    }
    /**
     * 0:全部未拜访
     * 1:全部已拜访
     * 2:部分已拜访
     */
    public boolean isDone() {
        // Status 2 makes both isDone and isNotDone false, so that partial case has to be read
        // through getDoneStatus.
        return doneStatus == 1;
    }

    public boolean isEmptyDone() {
        return doneAmount == 0;
    }

    public boolean isExpand() {
        return expand;
    }

    /**
     * 0:全部未拜访
     * 1:全部已拜访
     * 2:部分已拜访
     */
    public boolean isNotDone() {
        return doneStatus == 0;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setCategoryDesc(String categoryDesc) {
        this.categoryDesc = categoryDesc;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setDetailId(long detailId) {
        this.detailId = detailId;
    }

    public void setDoneAmount(int doneAmount) {
        this.doneAmount = doneAmount;
    }

    /**
     * 0:全部未拜访
     * 1:全部已拜访
     * 2:部分已拜访
     */
    public void setDoneStatus(int doneStatus) {
        this.doneStatus = doneStatus;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }


    public boolean showEmptyView() {
        // With doneAmount 0 and expand true this returns true; collapsing the rule or any nonzero
        // done amount makes it false.
        return isEmptyDone() && isExpand();
    }

}
