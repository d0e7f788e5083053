/*
 * Keeps the selected rule and the expanded flag for one rule row; both observables exist from
 * construction.
 */
package app.store.visit.map;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.telveto.salesman.model.bean.store.collection.StoreGoodsCollectionTaskRule;

public class GoodsCollectionRuleViewModel {

    public ObservableField<StoreGoodsCollectionTaskRule> selectedRule;
    public ObservableBoolean expandedState;

    public GoodsCollectionRuleViewModel() {
        selectedRule = new ObservableField<>();
        expandedState = new ObservableBoolean();
    }

    /**
     * Reselecting the same instance forces notifyChange, since set would not fire for an unchanged
     * value.
     */
    public void selectRule(StoreGoodsCollectionTaskRule rule) {
        if (selectedRule.get() == rule) {
            selectedRule.notifyChange();
        } else {
            selectedRule.set(rule);
        }
    }

    public void setExpanded(boolean expanded) {
        expandedState.set(expanded);
    }
}
