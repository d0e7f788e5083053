/*
 * Carries one top-level category: its id, title, a selection flag, brand and series name lists,
 * recommended brands and child categories. Child categories hold the same data but no children of
 * their own, so the nesting stops at two levels. Setters store the given list reference unchanged.
 */
package com.telveto.salesman.model.bean.category;

import java.util.Collections;
import java.util.List;

public class CategoryBean {

    private List<String> brandList;
    private long categoryId;
    private List<ChildCategoriesBean> childCategories;
    private List<RecommendBrand> recommendBrandList;
    private List<String> seriesList;
    private String title;
    private boolean isSelected;

    /**
     * The null fallback is the immutable Collections.emptyList(), which is never stored, so adding
     * to it throws UnsupportedOperationException; to change a list, build one and pass it to the
     * matching setter. The same holds for every list getter here.
     */
    public List<String> getBrandList() {
        return brandList == null ? Collections.emptyList() : brandList;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public List<ChildCategoriesBean> getChildCategories() {
        return childCategories == null ? Collections.emptyList() : childCategories;
    }

    public List<RecommendBrand> getRecommendBrandList() {
        return recommendBrandList == null ? Collections.emptyList() : recommendBrandList;
    }

    public List<String> getSeriesList() {
        return seriesList == null ? Collections.emptyList() : seriesList;
    }

    /**
     * Unlike the list getters, this has no fallback: title is null until setTitle runs.
     */
    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setBrandList(List<String> brandList) {
        this.brandList = brandList;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setChildCategories(List<ChildCategoriesBean> childCategories) {
        this.childCategories = childCategories;
    }

    public void setRecommendBrandList(List<RecommendBrand> recommendBrandList) {
        this.recommendBrandList = recommendBrandList;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSeriesList(List<String> seriesList) {
        this.seriesList = seriesList;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
