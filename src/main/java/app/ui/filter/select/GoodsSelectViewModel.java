/*
 * Searches agent goods by keyword, page by page, for a picker, and returns the chosen item to the
 * caller as result extras. Every load goes through loadGoods, which stops early when
 * FormatUtils.isEmpty accepts the current keyword. search stores the keyword and then reloads from
 * the first page. The latest request is kept so cancelRequest can dispose it.
 */
package app.ui.filter.select;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.helper.ActivityNavigator;
import app.helper.FormatUtils;
import app.helper.rx.RxUtils;

import app.net.api.Api;

import io.reactivex.disposables.Disposable;

import com.telveto.salesman.app.BaseListViewModel;
import com.telveto.salesman.model.bean.goods.GoodsListDataBean;
import com.telveto.salesman.model.data.Goods;
import com.telveto.salesman.module.filter.view.FilterGoodsAdapter;
import com.telveto.salesman.ui.luffy.PtrLuffyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class GoodsSelectViewModel extends BaseListViewModel {

    public ObservableField<String> keyword = new ObservableField<>();
    public ObservableBoolean selectedAll = new ObservableBoolean();

    private Activity activity;
    private Disposable requestDisposable;

    private List<Goods> goodsList = new ArrayList<>();

    public GoodsSelectViewModel(Activity activity) {
        this.activity = activity;
        refresh();
    }

    private void loadGoods(boolean refresh) {
        if (FormatUtils.isEmpty(keyword.get())) {
            return;
        }
        selectedAll.set(true);
        // A refresh starts from offset 0; otherwise the offset is the count already held. Here the
        // offset comes before the page size of 20, so with 60 held, loadMore asks for 20 from
        // offset 60.
        int offset = refresh ? 0 : goodsList.size();
        requestDisposable = Api.INSTANCE.getGoodsApi().listAgentGoods(keyword.get(), offset, 20)
                .compose(super.loadingTransformer())
                .map(GoodsListDataBean::getGoodsList)
                .subscribe(goods -> {
                    if (refresh) {
                        goodsList.clear();
                    }
                    goodsList.addAll(goods);
                    // Only an empty page turns paging off. After a short final page, one more
                    // request therefore returns nothing.
                    setLoadingMore(goods.size() > 0);
                    // Raises the data-binding change for this property id so the bound list
                    // refreshes.
                    notifyPropertyChanged(39);
                }, createLoadHelper());
    }

    public void cancelRequest() {
        RxUtils.dispose(requestDisposable);
    }

    public List<Goods> getGoodsList() {
        return goodsList;
    }

    public void loadMore() {
        loadGoods(false);
    }

    public void refresh() {
        loadGoods(true);
    }

    public void search(String keyword) {
        this.keyword.set(keyword);
        refresh();
    }

    public void finishWithGoods(Goods goods) {
        Intent intent = new Intent();
        // A null goods sends empty strings for both the name and the id.
        intent.putExtra("good_name", goods == null ? "" : goods.getTitle());
        intent.putExtra("good_id", goods == null ? "" : goods.getGoodsId());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    public void onBackClick(View view) {
        ActivityNavigator.openFilterBillScan(activity);
    }

    public static void bindGoods(PtrLuffyRecyclerView rv, List<Goods> goodsList) {
        // The cast requires a FilterGoodsAdapter on the recycler view.
        FilterGoodsAdapter adapter = (FilterGoodsAdapter) rv.getAdapter();
        adapter.setGoods(goodsList);
    }

}
