package app.helper;

import com.telveto.salesman.model.bean.recommend.RecommendGoods;

/**
 * A quantity change of pickup goods. Only checked events are applied by the subscriber.
 */
public class RecommendGoodsEvent {
    public boolean checked;
    public RecommendGoods goods;

    public RecommendGoodsEvent(boolean checked, RecommendGoods goods) {
        this.checked = checked;
        this.goods = goods;
    }
}
