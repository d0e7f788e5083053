/*
 * Maps the status strings a store can carry to a badge background drawable and a text colour
 * resource. Both lookups scan the constants by status string and resolve the resource only on a
 * match.
 */
package com.telveto.salesman.model.enums;

import android.graphics.drawable.Drawable;

import app.helper.ViewUtils;

import com.telveto.salesman.R;

public enum StoreStatusEnum {
    /**
     * WAITRECORD and WAITOPEN share the same background and colour, so their badges look alike.
     */
    WAITRECORD(R.drawable.sa_bg_ffdbdf_r2, R.color.ec0b3b, "waitRecord"),
    WAITOPEN(R.drawable.sa_bg_ffdbdf_r2, R.color.ec0b3b, "waitOpen"),
    ISCHECKING(R.drawable.sa_bg_ccebff_r2, R.color.b7, "isChecking"),
    CHECKFAIL(R.drawable.sa_bg_ec0b3b_r2, R.color.c0, "checkFail"),
    HASCHECKED(R.drawable.sa_bg_ffeccc_r2, R.color.e37117, "hasChecked");


    private int drawableResId;
    private int colorResId;
    private String storeStatus;

    StoreStatusEnum(int drawableResId, int colorResId, String storeStatus) {
        this.drawableResId = drawableResId;
        this.colorResId = colorResId;
        this.storeStatus = storeStatus;
    }


    public String getStoreStatus() {
        return storeStatus;
    }

    public static Drawable getBgDrawable(String storeStatus) {
        for (StoreStatusEnum statusEnum : values()) {
            // Calls equals on the constant's string, so a null or unknown status just fails to
            // match.
            if (statusEnum.getStoreStatus().equals(storeStatus)) {
                return ViewUtils.getDrawable(statusEnum.drawableResId);
            }
        }
        // When no status matches, the result is null and no drawable is resolved.
        return null;
    }

    public static int getColor(String storeStatus) {
        for (StoreStatusEnum statusEnum : values()) {
            if (statusEnum.getStoreStatus().equals(storeStatus)) {
                return ViewUtils.getColorById(statusEnum.colorResId);
            }
        }
        // An unknown status yields 0 instead of a resolved colour.
        return 0;
    }

}
