package com.telveto.salesman.model.bean.bill;

import com.telveto.salesman.model.bean.store.StoreAddress;

import java.io.Serializable;

/**
 * 提交订单的主信息: the store, the cart total before any discount, the delivery address and the
 * remark. mobileBillId is made once on the phone so a resubmitted bill is not booked twice.
 */
public class PostBillMain implements Serializable {

    private long storeId;
    private double originalTotal;
    private String mobileBillId;
    private String remark;
    private StoreAddress receiveInfo;

    public PostBillMain(long storeId, double originalTotal) {
        this.storeId = storeId;
        this.originalTotal = originalTotal;
    }

    public String getMobileBillId() {
        return mobileBillId;
    }

    public double getOriginalTotal() {
        return originalTotal;
    }

    public StoreAddress getReceiveInfo() {
        return receiveInfo;
    }

    public String getRemark() {
        return remark;
    }

    public long getStoreId() {
        return storeId;
    }

    public void setMobileBillId(String mobileBillId) {
        this.mobileBillId = mobileBillId;
    }

    public void setOriginalTotal(double originalTotal) {
        this.originalTotal = originalTotal;
    }

    public void setReceiveInfo(StoreAddress receiveInfo) {
        this.receiveInfo = receiveInfo;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }
}
