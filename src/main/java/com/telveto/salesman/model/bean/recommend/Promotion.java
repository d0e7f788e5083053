/*
 * Holds one marketing activity's id, type, texts, dates and theme flag, and derives whether it
 * counts as an activity and a coloured countdown to its end date.
 */
package com.telveto.salesman.model.bean.recommend;

import android.text.SpannableStringBuilder;

import app.helper.FormatUtils;

import com.telveto.salesman.R;

import java.io.Serializable;
import java.util.Date;

/**
 * 营销活动. An activity (activityId above 0) runs from startDate to endDate; a theme activity has
 * no countdown.
 */
public class Promotion implements Serializable {

    private long activityId;
    private String activityType;
    private String title;
    private String description;
    private Date startDate;
    private Date endDate;
    private boolean theme;

    public long getActivityId() {
        return activityId;
    }

    public String getActivityType() {
        return activityType;
    }

    /**
     * Time left until endDate, against the device clock, e.g. "距结束 2天 03:04:05" with the time
     * coloured. Null when there is no end date or it has passed.
     */
    public SpannableStringBuilder getCountDownSpannable() {
        if (endDate == null) {
            return null;
        }
        // Whole seconds left: integer division by 1000 drops any fraction, e.g. 2500 ms left gives
        // 2.
        long left = (endDate.getTime() - System.currentTimeMillis()) / 1000;
        // Zero or less means the end is reached, including when under one second remains.
        if (left <= 0) {
            return null;
        }
        // 86400 seconds per day; the day part appears only when at least one full day remains.
        long days = left / 86400;
        String head = "距结束 ";
        // The rest after whole days splits into two-digit hours, minutes and seconds; e.g. 176645
        // s gives 2 days and 3845 s, so "2天 01:04:05".
        String time = (days > 0 ? days + "天 " : "")
                + String.format("%02d:%02d:%02d", (left % 86400) / 3600, (left % 3600) / 60, left % 60);
        // Colours from head.length() onward, so only the time takes colour c6 and the label keeps
        // its default.
        return FormatUtils.applyForegroundColor(head + time, R.color.c6, head.length());
    }

    public String getDescription() {
        return description;
    }

    public Date getEndDate() {
        return endDate;
    }

    public Date getStartDate() {
        return startDate;
    }

    public String getTitle() {
        return title;
    }

    public boolean isActivity() {
        return activityId > 0;
    }

    public boolean isTheme() {
        return theme;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setTheme(boolean theme) {
        this.theme = theme;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
