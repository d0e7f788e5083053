/*
 * Holds one option of a group: its code and title, plus a picture sample, a hint and a picture
 * title. The code and title getters return an empty string instead of null, and getInputHint
 * builds its prompt from the title.
 */
package com.telveto.salesman.model.bean.store.option;

import java.io.Serializable;

/** 填写选填组-选项 */
public class StoreOption implements Serializable {

    private String imgSample; // 图片样张url
    private String imgSampleHint; // 图片样张提示
    private String imgTitle; // 图片标题
    private String optionCode; // 选项Code
    private String optionTitle; // 选项标题

    public String getImgSample() {
        return imgSample;
    }

    public String getImgSampleHint() {
        return imgSampleHint;
    }

    public String getImgTitle() {
        return imgTitle;
    }

    /**
     * Puts a fixed prompt before the title; a null title gives just the prompt, because
     * getOptionTitle turns null into an empty string.
     */
    public String getInputHint() {
        return "请输入" + getOptionTitle();
    }

    public String getOptionCode() {
        return optionCode == null ? "" : optionCode;
    }

    public String getOptionTitle() {
        return optionTitle == null ? "" : optionTitle;
    }

    public void setImgSample(String imgSample) {
        this.imgSample = imgSample;
    }

    public void setImgSampleHint(String imgSampleHint) {
        this.imgSampleHint = imgSampleHint;
    }

    public void setImgTitle(String imgTitle) {
        this.imgTitle = imgTitle;
    }

    public void setOptionCode(String optionCode) {
        this.optionCode = optionCode;
    }

    public void setOptionTitle(String optionTitle) {
        this.optionTitle = optionTitle;
    }
}
