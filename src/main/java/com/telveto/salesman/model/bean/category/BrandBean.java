package com.telveto.salesman.model.bean.category;

import java.io.Serializable;

/**
 * 退货选品的品牌选项: the brand name and whether it is the chosen one.
 */
public class BrandBean implements Serializable {

    private String brand;
    private boolean selected;

    public String getBrand() {
        return brand;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
