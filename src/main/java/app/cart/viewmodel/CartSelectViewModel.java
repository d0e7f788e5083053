package app.cart.viewmodel;

import androidx.databinding.ObservableField;

import com.telveto.salesman.model.data.CartGoods;

public class CartSelectViewModel {
    public ObservableField<CartGoods> goods = new ObservableField<>();

    /**
     * Reference check: the same goods instance is re-notified rather than set, so the view
     * rebinds.
     */
    public void toggleGoods(CartGoods goods) {
        if (this.goods.get() == goods) {
            // set() ignores an equal value, so force a refresh
            this.goods.notifyChange();
        } else {
            this.goods.set(goods);
        }
    }
}
