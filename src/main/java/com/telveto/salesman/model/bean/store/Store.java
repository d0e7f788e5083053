package com.telveto.salesman.model.bean.store;

import app.helper.FormatUtils;
import app.location.LocationHelper;

import com.baidu.mapapi.model.LatLng;
import com.telveto.salesman.R;
import com.telveto.salesman.model.enums.CollectionWayEnum;
import com.telveto.salesman.model.enums.StoreStatusEnum;

import java.io.Serializable;

/**
 * 门店: the base of every store the app shows or sends (StoreLibrary, StoreVisit, StoreCollection,
 * the approval beans). Passed between screens as a Serializable extra. Status fields are read
 * through the is* rules below; an unknown status matches none of them.
 */
public class Store implements Serializable {

    protected long storeId; // 门店id; 0 before the store is saved
    protected String title;
    protected String account; // the store's login account
    protected String contacts;
    protected String tel;
    protected String headPhoto; // 门头照
    protected String indoorPhoto; // 店内照
    protected long provinceId;
    protected long cityId;
    protected long countyId;
    protected long districtId;
    protected String province;
    protected String city;
    protected String county;
    protected String district;
    protected String address;
    protected double latitude;
    protected double longitude;
    protected int distance = -1; // metres from the salesman, -1 when unknown
    protected String storeType;
    protected int storeSource; // CollectionWayEnum way: 2 = survey (普查) store
    protected String storeStatus; // StoreStatusEnum name: waitRecord, waitOpen, isChecking, checkFail, hasChecked
    protected String storeStatusDesc;
    protected String status; // status of an application (e.g. failed)
    protected int checkStatus = -1; // record check: 0 submitted, 1 passed, 2 rejected, -1 none
    protected int interrelateStatus = -1; // relation to a survey store: 0 waiting, 1 related, 2 rejected, 3 not submitted, -1 none
    protected int surveyRecheckStatus = -1; // survey recheck: 0 waiting, 1 passed, 2 rejected, -1 none
    protected StoreSurveyInterrelate interrelateStore;
    protected long officialEmpId; // the salesman the store belongs to
    protected String officialEmpName;
    protected int signStatus; // 0 not signed in today, 1 signed in and out today (set so on a sign-out), 2 signed in, not out yet
    protected boolean locked; // a locked store's position can not be changed
    protected boolean canRecommendBill;
    protected String routeTitle; // the visit route the store is on, empty when none
    protected boolean operateAuth; // whether this salesman may operate the store

    public String getAccount() {
        return account;
    }

    public String getAddress() {
        return address;
    }

    public boolean isCanRecommendBill() {
        return canRecommendBill;
    }

