package com.telveto.salesman.model.bean.category;

/**
 * A section title row in the category list (e.g. 推荐品牌, 推荐商品).
 */
public class TempTextViewBean {

    private String title;

    public TempTextViewBean(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
