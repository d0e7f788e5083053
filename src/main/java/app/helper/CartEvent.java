/*
 * Event carrying either a checked flag or a cart goods list, depending on which constructor is
 * used.
 */
package app.helper;

import com.telveto.salesman.model.data.CartGoods;

import java.util.List;

public class CartEvent {
    public boolean checked;
    public List<CartGoods> goods;
    public CartEvent(boolean isChecked) {
        checked = isChecked;
    }
    public CartEvent(List<CartGoods> list) {
        goods = list;
    }
}
