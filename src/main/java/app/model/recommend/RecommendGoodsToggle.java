/*
 * Keeps one selected goods item. Choosing the current item again still notifies listeners, since
 * set ignores an identical reference.
 */
package app.model.recommend;

import androidx.databinding.ObservableField;

import com.telveto.salesman.model.bean.recommend.RecommendGoods;

public class RecommendGoodsToggle {
    public ObservableField<RecommendGoods> selectedGoods = new ObservableField<>();

    public void toggleGoods(RecommendGoods goods) {
        if (goods == selectedGoods.get()) {
            selectedGoods.notifyChange();
        } else {
            selectedGoods.set(goods);
        }
    }
}
