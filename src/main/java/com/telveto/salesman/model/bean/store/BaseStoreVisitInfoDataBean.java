/*
 * Carries a store visit's sign-in state from a response. This includes sign-in and sign-out times,
 * the return visit plan, the last order date, any store left without sign-out, interval and stay
 * limits, feedback images and ids. Boolean helpers derive display state from which times are set,
 * and string helpers build localized text through FormatUtils and string resources. isSucceed is
 * overridden so that three specific response codes also count as success; callers then tell those
 * cases apart with isRepeatSignIn, isUnSignOut and isNotFeedbackImage.
 */
package com.telveto.salesman.model.bean.store;

import app.helper.FormatUtils;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.commom.DataBean;

import java.util.ArrayList;
import java.util.Date;

public class BaseStoreVisitInfoDataBean extends DataBean {
    /**
     * Response codes compared against getCode(); REPEAT_SIGN_IN, UN_SIGN_OUT and FEEDBACK_IMAGE
     * are also treated as success by isSucceed.
     */
    private static final int REPEAT_SIGN_IN = 41202;
    private static final int UN_SIGN_OUT = 41205;
    private static final int FEEDBACK_IMAGE = 41208;
    private static final int NEED_RULE = 41209;

    /**
     * Protected so subclasses can read the raw value, bypassing the fallback in getInTime.
     */
    protected Date inTime;
    protected Date outTime;
    private Date returnVisitDate;
    private String returnVisitReason;
    private Date returnVisitDeadline;
    private Date lastOrderDate;
    /**
     * Read as a flag: only the value 1 makes isExistsNotSignOutStore true.
     */
    private int existsNotSignOutStore;
    private long notSignOutStoreId;
    private String notSignOutStoreName;
    private String notSignOutType;
    private long minInterval;
    private long maxInterval;
    private long minVisitStay;
    private long maxVisitStay;
    /**
     * Defaults to 500 when not set; this class defines no unit for it.
     */
    private int validArea = 500;
    private ArrayList<String> feedbackImgs;
    private String feedbackRemark;
    private long signId;
    /**
     * Only values above zero count as a store in isHasStoreId, which gates getLastOrderDateDesc.
     */
    private long storeId;

    public int getExistsNotSignOutStore() {
        return existsNotSignOutStore;
    }

    /**
     * Creates and stores the list on first access, so additions made through the returned list are
     * kept.
     */
    public ArrayList<String> getFeedbackImgs() {
        if (feedbackImgs == null) {
            feedbackImgs = new ArrayList<>();
        }
        return feedbackImgs;
    }

    public String getFeedbackRemark() {
        return feedbackRemark;
    }

    /**
     * Falls back to the current time when unset, so this getter never shows whether a sign-in
     * happened; use isHasSignIn for that.
     */
    public Date getInTime() {
        return inTime == null ? new Date() : inTime;
    }

    public Date getLastOrderDate() {
        return lastOrderDate;
    }

    /**
     * There are three cases. No positive store id gives an empty string, no order date gives the
     * never-ordered message, and otherwise the formatted date plus a relative description fill the
     * resource.
     */
    public String getLastOrderDateDesc() {
        if (!isHasStoreId()) {
            return "";
        }
        if (lastOrderDate == null) {
            return FormatUtils.getString(R.string.un_order_in_zskx);
        }
        return FormatUtils.getString(R.string.last_order_time, FormatUtils.formatDate(lastOrderDate, "yyyy年MM月dd日"), FormatUtils.formatRelativeDate(lastOrderDate));
    }

    /**
     * Works like getLastOrderDateDesc but skips the store id check and uses a different format
     * resource.
     */
    public String getLastOrderDateDescForDetail() {
        if (lastOrderDate == null) {
            return FormatUtils.getString(R.string.un_order_in_zskx);
        }
        return FormatUtils.getString(R.string.last_order_time_format, FormatUtils.formatDate(lastOrderDate, "yyyy年MM月dd日"), FormatUtils.formatRelativeDate(lastOrderDate));
    }

    public long getMaxInterval() {
        return maxInterval;
    }

    public long getMaxVisitStay() {
        return maxVisitStay;
    }

    public long getMinInterval() {
        return minInterval;
    }

    public long getMinVisitStay() {
        return minVisitStay;
    }

    public long getNotSignOutStoreId() {
        return notSignOutStoreId;
    }

    public String getNotSignOutStoreName() {
        return notSignOutStoreName;
    }

    /**
     * Null becomes an empty string, so the equals checks in isNotSignOutVisit and
     * isNotSignOutReturnVisit never throw.
     */
    public String getNotSignOutType() {
        return notSignOutType == null ? "" : notSignOutType;
    }

    public Date getOutTime() {
        return outTime;
    }

    public Date getReturnVisitDate() {
        return returnVisitDate;
    }

