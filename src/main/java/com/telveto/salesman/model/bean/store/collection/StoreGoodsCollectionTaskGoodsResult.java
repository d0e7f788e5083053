/*
 * Goods entry for visit collection that adds request state (loading, failed), a status code and a
 * remark to the inherited goods fields. isResultSuccess combines them: an entry counts only when
 * it is not loading, not failed, and has status 1. updateInfo copies these values and the
 * inherited brand, official code, code, picture and title from another result into this instance.
 * It leaves this object's barcode unchanged.
 */
package com.telveto.salesman.model.bean.store.collection;

import app.helper.FormatUtils;

import com.telveto.salesman.R;

/**
 * 拜访商品采集填写类，式样填写
 */

public class StoreGoodsCollectionTaskGoodsResult extends StoreGoodsCollectionTaskGoods {
    private boolean loading;// 标记是否正在调取接口

    private boolean loadedFail;//标记是否调取接口失败

    private int status;//拜访商品采集状态，1表示请求有数据，有填写数据 0未采集或者展示时作为请求结果为无数据表示

    private String remark;//采集数据备注

    public StoreGoodsCollectionTaskGoodsResult() {
    }

    /**
     * 默认输入的barcode
     */
    public StoreGoodsCollectionTaskGoodsResult(String barcode) {
        // Only the barcode is set; status stays 0 and both flags stay false.
        this.setBarcode(barcode);
    }

    public String getActuallyRemark() {
        // While loading, the localized loading text replaces the remark; otherwise the stored
        // remark, possibly null, is returned.
        return isLoading() ? FormatUtils.getString(R.string.loading) : remark;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * 拜访商品采集状态，1表示配置有数据，有填写数据 0未采集或者展示时作为请求结果为无数据表示
     * <p>
     */
    public int getStatus() {
        return status;
    }

    public boolean isLoadedFail() {
        return loadedFail;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isResultSuccess() {
        // For example, status 1 while still loading gives false, and status 1 after loading ends
        // without failure gives true.
        return !isLoading() && !isLoadedFail() && isStatusEnable();
    }

    /**
     * 拜访商品采集状态，1表示配置有数据，有填写数据 0未采集或者展示时作为请求结果为无数据表示
     * <p>
     */
    public boolean isStatusDisable() {
        // A status other than 0 or 1 makes both isStatusDisable and isStatusEnable return false.
        return this.status == 0;
    }

    /**
     * 拜访商品采集状态，1表示配置有数据，有填写数据 0未采集或者展示时作为请求结果为无数据表示
     * <p>
     */
    public boolean isStatusEnable() {
        return this.status == 1;
    }

    public void setLoadedFail(boolean loadedFail) {
        this.loadedFail = loadedFail;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * 拜访商品采集状态，1表示配置有数据，有填写数据 0未采集或者展示时作为请求结果为无数据表示
     * <p>
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void updateInfo(StoreGoodsCollectionTaskGoodsResult r) {
        this.status = r.getStatus();
        this.remark = r.getRemark();
        this.loading = r.isLoading();
        this.loadedFail = r.isLoadedFail();
        this.setBrand(r.getBrand());
        this.setOfficialCode(r.getOfficialCode());
        this.setCode(r.getCode());
        this.setPic(r.getPic());
        this.setTitle(r.getTitle());
        this.setPic(r.getPic());
    }
}
