package com.telveto.salesman.model.data;

import app.helper.FormatUtils;

import com.telveto.salesman.R;

import java.io.Serializable;

/**
 * 商品: an agent's goods as listed, put in the cart (CartGoods) or shown in a bill (BillDetail).
 * price is the list price per stock unit; a positive discountPrice is what is actually charged.
 * normalPrice is the store's usual price, shown only when positive.
 */
public class Goods implements Serializable {

    /** status of a goods the agent has disabled */
    public static final String STATUS_DISABLE = "disable";

    protected long goodsId;
    protected String code;
    protected String barcode;
    protected String title;
    protected String thumb;
    protected double price;
    protected double discountPrice;
    protected double normalPrice;
    protected String unit;
    protected String salesUnit;
    protected int salesUnitFactor;
    protected int stock;
    protected String status;
    protected int amount;

    /**
     * The discount price wins only when positive: price 10 with discount 8 gives 8.
     */
    public double getActuallyPrice() {
        return discountPrice > 0 ? discountPrice : price;
    }

    /**
     * The list price, shown struck through next to a lower actual price.
     */
    public String getActuallyOriginalPriceFormat() {
        return FormatUtils.formatRmb(price);
    }

    public String getActuallyUnitPriceFormat() {
        return FormatUtils.formatRmb(getActuallyPrice()) + (FormatUtils.isEmpty(unit) ? "" : "/" + unit);
    }

    public int getAmount() {
        return amount;
    }

    public String getBarcode() {
        return barcode;
    }

    public String getBarcodeFormat() {
        return "条码：" + (barcode == null ? "" : barcode);
    }

    public String getCode() {
        return code;
    }

    public String getCodeFormat() {
        return "编码：" + (code == null ? "" : code);
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public double getNormalPrice() {
        return normalPrice;
    }

    public String getNormalPriceFormat() {
        return FormatUtils.formatRmb(normalPrice);
    }

    public double getPrice() {
        return price;
    }

    public String getSalesUnit() {
        return salesUnit;
    }

    public int getSalesUnitFactor() {
        return salesUnitFactor;
    }

    /**
     * Factor 12 with sales unit "箱" gives "12箱", factor 1 just "箱"; no factor or no sales unit
     * gives "".
     */
    public String getSalesUnitFormat() {
        if (salesUnitFactor == 0 || salesUnit == null) {
            return "";
        }
        return salesUnitFactor > 1 ? salesUnitFactor + salesUnit : salesUnit;
    }

    public String getStatus() {
        return status;
    }

    public int getStock() {
        return stock;
    }

    public String getStockFormat() {
        return FormatUtils.getString(R.string.stock_format, stock, unit == null ? "" : unit);
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public String getUnit() {
        return unit;
    }

    public String getUnitFormat() {
        return "单位：" + (unit == null ? "" : unit);
    }

    public String getXAmountFormat() {
        return FormatUtils.getString(R.string.x_amount, amount);
    }

    public boolean isGoodsDisable() {
        return STATUS_DISABLE.equals(status);
    }

    public boolean isHasNormalPrice() {
        return normalPrice > 0;
    }

    /**
     * Zero and negative stock both count as out of stock.
     */
    public boolean isOutOfStock() {
        return stock <= 0;
    }

    /**
     * The list price is shown beside the actual price only when a discount lowers it.
     */
    public boolean isShowOriginalPrice() {
        return discountPrice > 0 && discountPrice < price;
    }

    public boolean isShowPrice() {
        return getActuallyPrice() > 0;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public void setNormalPrice(double normalPrice) {
        this.normalPrice = normalPrice;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setSalesUnit(String salesUnit) {
        this.salesUnit = salesUnit;
    }

    public void setSalesUnitFactor(int salesUnitFactor) {
        this.salesUnitFactor = salesUnitFactor;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
