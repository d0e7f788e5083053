package com.telveto.salesman.model.bean.store.collection;

import app.helper.FormatUtils;

import java.io.Serializable;

/**
 * The rule group of a store's goods collection task: its title and the remark shown before scanning.
 */
public class StoreGoodsCollectionTaskGroupRule implements Serializable {

    private long ruleId;
    private String title;
    private String remark;

    /**
     * The remark as shown: "无" when there is none.
     */
    public String getRemarkDealEmpty() {
        return FormatUtils.isEmpty(remark) ? "无" : remark;
    }

    public String getRemark() {
        return remark;
    }

    public long getRuleId() {
        return ruleId;
    }

    public String getTitle() {
        return title;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRuleId(long ruleId) {
        this.ruleId = ruleId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
