/*
 * Holds the look of a goods tag: colours, opacity, image, title and several integer display
 * settings. The only constructor copies title, background colour and title colour from a
 * PromotionEnum, leaving the rest at null or zero until setters fill them.
 */
package com.telveto.salesman.model.bean.recommend;

import com.telveto.salesman.model.enums.PromotionEnum;

import java.io.Serializable;

public class GoodsTag implements Serializable {
    private String bgColor;
    /**
     * Stored and returned as given; no range is checked.
     */
    private int bgOpacity;
    private String borderColor;
    private String image;
    private int showPlace;
    private int showShape;
    private int showType;
    private int systemSource;
    private String title;
    private String titleColor;

    /**
     * No no-argument constructor is declared, so code creating a tag with new must supply a
     * PromotionEnum, and a null enu throws NullPointerException on the first getter call here.
     * bgOpacity, borderColor, image and the show and source settings start at 0 or null.
     */
    public GoodsTag(PromotionEnum enu) {
        this.title = enu.getTitle();
        this.bgColor = enu.getBgColor();
        this.titleColor = enu.getTitleColor();
    }

    public String getBgColor() {
        return bgColor;
    }

    public int getBgOpacity() {
        return bgOpacity;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public String getImage() {
        return image;
    }

    public int getShowPlace() {
        return showPlace;
    }

    public int getShowShape() {
        return showShape;
    }

    public int getShowType() {
        return showType;
    }

    public int getSystemSource() {
        return systemSource;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setBgOpacity(int bgOpacity) {
        this.bgOpacity = bgOpacity;
    }

    public void setBorderColor(String borderColor) {
        this.borderColor = borderColor;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setShowPlace(int showPlace) {
        this.showPlace = showPlace;
    }

    public void setShowShape(int showShape) {
        this.showShape = showShape;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setSystemSource(int systemSource) {
        this.systemSource = systemSource;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }
}
