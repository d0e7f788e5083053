/*
 * Holds data for a store visit or for visit feedback: store id, the address and coordinates read
 * from a BDLocation, feedback images, remark, type and detail, and a photo name. Constructors that
 * take a location all pass through the three-argument form that handles a force sign-out flag. The
 * feedback-only constructor leaves storeId at 0 and the location empty. Both the constructor and
 * setLocation skip a null location, leaving address null and the coordinates at 0, or at their
 * earlier values.
 */
package com.telveto.salesman.model.bean.store;

import com.baidu.location.BDLocation;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, so every field type here has to stay serializable.
 */
public class PostStoreVisit implements Serializable {
    private boolean forceSignOut;
    private long storeId;
    private String address;
    private double longitude;
    private double latitude;
    private List<String> feedbackImgs;
    private String feedbackRemark;
    private String photo;
    private String feedbackType;
    private int needFeedback;
    private String feedbackDetail;

    public PostStoreVisit() {
    }

    /**
     * Plain visit with forceSignOut false.
     */
    public PostStoreVisit(long storeId, BDLocation bdLocation) {
        this(false, storeId, bdLocation);
    }

    /**
     * Visit with feedback attached; the list is stored as given, not copied here.
     */
    public PostStoreVisit(long storeId, BDLocation bdLocation, List<String> feedbackImgs, String feedbackRemark) {
        this(false, storeId, bdLocation);
        this.feedbackImgs = feedbackImgs;
        this.feedbackRemark = feedbackRemark;
    }

    /**
     * Feedback-only form: store id, location and forceSignOut keep their defaults (0, null/0 and
     * false).
     */
    public PostStoreVisit(String feedbackType, int needFeedback, String feedbackDetail) {
        this.feedbackType = feedbackType;
        this.needFeedback = needFeedback;
        this.feedbackDetail = feedbackDetail;
    }

    /**
     * Every other location-taking constructor delegates here, so this is the one place where the
     * BDLocation is read during construction.
     */
    public PostStoreVisit(boolean forceSignOut, long storeId, BDLocation bdLocation) {
        this.forceSignOut = forceSignOut;
        this.storeId = storeId;
        // A null location leaves address null and both coordinates at 0.0 instead of failing.
        if (bdLocation != null) {
            address = bdLocation.getAddrStr();
            longitude = bdLocation.getLongitude();
            latitude = bdLocation.getLatitude();
        }
    }

    public String getAddress() {
        return address;
    }

    public String getFeedbackDetail() {
        return feedbackDetail;
    }

    public List<String> getFeedbackImgs() {
        return feedbackImgs;
    }

    public String getFeedbackRemark() {
        return feedbackRemark;
    }

    public String getFeedbackType() {
        return feedbackType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getNeedFeedback() {
        return needFeedback;
    }

    public String getPhoto() {
        return photo;
    }

    public long getStoreId() {
        return storeId;
    }

    public boolean isForceSignOut() {
        return forceSignOut;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setFeedbackDetail(String feedbackDetail) {
        this.feedbackDetail = feedbackDetail;
    }

    public void setFeedbackImgs(List<String> feedbackImgs) {
        this.feedbackImgs = feedbackImgs;
    }

    public void setFeedbackRemark(String feedbackRemark) {
        this.feedbackRemark = feedbackRemark;
    }

    public void setFeedbackType(String feedbackType) {
        this.feedbackType = feedbackType;
    }

    public void setForceSignOut(boolean forceSignOut) {
        this.forceSignOut = forceSignOut;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    /**
     * Null is ignored, so an existing address and coordinates survive a call with no fix; a
     * non-null location replaces all three together.
     */
    public void setLocation(BDLocation bdLocation) {
        if (bdLocation != null) {
            this.address = bdLocation.getAddrStr();
            this.longitude = bdLocation.getLongitude();
            this.latitude = bdLocation.getLatitude();
        }
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setNeedFeedback(int needFeedback) {
        this.needFeedback = needFeedback;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }
}
