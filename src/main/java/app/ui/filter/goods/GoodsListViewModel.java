/*
 * Loads a brand's goods page by page from the cart API and keeps the accumulated list for the
 * recycler binder. Loads can be narrowed by a name keyword or by a bar code. brandCount is the
 * current cart's goodsCount object. A checked cart event finishes the screen but does not clear
 * the cart. The constructor loads nothing, so a search or a loadGoods call must start the first
 * load.
 */
package app.ui.filter.goods;

import androidx.databinding.ObservableInt;

import api.GoodsRecommendService;

import app.cart.viewmodel.CartViewModel;
import app.helper.CartEvent;
import app.helper.RxBus;
import app.net.api.Api;
import app.net.api.ErrorConsumer;

import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.telveto.salesman.app.BaseActivity;
import com.telveto.salesman.app.BaseListViewModel;
import com.telveto.salesman.model.bean.goods.GoodsListDataBean;
import com.telveto.salesman.model.data.Goods;
import com.telveto.salesman.module.goods.view.GoodsAdapter;
import com.telveto.salesman.ui.luffy.PtrLuffyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class GoodsListViewModel extends BaseListViewModel {

    public ObservableInt brandCount;

    private BaseActivity activity;

    private Long brandId;
    /**
     * At most one of keyword and searchKeyword is set at a time. searchByName fills searchKeyword,
     * searchByCode fills keyword, and each clears the other before loading.
     */
    private String keyword;
    private String searchKeyword;
    private List<Goods> goodsList = new ArrayList<>();
    private GoodsRecommendService goodsRepository = Api.INSTANCE.getCartApi();

    public GoodsListViewModel(BaseActivity activity, Long brandId) {
        this.activity = activity;
        this.brandCount = CartViewModel.getCurrent().goodsCount;
        this.brandId = brandId;
        observeLogin();
    }

    private void observeLogin() {
        RxBus.getInstance().toObservable(CartEvent.class)
                .compose(RxLifecycle.bindUntilEvent(activity.lifecycle(), ActivityEvent.DESTROY))
                .subscribe(cartEvent -> {
                    if (cartEvent.checked && this.activity != null) {
                        this.activity.finish();
                    }
                });
    }

    public List<Goods> getGoodsList() {
        return goodsList;
    }

    public void searchByName(String keyword) {
        this.keyword = null;
        this.searchKeyword = keyword;
        loadGoods(true);
    }

    public void searchByCode(String barCode) {
        this.searchKeyword = null;
        this.keyword = barCode;
        loadGoods(true);
    }


    public void loadGoods(boolean refresh) {
        // A refresh starts from offset 0; otherwise the offset is the count already held. With 40
        // goods loaded, the next page asks for 20 starting at 40.
        int index = refresh ? 0 : goodsList.size();
        goodsRepository.listGoods(brandId, searchKeyword, keyword, 20, index)
                .compose(loadingTransformer())
                .compose(RxLifecycle.bindUntilEvent(activity.lifecycle(), ActivityEvent.DESTROY))
                .map(GoodsListDataBean::getGoodsList)
                .subscribe(goods -> {
                    // Clearing inside the callback keeps the old rows visible until the new page
                    // arrives.
                    if (refresh) {
                        this.goodsList.clear();
                    }
                    this.goodsList.addAll(goods);
                    // a full page means there may be more to load
                    loadingMore.set(goods.size() == 20);
                    // Raises the data-binding change for this property id so the bound list
                    // refreshes.
                    notifyPropertyChanged(6);
                }, new ErrorConsumer(this::onRequestError));
    }

    public static void bindGoods(PtrLuffyRecyclerView rv, List<Goods> list) {
        // The cast requires the recycler view to hold a GoodsAdapter.
        GoodsAdapter adapter = (GoodsAdapter) rv.getAdapter();
        adapter.setGoods(list);
    }

}
