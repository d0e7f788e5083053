/*
 * Store subclass for visit lists that adds a plan reason, "in" and "out" constants, and a fallback
 * text for a missing address.
 */
package com.telveto.salesman.model.bean.store;

import app.helper.FormatUtils;

import com.telveto.salesman.R;

public class StoreVisit extends Store {

    public static final String IN = "in";
    public static final String OUT = "out";
    private String planReason;

    /**
     * Takes longitude first and latitude second, the reverse of LatLng's order, and writes both to
     * the fields inherited from Store.
     */
    public StoreVisit(double longitude, double latitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * When the inherited address is empty by FormatUtils.isEmpty, returns the store_has_no_address
     * resource text instead.
     */
    @Override
    public String getComplementAddress() {
        String address = super.getComplementAddress();
        if (FormatUtils.isEmpty(address)) {
            return FormatUtils.getString(R.string.store_has_no_address);
        }
        return address;
    }

    public String getPlanReason() {
        return planReason;
    }

    /**
     * Inserts planReason into visit_reason_format without checking it; isPlanReasonEmpty lets
     * callers test the reason first.
     */
    public String getPlanReasonFormat() {
        return FormatUtils.getString(R.string.visit_reason_format, planReason);
    }

    public boolean isPlanReasonEmpty() {
        return FormatUtils.isEmpty(planReason);
    }

    public void setPlanReason(String planReason) {
        this.planReason = planReason;
    }

}
