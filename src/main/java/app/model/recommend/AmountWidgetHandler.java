/*
 * Holds the goods item the amount widget acts on. Each amount change becomes two bound values,
 * taken from that item: whether the add-to-cart progress shows, and the count toast text.
 */
package app.model.recommend;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.telveto.salesman.model.bean.recommend.RecommendGoods;
import com.telveto.salesman.ui.AmountWidget;

public class AmountWidgetHandler extends BaseObservable implements AmountWidget.AmountListener {
    public ObservableField<RecommendGoods> selectedGoods = new ObservableField<>();
    public ObservableBoolean addToCartProgress = new ObservableBoolean();
    public ObservableField<String> countToastText = new ObservableField<>();

    @Override
    public void onMinReached() {
    }

    public void toggleGoods(RecommendGoods goods) {
        if (selectedGoods.get() == goods) {
            selectedGoods.notifyChange();
        } else {
            selectedGoods.set(goods);
        }

        selectedGoods.notifyChange();
    }

    @Override
    public void onMaxReached() {
    }

    @Override
    public void onAmountChanged(int amount) {
        // A selected item must be set first, since both values are read from it.
        addToCartProgress.set(selectedGoods.get().isShowAddToCartProgress(amount));
        countToastText.set(selectedGoods.get().getShowCountToast(amount, false));
    }
}
