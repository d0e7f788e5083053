/*
 * Lists promotion kinds, each with an integer code, a string key, a display title, and background
 * and title colour strings. fromCode and fromName look a kind up and fall back to NULL or NONACT
 * when nothing matches.
 */
package com.telveto.salesman.model.enums;

import app.helper.FormatUtils;

public enum PromotionEnum {

    NONACT(0, "", "", "", ""),
    SPEPRICE(1, "specialOffer", "特价", "#f19234", "#FFFFFF"),
    FULLCUT(2, "fullCut", "满减", "#26a3ec", "#FFFFFF"),
    PRESALE(3, "preSale", "预售", "#23c48a", "#FFFFFF"),
    BUNDLE(5, "bundle", "套装", "#9457ed", "#FFFFFF"),
    REBATE(7, "rebate", "满返", "#ee466e", "#FFFFFF"),
    NO_REBATE(8, "no_rebate", "无满返", "#dfdfdf", "#999999"),
    GIFT(9, "gift", "满赠", "#ff1cc400", "#FFFFFF"),
    NULL(-1, "null", "", "#FFFFFFFF", "#FFFFFFFF");



    private int code;

    private String name;

    private String title;

    private String bgColor;

    private String titleColor;

    PromotionEnum(int code, String name, String title, String bgColor, String titleColor) {
        this.code = code;
        this.name = name;
        this.title = title;
        this.bgColor = bgColor;
        this.titleColor = titleColor;
    }

    /**
     * Scans every constant in turn; a code missing from the table, such as 4 or 6, gives NULL
     * rather than null.
     */
    public static PromotionEnum fromCode(int code) {
        for (PromotionEnum item : values()) {
            if (code == item.code) {
                return item;
            }
        }

        return NULL;
    }

    public static PromotionEnum fromName(String name) {
        // Empty input returns NONACT before the loop, so NONACT's own empty key never has to
        // match. The match is exact and case-sensitive, and an unknown key also gives NONACT.
        if (FormatUtils.isEmpty(name)) {
            return NONACT;
        }

        for (PromotionEnum item : values()) {
            if (name.equals(item.name)) {
                return item;
            }
        }
        return NONACT;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getTitleColor() {
        return titleColor;
    }
}
