/*
 * Backs one cart row. toggleGoods binds the row's goods and re-notifies when the same instance is
 * rebound. showDeleteDialog asks for confirmation and then removes the goods by id from the
 * current cart.
 */
package app.cart.viewmodel;

import android.app.Activity;
import android.view.View;

import androidx.databinding.ObservableField;

import com.telveto.salesman.R;
import com.telveto.salesman.model.data.CartGoods;
import com.telveto.salesman.ui.MessageDialog;

public class CartItemViewModel {
    private Activity activity;

    public ObservableField<CartGoods> goods = new ObservableField<>();
    private MessageDialog deleteDialog;

    public CartItemViewModel(Activity activity) {
        this.activity = activity;
    }

    public void onCheckClick(View view) {

    }

    public void toggleGoods(CartGoods goods) {
        if (this.goods.get() == goods) {
            // set() ignores an equal value, so force a refresh
            this.goods.notifyChange();
        } else {
            this.goods.set(goods);
        }
    }

    public void showDeleteDialog(View view) {
        // The dialog is built once and reused. Its confirm action reads goods.get() at click time,
        // so it deletes whatever goods the row holds then.
        if (deleteDialog == null) {
            deleteDialog = new MessageDialog(activity);
            deleteDialog.setTitle(R.string.delete_goods_prompt_title);
            deleteDialog.setLeftButton(R.string.cancel, null);
            deleteDialog.setRightButton(R.string.sure, view1 -> {
                CartViewModel current = CartViewModel.getCurrent();
                // getCurrent returns null when no cart is cached and no store was saved; in that
                // case the click does nothing.
                if (current != null) {
                    current.removeGoods(goods.get().getGoodsId());
                }
            });
        }
        deleteDialog.show();
    }
}
