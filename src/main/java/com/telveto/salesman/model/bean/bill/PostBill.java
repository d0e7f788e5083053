/*
 * Order submission payload pairing a PostBillMain header with its PostBillDetail lines.
 * getGoodsSize derives the total item quantity from the lines.
 */
package com.telveto.salesman.model.bean.bill;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 提交订单对象
 */
public class PostBill implements Serializable {

    private PostBillMain main;
    private ArrayList<PostBillDetail> goodsList;

    public PostBill(PostBillMain main, ArrayList<PostBillDetail> goodsList) {
        this.main = main;
        this.goodsList = goodsList;
    }

    public ArrayList<PostBillDetail> getGoodsList() {
        return goodsList;
    }

    public int getGoodsSize() {
        // Sums getAmount over the lines rather than counting lines: two lines with amounts 2 and 3
        // give 5. A null list gives 0.
        int size = 0;
        if (goodsList != null) {
            for (PostBillDetail detail : goodsList) {
                size += detail.getAmount();
            }
        }
        return size;
    }

    public PostBillMain getMain() {
        return main;
    }

    public void setGoodsList(ArrayList<PostBillDetail> goodsList) {
        this.goodsList = goodsList;
    }

    public void setMain(PostBillMain main) {
        this.main = main;
    }
}
