/*
 * Turns a catalogue Goods into a cart entry that carries an amount, and picks the message shown
 * for an ordered item that can't go through.
 */
package com.telveto.salesman.model.data;

import app.helper.FormatUtils;

import com.telveto.salesman.R;

public class CartGoods extends Goods {


    /**
     * Copies nine fields from goods and adds the amount; any Goods field not listed here keeps its
     * default on the new entry.
     */
    public static CartGoods getCartGoods(Goods goods, int amount) {
        CartGoods cartGoods = new CartGoods();
        cartGoods.setAmount(amount);
        cartGoods.setBarcode(goods.getBarcode());
        cartGoods.setCode(goods.getCode());
        cartGoods.setGoodsId(goods.getGoodsId());
        cartGoods.setPrice(goods.getPrice());
        cartGoods.setUnit(goods.getUnit());
        cartGoods.setStock(goods.getStock());
        cartGoods.setThumb(goods.getThumb());
        cartGoods.setTitle(goods.getTitle());
        return cartGoods;
    }

    public String getOrderGoodsFailDesc() {
        // Checks run in order: a disabled item wins over an out-of-stock one, and only otherwise
        // are the stock count and unit formatted.
        if (isGoodsDisable()) {
            return FormatUtils.getString(R.string.goods_disable);
        } else if (isOutOfStock()) {
            return FormatUtils.getString(R.string.out_of_stock);
        } else {
            return FormatUtils.getString(R.string.stock_format, getStock(), getUnit());
        }
    }

}
