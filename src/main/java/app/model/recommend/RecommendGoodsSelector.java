/*
 * Holds the selected goods item for binding.
 */
package app.model.recommend;

import androidx.databinding.ObservableField;

import com.telveto.salesman.app.Stateful;
import com.telveto.salesman.model.bean.recommend.RecommendGoods;

public class RecommendGoodsSelector implements Stateful {
    public ObservableField<RecommendGoods> selectedGoods = new ObservableField<>();

    public void toggleGoods(RecommendGoods goods) {
        // For the same reference, set would not notify, so notifyChange does it instead.
        if (selectedGoods.get() == goods) {
            selectedGoods.notifyChange();
        } else {
            selectedGoods.set(goods);
        }
    }
}
