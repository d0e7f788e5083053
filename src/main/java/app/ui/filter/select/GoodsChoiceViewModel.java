/*
 * Tracks one chosen goods item. Picking the same object again re-fires observers through
 * notifyChange, because set with an equal reference sends no event.
 */
package app.ui.filter.select;

import androidx.databinding.ObservableField;

import com.telveto.salesman.model.data.Goods;

public class GoodsChoiceViewModel {

    public ObservableField<Goods> selectedGoods = new ObservableField<>();

    public void toggleGoods(Goods goods) {
        if (selectedGoods.get() == goods) {
            selectedGoods.notifyChange();
        } else {
            selectedGoods.set(goods);
        }
    }

}
