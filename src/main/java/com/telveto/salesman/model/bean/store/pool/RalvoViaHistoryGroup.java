package com.telveto.salesman.model.bean.store.pool;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The circulation records under one title (e.g. one day).
 */
public class RalvoViaHistoryGroup implements Serializable {

    private String recordTitle;
    private List<RalvoViaHistoryItem> recordList;

    public List<RalvoViaHistoryItem> getRecordList() {
        // Never null: an unset list reads as a new empty list, which is not stored.
        return recordList == null ? new ArrayList<>() : recordList;
    }

    public String getRecordTitle() {
        return recordTitle;
    }

    public void setRecordList(List<RalvoViaHistoryItem> recordList) {
        this.recordList = recordList;
    }

    public void setRecordTitle(String recordTitle) {
        this.recordTitle = recordTitle;
    }
}