    public boolean isCheckFail() {
        return StoreStatusEnum.CHECKFAIL.getStoreStatus().equals(storeStatus);
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public boolean isCheckStatusFail() {
        return checkStatus == 2;
    }

    public boolean isCheckStatusOk() {
        return checkStatus == 1;
    }

    public boolean isCheckStatusSubmit() {
        return checkStatus == 0;
    }

    public boolean isChecking() {
        return StoreStatusEnum.ISCHECKING.getStoreStatus().equals(storeStatus);
    }

    public String getCity() {
        return city;
    }

    public long getCityId() {
        return cityId;
    }

    /**
     * Province, city, county, district and street address joined, skipping the empty parts; ""
     * when there is none.
     */
    public String getComplementAddress() {
        StringBuilder builder = new StringBuilder();
        for (String part : new String[]{province, city, county, district, address}) {
            if (!FormatUtils.isEmpty(part)) {
                builder.append(part);
            }
        }
        return builder.toString();
    }

    public String getContacts() {
        return contacts;
    }

    public String getCounty() {
        return county;
    }

    public long getCountyId() {
        return countyId;
    }

    public int getDistance() {
        return distance;
    }

    /**
     * The distance with its unit, e.g. "1,200m"; "" when the distance is unknown, which hides it.
     */
    public String getDistanceText() {
        return distance < 0 ? "" : FormatUtils.getString(R.string.distance_with_unit, FormatUtils.formatNumber(distance));
    }

    public String getDistrict() {
        return district;
    }

    public long getDistrictId() {
        return districtId;
    }

    /**
     * A store not recorded yet has no status.
     */
    public boolean isEmptyStoreStatus() {
        return FormatUtils.isEmpty(storeStatus);
    }

    public boolean isHasSigned() {
        return signStatus != 0;
    }

    public boolean isHasStoreRoute() {
        return !FormatUtils.isEmpty(routeTitle);
    }

    public boolean isHasStoreId() {
        return storeId > 0;
    }

    public String getHeadPhoto() {
        return headPhoto;
    }

    public String getIndoorPhoto() {
        return indoorPhoto;
    }

    public int getInterrelateStatus() {
        return interrelateStatus;
    }

    public boolean isInterrelateStatusReject() {
        return interrelateStatus == 2;
    }

    public boolean isInterrelateStatusSuccess() {
        return interrelateStatus == 1;
    }

    public boolean isInterrelateStatusUnSubmit() {
        return interrelateStatus == 3;
    }

    public boolean isInterrelateStatusWait() {
        return interrelateStatus == 0;
    }

    public StoreSurveyInterrelate getInterrelateStore() {
        return interrelateStore;
    }

    public double getLatitude() {
        return latitude;
    }

    /**
     * True when the store has a usable position to navigate to.
     */
    public boolean isLocationEnable() {
        return LocationHelper.isValidLatLng(getStoreLatLng());
    }

    public boolean isLocked() {
        return locked;
    }

    public double getLongitude() {
        return longitude;
    }

    public long getOfficialEmpId() {
        return officialEmpId;
    }

    public String getOfficialEmpName() {
        return officialEmpName;
    }

    public String getProvince() {
        return province;
    }

    public long getProvinceId() {
        return provinceId;
    }

    public int getSignStatus() {
        return signStatus;
    }

    public String getStatus() {
        return status;
    }

    public long getStoreId() {
        return storeId;
    }

    /**
     * A new LatLng on every call; (0, 0) when the store has no position.
     */
    public LatLng getStoreLatLng() {
        return new LatLng(latitude, longitude);
    }

    public int getStoreSource() {
        return storeSource;
    }

    public String getRouteTitle() {
        return routeTitle;
    }

    public String getStoreStatus() {
        return storeStatus;
    }

    public String getStoreStatusDesc() {
        return storeStatusDesc;
    }

    public String getStoreType() {
        return storeType;
    }

    public int getSurveyRecheckStatus() {
        return surveyRecheckStatus;
    }

    public boolean isOperateAuth() {
        return operateAuth;
    }

    public boolean isSurveyRecheckStatusReject() {
        return surveyRecheckStatus == 2;
    }

    public boolean isSurveyRecheckStatusSuccess() {
        return surveyRecheckStatus == 1;
    }

    public boolean isSurveyRecheckStatusWait() {
        return surveyRecheckStatus == 0;
    }

    public boolean isSurveyStore() {
        return storeSource == CollectionWayEnum.SURVEY.getWay();
    }

    public String getTel() {
        return tel;
    }

    public String getTitle() {
        return title;
    }

    public boolean isWaitOpen() {
        return StoreStatusEnum.WAITOPEN.getStoreStatus().equals(storeStatus);
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCanRecommendBill(boolean canRecommendBill) {
        this.canRecommendBill = canRecommendBill;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setCountyId(long countyId) {
        this.countyId = countyId;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setDistrictId(long districtId) {
        this.districtId = districtId;
    }

    public void setHeadPhoto(String headPhoto) {
        this.headPhoto = headPhoto;
    }

    public void setIndoorPhoto(String indoorPhoto) {
        this.indoorPhoto = indoorPhoto;
    }

    public void setInterrelateStatus(int interrelateStatus) {
        this.interrelateStatus = interrelateStatus;
    }

    public void setInterrelateStore(StoreSurveyInterrelate interrelateStore) {
        this.interrelateStore = interrelateStore;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setOfficialEmpId(long officialEmpId) {
        this.officialEmpId = officialEmpId;
    }

    public void setOfficialEmpName(String officialEmpName) {
        this.officialEmpName = officialEmpName;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setProvinceId(long provinceId) {
        this.provinceId = provinceId;
    }

    public void setSignStatus(int signStatus) {
        this.signStatus = signStatus;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setRouteTitle(String routeTitle) {
        this.routeTitle = routeTitle;
    }

    public void setOperateAuth(boolean operateAuth) {
        this.operateAuth = operateAuth;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public void setStoreSource(int storeSource) {
        this.storeSource = storeSource;
    }

    public void setStoreStatus(String storeStatus) {
        this.storeStatus = storeStatus;
    }

    public void setStoreStatusDesc(String storeStatusDesc) {
        this.storeStatusDesc = storeStatusDesc;
    }

    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }

    public void setSurveyRecheckStatus(int surveyRecheckStatus) {
        this.surveyRecheckStatus = surveyRecheckStatus;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
