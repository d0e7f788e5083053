/*
 * Bill detail payload that pairs the BillMain header with its line items and bundle packages. The
 * list getters return an empty list instead of null, while getMain can still return null.
 */
package com.telveto.salesman.model.bean.bill;

import com.telveto.salesman.model.bean.goods.Package;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：订单详情
 */
public class BillMainDetail {

    /** 搭配套餐 */
    private List<Package> bundleList;
    private List<BillDetail> details;
    private BillMain main;

    public List<Package> getBundleList() {
        // When a field is null, each call returns a new empty list, so additions to it are not
        // kept. getDetails below works the same way.
        return bundleList == null ? new ArrayList<>() : bundleList;
    }

    public List<BillDetail> getDetails() {
        return details == null ? new ArrayList<>() : details;
    }

    public BillMain getMain() {
        return main;
    }

    public void setBundleList(List<com.telveto.salesman.model.bean.goods.Package> bundleList) {
        this.bundleList = bundleList;
    }

    public void setDetails(List<BillDetail> details) {
        this.details = details;
    }

    public void setMain(BillMain main) {
        this.main = main;
    }
}
