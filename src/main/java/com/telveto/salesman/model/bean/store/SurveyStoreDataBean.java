/*
 * Response payload with two independent lists of StoreCollection, fullStores and surveyStores,
 * each set through its own setter.
 */
package com.telveto.salesman.model.bean.store;

import com.telveto.salesman.model.bean.commom.DataBean;

import java.util.ArrayList;
import java.util.List;

public class SurveyStoreDataBean extends DataBean {
    private List<StoreCollection> fullStores;

    private List<StoreCollection> surveyStores;

    public List<StoreCollection> getFullStores() {
        // A null list reads as a new empty ArrayList on every call. Callers can iterate without a
        // null check, but adding through the getter to a list that was never set has no effect.
        return fullStores == null ? new ArrayList<>() : fullStores;
    }

    public List<StoreCollection> getSurveyStores() {
        return surveyStores == null ? new ArrayList<>() : surveyStores;
    }

    public void setFullStores(List<StoreCollection> fullStores) {
        this.fullStores = fullStores;
    }

    public void setSurveyStores(List<StoreCollection> surveyStores) {
        this.surveyStores = surveyStores;
    }
}
