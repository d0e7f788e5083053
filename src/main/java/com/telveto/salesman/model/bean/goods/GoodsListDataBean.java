/*
 * Wraps a Goods list; a null list yields a new ArrayList on each call that is never stored, so
 * anything added to it is lost.
 */
package com.telveto.salesman.model.bean.goods;

import com.telveto.salesman.model.bean.commom.DataBean;
import com.telveto.salesman.model.data.Goods;

import java.util.ArrayList;
import java.util.List;

/**
 * FileName: GoodsListDataBean
 * Describe: 产品列表
 */

public class GoodsListDataBean extends DataBean {

    private List<Goods> goodsList;

    public List<Goods> getGoodsList() {
        return goodsList == null ? new ArrayList<Goods>() : goodsList;
    }

    public void setGoodsList(List<Goods> goodsList) {
        this.goodsList = goodsList;
    }
}
