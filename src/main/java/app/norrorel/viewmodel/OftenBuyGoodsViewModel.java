/*
 * Lists the goods a store buys often, fetched in pages of 20 into a single list that data binding
 * hands to a CommonGoodsAdapter. Building the view model starts the first fetch. loadGoods(true)
 * restarts from offset 0 and swaps in the result, and loadGoods(false) continues from the number
 * of goods already held and appends. addGoods is the one path that grows the list and fires the
 * property change the binding listens to.
 */
package app.norrorel.viewmodel;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.store.recommend.viewmodel.ScanMatchViewModel;
import api.GoodsRecommendService;
import app.net.api.Api;
import app.net.api.ErrorConsumer;

import com.trello.rxlifecycle2.RxLifecycle;
import com.telveto.salesman.app.BaseListViewModel;
import com.telveto.salesman.model.bean.recommend.RecommendGoods;
import com.telveto.salesman.model.bean.recommend.RecommendGoodsDataBean;
import com.telveto.salesman.model.bean.store.StoreLibrary;
import com.telveto.salesman.module.norrorel.view.CommonGoodsAdapter;
import com.telveto.salesman.module.norrorel.view.OftenBuyGoodsListActivity;
import com.telveto.salesman.ui.luffy.PtrLuffyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class OftenBuyGoodsViewModel extends BaseListViewModel {
    public ObservableInt cartAmount = ScanMatchViewModel.getSharedCartAmount();
    public ObservableField<String> title = new ObservableField<>("常购清单");
    private List<RecommendGoods> goods = new ArrayList<>();
    private GoodsRecommendService repository = Api.INSTANCE.getCartApi();
    private OftenBuyGoodsListActivity activity;
    private StoreLibrary library;

    public OftenBuyGoodsViewModel(OftenBuyGoodsListActivity activity, StoreLibrary library) {
        this.activity = activity;
        this.library = library;
        loadGoods(true);
    }

    /**
     * Binding setter; the RecyclerView must hold a CommonGoodsAdapter or the cast throws.
     */
    public static void setAdapterGoods(PtrLuffyRecyclerView recyclerView, List<RecommendGoods> goods) {
        ((CommonGoodsAdapter)recyclerView.getAdapter()).setGoods(goods);
    }


    /**
     * Hands out the backing list itself rather than a copy.
     */
    public List<RecommendGoods> getGoods() {
        return goods;
    }

    public void addGoods(List<RecommendGoods> goods) {
        this.goods.addAll(goods);
        notifyPropertyChanged(17);
    }

    public void loadGoods(boolean init) {
        // For example, 40 goods already loaded gives a next offset of 40.
        int start = init ? 0 : goods.size();
        // The arguments are the offset, the page size, then the store id.
        repository.getOftenEnoughGoods(start,20,library.getStoreId())
                .compose(super.loadingTransformer())
                .compose(RxLifecycle.bindUntilEvent(activity.lifecycle(), com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .doOnSubscribe(disposable -> super.onRequestStart(disposable))
                .doOnTerminate(() -> super.hideRefreshingDelayed())
                .map(RecommendGoodsDataBean::getGoodsList)
                .subscribe(
                        newGoods -> {
                            // The replacement happens inside the success callback, so a failed
                            // refresh leaves the current goods.
                            if (init) {
                                goods.clear();
                            }
                            addGoods(newGoods);
                            // A page of 20 or more keeps loading more on; any fewer signals the
                            // last page.
                            setLoadingMore(newGoods.size() >= 20);
                        },
                        new ErrorConsumer(e ->  super.onRequestError(e))
                );
    }
}
