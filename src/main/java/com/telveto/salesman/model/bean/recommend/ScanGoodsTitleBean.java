/*
 * Empty marker type that ScanMatchGoodsBean inserts into its row list just before the similar
 * goods.
 */
package com.telveto.salesman.model.bean.recommend;

public class ScanGoodsTitleBean {
}
