/*
 * Wraps the category list; getCategoryList returns an immutable empty list in place of null, so
 * callers can loop over it but must not add to it.
 */
package com.telveto.salesman.model.bean.category;

import com.telveto.salesman.model.bean.commom.DataBean;

import java.util.Collections;
import java.util.List;

public class CategoryDataBean extends DataBean {

    private List<CategoryBean> categoryList;

    public List<CategoryBean> getCategoryList() {
        return categoryList == null ? Collections.emptyList() : categoryList;
    }

    public void setCategoryList(List<CategoryBean> categoryList) {
        this.categoryList = categoryList;
    }
}
