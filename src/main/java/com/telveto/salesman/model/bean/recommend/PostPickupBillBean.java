/*
 * Builds the request body for submitting pickup bills as a tree of plain serializable beans: the
 * outer bean holds the bill list, and each PostBill pairs one PostMain with its PostGoods lines.
 * Callers fill every level through setters, since none of the classes has a constructor with
 * arguments or defaults. No getter replaces a null, so an unset list or main part stays null in
 * the request.
 */
package com.telveto.salesman.model.bean.recommend;

import java.io.Serializable;
import java.util.List;

/**
 * 退货单 (pickup bill) request: a list of bills, each with its main part (store, delivery address,
 * remark, a mobileBillId made on the phone) and its goods lines (goods id and amount).
 */
public class PostPickupBillBean implements Serializable {

    /**
     * Null until set; getBillList returns it as is, so code that iterates over it needs it set
     * first.
     */
    private List<PostBill> billList;

    public List<PostBill> getBillList() {
        return billList;
    }

    public void setBillList(List<PostBill> billList) {
        this.billList = billList;
    }

    /**
     * One bill: a main part and its goods lines, held together so each set of lines stays with its
     * own store and address.
     */
    public static class PostBill implements Serializable {

        private PostMain main;
        private List<PostGoods> goodsList;

        public List<PostGoods> getGoodsList() {
            return goodsList;
        }

        public PostMain getMain() {
            return main;
        }

        public void setGoodsList(List<PostGoods> goodsList) {
            this.goodsList = goodsList;
        }

        public void setMain(PostMain main) {
            this.main = main;
        }
    }

    /**
     * Header of one bill; the address comes as separate fields (province, city, county, district,
     * receiveAddress) plus contact name and contact info, not as a nested address object.
     */
    public static class PostMain implements Serializable {

        private long storeId;
        private String storeName;
        /**
         * Text id made on the phone; nothing here creates or checks it, so the caller sets it
         * before sending.
         */
        private String mobileBillId;
        private String receiveContactor;
        private String receiveContactInfo;
        private String province;
        private String city;
        private String county;
        private String district;
        private String receiveAddress;
        private String remark;

        public String getCity() {
            return city;
        }

        public String getCounty() {
            return county;
        }

        public String getDistrict() {
            return district;
        }

        public String getMobileBillId() {
            return mobileBillId;
        }

        public String getProvince() {
            return province;
        }

        public String getReceiveAddress() {
            return receiveAddress;
        }

        public String getReceiveContactInfo() {
            return receiveContactInfo;
        }

        public String getReceiveContactor() {
            return receiveContactor;
        }

        public String getRemark() {
            return remark;
        }

        public long getStoreId() {
            return storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public void setMobileBillId(String mobileBillId) {
            this.mobileBillId = mobileBillId;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setReceiveAddress(String receiveAddress) {
            this.receiveAddress = receiveAddress;
        }

        public void setReceiveContactInfo(String receiveContactInfo) {
            this.receiveContactInfo = receiveContactInfo;
        }

        public void setReceiveContactor(String receiveContactor) {
            this.receiveContactor = receiveContactor;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setStoreId(long storeId) {
            this.storeId = storeId;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }
    }

    /**
     * One goods line with only goods id and amount; unlike the order lines in PostBillDetail it
     * carries no price.
     */
    public static class PostGoods implements Serializable {

        private long goodsId;
        /**
         * Plain int with no range check: zero or negative values are stored as given.
         */
        private int amount;

        public int getAmount() {
            return amount;
        }

        public long getGoodsId() {
            return goodsId;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setGoodsId(long goodsId) {
            this.goodsId = goodsId;
        }
    }
}
