/*
 * Wraps a group-rule observable field passed in by the caller, so holder and caller share one
 * field instance.
 */
package app.store.visit.map;

import androidx.databinding.ObservableField;

import com.telveto.salesman.model.bean.store.collection.StoreGoodsCollectionTaskGroupRule;

public class StoreGroupRuleHolder {
    public ObservableField<StoreGoodsCollectionTaskGroupRule> rules = new ObservableField<>();

    public StoreGroupRuleHolder(ObservableField<StoreGoodsCollectionTaskGroupRule> rules) {
        this.rules = rules;
    }
}
