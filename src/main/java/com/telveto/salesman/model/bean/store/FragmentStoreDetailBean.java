/*
 * Serializable holder of store detail fields: contact, location, official employee, route, a
 * linked survey store and two display flags. Several string getters replace empty values with the
 * literal 无 for display. getRouteTitle chooses its fallback through isHasStoreRoute, so callers
 * cannot see a raw empty value through these getters. Because the class is Serializable, the
 * referenced StoreDetailPcrlInfo and StoreSurveyInterrelate objects, when non-null, must also be
 * serializable for the bean to be written.
 */
package com.telveto.salesman.model.bean.store;

import app.helper.FormatUtils;

import com.telveto.salesman.model.bean.store.pool.StoreDetailPcrlInfo;

import java.io.Serializable;

public class FragmentStoreDetailBean implements Serializable {
    private long storeId;
    private String tel;
    private String address;
    private String contacts;
    /**
     * Unset doubles default to 0.0, which cannot be told apart from a real zero coordinate.
     */
    private double latitude;
    private double longitude;
    private long officialEmpId;
    private String officialEmpName;
    /**
     * pcrlId and pcrl are set independently; nothing here keeps the id in step with the object.
     */
    private long pcrlId;
    private StoreDetailPcrlInfo pcrl;
    private String routeTitle;
    private StoreSurveyInterrelate interrelateStore;
    private String account;
    private boolean showRalvoVia;
    private boolean showMatchInterrelate;

    public String getAccount() {
        return account;
    }

    public String getAddress() {
        return address;
    }

    /**
     * FormatUtils.isEmpty decides the fallback, so null and anything else it counts as empty is
     * shown as 无.
     */
    public String getContacts() {
        return FormatUtils.isEmpty(contacts) ? "无" : contacts;
    }

    public StoreSurveyInterrelate getInterrelateStore() {
        return interrelateStore;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public long getOfficialEmpId() {
        return officialEmpId;
    }

    public String getOfficialEmpName() {
        return FormatUtils.isEmpty(officialEmpName) ? "无" : officialEmpName;
    }

    public StoreDetailPcrlInfo getPcrl() {
        return pcrl;
    }

    public long getPcrlId() {
        return pcrlId;
    }

    /**
     * Uses isHasStoreRoute, so the route title's fallback rule lives in one place.
     */
    public String getRouteTitle() {
        return isHasStoreRoute() ? routeTitle : "无";
    }

    public long getStoreId() {
        return storeId;
    }

    public String getTel() {
        return tel;
    }

    public boolean isHasStoreRoute() {
        return FormatUtils.isNotEmpty(routeTitle);
    }

    public boolean isShowMatchInterrelate() {
        return showMatchInterrelate;
    }

    public boolean isShowRalvoVia() {
        return showRalvoVia;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public void setInterrelateStore(StoreSurveyInterrelate interrelateStore) {
        this.interrelateStore = interrelateStore;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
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

    public void setPcrl(StoreDetailPcrlInfo pcrl) {
        this.pcrl = pcrl;
    }

    public void setPcrlId(long pcrlId) {
        this.pcrlId = pcrlId;
    }

    public void setRouteTitle(String routeTitle) {
        this.routeTitle = routeTitle;
    }

    public void setShowMatchInterrelate(boolean showMatchInterrelate) {
        this.showMatchInterrelate = showMatchInterrelate;
    }

    public void setShowRalvoVia(boolean showRalvoVia) {
        this.showRalvoVia = showRalvoVia;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
