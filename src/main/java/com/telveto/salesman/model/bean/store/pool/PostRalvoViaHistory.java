/*
 * Serializable request bean. The constructor fixes the pool id and the page window; the optional
 * time bounds and the store filter stay null until their setters are called. Every field has a
 * plain getter and setter, and no value is checked.
 */
package com.telveto.salesman.model.bean.store.pool;

import java.io.Serializable;
import java.util.List;

/**
 * Asks for one page (offset, limit) of a store pool's circulation record, optionally within a
 * time range and for some stores only.
 */
public class PostRalvoViaHistory implements Serializable {

    private Long pcrlId;
    private int offset;
    private int limit;
    /**
     * Times are kept as text; no format is parsed or checked here.
     */
    private String startTime;
    private String endTime;
    /**
     * The setter stores the caller's list itself, not a copy, so later changes to that list show
     * through.
     */
    private List<String> storeIdList;

    public PostRalvoViaHistory(Long pcrlId, int offset, int limit) {
        this.pcrlId = pcrlId;
        this.offset = offset;
        this.limit = limit;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getLimit() {
        return limit;
    }

    public int getOffset() {
        return offset;
    }

    public Long getPcrlId() {
        return pcrlId;
    }

    public String getStartTime() {
        return startTime;
    }

    public List<String> getStoreIdList() {
        return storeIdList;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setPcrlId(Long pcrlId) {
        this.pcrlId = pcrlId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStoreIdList(List<String> storeIdList) {
        this.storeIdList = storeIdList;
    }
}
