/*
 * Wraps one RecommendGoods in a public field, with the same shape as RecommendGoodsHolder.
 */
package app.helper;

import com.telveto.salesman.model.bean.recommend.RecommendGoods;

public class RecommendGoodsWrapper {

    public RecommendGoodsWrapper(RecommendGoods goods) {
        this.goods = goods;
    }

    public RecommendGoods goods;

}
