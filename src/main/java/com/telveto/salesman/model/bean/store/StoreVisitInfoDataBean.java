/*
 * Extends BaseStoreVisitInfoDataBean with the state of a store visit: return-visit and push flags,
 * a gather status name, a header photo, a last-order text and the next plan date. Most methods
 * turn the inherited inTime and outTime into button labels, short HH:mm strings or a combined sign
 * line, and choose the text by which of the two times is set. Flags count as set only at 1, and
 * the gather checks map gatherStatus through StoreGoodsCollectionGatherStatusEnum.fromName.
 */
package com.telveto.salesman.model.bean.store;

import android.text.SpannableStringBuilder;

import app.helper.FormatUtils;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.store.collection.StoreGoodsCollectionGatherStatusEnum;

import java.util.Date;

@SuppressWarnings("CanBeFinal")
public class StoreVisitInfoDataBean extends BaseStoreVisitInfoDataBean {

    private int existsReturnVisit;
    private String gatherStatus;
    private String inHeaderPhoto;
    private String lastOrderStr;
    private Date nextVisitPlanDate;
    private int pushStatus;

    public int getExistsReturnVisit() {
        return existsReturnVisit;
    }

    public String getGatherStatus() {
        return gatherStatus;
    }

    public String getInHeaderPhoto() {
        return inHeaderPhoto;
    }

    public String getLastOrderStr() {
        return lastOrderStr;
    }

    /**
     * Formats nextVisitPlanDate with the MM月dd号 pattern into visit_store_future_time;
     * isNextVisitPlanDate reports whether a date is present.
     */
    public String getNextPlanTimeString() {
        return FormatUtils.getString(R.string.visit_store_future_time, FormatUtils.formatDate(nextVisitPlanDate, "MM月dd号"));
    }

    /**
     * Returns an empty string before sign-in; afterwards, the sign-in time as HH:mm placed into
     * sign_in_time_next_string.
     */
    public String getNextString() {
        return inTime != null ? FormatUtils.getString(R.string.sign_in_time_next_string, FormatUtils.formatDate(inTime, "HH:mm")) : "";
    }


    public Date getNextVisitPlanDate() {
        return nextVisitPlanDate;
    }

    public int getPushStatus() {
        return pushStatus;
    }

    /**
     * Before sign-in, shows the enter_store_sign_in prompt. After sign-in, shows sign_in_time
     * filled with the time, so a 09:05 sign-in inserts "09:05".
     */
    public String getSignInButtonString() {
        return inTime != null ? FormatUtils.getString(R.string.sign_in_time, FormatUtils.formatDate(inTime, "HH:mm")) : FormatUtils.getString(R.string.enter_store_sign_in);
    }

    /**
     * Returns just the HH:mm sign-in time, or an empty string; getSignOutDateString does the same
     * for outTime.
     */
    public String getSignInDateString() {
        return inTime != null ? FormatUtils.formatDate(inTime, "HH:mm") : "";
    }

    /**
     * Mirrors the sign-in label using outTime, falling back to leave_store_sign_in when there is
     * no sign-out time.
     */
    public String getSignOutButtonString() {
        return outTime != null ? FormatUtils.getString(R.string.sign_out_time, FormatUtils.formatDate(outTime, "HH:mm")) : FormatUtils.getString(R.string.leave_store_sign_in);
    }

    public String getSignOutDateString() {
        return outTime != null ? FormatUtils.formatDate(outTime, "HH:mm") : "";
    }

    /**
     * There are three outcomes. With no inTime, it returns null, which callers must handle. With
     * only inTime, the text reads "签到时间: 09:05 未签出", and highlightRegex styles the "未签出" part with
     * text_sign. With both times, it returns an unstyled builder such as "签到时间: 09:05 签出时间:
     * 17:30".
     */
    public SpannableStringBuilder getSignSpannableString() {
        if (inTime == null) {
            return null;
        }
        if (inTime != null && outTime == null) {
            SpannableStringBuilder nullSignOutBuilder;
            String signInString = "签到时间: " + FormatUtils.formatDate(inTime, "HH:mm") + " ";
            nullSignOutBuilder = FormatUtils.highlightRegex(signInString.toString()
                    + "未签出", R.style.text_sign, "未签出");
            return nullSignOutBuilder;
        }
        if (inTime != null && outTime != null) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            String signString = "签到时间: " + FormatUtils.formatDate(inTime, "HH:mm")
                    + " 签出时间: " + FormatUtils.formatDate(outTime, "HH:mm");
            return spannableStringBuilder.append(signString);
        }
        return null;
    }

    public boolean isExistsReturnVisit() {
        return existsReturnVisit == 1;
    }

    /**
     * At most one of the four gather checks holds at a time, since each compares the same resolved
     * value to a different constant.
     */
    public boolean isGatherNone() {
        return StoreGoodsCollectionGatherStatusEnum.fromName(gatherStatus) == StoreGoodsCollectionGatherStatusEnum.NONE;
    }

    public boolean isGatherReady() {
        return StoreGoodsCollectionGatherStatusEnum.fromName(gatherStatus) == StoreGoodsCollectionGatherStatusEnum.READY;
    }

    public boolean isGathered() {
        return StoreGoodsCollectionGatherStatusEnum.fromName(gatherStatus) == StoreGoodsCollectionGatherStatusEnum.GATHERED;
    }

    public boolean isGathering() {
        return StoreGoodsCollectionGatherStatusEnum.fromName(gatherStatus) == StoreGoodsCollectionGatherStatusEnum.GATHERING;
    }

    /**
     * True whenever a plan date is set, whatever its value.
     */
    public boolean isNextVisitPlanDate() {
        return nextVisitPlanDate != null;
    }

    /**
     * Only a pushStatus of 1 counts as pushed.
     */
    public boolean isPush() {
        return pushStatus == 1;
    }

    /**
     * 有门店且存在回访时显示回访信息
     */
    public boolean isShowReturnVisitInfo() {
        // isHasStoreId comes from the base class, and existsReturnVisit must equal 1.
        return isHasStoreId() && isExistsReturnVisit();
    }

    public void setExistsReturnVisit(int existsReturnVisit) {
        this.existsReturnVisit = existsReturnVisit;
    }

    public void setGatherStatus(String gatherStatus) {
        this.gatherStatus = gatherStatus;
    }

    public void setInHeaderPhoto(String inHeaderPhoto) {
        this.inHeaderPhoto = inHeaderPhoto;
    }

    public void setLastOrderStr(String lastOrderStr) {
        this.lastOrderStr = lastOrderStr;
    }

    public void setNextVisitPlanDate(Date nextVisitPlanDate) {
        this.nextVisitPlanDate = nextVisitPlanDate;
    }

    public void setPushStatus(int pushStatus) {
        this.pushStatus = pushStatus;
    }

}
