/*
 * Pairs one CategoryBean as the group item with a list of ChildCategoriesBean as its sub-items,
 * forming one branch of a two-level category tree.
 */
package com.telveto.salesman.model.bean.category;

import java.util.List;

/**
 * FileName: DataTree
 * Describe: 分类二级树
 */

public class DataTree {
    private CategoryBean groupItem;
    private List<ChildCategoriesBean> subItems;

    public CategoryBean getGroupItem() {
        return groupItem;
    }

    /**
     * No empty-list fallback here: this returns null until setSubItems is called.
     */
    public List<ChildCategoriesBean> getSubItems() {
        return subItems;
    }

    public void setGroupItem(CategoryBean groupItem) {
        this.groupItem = groupItem;
    }

    public void setSubItems(List<ChildCategoriesBean> subItems) {
        this.subItems = subItems;
    }
}
