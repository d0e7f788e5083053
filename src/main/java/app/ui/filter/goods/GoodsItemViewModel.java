/*
 * Item model for one goods row. A tap asks the hosting goods-list activity to show its add-to-cart
 * popup for that row's goods.
 */
package app.ui.filter.goods;

import android.app.Activity;
import android.view.View;

import androidx.databinding.ObservableField;

import com.telveto.salesman.app.Stateful;
import com.telveto.salesman.model.data.Goods;
import com.telveto.salesman.module.goods.view.GoodsListActivity;

public class GoodsItemViewModel implements Stateful {

    public ObservableField<Goods> selectedGoods = new ObservableField<>();

    private Activity activity;

    public GoodsItemViewModel(Activity activity) {
        this.activity = activity;
    }

    public void setGoods(Goods goods) {
        selectedGoods.set(goods);
    }

    public void onSelectClick(View v) {
        // With any other host activity the tap does nothing.
        if (activity instanceof GoodsListActivity) {
            ((GoodsListActivity) activity).showAddToCartPopup(selectedGoods.get());
        }
    }

}
