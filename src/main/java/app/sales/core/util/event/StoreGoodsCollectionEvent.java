package app.sales.core.util.event;

import app.helper.rx.GoodsResultEvent;

import com.telveto.salesman.model.bean.store.collection.StoreGoodsCollectionTaskGoodsResult;

/**
 * A tap on a goods collection scan row: markRetry asks the scan screen to load the goods again,
 * markRemove tells it the row was dropped. It is a GoodsResultEvent, so the scan screen's
 * subscription to that type receives it.
 */
public class StoreGoodsCollectionEvent extends GoodsResultEvent {

    public StoreGoodsCollectionEvent(StoreGoodsCollectionTaskGoodsResult result) {
        super(result, false, false);
    }

    public void markRetry() {
        reload = true;
    }

    public void markRemove() {
        remove = true;
    }
}
