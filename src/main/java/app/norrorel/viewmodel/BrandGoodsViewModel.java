/*
 * Loads one brand's goods for a store in pages of 20 and keeps them in a list that data binding
 * pushes into a CommonGoodsAdapter. The constructor starts the first load. loadGoods(true)
 * refreshes from offset 0 and replaces the list, while loadGoods(false) appends the next page,
 * starting at the current list size. Every change to the list goes through addGoods, which raises
 * the property change that rebinds the adapter.
 */
package app.norrorel.viewmodel;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.net.api.Api;
import app.net.api.ErrorConsumer;
import app.store.recommend.viewmodel.ScanMatchViewModel;

import com.trello.rxlifecycle2.RxLifecycle;
import com.telveto.salesman.app.BaseListViewModel;
import com.telveto.salesman.model.bean.recommend.RecommendGoods;
import com.telveto.salesman.model.bean.recommend.RecommendGoodsDataBean;
import com.telveto.salesman.model.bean.store.StoreLibrary;
import com.telveto.salesman.model.bean.store.StoreVisitInfoDataBean;
import com.telveto.salesman.module.norrorel.view.BrandGoodsListActivity;
import com.telveto.salesman.module.norrorel.view.CommonGoodsAdapter;
import com.telveto.salesman.ui.luffy.PtrLuffyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class BrandGoodsViewModel extends BaseListViewModel {
    public ObservableInt cartAmount = ScanMatchViewModel.getSharedCartAmount();
    public ObservableField<String> title = new ObservableField<>();
    private List<RecommendGoods> goods = new ArrayList<>();
    private BrandGoodsListActivity activity;
    private StoreLibrary library;
    private String brandId;

    public BrandGoodsViewModel(BrandGoodsListActivity activity, StoreLibrary library, StoreVisitInfoDataBean infoDataBean, String brandId) {
        this.activity = activity;
        this.library = library;
        this.brandId = brandId;
        // The title shown is the brand id itself.
        title.set(brandId);
        loadGoods(true);
    }

    /**
     * Binding setter that hands the list to the view's adapter, which must be a CommonGoodsAdapter
     * or the cast throws.
     */
    public static void setAdapterGoods(PtrLuffyRecyclerView recyclerView, List<RecommendGoods> goods) {
        ((CommonGoodsAdapter)recyclerView.getAdapter()).setGoods(goods);
    }


    /**
     * Returns the backing list itself, not a copy.
     */
    public List<RecommendGoods> getGoods() {
        return goods;
    }

    public void addGoods(List<RecommendGoods> goods) {
        this.goods.addAll(goods);
        notifyPropertyChanged(45);
    }

    public void loadGoods(boolean init) {
        // The offset for the next page is the number of goods already held, e.g. 40 after two full
        // pages.
        int start = init ? 0 : goods.size();
        Api.INSTANCE.getNoticeApi().listGoodsV2ByCategorySeries(library.getStoreId(),"",20,start,-1L,brandId, "")
                .compose(super.loadingTransformer())
                .compose(RxLifecycle.bindUntilEvent(activity.lifecycle(), com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .doOnSubscribe(disposable -> super.onRequestStart(disposable))
                .doOnTerminate(() -> super.hideRefreshingDelayed())
                .map(RecommendGoodsDataBean::getGoodsList)
                .subscribe(
                        newGoods -> {
                            // Clearing happens only here, on success, so a failed refresh keeps
                            // the old goods on screen.
                            if (init) {
                                goods.clear();
                            }
                            addGoods(newGoods);
                            // A full page of 20 means more may exist, so loading more stays on; a
                            // page of 13, say, ends paging.
                            setLoadingMore(newGoods.size() >= 20);
                        },
                        new ErrorConsumer(e ->  super.onRequestError(e))
                );
    }
}
