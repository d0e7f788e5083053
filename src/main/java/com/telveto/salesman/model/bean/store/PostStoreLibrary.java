/*
 * Builds a store-library record for submission by filling inherited StoreLibrary fields through
 * chained fullOf* methods that each return this. fullOfAccountInfo copies an existing record,
 * fullOfContactsAndTel and fullOfLatLng overwrite single parts, and fullOfOption attaches
 * collected option data. Both coordinate setters check the point with LocationHelper.isValidLatLng
 * and write zeros when the check fails, so 0,0 stands for "no position".
 */
package com.telveto.salesman.model.bean.store;

import app.location.LocationHelper;

import com.baidu.mapapi.model.LatLng;
import com.telveto.salesman.model.bean.store.option.StoreOptionCollected;

import java.util.ArrayList;
import java.util.List;

public class PostStoreLibrary extends StoreLibrary {

    /**
     * Salesman position, kept apart from the store's own latitude and longitude; it is 0,0 when no
     * valid point was given.
     */
    private double officialEmpLatitude;
    private double officialEmpLongitude;
    private boolean salesManConfirm;
    private Long interrelateStoreId;
    private List<StoreOptionCollected> storeOptionDataList;

    /**
     * The source value is passed straight to setStoreSource; account stays unset in this form.
     */
    public PostStoreLibrary(int storeApplySource) {
        setStoreSource(storeApplySource);
    }

    public PostStoreLibrary(String account, int storeApplySource) {
        this.account = account;
        setStoreSource(storeApplySource);
    }

    /**
     * Overwrites this object's identity, contact, photo, region, address, chain and
     * store-coordinate fields from the given record and returns this for chaining. salesManConfirm
     * and storeOptionDataList are not copied and keep their current values.
     */
    public PostStoreLibrary fullOfAccountInfo(StoreLibrary storeLibrary) {
        storeId = storeLibrary.getStoreId();
        account = storeLibrary.getAccount();
        title = storeLibrary.getTitle();
        contacts = storeLibrary.getContacts();
        tel = storeLibrary.getTel();
        headPhoto = storeLibrary.getHeadPhoto();
        indoorPhoto = storeLibrary.getIndoorPhoto();
        provinceId = storeLibrary.getProvinceId();
        cityId = storeLibrary.getCityId();
        countyId = storeLibrary.getCountyId();
        districtId = storeLibrary.getDistrictId();
        province = storeLibrary.getProvince();
        city = storeLibrary.getCity();
        county = storeLibrary.getCounty();
        district = storeLibrary.getDistrict();
        address = storeLibrary.getAddress();
        chainStore = storeLibrary.getChainStore();
        latitude = storeLibrary.getLatitude();
        longitude = storeLibrary.getLongitude();

        // A PostStoreLibrary source already holds a salesman position and a linked store id, so
        // those are copied as they are without a validity check.
        if (storeLibrary instanceof PostStoreLibrary) {
            PostStoreLibrary postStoreLibrary = (PostStoreLibrary) storeLibrary;
            officialEmpLatitude = postStoreLibrary.getOfficialEmpLatitude();
            officialEmpLongitude = postStoreLibrary.getOfficialEmpLongitude();
            interrelateStoreId = postStoreLibrary.getInterrelateStoreId();
        } else {
            // A plain StoreLibrary has no such fields, so the salesman position comes from
            // getSalesmanLatLng and goes through the validity check; interrelateStoreId is left as
            // it was.
            setOfficialEmpLatLng(storeLibrary.getSalesmanLatLng());
        }
        return this;
    }

    public PostStoreLibrary fullOfContactsAndTel(String contacts, String tel) {
        this.contacts = contacts;
        this.tel = tel;
        return this;
    }

    /**
     * The store point and the salesman point are checked on their own, so one can be stored while
     * the other falls back to 0,0.
     */
    public PostStoreLibrary fullOfLatLng(LatLng storeLatLng, LatLng salesmanLatLng) {
        setStoreLatLng(storeLatLng);
        setOfficialEmpLatLng(salesmanLatLng);
        return this;
    }

    public PostStoreLibrary fullOfOption(List<StoreOptionCollected> storeOptionList) {
        setStoreOptionDataList(storeOptionList);
        return this;
    }

    public Long getInterrelateStoreId() {
        return interrelateStoreId;
    }

    public double getOfficialEmpLatitude() {
        return officialEmpLatitude;
    }

    public double getOfficialEmpLongitude() {
        return officialEmpLongitude;
    }

    /**
     * When no list was set, a new empty list is returned on each call, and items added to it are
     * not kept.
     */
    public List<StoreOptionCollected> getStoreOptionDataList() {
        return storeOptionDataList == null ? new ArrayList<StoreOptionCollected>() : storeOptionDataList;
    }

    public boolean isSalesManConfirm() {
        return salesManConfirm;
    }

    public void setInterrelateStoreId(Long interrelateStoreId) {
        this.interrelateStoreId = interrelateStoreId;
    }

    /**
     * A point that passes LocationHelper.isValidLatLng is copied into both fields; any other input
     * sets both to 0.
     */
    public void setOfficialEmpLatLng(LatLng latLng) {
        if (LocationHelper.isValidLatLng(latLng)) {
            officialEmpLatitude = latLng.latitude;
            officialEmpLongitude = latLng.longitude;
        } else {
            officialEmpLatitude = 0;
            officialEmpLongitude = 0;
        }
    }

    public void setOfficialEmpLatitude(double officialEmpLatitude) {
        this.officialEmpLatitude = officialEmpLatitude;
    }

    public void setOfficialEmpLongitude(double officialEmpLongitude) {
        this.officialEmpLongitude = officialEmpLongitude;
    }

    public void setSalesManConfirm(boolean salesManConfirm) {
        this.salesManConfirm = salesManConfirm;
    }

    /**
     * Goes through the inherited setters. An invalid point sets both store coordinates to zero,
     * and the 0L widens to the same value as 0.
     */
    public void setStoreLatLng(LatLng latLng) {
        if (LocationHelper.isValidLatLng(latLng)) {
            setLatitude(latLng.latitude);
            setLongitude(latLng.longitude);
        } else {
            setLatitude(0);
            setLongitude(0L);
        }
    }

    public void setStoreOptionDataList(List<StoreOptionCollected> storeOptionDataList) {
        this.storeOptionDataList = storeOptionDataList;
    }
}
