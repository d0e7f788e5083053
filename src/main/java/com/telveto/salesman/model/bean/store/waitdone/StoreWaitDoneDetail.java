/*
 * Holds a daily visit summary: a goal title, the planned and visited store counts, a
 * classification text, tag groups made of StoreTagGroup and StoreTagGroupItem, and the planned
 * StoreVisit list. The counts default to 0. The string and list getters return empty values for
 * null, except getTagGroupTitle.
 */
package com.telveto.salesman.model.bean.store.waitdone;

import com.telveto.salesman.model.bean.store.StoreVisit;

import java.util.ArrayList;
import java.util.List;

public class StoreWaitDoneDetail {
    private String goalTitleStr;                //目标分配标题
    private int planStoreCnt;                   //当日计划拜访网点数
    private String storeClassifyStr;            //网点分类标

    private int visitedStoreCnt;                //已完成拜访网点数
    private String tagGroupTitle;
    private ArrayList<StoreTagGroup> tagGroup;

    private List<StoreVisit> planStoreList;


    public String getGoalTitleStr() {
        return goalTitleStr == null ? "" : goalTitleStr;
    }

    public int getPlanStoreCnt() {
        return planStoreCnt;
    }

    /**
     * Returns a new empty list when none is set; that list is not stored, so anything added to it
     * is lost.
     */
    public List<StoreVisit> getPlanStoreList() {
        return planStoreList == null ? new ArrayList<>() : planStoreList;
    }

    public String getStoreClassifyStr() {
        return storeClassifyStr == null ? "" : storeClassifyStr;
    }

    public ArrayList<StoreTagGroup> getTagGroup() {
        return tagGroup == null ? new ArrayList<>() : tagGroup;
    }

    /**
     * Unlike the other string getters, this one returns null as it is, so callers must handle a
     * null title.
     */
    public String getTagGroupTitle() {
        return tagGroupTitle;
    }

    public int getVisitedStoreCnt() {
        return visitedStoreCnt;
    }

    public void setGoalTitleStr(String goalTitleStr) {
        this.goalTitleStr = goalTitleStr;
    }

    public void setPlanStoreCnt(int planStoreCnt) {
        this.planStoreCnt = planStoreCnt;
    }

    public void setPlanStoreList(List<StoreVisit> planStoreList) {
        this.planStoreList = planStoreList;
    }

    public void setStoreClassifyStr(String storeClassifyStr) {
        this.storeClassifyStr = storeClassifyStr;
    }

    public void setTagGroup(ArrayList<StoreTagGroup> tagGroup) {
        this.tagGroup = tagGroup;
    }

    public void setTagGroupTitle(String tagGroupTitle) {
        this.tagGroupTitle = tagGroupTitle;
    }

    public void setVisitedStoreCnt(int visitedStoreCnt) {
        this.visitedStoreCnt = visitedStoreCnt;
    }
}
