/*
 * Extends Store with review results for one store record: four integer check flags for title,
 * address, phone and contacts, plus a remark, the user's coordinates and a feedback list. Each
 * getErrorCheck getter joins its flag with isCheckFail(). It hands back the stored value only when
 * both hold, and an empty string otherwise, so a view can show just the flagged fields.
 */
package com.telveto.salesman.model.bean.store;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;

public class StoreLibrary extends Store {

    protected Integer chainStore;

    /**
     * A check flag counts as set only at the value 1. Any other value, including the default 0,
     * makes the matching getErrorCheck getter return "".
     */
    private int checkTitle;
    private int checkAddress;//checked address
    private int checkTel;
    private int checkContacts;

    /**
     * These default to 0.0 until set, so getSalesmanLatLng yields (0, 0) for a record whose user
     * position was never filled in.
     */
    private double userLatitude;
    private double userLongitude;

    private ArrayList<StoreProblemFeedback> feedbackList;

    /**
     * Fills only storeId and storeStatus, which come from Store; every other field keeps its
     * default.
     */
    public StoreLibrary(long storeId, String status) {
        this.storeId = storeId;
        storeStatus = status;
    }

    public StoreLibrary() {
    }

    private String checkRemark;

    public Integer getChainStore() {
        return chainStore;
    }

    public int getCheckAddress() {
        return checkAddress;
    }

    public int getCheckContacts() {
        return checkContacts;
    }

    public String getCheckRemark() {
        return checkRemark;
    }

    public int getCheckTel() {
        return checkTel;
    }

    public int getCheckTitle() {
        return checkTitle;
    }

    /**
     * Example: checkAddress 1 with isCheckFail() true returns getAddress(). checkAddress 0, or
     * isCheckFail() false, returns "". The title, tel and contacts getters follow the same rule.
     */
    public String getErrorCheckAddress() {
        if (checkAddress == 1 && isCheckFail()) {
            return getAddress();
        }
        return "";
    }

    public String getErrorCheckContacts() {
        if (checkContacts == 1 && isCheckFail()) {
            return getContacts();
        }
        return "";
    }

    public String getErrorCheckTel() {
        if (checkTel == 1 && isCheckFail()) {
            return getTel();
        }
        return "";
    }

    public String getErrorCheckTitle() {
        if (checkTitle == 1 && isCheckFail()) {
            return getTitle();
        }
        return "";
    }

    /**
     * When unset, a new empty ArrayList is built on each call and not stored, so items added to it
     * are lost; use setFeedbackList to keep a list.
     */
    public ArrayList<StoreProblemFeedback> getFeedbackList() {
        return feedbackList == null ? new ArrayList<>() : feedbackList;
    }

    /**
     * Builds a fresh LatLng on each call, latitude first, from the user coordinates.
     */
    public LatLng getSalesmanLatLng() {
        return new LatLng(userLatitude, userLongitude);
    }

    public double getUserLatitude() {
        return userLatitude;
    }

    public double getUserLongitude() {
        return userLongitude;
    }

    public void setChainStore(Integer chainStore) {
        this.chainStore = chainStore;
    }

    public void setCheckAddress(int checkAddress) {
        this.checkAddress = checkAddress;
    }

    public void setCheckContacts(int checkContacts) {
        this.checkContacts = checkContacts;
    }

    public void setCheckRemark(String checkRemark) {
        this.checkRemark = checkRemark;
    }

    public void setCheckTel(int checkTel) {
        this.checkTel = checkTel;
    }

    public void setCheckTitle(int checkTitle) {
        this.checkTitle = checkTitle;
    }

    public void setFeedbackList(ArrayList<StoreProblemFeedback> feedbackList) {
        this.feedbackList = feedbackList;
    }

    public void setUserLatitude(double userLatitude) {
        this.userLatitude = userLatitude;
    }

    public void setUserLongitude(double userLongitude) {
        this.userLongitude = userLongitude;
    }
}
