/*
 * Backs a brand picker. It fetches brand names from the cart API, tags each name with an index
 * letter, and exposes the list for a recycler view and an index bar through the two static
 * binders. brandCount is the same ObservableInt that the store's cart holds as goodsCount, so
 * confirmExit sees live cart totals. A cart event with checked set clears the current cart and
 * closes the screen. That subscription ends when the activity is destroyed.
 */
package app.ui.filter.goods;

import android.view.View;

import androidx.databinding.ObservableInt;

import app.cart.viewmodel.CartViewModel;
import app.helper.CartEvent;
import app.helper.FormatUtils;
import app.helper.RxBus;
import app.net.api.Api;
import app.net.api.ErrorConsumer;

import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;
import com.telveto.salesman.app.BaseListViewModel;
import com.telveto.salesman.model.bean.goods.GoodsBrandDataBean;
import com.telveto.salesman.model.bean.store.Store;
import com.telveto.salesman.model.data.BrandData;
import com.telveto.salesman.module.goods.view.BrandAdapter;
import com.telveto.salesman.ui.MessageDialog;
import com.telveto.salesman.ui.idnexbar.widget.IndexBar;
import com.telveto.salesman.ui.luffy.PtrLuffyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class BrandFilterViewModel extends BaseListViewModel {

    public ObservableInt brandCount;

    private BaseActivity activity;
    private List<BrandData> brandList = new ArrayList<>();

    public BrandFilterViewModel(BaseActivity activity, Store store) {
        this.activity = activity;
        // Keeps the cart's counter object itself rather than its value, so later cart changes show
        // up here.
        this.brandCount = CartViewModel.getOrCreate(store).goodsCount;
        observeLogin();
        loadBrands();
    }

    private void observeLogin() {
        RxBus.getInstance().toObservable(CartEvent.class)
                .compose(RxLifecycle.bindUntilEvent(activity.lifecycle(), ActivityEvent.DESTROY))
                .subscribe(cartEvent -> {
                    if (cartEvent.checked && activity != null) {
                        logout();
                        activity.finish();
                    }
                });
    }

    public void logout() {
        CartViewModel.clearCurrent();
    }

    public List<BrandData> getBrandList() {
        return brandList;
    }

    public void loadBrands() {
        Api.INSTANCE.getCartApi().getBrandFilter()
                .compose(loadingTransformer())
                .map(GoodsBrandDataBean::getBrandList)
                .subscribe(this::buildIndex, new ErrorConsumer(this::onRequestError));
    }

    public boolean confirmExit() {
        // Returns true only when a dialog was shown, and only that dialog's confirm button
        // finishes the activity. It returns false when the counter is null or zero.
        if (brandCount != null && brandCount.get() > 0) {
            MessageDialog dialog = new MessageDialog(activity);
            dialog.setTitle(R.string.cart_has_goods);
            dialog.setLeftButton(R.string.cancel, (View.OnClickListener) null);
            dialog.setRightButton(R.string.sure, v -> activity.finish());
            dialog.show();
            return true;
        } else {
            return false;
        }
    }

    // groups brands by the upper-case pinyin initial of their first character, "#" for anything else
    private void buildIndex(List<String> brandNames) {
        // The same list instance is cleared and refilled, so the reference from getBrandList stays
        // current. Names keep the order the API sent them in, and no sorting happens here.
        brandList.clear();
        for (String name : brandNames) {
            if (FormatUtils.isEmpty(name)) {
                continue;
            }
            // Example: a pinyin string starting with "q" gives key "Q", while one starting with
            // "7" falls through to "#".
            String key = com.github.promeg.pinyinhelper.Pinyin.toPinyin(name.charAt(0)).substring(0, 1);
            if (key.matches("[a-z]")) {
                key = key.toUpperCase();
            } else if (!key.matches("[A-Z]")) {
                key = "#";
            }
            brandList.add(new BrandData(key, name));
        }
        // Raises the data-binding change for this property id so bound views read the refilled
        // list.
        notifyPropertyChanged(33);
    }

    public static void bindBrands(PtrLuffyRecyclerView rv, List<BrandData> brands) {
        // The cast requires the recycler view to hold a BrandAdapter before binding.
        BrandAdapter adapter = (BrandAdapter) rv.getAdapter();
        adapter.setBrands(brands);
    }

    public static void bindIndexBar(IndexBar indexBar, List<BrandData> brandList) {
        indexBar.setData(brandList);
    }

}
