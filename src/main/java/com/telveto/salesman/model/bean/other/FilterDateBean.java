/*
 * Holds the list of FilterDate choices plus a custom flag, and picks which choice to show first.
 */
package com.telveto.salesman.model.bean.other;

import android.text.TextUtils;

import com.telveto.salesman.model.bean.commom.DataBean;

import java.util.ArrayList;

public class FilterDateBean extends DataBean{
    private boolean custom;
    private ArrayList<FilterDate> dateList;

    public ArrayList<FilterDate> getDateList() {
        return dateList == null ? new ArrayList<>(0) : dateList;
    }

    /**
     * Walks the list in order and returns the first item whose title equals ori's title or that is
     * selected, so an earlier selected item wins over a later title match. Returns null for a null
     * or empty list, and the first item when nothing matches.
     */
    public FilterDate getDefaultDate(FilterDate ori) {
        if (dateList == null || dateList.isEmpty()) {
            return null;
        }
        for (FilterDate item : this.dateList) {
            if (ori != null && TextUtils.equals(ori.getTitle(), item.getTitle())) {
                return item;
            } else if (item.isSelected()) {
                return item;
            }
        }
        return this.dateList.get(0);
    }

    public boolean isCustom() {
        return custom;
    }

    /**
     * True exactly when getDefaultDate would return non-null.
     */
    public boolean isFilterTimeEnable() {
        return dateList != null && !dateList.isEmpty();
    }

    public void setCustom(boolean custom) {
        this.custom = custom;
    }

    public void setDateList(ArrayList<FilterDate> dateList) {
        this.dateList = dateList;
    }
}
