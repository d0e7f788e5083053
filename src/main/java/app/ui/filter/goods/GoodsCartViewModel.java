/*
 * Holds the goods currently picked in a list and adds a chosen amount of it to the cart that was
 * current when this model was built.
 */
package app.ui.filter.goods;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;

import app.cart.viewmodel.CartViewModel;
import app.helper.ToastUtils;

import com.telveto.salesman.R;
import com.telveto.salesman.model.data.Goods;

public class GoodsCartViewModel extends BaseObservable {

    public ObservableField<Goods> selectedGoods = new ObservableField<>();
    public CartViewModel cartService = CartViewModel.getCurrent();

    public void toggleGoods(Goods goods) {
        // This is a reference check: picking the same object again fires notifyChange, since set
        // with an unchanged value raises no event.
        if (selectedGoods.get() == goods) {
            selectedGoods.notifyChange();
        } else {
            selectedGoods.set(goods);
        }
    }

    public boolean addToCart(int amount) {
        // Only positive amounts reach the cart. An amount of 0 or -1 shows an error toast and
        // returns false.
        if (amount > 0) {
            cartService.addGoodsAmount(selectedGoods.get(), amount);
            ToastUtils.showToast(R.string.waiting_for_you);
            return true;
        } else {
            ToastUtils.showToast(R.string.add_to_cart_amount_error);
            return false;
        }
    }

}
