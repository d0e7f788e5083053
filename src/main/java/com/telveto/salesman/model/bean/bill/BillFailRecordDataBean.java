/*
 * Response for a bill submission that may come back with disabled or out-of-stock goods, listing
 * the affected cart goods in goodsList. The two codes are checked against the code held by
 * DataBean.
 */
package com.telveto.salesman.model.bean.bill;

import com.telveto.salesman.model.bean.commom.DataBean;
import com.telveto.salesman.model.data.CartGoods;

import java.util.Collections;
import java.util.List;

/**
 * 这个数据包含商家禁用商品、商品缺货的返回信息
 */
public class BillFailRecordDataBean extends DataBean {
    private static final int GOODS_DISABLE = 40319;   // 商品被禁用
    private static final int OUT_OF_STOCK = 40333;    // 商品缺货

    private List<CartGoods> goodsList;

    public List<CartGoods> getGoodsList() {
        // A missing list reads as an immutable empty list, so callers can loop over it but must
        // not add to it.
        return goodsList == null ? Collections.emptyList() : goodsList;
    }

    public boolean isGoodsDisable() {
        return getCode() == GOODS_DISABLE;
    }

    public boolean isOutOfStock() {
        return getCode() == OUT_OF_STOCK;
    }

    @Override
    public boolean isSucceed() {
        // Both failure codes count as success here, so callers that branch on isSucceed go on to
        // read goodsList and then tell the cases apart with isGoodsDisable or isOutOfStock.
        return super.isSucceed() || isGoodsDisable() || isOutOfStock();
    }

    public void setGoodsList(List<CartGoods> goodsList) {
        this.goodsList = goodsList;
    }
}
