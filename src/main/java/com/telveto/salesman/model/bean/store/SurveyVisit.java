/*
 * Serializable record of one visit's sign-in and sign-out times plus distance and state text, with
 * logic that builds a sign-in summary line. getSignSpannableString picks its output from which of
 * the two times are present. It formats times as HH:mm through FormatUtils and passes the
 * pending-sign-out text to highlightRegex with R.style.text_sign.
 */
package com.telveto.salesman.model.bean.store;

import android.text.SpannableStringBuilder;

import app.helper.FormatUtils;

import com.telveto.salesman.R;

import java.io.Serializable;
import java.util.Date;

public class SurveyVisit implements Serializable {
    protected Date inTime;
    protected Date outTime;

    private String maxDistance;
    private String visitStateDesc;

    public Date getInTime() {
        return inTime;
    }

    public String getMaxDistance() {
        return maxDistance;
    }

    public Date getOutTime() {
        return outTime;
    }

    /**
     * Returns null when inTime is null, even if outTime is set. With inTime 09:05 and no outTime
     * it builds '签到时间: 09:05 未签出', handing '未签出' to highlightRegex. With outTime 17:30 as well it
     * builds '签到时间: 09:05 签出时间: 17:30' with no spans.
     */
    public SpannableStringBuilder getSignSpannableString() {
        if (inTime == null) {
            return null;
        } else if (inTime != null && outTime == null) {
            StringBuilder sb = new StringBuilder();
            sb.append("签到时间: ").append(FormatUtils.formatDate(inTime, "HH:mm")).append(" ");
            sb.append("未签出");
            return FormatUtils.highlightRegex(sb.toString(),
                    R.style.text_sign,
                    "未签出");
        } else if (inTime != null && outTime != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("签到时间: ").append(FormatUtils.formatDate(inTime, "HH:mm")).append(" ");
            sb.append("签出时间: ").append(FormatUtils.formatDate(outTime, "HH:mm"));
            // Wrapped in a plain SpannableStringBuilder so both non-null branches return the same
            // type.
            return new SpannableStringBuilder().append(sb.toString());
        }
        return null;
    }

    public String getVisitStateDesc() {
        return visitStateDesc;
    }

    /**
     * True as soon as inTime is set, whether or not outTime is.
     */
    public boolean isHasSignIn(){
        return inTime != null;
    }

    public void setInTime(Date inTime) {
        this.inTime = inTime;
    }

    public void setMaxDistance(String maxDistance) {
        this.maxDistance = maxDistance;
    }

    public void setOutTime(Date outTime) {
        this.outTime = outTime;
    }

    public void setVisitStateDesc(String visitStateDesc) {
        this.visitStateDesc = visitStateDesc;
    }

}
