package com.telveto.salesman.model.bean.store;

import java.io.Serializable;

/**
 * 门店收货地址. infoId identifies the address; 0 means no saved address.
 */
public class StoreAddress implements Serializable {

    private long infoId;
    private String storeName;
    private String contacts;
    private String tel;
    private String province;
    private String city;
    private String county;
    private String district;
    private String address;
    /**
     * The field keeps the is prefix, as in User; the setter drops it.
     */
    private boolean isDefault;

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getContacts() {
        return contacts;
    }

    public String getCounty() {
        return county;
    }

    public String getDistrict() {
        return district;
    }

    /**
     * Province, city, county, district and street address joined, skipping the empty parts.
     */
    public String getFullAddressDetail() {
        StringBuilder builder = new StringBuilder();
        for (String part : new String[]{province, city, county, district, address}) {
            if (part != null && !part.trim().isEmpty()) {
                builder.append(part);
            }
        }
        return builder.toString();
    }

    public long getInfoId() {
        return infoId;
    }

    public String getProvince() {
        return province;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getTel() {
        return tel;
    }

    /**
     * True for a saved address (infoId above 0); the bill screen then shows it instead of the
     * prompt to pick one.
     */
    public boolean isAddressEnable() {
        return infoId > 0;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setInfoId(long infoId) {
        this.infoId = infoId;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
