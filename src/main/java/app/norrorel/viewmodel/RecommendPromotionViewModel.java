/*
 * Tracks the goods and promotion chosen in a promotion row and opens the add-to-cart popup with
 * the promotion's title attached to the goods.
 */
package app.norrorel.viewmodel;

import android.view.View;

import androidx.databinding.ObservableField;

import com.orhanobut.logger.Logger;
import b.f.a.h.app.ActivityStack;

import com.telveto.salesman.model.bean.recommend.Promotion;
import com.telveto.salesman.model.bean.recommend.RecommendGoods;
import com.telveto.salesman.module.bill.view.GoodsAddToCartPopup;

public class RecommendPromotionViewModel {
    public ObservableField<RecommendGoods> selectedGoods = new ObservableField<>();
    public ObservableField<Promotion> promotion = new ObservableField<>();

    public void selectGoods(RecommendGoods goods, Promotion promotion) {
        // bundleId 大于 0 时，改用商品的图片与价格字段
        if(goods.getBundleId()>0){
            // These setters rewrite the passed goods object in place, so the change shows wherever
            // that object is shared.
            goods.setThumb(goods.getPicture());
            goods.setDiscountPrice(goods.getPriceValue());
            goods.setPrice(goods.getOriginalPrice2());
            goods.setSalesUnitFactor(1);
        }
        // For the same instance, notifyChange forces listeners to fire, since set() skips an equal
        // value.
        if (selectedGoods.get() == goods) {
            selectedGoods.notifyChange();
        } else {
            selectedGoods.set(goods);
        }
        this.promotion.set(promotion);
    }

    public void onCartClick(View v) {

        if (promotion.get() != null) {
            // The promotion title travels with the goods into the popup as their activity title;
            // with no promotion the goods keep whatever title they had.
            selectedGoods.get().setActivityTitle(promotion.get().getTitle());
            Logger.d("------>onCartClick%s",selectedGoods.get().getActivityTitle());
        }

        new GoodsAddToCartPopup(ActivityStack.getInstance().peekActivity()).show(v.getRootView(), selectedGoods.get());
    }
}
