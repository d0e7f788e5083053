/*
 * Tracks the selected goods item and opens an AddToCartPopup for it, on the activity at the top of
 * ActivityStack, over the clicked view's root.
 */
package app.model.recommend;

import android.view.View;

import androidx.databinding.ObservableField;

import b.f.a.h.app.ActivityStack;

import com.telveto.salesman.model.bean.recommend.RecommendGoods;
import com.telveto.salesman.module.pickupbill.view.AddToCartPopup;

public class GoodsPickerHandler {
    public ObservableField<RecommendGoods> selectedGoods = new ObservableField<>();

    public void toggleGoods(RecommendGoods goods) {
        // set skips identical references, so the same item is announced again through
        // notifyChange.
        if (selectedGoods.get() == goods) {
            selectedGoods.notifyChange();
        } else {
            selectedGoods.set(goods);
        }
    }

    public void onOpenAmountPopup(View view) {
        AddToCartPopup cartPopup = new AddToCartPopup(ActivityStack.getInstance().peekActivity());
        cartPopup.show(view.getRootView(), selectedGoods.get());
    }
}
