/*
 * Response payload holding a list of StoreCreateAccountCheck entries. The getter returns a new
 * empty list when none was set, and that list is not kept.
 */
package com.telveto.salesman.model.bean.store.account;

import com.telveto.salesman.model.bean.commom.DataBean;

import java.util.ArrayList;
import java.util.List;

public class StoreCreateNameDataBean extends DataBean
{

    private List<StoreCreateAccountCheck> storeList;

    public List<StoreCreateAccountCheck> getStoreList()
    {
        return storeList == null ? new ArrayList<>() : storeList;
    }

    public void setStoreList(List<StoreCreateAccountCheck> storeList)
    {
        this.storeList = storeList;
    }
}
