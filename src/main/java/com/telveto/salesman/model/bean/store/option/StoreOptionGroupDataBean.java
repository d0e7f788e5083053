/*
 * Wraps the list of option groups from a response and offers a filtered view of that list.
 */
package com.telveto.salesman.model.bean.store.option;

import com.telveto.salesman.model.bean.commom.DataBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 网点-选填组
 */
public class StoreOptionGroupDataBean extends DataBean {

    private List<StoreOptionGroup> optionGroupList;

    /**
     * 获取可用的选项组列表
     */
    public List<StoreOptionGroup> getEnableOptionGroupList() {
        // A null list gives a new empty list, which is not stored.
        if (optionGroupList == null) {
            return new ArrayList<>();
        }
        // Removes each group whose type fromName maps to NULL from the held list itself. The
        // returned list is that same object, so later getOptionGroupList calls also see the
        // filtered list.
        Iterator<StoreOptionGroup> ite = optionGroupList.iterator();
        while (ite.hasNext()) {
            StoreOptionGroup item = ite.next();
            if (OptionGroupTypeEnum.fromName(item.getGroupType()) == OptionGroupTypeEnum.NULL) {
                ite.remove();
            }
        }
        return optionGroupList;
    }

    public List<StoreOptionGroup> getOptionGroupList() {
        return optionGroupList == null ? new ArrayList<>() : optionGroupList;
    }

    public void setOptionGroupList(List<StoreOptionGroup> optionGroupList) {
        this.optionGroupList = optionGroupList;
    }
}
