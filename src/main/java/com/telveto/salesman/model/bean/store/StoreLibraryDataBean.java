/*
 * Groups the parts of one store detail payload in a class that extends DataBean: the StoreLibrary
 * record, a pcrl info object, collected option data, a SurveyVisit and two button flags. Every
 * object getter returns a new empty instance in place of a null field, so readers never get null
 * from them.
 */
package com.telveto.salesman.model.bean.store;

import com.telveto.salesman.model.bean.commom.DataBean;
import com.telveto.salesman.model.bean.store.option.StoreOptionCollected;
import com.telveto.salesman.model.bean.store.pool.StoreDetailPcrlInfo;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("CanBeFinal")
public class StoreLibraryDataBean extends DataBean {

    private boolean isDisplayAccountButton;
    private boolean isDisplayAfterSalesButton;
    private StoreDetailPcrlInfo pcrl;
    private StoreLibrary store;
    private List<StoreOptionCollected> storeOptionDataList;
    private SurveyVisit visit;

    public StoreDetailPcrlInfo getPcrl() {
        return pcrl == null ? new StoreDetailPcrlInfo() : pcrl;
    }

    /**
     * The substitute StoreLibrary is created on each call and never saved, so changes made to it
     * do not reach this bean. The pcrl, visit and option-list getters behave the same way.
     */
    public StoreLibrary getStore() {
        return store == null ? new StoreLibrary() : store;
    }

    public List<StoreOptionCollected> getStoreOptionDataList() {
        return storeOptionDataList == null ? new ArrayList<>() : storeOptionDataList;
    }

    public SurveyVisit getVisit() {
        return visit == null ? new SurveyVisit() : visit;
    }

    /**
     * Both boolean fields stay false unless a setter is called.
     */
    public boolean isDisplayAccountButton() {
        return isDisplayAccountButton;
    }

    public boolean isDisplayAfterSalesButton() {
        return isDisplayAfterSalesButton;
    }

    public void setDisplayAccountButton(boolean displayAccountButton) {
        isDisplayAccountButton = displayAccountButton;
    }

    public void setDisplayAfterSalesButton(boolean displayAfterSalesButton) {
        isDisplayAfterSalesButton = displayAfterSalesButton;
    }

    public void setPcrl(StoreDetailPcrlInfo pcrl) {
        this.pcrl = pcrl;
    }

    public void setStore(StoreLibrary store) {
        this.store = store;
    }

    public void setStoreOptionDataList(List<StoreOptionCollected> storeOptionDataList) {
        this.storeOptionDataList = storeOptionDataList;
    }

    public void setVisit(SurveyVisit visit) {
        this.visit = visit;
    }
}
