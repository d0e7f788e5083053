/*
 * One route-history entry holding a date and two rate strings, each returned as "" when null. The
 * *Format methods put those null-safe values into string resources through FormatUtils.getString.
 */
package com.telveto.salesman.model.bean.store;

import app.helper.FormatUtils;

import com.telveto.salesman.R;

public class StoreCollectionRouteHistory {
    private String visitDate;
    private String visitFinishRate;
    private String visitExceptionRate;

    public String getVisitDate() {
        return visitDate == null ? "" : visitDate;
    }

    public String getVisitExceptionRate() {
        return visitExceptionRate == null ? "" : visitExceptionRate;
    }

    /**
     * Uses the null-safe getter, so a missing rate is formatted as an empty string.
     */
    public String getVisitExceptionRateFormat() {
        return FormatUtils.getString(R.string.library_route_history_exception_ratio, getVisitExceptionRate());
    }

    public String getVisitFinishRate() {
        return visitFinishRate == null ? "" : visitFinishRate;
    }

    public String getVisitFinishRateFormat() {
        return FormatUtils.getString(R.string.library_route_history_visit_finish_ratio, getVisitFinishRate());
    }

    public void setVisitDate(String visitDate) {
        this.visitDate = visitDate;
    }

    public void setVisitExceptionRate(String visitExceptionRate) {
        this.visitExceptionRate = visitExceptionRate;
    }

    public void setVisitFinishRate(String visitFinishRate) {
        this.visitFinishRate = visitFinishRate;
    }
}
