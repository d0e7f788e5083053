/*
 * Drives a category-browsing pick screen for one store. Categories load once and become DataTree
 * groups. Selecting a group, a child category or a brand resets the filters and reloads goods in
 * pages of 20. Selected goods live in the static selectedGoods list, shared by every instance.
 * Four RxBus subscriptions change that list and keep selectedCount equal to the sum of quantities.
 * The constructor starts loading and subscribing, and unsubscribeAll ends those subscriptions and
 * any pending requests. Static bind methods push the lists and flags into RecyclerView adapters
 * and views.
 */
package app.model.recommend;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.RecyclerView;

import app.helper.ActivityNavigator;
import app.helper.CartClearEvent;
import app.helper.FormatUtils;
import app.helper.RecommendGoodsEvent;
import app.helper.RecommendGoodsHolder2;
import app.helper.RecommendGoodsWrapper;
import app.helper.RxBus;
import app.helper.ScreenUtils;
import app.helper.ToastUtils;
import app.net.api.Api;
import app.net.api.ErrorConsumer;
import app.net.api.UnwrapTransformer;

import com.orhanobut.logger.Logger;

import io.reactivex.disposables.Disposable;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseListViewModel;
import com.telveto.salesman.app.Stateful;
import com.telveto.salesman.model.bean.category.BrandBean;
import com.telveto.salesman.model.bean.category.CategoryBean;
import com.telveto.salesman.model.bean.category.CategoryDataBean;
import com.telveto.salesman.model.bean.category.ChildCategoriesBean;
import com.telveto.salesman.model.bean.category.DataTree;
import com.telveto.salesman.model.bean.recommend.RecommendGoods;
import com.telveto.salesman.model.bean.store.Store;
import com.telveto.salesman.module.pickupbill.view.PickupBrandAdapter;
import com.telveto.salesman.module.pickupbill.view.PickupCategoryActivity;
import com.telveto.salesman.module.pickupbill.view.PickupCategoryAdapter;
import com.telveto.salesman.module.pickupbill.view.RecommendGoodsAdapter;
import com.telveto.salesman.ui.BubbleImageView;
import com.telveto.salesman.ui.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class PickupCategoryViewModel extends BaseListViewModel implements Stateful, PickupBrandAdapter.OnBrandSelectedListener, PickupCategoryAdapter.CategoryListener{
    /**
     * Static, so selections are visible to every instance and outlive this one. The add handler
     * replaces, rather than duplicates, an entry with the same goodsId.
     */
    public static ArrayList<RecommendGoods> selectedGoods = new ArrayList<>();

    private CategoryDataBean categoryData = new CategoryDataBean();
    private List<BrandBean> brands = new ArrayList<>();
    private List<DataTree> dataTrees = new ArrayList<>();
    private List<RecommendGoods> goods = new ArrayList<>();

    public ObservableBoolean brandMoreEnabled = new ObservableBoolean();
    public ObservableBoolean brandCollapsed = new ObservableBoolean();
    public ObservableInt selectedCount = new ObservableInt();
    public ObservableBoolean hasMoreGoods = new ObservableBoolean();
    public ObservableInt selectedBrandIndex = new ObservableInt();
    public ObservableBoolean hasGoods = new ObservableBoolean();

    /**
     * Stays -1 until categories load. It is then set to the first category, and later to each
     * selected group or child. A value of 0 makes loadGoods drop the returned goods.
     */
    private long categoryId = -1;
    /**
     * Empty string when no brand is chosen or the all entry is picked. It is passed to the goods
     * request as is.
     */
    private String brandFilter = "";

    private Store Store;
    private PickupCategoryActivity activity;
    /**
     * Held so a new goods request can cancel the one still in flight.
     */
    private Disposable goodsDisposable;
    private Disposable categoriesDisposable;
    private LoadingDialog loadingDialog;

//  RxBus

    private Disposable addGoodsDisposable;
    private Disposable removeGoodsDisposable;
    private Disposable clearGoodsDisposable;
    private Disposable updateGoodsDisposable;

    /**
     * Store must be non-null for the loading methods to work. With null, only a toast is shown and
     * nothing else is set up.
     */
    public PickupCategoryViewModel(PickupCategoryActivity activity, Store store) {
        this.activity = activity;
        if (store == null) {
            ToastUtils.showToast("商店信息传入失败");
            return;
        }
        Store = store;
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.setCancelable(false);
        // selectedGoods is static and may already hold items, so the badge starts with their
        // total.
        loadCategories();
        updateTotalQuantity();
        subscribeEvents();
    }

    private void subscribeEvents() {
        // Adding goods that are already selected replaces the entry at the same index and carries
        // over its old quantity. A new item is added with 0 passed in place of that quantity.
        // Items with goodsId 0 or less are skipped, but the total and the toast still run.
        addGoodsDisposable = RxBus.getInstance().toObservable(RecommendGoodsWrapper.class).subscribe(recommendGoodsWrapper -> {
            RecommendGoods item = recommendGoodsWrapper.goods;
            if (item.getGoodsId() > 0) {
                // 如果重复添加, 那么直接覆盖掉原先的订单信息
                int findIndex = findGoodsIndex(item.getGoodsId());
                if (findIndex != -1) {
                    RecommendGoods oldGoods = selectedGoods.get(findIndex);
                    RecommendGoods newGoods = RecommendGoods.getRecommendGoods(item, oldGoods.getQuantity());
                    selectedGoods.set(findIndex, newGoods);
                } else {
                    RecommendGoods needAddGoods = RecommendGoods.getRecommendGoods(item, 0);
                    selectedGoods.add(needAddGoods);
                }
            }
            updateTotalQuantity();
            ToastUtils.showToast(FormatUtils.getString(R.string.waiting_for_you));
        });

        // Removes only the first entry with a matching goodsId and then stops looping, since
        // indices shift after a removal.
        removeGoodsDisposable = RxBus.getInstance().toObservable(RecommendGoodsHolder2.class).subscribe(recommendGoodsHolder2 -> {
            RecommendGoods item = recommendGoodsHolder2.goods;
            if (item.getGoodsId() > 0) {
                for (int i = 0; i < selectedGoods.size(); i++) {
                    RecommendGoods recommendGoods = selectedGoods.get(i);
                    if (recommendGoods.getGoodsId() == item.getGoodsId()) {
                        selectedGoods.remove(i);
                        break;
                    }
                }
            }
            updateTotalQuantity();
        });

        // Clearing sets selectedCount to 0 directly instead of recomputing it. Nothing happens
        // when enabled is false.
        clearGoodsDisposable = RxBus.getInstance().toObservable(CartClearEvent.class).subscribe(booleanHolder2 -> {
            boolean clear = booleanHolder2.enabled;
            if (clear) {
                selectedGoods.clear();
                selectedCount.set(0);
            }
        });

        // Only checked events for goods already in selectedGoods change anything. The stored
        // object's quantity is changed in place, and unknown goods are not added.
        updateGoodsDisposable = RxBus.getInstance().toObservable(RecommendGoodsEvent.class).subscribe(recommendGoodsEvent -> {
            boolean checked = recommendGoodsEvent.checked;
            if (checked) {
                RecommendGoods item = recommendGoodsEvent.goods;
                if (item.getGoodsId() > 0) {
                    int findIndex = findGoodsIndex(item.getGoodsId());
                    if (findIndex != -1) {
                        RecommendGoods oldGoods = selectedGoods.get(findIndex);
                        oldGoods.setQuantity(item.getQuantity());
                        selectedGoods.set(findIndex, oldGoods);
                    }
                    updateTotalQuantity();
                }
            }
        });
    }

    /**
     * Wraps each category and its child categories in a DataTree and marks the first one selected.
     * It then shows brands for that first group, which also triggers the first goods load.
     * dataTrees is appended to, not cleared.
     */
    private void buildCategoryTree() {
        for (int i = 0; i < categoryData.getCategoryList().size(); i++) {
            CategoryBean item = categoryData.getCategoryList().get(i);

            DataTree dataTree = new DataTree();
            if (i == 0) {
                item.setSelected(true);
            }
            dataTree.setGroupItem(item);
            dataTree.setSubItems(item.getChildCategories());
            dataTrees.add(dataTree);

            notifyPropertyChanged(10);
        }

        if (dataTrees.size() > 0) {
            updateBrands(dataTrees.get(0).getGroupItem(), null);
        }
    }

    /**
     * Sums quantities, not entries: two selected goods with quantities 2 and 3 give a count of 5.
     */
    private void updateTotalQuantity() {
        int quantity = 0;
        for (int i = 0; i < selectedGoods.size(); i++) {
            RecommendGoods item = selectedGoods.get(i);
            quantity += item.getQuantity();
        }
        selectedCount.set(quantity);
    }

    /**
     * Each disposable is checked for null, because the constructor may have returned early or a
     * request may never have started.
     */
    public void unsubscribeAll() {
        if (addGoodsDisposable != null && !addGoodsDisposable.isDisposed()) {
            addGoodsDisposable.dispose();
        }

        if (removeGoodsDisposable != null && !removeGoodsDisposable.isDisposed()) {
            removeGoodsDisposable.dispose();
        }

        if (clearGoodsDisposable != null && !clearGoodsDisposable.isDisposed()) {
            clearGoodsDisposable.dispose();
        }

        if (updateGoodsDisposable != null && !updateGoodsDisposable.isDisposed()) {
            updateGoodsDisposable.dispose();
        }

        if (categoriesDisposable != null && !categoriesDisposable.isDisposed()) {
            categoriesDisposable.dispose();
        }

        if (goodsDisposable != null && !goodsDisposable.isDisposed()) {
            goodsDisposable.dispose();
        }
    }

    public List<BrandBean> getBrands() {
        return brands;
    }

    public List<DataTree> getDataTrees() {
        return dataTrees;
    }

    public List<RecommendGoods> getGoods() {
        return goods;
    }

    /**
     * On success, the first category's id becomes categoryId before the tree is built, so the
     * goods load started from buildCategoryTree uses it. An empty list leaves -1 and loads no
     * goods.
     */
    public void loadCategories() {
        categoriesDisposable = Api.INSTANCE.getNoticeApi().getAllCategory(Store.getStoreId(), false)
                .compose(new UnwrapTransformer<>())
                .subscribe(categoryDataBean -> {
                    this.categoryData = categoryDataBean;
                    List<CategoryBean> categoryList = categoryData.getCategoryList();
                    if (categoryList.size() > 0) {
                        CategoryBean categoryBean = categoryList.get(0);
                        this.categoryId = categoryBean.getCategoryId();
                    }
                    buildCategoryTree();
                }, new ErrorConsumer());
    }

    public void loadGoods(boolean isRefresh) {
        // offset is taken before a refresh clears goods. A refresh therefore asks for offset 0,
        // and a load-more continues after the current size.
        int offset = isRefresh ? 0 : goods.size();

        // Disposing the previous request first keeps a slower, earlier page from being appended
        // after the new one, e.g. when brands are switched quickly.
        Disposable refreshDisposable = goodsDisposable;
        if (refreshDisposable != null && !refreshDisposable.isDisposed()) {
            refreshDisposable.dispose();
        }
        if (isRefresh) {
            goods.clear();
        }
        goodsDisposable = Api.INSTANCE.getNoticeApi().listGoodsV2Filtered(Store.getStoreId(), "", 20, offset, categoryId, brandFilter, false, true)
                .compose(new UnwrapTransformer<>())
                .doOnSubscribe(disposable -> loadingDialog.show())
                .doOnTerminate(() -> {
                    // Runs on both success and error, so the dialog and both the refresh and
                    // load-more indicators always end.
                    loadingDialog.dismiss();
                    activity.finishLoadMore();
                    activity.finishRefresh();
                })
                .subscribe(recommendGoodsDataBean -> {
                    // With categoryId 0 the returned goods are dropped, so after a refresh the
                    // list stays empty and hasGoods becomes false.
                    if (categoryId != 0) {
                        List<RecommendGoods> newGoodsList = recommendGoodsDataBean.getGoodsList();
                        goods.addAll(newGoodsList);
                        // Exactly 20 items, the page size, means another page may exist.
                        hasMoreGoods.set(newGoodsList.size() == 20);
                    }
                    hasGoods.set(goods.size() > 0);
                    notifyPropertyChanged(6);
                }, new ErrorConsumer());
    }

    public void openCart(View view) {
        ActivityNavigator.openPickupSearch(activity, Store.getStoreId());
    }

    @Override
    public void onBrandSelected(BrandBean item) {
        // The all entry maps to the empty filter, and any other brand name is sent as the filter.
        // The list then restarts from the first page.
        brandFilter = item.getBrand().equals("全部") ? "" : item.getBrand();
        loadGoods(true);
    }

    @Override
    public void onGroupSelected(CategoryBean item, int position) {
        // categoryId and the cleared brand filter must be set before updateBrands, because it
        // calls loadGoods, which reads both.
        categoryId = item.getCategoryId();

        selectedBrandIndex.set(0);
        brandFilter = "";

        activity.scrollToCategory(position);

        updateBrands(item, null);
    }

    @Override
    public void onChildSelected(ChildCategoriesBean item) {
        // Same reset as for a group, but without scrolling the category list.
        categoryId = item.getCategoryId();

        selectedBrandIndex.set(0);
        brandFilter = "";

        updateBrands(null, item);
    }

    private int findGoodsIndex(long goodsId) {
        for (int i = 0; i < selectedGoods.size(); i++) {
            RecommendGoods item = selectedGoods.get(i);
            if (item.getGoodsId() == goodsId) {
                return i;
            }
        }
        return -1;
    }

    private void updateBrands(CategoryBean categoryBean, ChildCategoriesBean childCategoriesBean) {
        Logger.d("---->updateBrand%S", categoryBean != null ? categoryBean.getBrandList().size() : null);
        brandCollapsed.set(false);
        if (categoryBean != null) {
            // A group with id 0 gets no brands. Goods are still requested, and loadGoods discards
            // them for that id.
            if (categoryBean.getCategoryId() == 0) {
                brands.clear();
                notifyPropertyChanged(33);
            } else {
                brands.clear();
                List<String> brandList = categoryBean.getBrandList();
                int brandSize = brandList.size();
                // The all entry is inserted into the category's own brand list. The contains check
                // stops a second insert when the same category is selected again. An empty list
                // gets no all entry and yields no brands.
                if (brandSize > 0 && !brandList.get(0).contains("全部")) {
                    brandList.add(0, "全部");
                    brandSize++;
                }
                for (int i = 0; i < brandSize; i++) {
                    BrandBean brandBean = new BrandBean();
                    // The first brand, normally the all entry, starts selected to match the empty
                    // brandFilter.
                    if (i == 0) {
                        brandBean.setSelected(true);
                    } else brandBean.setSelected(false);
                    brandBean.setBrand(brandList.get(i));
                    brands.add(brandBean);
                }
                // Seven or more brands enable the more control. For example, 5 brands plus the all
                // entry make 6 and disable it, while 6 plus the all entry make 7 and enable it.
                if (brands.size() < 7) {
                    brandMoreEnabled.set(false);
                } else brandMoreEnabled.set(true);
                notifyPropertyChanged(33);
            }
            loadGoods(true);
        }

        // Child categories follow the same steps as a group, without the id 0 case. Callers pass
        // only one of the two arguments; passing both would build brands twice and load goods
        // twice.
        if (childCategoriesBean != null) {
            brands.clear();
            List<String> brandList = childCategoriesBean.getBrandList();
            int brandSize = brandList.size();
            if (brandSize > 0 && !brandList.get(0).contains("全部")) {
                brandList.add(0, "全部");
                brandSize++;
            }
            for (int i = 0; i < brandSize; i++) {
                BrandBean brandBean = new BrandBean();
                if (i == 0) {
                    brandBean.setSelected(true);
                } else brandBean.setSelected(false);
                brandBean.setBrand(brandList.get(i));
                brands.add(brandBean);
            }
            if (brands.size() < 7) {
                brandMoreEnabled.set(false);
            } else brandMoreEnabled.set(true);
            notifyPropertyChanged(33);
            loadGoods(true);
        }
    }

    /**
     * Resetting brandCollapsed makes bindBrands show the full list at its fixed height.
     */
    public void expandBrands(View view) {
        brandMoreEnabled.set(true);
        brandCollapsed.set(false);
    }

    //    bindings methods
    public static void bindGoods(RecyclerView recyclerView, List<RecommendGoods> goods, boolean isRefresh) {
        RecommendGoodsAdapter adapter = (RecommendGoodsAdapter) recyclerView.getAdapter();
        adapter.setGoods(goods, isRefresh);
    }

    /**
     * Empty lists are skipped, so the adapter keeps its current data until categories arrive.
     */
    public static void bindCategories(RecyclerView recyclerView, List<DataTree> categories) {
        if (categories.isEmpty()) return;
        PickupCategoryAdapter adapter = (PickupCategoryAdapter) recyclerView.getAdapter();
        adapter.setData(categories);
    }

    public static void bindBrands(RecyclerView recyclerView, List<BrandBean> brands, boolean brandCollapsed) {
        // With no brands, the whole row is hidden.
        if (brands.size() <= 0) {
            recyclerView.setVisibility(View.GONE);
            return;
        }
        recyclerView.setVisibility(View.VISIBLE);
        // Fewer than 7 brands fit in a wrapped row, and the adapter's selection is reset to match
        // the fresh list.
        if (brands.size() < 7) {
            ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            recyclerView.setLayoutParams(layoutParams);
            PickupBrandAdapter adapter = (PickupBrandAdapter) recyclerView.getAdapter();
            adapter.setBrands(brands, brandCollapsed);
            adapter.resetSelection();
        } else {
            // Expanded: all brands are shown at a fixed height of a quarter of the screen width,
            // e.g. 270 px on a 1080 px wide display.
            if (!brandCollapsed) {
                ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
                layoutParams.height = ScreenUtils.getDisplayMetrics().widthPixels / 4;
                recyclerView.setLayoutParams(layoutParams);
                PickupBrandAdapter adapter = (PickupBrandAdapter) recyclerView.getAdapter();
                adapter.setBrands(brands, brandCollapsed);
            } else {
                ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                recyclerView.setLayoutParams(layoutParams);
                PickupBrandAdapter adapter = (PickupBrandAdapter) recyclerView.getAdapter();
                // Collapsed shows only the first 5 brands. This branch needs at least 7, so
                // subList stays in range.
                adapter.setBrands(brands.subList(0, 5), brandCollapsed);
            }
        }
    }

    /**
     * Margins are fixed at 13 dp right and 8 dp top before the count is set.
     */
    public static void bindCartCount(BubbleImageView cartCount, int value) {
        cartCount.setMarginRight(ScreenUtils.dp(13));
        cartCount.setMarginTop(ScreenUtils.dp(8));
        cartCount.setMessageCount(value);
    }
}
