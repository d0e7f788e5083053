/*
 * Pages a store's goods search results into one bindable list. search stores a non-empty keyword
 * and starts a refresh, and loadGoods asks for PAGE_SIZE items from an offset. The subscriber
 * clears the list on refresh, appends the page and decides whether more pages may be loaded.
 * Requests are bound to the host activity's destroy event.
 */
package app.store.recommend.viewmodel;

import app.net.api.ErrorConsumer;
import app.net.api.Api;
import app.helper.FormatUtils;

import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.telveto.salesman.app.BaseActivity;
import com.telveto.salesman.app.BaseListViewModel;
import com.telveto.salesman.model.bean.recommend.RecommendGoods;
import com.telveto.salesman.model.bean.recommend.RecommendGoodsDataBean;
import com.telveto.salesman.module.store.recommed.view.RecommendGoodsAdapter;
import com.telveto.salesman.ui.luffy.PtrLuffyRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 共用单品列表
 */

public class GoodsListViewModel extends BaseListViewModel {
    /**
     * Both the request page size and the threshold that decides whether another page may exist.
     */
    private static final int PAGE_SIZE = 20;

    private List<RecommendGoods> goodsList = new ArrayList<>();

    private BaseActivity host;
    private long storeId;
    private String keyword;

    /**
     * storeId is auto-unboxed into the long field, so a null Long throws NullPointerException. The
     * first load runs only when the keyword is non-empty.
     */
    public GoodsListViewModel(BaseActivity host, String keyword, Long storeId) {
        this.host = host;
        this.storeId = storeId;
        search(keyword);
    }

    public List<RecommendGoods> getGoodsList() {
        return goodsList;
    }

    public long getStoreId() {
        return storeId;
    }

    /**
     * When the keyword fails the check, the previous keyword and list are kept and no request is
     * made.
     */
    public void search(String keyword) {
        if (FormatUtils.isNotEmpty(keyword)) {
            this.keyword = keyword;
            loadGoods(true);
        }
    }

    public void loadGoods(boolean isRefresh) {
        // A refresh starts at 0; otherwise the offset is the count already held, e.g. after two
        // full pages of 20 the next request uses offset 40.
        int offset = isRefresh ? 0 : goodsList.size();
        Api.INSTANCE.getNoticeApi().listGoodsV2(storeId, keyword, PAGE_SIZE, offset)
                .compose(super.<RecommendGoodsDataBean>loadingTransformer())
                .compose(RxLifecycle.bindUntilEvent(host.lifecycle(), ActivityEvent.DESTROY))
                .doOnSubscribe(disposable -> super.onRequestStart(disposable))
                .doOnTerminate(() -> super.hideRefreshingDelayed())
                .map(RecommendGoodsDataBean::getGoodsList)
                .subscribe(goods -> {
                    // The old list is cleared only when the refresh response arrives, so it stays
                    // visible meanwhile and survives a failed request.
                    if (isRefresh) {
                        goodsList.clear();
                    }
                    appendGoods(goods);
                    // A short page disables further loading; a full page of exactly 20 keeps it
                    // on, so one more request that returns nothing may follow.
                    setLoadingMore(goods.size() >= PAGE_SIZE);
                }, new ErrorConsumer(throwable -> super.onRequestError(throwable)));
    }

    public void appendGoods(List<RecommendGoods> goods) {
        // A null or empty page adds nothing but still fires the change notification.
        if (goods != null && !goods.isEmpty()) {
            goodsList.addAll(goods);
        }
        notifyPropertyChanged(6);
    }

    /**
     * The list's adapter must be a RecommendGoodsAdapter, or the cast throws ClassCastException.
     */
    public static void updateAdapter(PtrLuffyRecyclerView mainList, List<RecommendGoods> goods) {
        RecommendGoodsAdapter adapter = ((RecommendGoodsAdapter) mainList.getAdapter());
        adapter.setGoods(goods);
    }
}
