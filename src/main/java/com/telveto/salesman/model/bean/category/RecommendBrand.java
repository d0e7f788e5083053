/*
 * Holds one recommended brand of a category, its display name and icon address, as a serializable
 * bean with plain getters and setters.
 */
package com.telveto.salesman.model.bean.category;

import java.io.Serializable;

/**
 * 推荐品牌 of a category: name and icon url.
 */
public class RecommendBrand implements Serializable {

    private String brandName;
    /**
     * Kept as given; nothing here checks or loads it.
     */
    private String brandIcon;

    public String getBrandIcon() {
        return brandIcon;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandIcon(String brandIcon) {
        this.brandIcon = brandIcon;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }
}
