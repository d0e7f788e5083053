/*
 * Holds the selected goods item and a separate checked flag for data binding; the two are
 * independent, so changing the selection does not reset goodsChecked.
 */
package app.store.visit.map;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.telveto.salesman.model.bean.store.collection.StoreGoodsCollectionTaskGoods;

public class StoreGoodsSelector {
    public ObservableField<StoreGoodsCollectionTaskGoods> selectedGoods = new ObservableField<>();
    public ObservableBoolean goodsChecked = new ObservableBoolean();

    /**
     * An identical instance triggers notifyChange rather than a set that would not notify.
     */
    public void toggleGoods(StoreGoodsCollectionTaskGoods goods) {
        if(this.selectedGoods.get() == goods) {
            selectedGoods.notifyChange();
        } else {
            this.selectedGoods.set(goods);
        }
    }

    public void setChecked(boolean checked) {
        this.goodsChecked.set(checked);
    }

}
