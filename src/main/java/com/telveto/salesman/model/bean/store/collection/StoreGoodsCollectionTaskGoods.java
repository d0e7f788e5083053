/*
 * Describes one collected product in the visit goods list, keyed by barcode. The two format
 * getters put a fixed label in front of a value for display, and the expand flag lives only in
 * memory.
 */
package com.telveto.salesman.model.bean.store.collection;

import app.helper.FormatUtils;

import java.io.Serializable;

/**
 * 拜访商品采集的商品: identified by barcode, with the official code, the agent's code, title, brand
 * and picture the lookup found. expand is a local flag of the list.
 */
public class StoreGoodsCollectionTaskGoods implements Serializable {

    private String barcode;
    private String officialCode;
    private String code;
    private String title;
    private String brand;
    private String pic;
    /**
     * Transient, so Java serialization skips it and a deserialized item comes back collapsed
     * (false).
     */
    private transient boolean expand;

    public String getBarcode() {
        return barcode;
    }

    /**
     * A null or empty barcode yields the label alone, "条码："; a barcode "690123" yields
     * "条码：690123".
     */
    public String getBarcodeFormat() {
        return "条码：" + (FormatUtils.isEmpty(barcode) ? "" : barcode);
    }

    public String getBrand() {
        return brand;
    }

    /**
     * Same pattern as getBarcodeFormat: an absent brand leaves only the label "品牌：".
     */
    public String getBrandFormat() {
        return "品牌：" + (FormatUtils.isEmpty(brand) ? "" : brand);
    }

    public String getCode() {
        return code;
    }

    public String getOfficialCode() {
        return officialCode;
    }

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public void setOfficialCode(String officialCode) {
        this.officialCode = officialCode;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
