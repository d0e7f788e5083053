/*
 * Turns one cart entry into a bill line to submit, copying its goods id, amount and unit price.
 */
package com.telveto.salesman.model.bean.bill;

import com.telveto.salesman.model.data.CartGoods;

import java.io.Serializable;

/**
 * 提交订单的一行商品: the goods, how many and at which unit price.
 */
public class PostBillDetail implements Serializable {

    private long goodsId;
    private int amount;
    private double price;

    /**
     * Copies the three values once into primitive fields, so later changes to the cart entry do
     * not reach this line; a null goods throws NullPointerException.
     */
    public PostBillDetail(CartGoods goods) {
        this.goodsId = goods.getGoodsId();
        this.amount = goods.getAmount();
        this.price = goods.getPrice();
    }

    public int getAmount() {
        return amount;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public double getPrice() {
        return price;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
