/*
 * Pairs a rank field with an observable expanded flag; the field is kept by reference, so changes
 * made through it by its owner reach views bound here.
 */
package app.achievement.viewmodel;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.telveto.salesman.model.bean.achievement.AchievementRank;

public class AchievementRankHolder {
    public ObservableField<AchievementRank> rankList;
    public ObservableBoolean expanded = new ObservableBoolean();

    public AchievementRankHolder(ObservableField<AchievementRank> rankList, boolean expanded) {
        this.rankList = rankList;
        this.expanded.set(expanded);
    }
}
