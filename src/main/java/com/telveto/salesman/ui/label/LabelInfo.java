/*
 * A serializable holder for one label's settings, read by the label views. Position and shape are
 * raw int codes, resolved through LabelPosition.fromValue and LabelShape.fromValue, where unknown
 * codes become NULL. Colors are strings parsed by ViewUtils. alphaPercent is scaled by
 * LabelTextView to a 0 to 255 paint alpha. textSize starts at 12 and has a getter only.
 */
package com.telveto.salesman.ui.label;

import java.io.Serializable;

public class LabelInfo implements Serializable {
    //标签位置
    private int position;
    /*标签样式：
        0 无样式
        1 半圆型标签
        2 直角矩形标签
    */
    private int shape;
    /*标签字体大小*/
    private int textSize = 12;
    /*标签文字*/
    private String title;
    /*标签文字颜色*/
    private String titleColor;
    /*背景颜色*/
    private String backgroundColor;
    /*背景透明度百分比*/
    private int alphaPercent;
    /*边框颜色*/
    private String borderColor;
    /**
     * KSImageLabelView shows only the first non-empty URL in a list of LabelInfo entries.
     */
    private String imageUrl;


    public String getBackgroundColor() {
        return backgroundColor;
    }


    public void setBorderColor(String borderColor){
        this.borderColor = borderColor;
    }

    /**
     * This is read as a percentage. LabelTextView computes percent*255/100, so 50 becomes 127 and
     * 100 becomes 255.
     */
    public int getAlphaPercent() {
        return alphaPercent;
    }

    public void setTitle(String title){
        this.title = title;
    }

    public void setTitleColor(String titleColor){
        this.titleColor = titleColor;
    }

    public int getPosition() {
        return position;
    }

    public int getShape() {
        return shape;
    }

    public int getTextSize() {
        return textSize;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setImageUrl(String imageUrl){
        this.imageUrl = imageUrl;
    }

    public String getBorderColor(){
        return this.borderColor;
    }

    public String getImageUrl(){
        return this.imageUrl;
    }

    public void setAlphaPercent(int alphaPercent){
        this.alphaPercent = alphaPercent;
    }

    public void setShape(int shape) {
        this.shape = shape;
    }
}
