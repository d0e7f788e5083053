/*
 * Carries one child category with the same id, title, selection, brand, series and
 * recommended-brand data as CategoryBean, but with no child list, which ends the tree here. List
 * getters fall back to Collections.emptyList() on null; that list is immutable and never stored,
 * so changes must go through the setters, which keep the given reference.
 */
package com.telveto.salesman.model.bean.category;

import java.util.Collections;
import java.util.List;

public class ChildCategoriesBean {

    private List<String> brandList;
    private long categoryId;
    private List<RecommendBrand> recommendBrandList;
    private List<String> seriesList;
    private String title;
    private boolean isSelected;

    public List<String> getBrandList() {
        return brandList == null ? Collections.emptyList() : brandList;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public List<RecommendBrand> getRecommendBrandList() {
        return recommendBrandList == null ? Collections.emptyList() : recommendBrandList;
    }

    public List<String> getSeriesList() {
        return seriesList == null ? Collections.emptyList() : seriesList;
    }

    /**
     * Title has no fallback and stays null until setTitle is called.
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
