/*
 * Holds a single myRank entry plus a full ranking list and a last-three list, with null lists read
 * back as fresh empty lists. The first, second and third helpers pick positions 0, 1 and 2 of the
 * ranking and return null when the list is too short, and the empty checks go through the same
 * null-safe getters.
 */
package com.telveto.salesman.model.bean.achievement;

import java.util.ArrayList;
import java.util.List;

public class AchievementRank {

    private EmployeeRank myRank;
    private List<EmployeeRank> lastThreeRankList;
    private List<EmployeeRank> rankList;

    public EmployeeRank getFirstEmployeeRank(){
        // Size is checked before get, so a two-entry list gives a first and a second rank but a
        // null third instead of an IndexOutOfBoundsException.
        return getRankList().size() > 0 ? getRankList().get( 0 ) : null;
    }

    public EmployeeRank getSecondEmployeeRank(){
        return getRankList().size() > 1 ? getRankList().get( 1 ) : null;
    }

    public EmployeeRank getThirdEmployeeRank(){
        return getRankList().size() > 2 ? getRankList().get( 2 ) : null;
    }

    public List<EmployeeRank> getLastThreeRankList() {
        return lastThreeRankList == null ? new ArrayList<>() : lastThreeRankList;
    }

    public EmployeeRank getMyRank() {
        return myRank;
    }

    public List<EmployeeRank> getRankList() {
        return rankList == null ? new ArrayList<>() : rankList;
    }

    public boolean isLastThreeRankListEmpty(){
        return getLastThreeRankList().isEmpty();
    }

    public boolean isRankListEmpty(){
        return getRankList().isEmpty();
    }

    public void setLastThreeRankList(List<EmployeeRank> lastThreeRankList) {
        this.lastThreeRankList = lastThreeRankList;
    }

    public void setMyRank(EmployeeRank myRank) {
        this.myRank = myRank;
    }

    public void setRankList(List<EmployeeRank> rankList) {
        this.rankList = rankList;
    }
}
