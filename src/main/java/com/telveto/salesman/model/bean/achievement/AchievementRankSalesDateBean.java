/*
 * Wraps one AchievementRank; a null rank is read as a new empty one, so chained calls such as
 * getRank().getRankList() get an empty list instead of a null pointer.
 */
package com.telveto.salesman.model.bean.achievement;

import com.telveto.salesman.model.bean.commom.DataBean;

public class AchievementRankSalesDateBean extends DataBean {

    private AchievementRank rank;

    public AchievementRank getRank() {
        return rank == null ? new AchievementRank() : rank;
    }

    public void setRank(AchievementRank rank) {
        this.rank = rank;
    }
}
