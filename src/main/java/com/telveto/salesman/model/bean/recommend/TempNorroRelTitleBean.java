/*
 * Holds a title with an optional start and end date. Two boolean getters use those dates to decide
 * whether an activity header and a countdown apply.
 */
package com.telveto.salesman.model.bean.recommend;

import java.util.Date;

public class TempNorroRelTitleBean {
    private String title;
    private Date startDate;
    private Date endDate;

    public Date getEndDate() {
        return endDate;
    }

    public Date getStartDate() {
        return startDate;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShowActivityTitle() {
        return startDate != null && endDate != null;
    }

    /**
     * Needs both dates set and an end time later than the current clock. An end time at or before
     * now hides the countdown while isShowActivityTitle stays true.
     */
    public boolean isShowCountDown() {
        return startDate != null && endDate != null && endDate.getTime() > System.currentTimeMillis();
    }

    /**
     * Each setter returns this so that calls can be chained.
     */
    public TempNorroRelTitleBean setEndDate(Date endDate) {
        this.endDate = endDate;
        return this;
    }

    public TempNorroRelTitleBean setStartDate(Date startDate) {
        this.startDate = startDate;
        return this;
    }

    public TempNorroRelTitleBean setTitle(String title) {
        this.title = title;
        return this;
    }
}
