package app.helper.rx;

import com.telveto.salesman.model.bean.store.collection.StoreGoodsCollectionTaskGoodsResult;

/**
 * A changed scan result: reload asks the scan screen to load the goods again, remove to drop
 * the result. Events with a null result are ignored.
 */
public class GoodsResultEvent {
    public StoreGoodsCollectionTaskGoodsResult result;
    public boolean reload;
    public boolean remove;

    public GoodsResultEvent(StoreGoodsCollectionTaskGoodsResult result, boolean reload, boolean remove) {
        this.result = result;
        this.reload = reload;
        this.remove = remove;
    }
}
