/*
 * Describes one date-range choice for a filter: an optional title, a selected flag, and start and
 * end times held as text. It is Serializable so it can be written out whole.
 */
package com.telveto.salesman.model.bean.other;

import android.text.TextUtils;

import app.helper.FormatUtils;

import java.io.Serializable;

public class FilterDate implements Serializable {
    private String title;
    private boolean selected;
    private String startTime;
    private String endTime;

    public String getEndTime() {
        return endTime;
    }

    /**
     * Returns the title if it is non-empty. Otherwise it parses each non-null time with the
     * pattern yyyy-MM-dd HH:mm:ss, formats it with FormatUtils.formatDateShort and joins the two
     * with " - ". With only an end time the result starts with " - ", and with no title and
     * neither time it is an empty string.
     */
    public String getSelectedTime() {
        if (!TextUtils.isEmpty(title)) {
            return title;
        }
        StringBuilder builder = new StringBuilder("");
        if (startTime != null) {
            builder.append(FormatUtils.formatDateShort(FormatUtils.parseDate(startTime, "yyyy-MM-dd HH:mm:ss")));
        }
        if (endTime != null) {
            builder.append(" - ").append(FormatUtils.formatDateShort(FormatUtils.parseDate(endTime, "yyyy-MM-dd HH:mm:ss")));
        }
        return builder.toString();
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
