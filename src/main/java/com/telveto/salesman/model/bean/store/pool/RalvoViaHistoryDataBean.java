/*
 * Carries a list of RalvoViaHistoryGroup records from a response; the getter returns a new empty
 * list when none was set, and changes to that list are not kept.
 */
package com.telveto.salesman.model.bean.store.pool;

import com.telveto.salesman.model.bean.commom.DataBean;

import java.util.ArrayList;
import java.util.List;

public class RalvoViaHistoryDataBean extends DataBean {

    private List<RalvoViaHistoryGroup> circulationRecordList;

    public List<RalvoViaHistoryGroup> getCirculationRecordList() {
        return circulationRecordList == null ? new ArrayList<>() : circulationRecordList;
    }

    public void setCirculationRecordList(List<RalvoViaHistoryGroup> circulationRecordList) {
        this.circulationRecordList = circulationRecordList;
    }
}
