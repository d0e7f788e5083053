/*
 * Collects one or more PostBill objects for an order placed on a customer's behalf. addPostBill
 * returns this, so calls can be chained.
 */
package com.telveto.salesman.model.bean.bill;

import com.telveto.salesman.model.bean.commom.DataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 代客下单数据对象
 */
public class PostBillDataBean extends DataBean {

    /**
     * Created here so addPostBill works without a prior setBillList. setBillList replaces this
     * list, dropping any bills added earlier.
     */
    private List<PostBill> billList = new ArrayList<>();

    public PostBillDataBean addPostBill(PostBill postBill) {
        billList.add(postBill);
        return this;
    }

    public List<PostBill> getBillList() {
        return billList;
    }

    public void setBillList(List<PostBill> postBillList) {
        this.billList = postBillList;
    }
}
