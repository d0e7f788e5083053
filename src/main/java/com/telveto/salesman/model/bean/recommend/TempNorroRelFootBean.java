/*
 * Groups a store record, its visit info and an integer goods push status into one object. The
 * constructor sets all three together, and setters can change them afterwards. Nothing here checks
 * the arguments, so a null store or null visit info passes through to the getters unchanged.
 */
package com.telveto.salesman.model.bean.recommend;

import com.telveto.salesman.model.bean.store.StoreLibrary;
import com.telveto.salesman.model.bean.store.StoreVisitInfoDataBean;

public class TempNorroRelFootBean {
    private StoreLibrary storeLibrary;
    private StoreVisitInfoDataBean infoDataBean;
    /**
     * Stored and returned as given; this class enforces no range or meaning for the value.
     */
    private int goodsPushStatus;

    public TempNorroRelFootBean(StoreLibrary storeLibrary, StoreVisitInfoDataBean infoDataBean, int goodsPushStatus) {
        this.storeLibrary = storeLibrary;
        this.infoDataBean = infoDataBean;
        this.goodsPushStatus = goodsPushStatus;
    }

    public int getGoodsPushStatus() {
        return goodsPushStatus;
    }

    public StoreVisitInfoDataBean getInfoDataBean() {
        return infoDataBean;
    }

    public StoreLibrary getStoreLibrary() {
        return storeLibrary;
    }

    public void setGoodsPushStatus(int goodsPushStatus) {
        this.goodsPushStatus = goodsPushStatus;
    }

    public void setInfoDataBean(StoreVisitInfoDataBean infoDataBean) {
        this.infoDataBean = infoDataBean;
    }

    public void setStoreLibrary(StoreLibrary storeLibrary) {
        this.storeLibrary = storeLibrary;
    }
}
