/*
 * Keeps the goods item last reported through onGoodsChanged. On a category click it hands that
 * item to the hosting PickupCategoryActivity's recommend popup.
 */
package app.model.recommend;

import android.app.Activity;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;

import com.telveto.salesman.model.bean.recommend.RecommendGoods;
import com.telveto.salesman.module.pickupbill.view.PickupCategoryActivity;

public class PickupCategoryHandler extends BaseObservable {
    public ObservableField<RecommendGoods> selectedGoods = new ObservableField<>();
    private Activity activity;

    public PickupCategoryHandler(Activity activity) {
        this.activity = activity;
    }

    public void onGoodsChanged(RecommendGoods goods) {
        selectedGoods.set(goods);
    }

    public void onCategoryClick(View v) {
        // Clicks do nothing unless the activity is a PickupCategoryActivity, and the item passed
        // is null if none was reported.
        if (activity instanceof PickupCategoryActivity) {
            ((PickupCategoryActivity) activity).showRecommendPopup(selectedGoods.get());
        }
    }
}