    /**
     * A missing return visit date is shown with the not-returned text instead of a date.
     */
    public String getReturnVisitDateFormat() {
        return FormatUtils.getString(R.string.return_visit_date_format,
                returnVisitDate == null ? FormatUtils.getString(R.string.un_return_visit)
                        : FormatUtils.formatDate(returnVisitDate, "yyyy-MM-dd"));
    }

    public Date getReturnVisitDeadline() {
        return returnVisitDeadline;
    }

    /**
     * A missing deadline fills the format with an empty string.
     */
    public String getReturnVisitDeadlineFormat() {
        return FormatUtils.getString(R.string.return_visit_limit_date_format,
                returnVisitDeadline == null ? "" : FormatUtils.formatDate(returnVisitDeadline, "yyyy-MM-dd"));
    }

    /**
     * A null reason is replaced with the literal 无, which getReturnVisitReasonFormat then embeds.
     */
    public String getReturnVisitReason() {
        return returnVisitReason == null ? "无" : returnVisitReason;
    }

    public String getReturnVisitReasonFormat() {
        return FormatUtils.getString(R.string.return_visit_reason_format, getReturnVisitReason());
    }

    public long getSignId() {
        return signId;
    }

    public int getValidArea() {
        return validArea;
    }

    public boolean isExistsNotSignOutStore() {
        return existsNotSignOutStore == 1;
    }

    public boolean isHasReturnVisitDate() {
        return returnVisitDate != null;
    }

    public boolean isHasSignIn() {
        return inTime != null;
    }

    public boolean isHasStoreId() {
        return storeId > 0;
    }

    public boolean isNotFeedbackImage() {
        return FEEDBACK_IMAGE == getCode();
    }

    public boolean isNotSignOutReturnVisit() {
        return getNotSignOutType().equals("returnVisit");
    }

    public boolean isNotSignOutVisit() {
        return getNotSignOutType().equals("visit");
    }

    public boolean isRepeatSignIn() {
        return REPEAT_SIGN_IN == getCode();
    }

    /**
     * True only when there are no feedback images and both sign-in and sign-out times are set.
     * Calling it also creates and stores the empty image list through getFeedbackImgs.
     */
    public boolean isShowForceSignOut() {
        return getFeedbackImgs().isEmpty() && inTime != null && outTime != null;
    }

    public boolean isShowSignOut() {
        return outTime != null;
    }

    /**
     * Enabled while signed in but not yet signed out; once outTime is set, isShowSignOut becomes
     * true instead.
     */
    public boolean isSignOutEnable() {
        return outTime == null && isHasSignIn();
    }

    /**
     * Widens success: besides the base check, the not-signed-out, repeat sign-in and missing
     * feedback image codes also pass. Callers must check those flags to tell them apart from a
     * plain success.
     */
    @Override
    public boolean isSucceed() {
        return super.isSucceed() || isUnSignOut() || isRepeatSignIn() || isNotFeedbackImage();
    }

    public boolean isUnSignOut() {
        return UN_SIGN_OUT == getCode();
    }

    /**
     * Same time condition as isShowForceSignOut, without the image check.
     */
    public boolean isVisited() {
        return inTime != null && outTime != null;
    }

    public void setExistsNotSignOutStore(int existsNotSignOutStore) {
        this.existsNotSignOutStore = existsNotSignOutStore;
    }

    public void setFeedbackImgs(ArrayList<String> feedbackImgs) {
        this.feedbackImgs = feedbackImgs;
    }

    public void setFeedbackRemark(String feedbackRemark) {
        this.feedbackRemark = feedbackRemark;
    }

    public void setInTime(Date inTime) {
        this.inTime = inTime;
    }

    public void setLastOrderDate(Date lastOrderDate) {
        this.lastOrderDate = lastOrderDate;
    }

    public void setMaxInterval(long maxInterval) {
        this.maxInterval = maxInterval;
    }

    public void setMaxVisitStay(long maxVisitStay) {
        this.maxVisitStay = maxVisitStay;
    }

    public void setMinInterval(long minInterval) {
        this.minInterval = minInterval;
    }

    public void setMinVisitStay(long minVisitStay) {
        this.minVisitStay = minVisitStay;
    }

    public void setNotSignOutStoreId(long notSignOutStoreId) {
        this.notSignOutStoreId = notSignOutStoreId;
    }

    public void setNotSignOutStoreName(String notSignOutStoreName) {
        this.notSignOutStoreName = notSignOutStoreName;
    }

    public void setNotSignOutType(String notSignOutType) {
        this.notSignOutType = notSignOutType;
    }

    public void setOutTime(Date outTime) {
        this.outTime = outTime;
    }

    public void setReturnVisitDate(Date returnVisitDate) {
        this.returnVisitDate = returnVisitDate;
    }

    public void setReturnVisitDeadline(Date returnVisitDeadline) {
        this.returnVisitDeadline = returnVisitDeadline;
    }

    public void setReturnVisitReason(String returnVisitReason) {
        this.returnVisitReason = returnVisitReason;
    }

    public void setSignId(long signId) {
        this.signId = signId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public void setValidArea(int validArea) {
        this.validArea = validArea;
    }

}
