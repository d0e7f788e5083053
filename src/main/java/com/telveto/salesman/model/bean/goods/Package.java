package com.telveto.salesman.model.bean.goods;

import app.helper.FormatUtils;

import com.telveto.salesman.model.data.Goods;

import java.util.ArrayList;
import java.util.List;

/**
 * 套餐 in a bill: sold as one goods line (title, price, discount price, amount from Goods) and
 * made of the goods in goodsList.
 */
public class Package extends Goods {

    private long bundleId;
    private List<Goods> goodsList;

    /**
     * The list price of the bundle, shown beside a lower actual price.
     */
    public String getActuallyOriginPriceFormat() {
        return getActuallyOriginalPriceFormat();
    }

    public String getActuallyPriceFormat() {
        return FormatUtils.formatRmb(getActuallyPrice());
    }

    public long getBundleId() {
        return bundleId;
    }

    /**
     * Never null: an unset list reads as a new empty list, which is not stored.
     */
    public List<Goods> getGoodsList() {
        return goodsList == null ? new ArrayList<>() : goodsList;
    }

    public void setBundleId(long bundleId) {
        this.bundleId = bundleId;
    }

    public void setGoodsList(List<Goods> goodsList) {
        this.goodsList = goodsList;
    }
}
