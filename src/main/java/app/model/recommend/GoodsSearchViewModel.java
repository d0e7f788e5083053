/*
 * Backs a paged goods search. search stores a non-empty keyword and starts a refresh, and
 * loadGoods requests pages of 20 for the fixed category. appendGoods merges each page into the
 * goods list, which bindGoods hands to the adapter. Requests are bound to the activity and stop at
 * its DESTROY event.
 */
package app.model.recommend;

import app.helper.FormatUtils;
import app.net.api.Api;
import app.net.api.ErrorConsumer;

import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.telveto.salesman.app.BaseActivity;
import com.telveto.salesman.app.BaseListViewModel;
import com.telveto.salesman.model.bean.recommend.RecommendGoods;
import com.telveto.salesman.model.bean.recommend.RecommendGoodsDataBean;
import com.telveto.salesman.module.pickupbill.view.PickupGoodsAdapter;
import com.telveto.salesman.ui.luffy.PtrLuffyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class GoodsSearchViewModel extends BaseListViewModel {
    private List<RecommendGoods> goods = new ArrayList<>();
    // 关键词
    private String keyword;
    // 分类Id
    private long categoryId;
    private BaseActivity activity;

    /**
     * categoryId is unboxed into a long, so it must not be null. An empty keyword leaves keyword
     * unset and loads nothing.
     */
    public GoodsSearchViewModel(BaseActivity activity, String keyword, Long categoryId) {
        this.activity = activity;
        this.categoryId = categoryId;
        search(keyword);
    }

    public List<RecommendGoods> getGoods() {
        return goods;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void search(String keyword) {
        if (FormatUtils.isNotEmpty(keyword)) {
            this.keyword = keyword;
            loadGoods(true);
        }
    }

    public void loadGoods(boolean isRefresh) {
        // A refresh starts at offset 0. A load-more continues after what is held, e.g. 40 loaded
        // items give offset 40.
        int offset = isRefresh ? 0 : goods.size();

        Api.INSTANCE.getNoticeApi()
                .listGoodsV2StoreFiltered(categoryId, keyword, 20, offset, false, true)
                .compose(super.loadingTransformer())
                .compose(RxLifecycle.bindUntilEvent(activity.lifecycle(), ActivityEvent.DESTROY))
                .doOnSubscribe(disposable -> super.onRequestStart(disposable))
                .doOnTerminate(super::hideRefreshingDelayed)
                .map(RecommendGoodsDataBean::getGoodsList)
                .subscribe(goodsList -> {
                    // Clearing inside the success callback keeps the old list visible until the
                    // new first page arrives.
                    if (isRefresh) {
                        goods.clear();
                    }
                    appendGoods(goodsList);
                    // A full page of 20 means more may exist. 13 items mean the end was reached.
                    setLoadingMore(goodsList.size() >= 20);
                }, new ErrorConsumer(this::onRequestError));
    }

    public void appendGoods(List<RecommendGoods> goodsList) {
        if (goodsList != null && goodsList.isEmpty() == false) {
            goods.addAll(goodsList);
        }
        // Observers are notified even for an empty or null page, so a refresh that returned
        // nothing still clears the view.
        notifyPropertyChanged(6);
    }

    //   bindings
    public static void bindGoods(PtrLuffyRecyclerView recyclerView, List<RecommendGoods> goods) {
        PickupGoodsAdapter adapter = (PickupGoodsAdapter) recyclerView.getAdapter();
        adapter.setGoods(goods);
    }
}
