/*
 * Holds a list of StoreCollection entries plus a SummaryBean of two display strings, on top of
 * DataBean. Only the list getter guards against null.
 */
package com.telveto.salesman.model.bean.store;

import com.telveto.salesman.model.bean.commom.DataBean;

import java.util.Collections;
import java.util.List;

public class StoreBoardStoreListBean extends DataBean {
    private List<StoreCollection> list;
    private SummaryBean summary;

    public List<StoreCollection> getList() {
        // Falls back to an immutable empty list, so callers must not add to the result when
        // nothing was set.
        return list == null ? Collections.<StoreCollection>emptyList() : list;
    }

    public SummaryBean getSummary() {
        // No null guard here, unlike getList, so callers must handle a missing summary.
        return summary;
    }

    public void setList(List<StoreCollection> list) {
        this.list = list;
    }

    public void setSummary(SummaryBean summary) {
        this.summary = summary;
    }

    /**
     * Two strings kept as public fields and also exposed through getters and setters.
     */
    public static class SummaryBean {
        public String paramStr;
        public String totalStr;

        public String getParamStr() {
            return paramStr;
        }

        public String getTotalStr() {
            return totalStr;
        }

        public void setParamStr(String paramStr) {
            this.paramStr = paramStr;
        }

        public void setTotalStr(String totalStr) {
            this.totalStr = totalStr;
        }
    }

}
