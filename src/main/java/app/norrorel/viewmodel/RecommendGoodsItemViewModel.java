/*
 * Holds the goods picked in a recommendation item and opens the add-to-cart popup for it on the
 * top activity.
 */
package app.norrorel.viewmodel;

import android.view.View;

import androidx.databinding.ObservableField;

import b.f.a.h.app.ActivityStack;

import com.telveto.salesman.model.bean.recommend.RecommendGoods;
import com.telveto.salesman.module.bill.view.GoodsAddToCartPopup;

public class RecommendGoodsItemViewModel {
    public ObservableField<RecommendGoods> selectedGoods = new ObservableField<>();

    public void toggleSelect(RecommendGoods goods) {
        // Reselecting the same object calls notifyChange, because set() with an unchanged value
        // would notify no listener.
        if (selectedGoods.get() == goods) {
            selectedGoods.notifyChange();
        } else {
            selectedGoods.set(goods);
        }
    }

    public void onCartClick(View v) {
        new GoodsAddToCartPopup(ActivityStack.getInstance().peekActivity()).show(v.getRootView(), selectedGoods.get());
    }

}
