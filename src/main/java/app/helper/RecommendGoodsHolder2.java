package app.helper;

import com.telveto.salesman.model.bean.recommend.RecommendGoods;

/**
 * Posted when goods are deleted from the pickup confirm list; the pickup category screen drops
 * them from its selection. Kept apart from RecommendGoodsHolder, which the recommendation page
 * posts for a "more" click: the bus delivers by type, so one class would route each to both.
 */
public class RecommendGoodsHolder2 {

    public RecommendGoodsHolder2(RecommendGoods goods) {
        this.goods = goods;
    }

    public RecommendGoods goods;

}
