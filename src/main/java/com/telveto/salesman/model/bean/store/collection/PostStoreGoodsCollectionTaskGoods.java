package com.telveto.salesman.model.bean.store.collection;

/**
 * 拜访商品采集提交对象中商品对象
 */

public class PostStoreGoodsCollectionTaskGoods {
}
