/*
 * Shows a store's hot-selling goods in pages of 20, held in one list that data binding feeds into
 * a CommonGoodsAdapter. The constructor fetches the first page. loadGoods(true) refetches from
 * offset 0 and replaces the list on success, and loadGoods(false) requests the page after the
 * goods already held and appends it. Each change goes through addGoods, which fires the property
 * change that rebinds the list.
 */
package app.norrorel.viewmodel;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.net.api.Api;
import app.net.api.ErrorConsumer;
import api.GoodsRecommendService;
import app.store.recommend.viewmodel.ScanMatchViewModel;

import com.trello.rxlifecycle2.RxLifecycle;
import com.telveto.salesman.app.BaseListViewModel;
import com.telveto.salesman.model.bean.recommend.RecommendGoods;
import com.telveto.salesman.model.bean.recommend.RecommendGoodsDataBean;
import com.telveto.salesman.model.bean.store.StoreLibrary;
import com.telveto.salesman.module.norrorel.view.CommonGoodsAdapter;
import com.telveto.salesman.module.norrorel.view.HotSellGoodsListActivity;
import com.telveto.salesman.ui.luffy.PtrLuffyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class HotSellGoodsViewModel extends BaseListViewModel {
    public ObservableInt cartAmount = ScanMatchViewModel.getSharedCartAmount();
    public ObservableField<String> title = new ObservableField<>("热销清单");
    private List<RecommendGoods> goods = new ArrayList<>();
    private GoodsRecommendService repository = Api.INSTANCE.getCartApi();
    private HotSellGoodsListActivity activity;
    private StoreLibrary library;

    public HotSellGoodsViewModel(HotSellGoodsListActivity activity, StoreLibrary library) {
        this.activity = activity;
        this.library = library;
        loadGoods(true);
    }

    /**
     * Binding setter that passes the list to the RecyclerView's adapter; any adapter other than a
     * CommonGoodsAdapter makes the cast fail.
     */
    public static void setAdapterGoods(PtrLuffyRecyclerView recyclerView, List<RecommendGoods> goods) {
        ((CommonGoodsAdapter)recyclerView.getAdapter()).setGoods(goods);
    }


    public List<RecommendGoods> getGoods() {
        return goods;
    }

    public void addGoods(List<RecommendGoods> goods) {
        this.goods.addAll(goods);
        notifyPropertyChanged(51);
    }

    public void loadGoods(boolean init) {
        // The offset is the current size: with 20 goods loaded, the next request starts at 20.
        int start = init ? 0 : goods.size();
        // This call takes the offset first, then the page size, then the store id.
        repository.getAgentHotSales(start,20,library.getStoreId())
                .compose(super.loadingTransformer())
                .compose(RxLifecycle.bindUntilEvent(activity.lifecycle(), com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .doOnSubscribe(disposable -> super.onRequestStart(disposable))
                .doOnTerminate(() -> super.hideRefreshingDelayed())
                .map(RecommendGoodsDataBean::getGoodsList)
                .subscribe(
                        newGoods -> {
                            // The old list is dropped only once a refresh succeeds; on error it
                            // stays.
                            if (init) {
                                goods.clear();
                            }
                            addGoods(newGoods);
                            // Paging continues only after a full page of 20; a shorter page marks
                            // the end.
                            setLoadingMore(newGoods.size() >= 20);
                        },
                        new ErrorConsumer(e ->  super.onRequestError(e))
                );
    }
}
