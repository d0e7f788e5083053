/*
 * Drives a goods-recommendation screen for one store: it fetches the store's category tree with
 * brand data, selects the first category, then pages goods for the current category, brand and
 * series filters into lists exposed to data binding. Category, brand and filter events from the
 * adapters and filter view arrive through the listener methods, which reset or store filters and
 * reach loadGoods, mostly through selectCategory. The field categoryId picks how a goods reply is
 * shown: -1 rebuilds the mixed listItems list, 0 turns bundles into goods rows, and any other id
 * appends plain goods. Static binding adapters hand each bound list to the adapter or filter view
 * already attached to the target view.
 */
package app.bill.viewmodel;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.RecyclerView;

import app.helper.ActivityNavigator;
import app.helper.FormatUtils;
import app.helper.ScreenUtils;
import app.net.api.Api;
import app.net.api.ErrorConsumer;
import app.net.api.UnwrapTransformer;
import app.store.recommend.viewmodel.ScanMatchViewModel;

import io.reactivex.disposables.Disposable;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseListViewModel;
import com.telveto.salesman.app.Stateful;
import com.telveto.salesman.model.bean.category.CategoryBean;
import com.telveto.salesman.model.bean.category.CategoryDataBean;
import com.telveto.salesman.model.bean.category.ChildCategoriesBean;
import com.telveto.salesman.model.bean.category.DataTree;
import com.telveto.salesman.model.bean.category.RecommendBrand;
import com.telveto.salesman.model.bean.category.TempTextViewBean;
import com.telveto.salesman.model.bean.recommend.RecommendBundle;
import com.telveto.salesman.model.bean.recommend.RecommendGoods;
import com.telveto.salesman.model.bean.recommend.RecommendGoodsDataBean;
import com.telveto.salesman.model.bean.store.StoreLibrary;
import com.telveto.salesman.model.bean.store.StoreVisitInfoDataBean;
import com.telveto.salesman.module.bill.view.BillRecommendActivity;
import com.telveto.salesman.module.bill.view.BrandAdapter;
import com.telveto.salesman.module.bill.view.CategoryAdapter;
import com.telveto.salesman.module.bill.view.RecommendGoodsAdapter;
import com.telveto.salesman.module.bill.view.CategoryAdapter2;
import com.telveto.salesman.ui.BubbleImageView;
import com.telveto.salesman.ui.filterview.BrandSeriesController;
import com.telveto.salesman.ui.filterview.BrandSeriesFilterView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the click listeners of CategoryAdapter, BrandAdapter and CategoryAdapter2 and the
 * selection listener of BrandSeriesController, so this instance must be registered with them for
 * those events to reach the methods below.
 */
public class BillRecommendViewModel extends BaseListViewModel implements Stateful,
        CategoryAdapter.OnCategoryClickListener, BrandSeriesController.OnSelectionChangedListener,
        BrandAdapter.OnBrandClickListener, CategoryAdapter2.BrandSelectListener {

    /**
     * Set only by init; loadCategories, loadGoods and the click handlers dereference these, so
     * init must run before any of them.
     */
    private BillRecommendActivity activity;
    private StoreLibrary store;
    private StoreVisitInfoDataBean storeVisit;
    private int position;

    /**
     * Replaced wholesale by the category reply; loadGoods reads its first category's recommended
     * brands whenever categoryId is -1.
     */
    private CategoryDataBean categoryData = new CategoryDataBean();
    private List<DataTree> dataTrees = new ArrayList<>();
    private List<RecommendGoods> goodsList = new ArrayList<>();
    /**
     * Rows for the -1 view: an optional header plus brand list, a header, then goods; rebuilt on
     * every reply rather than paged.
     */
    private List<Object> listItems = new ArrayList<>();
    private List<String> brandNames = new ArrayList<>();
    private List<String> seriesNames = new ArrayList<>();
    private List<RecommendBrand> recommendBrands = new ArrayList<>();
    /**
     * Stays -1 until categories arrive, then holds the selected category's id; 0 sends loadGoods
     * into the bundle branch.
     */
    private long categoryId;
    /**
     * Start as empty strings so the equals calls in loadGoods have a non-null receiver;
     * onSelectionChanged replaces them with the names the filter view reports.
     */
    private String brandFilter;
    private String seriesFilter;
    /**
     * loadGoods disposes it before starting another request, so a late reply from an older query
     * cannot append to the current list.
     */
    private Disposable pendingRequest;  //记录未完成的请求

    public ObservableField<String> toastMessage;
    public ObservableInt selectedIndex = ScanMatchViewModel.getSharedCartAmount();
    public ObservableBoolean pushEnabled = new ObservableBoolean(false);
    /**
     * Set after each paged reply: true only when exactly 20 rows came back, the page size
     * loadGoods asks for.
     */
    public ObservableBoolean hasMore = new ObservableBoolean();
    /**
     * True only while a refresh request at offset 0 runs; load-more requests leave it false.
     */
    public ObservableBoolean loading = new ObservableBoolean(false);
    public ObservableBoolean allCategorySelected;
    public ObservableBoolean bundleCategorySelected;
    /**
     * While true, the end of the next goods request resets the app bar and scrolls goods to the
     * top, then clears it; group, child and brand clicks set it again.
     */
    public boolean firstLoad;

    /**
     * Both flags start true, the same values updateCategoryFlags gives for categoryId -1.
     */
    public BillRecommendViewModel() {
        categoryId = -1L;
        brandFilter = "";
        seriesFilter = "";
        allCategorySelected = new ObservableBoolean(true);
        bundleCategorySelected = new ObservableBoolean(true);
        toastMessage = new ObservableField<>();
        firstLoad = true;
    }

    /**
     * Wraps each top-level category and its children in a DataTree, marks index 0 selected, then
     * selects the first tree, which starts the first goods load.
     */
    private void buildCategoryTree() {
        for (int i = 0; i < categoryData.getCategoryList().size(); i++) {
            CategoryBean category = categoryData.getCategoryList().get(i);
            DataTree dataTree = new DataTree();
            if (i == 0) {
                category.setSelected(true);
            }
            dataTree.setGroupItem(category);
            dataTree.setSubItems(category.getChildCategories());
            dataTrees.add(dataTree);

            // Fires once per category added, not once after the loop.
            notifyPropertyChanged(10);
        }

        if (dataTrees.size() > 0) {
            DataTree selectedTree = dataTrees.get(0);
            // Passes only the group item, so selectCategory takes its first-level branch.
            selectCategory(selectedTree.getGroupItem(), null);
        }
    }

    /**
     * storeVisit must be non-null, since isPush is read at once. loadCategories only subscribes;
     * the tree and first goods load follow when its reply arrives, normally after the toast text
     * below is set.
     */
    public void init(BillRecommendActivity activity, StoreLibrary store, StoreVisitInfoDataBean storeVisit, int position) {
        this.activity = activity;
        this.store = store;
        this.storeVisit = storeVisit;
        this.pushEnabled.set(storeVisit.isPush());
        this.position = position;
        loadCategories();
        reset();
        toastMessage.set(FormatUtils.getString(R.string.goods_collection_next_feedback));
    }

    private void reset() {
    }

    public void onRefresh() {
    }

    /**
     * Copies recommended brands, brand names and series names from whichever level is non-null,
     * preferring the first level, but only when categoryId is not -1; the goods reload runs in
     * every case, as a refresh.
     */
    private void selectCategory(CategoryBean firstLevelCategory, ChildCategoriesBean secondLevelCategory) {
        if (categoryId != -1L) {
            if (firstLevelCategory != null) {
                setRecommendBrands(firstLevelCategory.getRecommendBrandList());
                setBrandNames(firstLevelCategory.getBrandList());
                setSeriesNames(firstLevelCategory.getSeriesList());
            } else if (secondLevelCategory != null) {
                setRecommendBrands(secondLevelCategory.getRecommendBrandList());
                setBrandNames(secondLevelCategory.getBrandList());
                setSeriesNames(secondLevelCategory.getSeriesList());
            }
        }
        loadGoods(true);
    }

    public void loadCategories() {
        // Asks the category API for this store with two fixed flags; on error ErrorConsumer
        // handles it, categoryId stays -1 and the tree stays empty.
        Api.INSTANCE.getNoticeApi().getAllCategoryWithBrand(store.getStoreId(), true, false)
                .compose(new UnwrapTransformer<CategoryDataBean>())
                .subscribe(data -> {
                    categoryData = data;
                    // An empty list leaves categoryId at -1 and the flags untouched;
                    // buildCategoryTree then adds nothing and starts no goods load.
                    if (categoryData.getCategoryList().size() > 0) {
                        categoryId = categoryData.getCategoryList().get(0).getCategoryId();
                        updateCategoryFlags();
                    }
                    buildCategoryTree();
                }, new ErrorConsumer());
    }

    /**
     * Examples: -1 gives all=true, bundle=true; 0 gives all=false, bundle=false; any other id,
     * such as 42, gives all=false, bundle=true.
     */
    public void updateCategoryFlags() {
        allCategorySelected.set(categoryId == -1L);
        bundleCategorySelected.set(categoryId != 0L);
    }

    public void loadGoods(boolean isRefresh) {
        // Load-more continues after what is held: with 40 goods loaded the next page asks for
        // offset 40, limit 20; a refresh starts at 0.
        int offset = isRefresh ? 0 : goodsList.size();
        if (pendingRequest != null && !pendingRequest.isDisposed()) {
            pendingRequest.dispose();
        }

        // Cleared before the request so the refreshed page replaces the list; binding is only
        // notified once the reply arrives.
        if (isRefresh) {
            goodsList.clear();
        }
        // The localized all-brands and all-series entries are sent as empty strings; any other
        // name passes through unchanged.
        String brandName = brandFilter.equals(FormatUtils.getString(R.string.all_brand)) ? "" : brandFilter;
        String seriesName = seriesFilter.equals(FormatUtils.getString(R.string.all_series)) ? "" : seriesFilter;

        // Arguments in order: store id, an empty string, page size 20, offset, category id, brand,
        // series.
        pendingRequest = Api.INSTANCE.getNoticeApi().listGoodsV2ByCategorySeries(store.getStoreId(), "",
                20, offset, categoryId, brandName, seriesName)
                .compose(new UnwrapTransformer<RecommendGoodsDataBean>())
                .doOnSubscribe(disposable -> loading.set(isRefresh))
                .doOnTerminate(() -> {
                    // doOnTerminate runs after success or error, so loading clears and the
                    // first-load scroll happens even when the request fails; it does not run when
                    // a newer call disposes the request.
                    loading.set(false);
                    if (firstLoad) {
                        activity.resetAppBarOffset();
                        activity.scrollGoodsTo(0);
                        firstLoad = false;
                    }
                })
                .subscribe(response -> {
                    // This branch ignores offset and the goodsList field: each reply rebuilds
                    // listItems from the first category's recommended brands and this page's
                    // goods, and hasMore is left as it was.
                    if (categoryId == -1L) {
                        listItems.clear();
                        List<RecommendBrand> brands = categoryData.getCategoryList().get(0).getRecommendBrandList();
                        // The brand header and the brand list, added as one item, appear only when
                        // the first category has recommended brands.
                        if (brands.size() > 0) {
                            TempTextViewBean tempTextViewBean = new TempTextViewBean("推荐品牌");
                            listItems.add(tempTextViewBean);
                            listItems.add(brands);
                        }
                        TempTextViewBean tempTextViewBean = new TempTextViewBean("推荐商品");
                        listItems.add(tempTextViewBean);
                        List<RecommendGoods> goodsList = response.getGoodsList();
                        listItems.addAll(goodsList);

                        notifyPropertyChanged(11);
                    } else if (categoryId != 0L) {
                        // The local goodsList shadows the field; the field gets the page appended
                        // and hasMore follows its size.
                        List<RecommendGoods> goodsList = response.getGoodsList();
                        this.goodsList.addAll(goodsList);
                        hasMore.set(goodsList.size() == 20);

                        notifyPropertyChanged(6);
                    } else if (categoryId == 0L) {
                        // For category 0 the reply's goods list is ignored; each bundle is copied
                        // into a RecommendGoods so the goods adapter can show it, with picture as
                        // thumb, price value as discount price, original price as price and a
                        // fixed sales unit factor of 1.
                        List<RecommendBundle> bundleList = response.getBundleList();
                        for (RecommendBundle bundle : bundleList) {
                            RecommendGoods goods = new RecommendGoods();
                            goods.setBundleId(bundle.getBundleId());
                            goods.setActivityId(bundle.getActivityId());
                            goods.setActivityType(bundle.getActivityType());
                            goods.setTitle(bundle.getTitle());
                            goods.setActivityQuota(bundle.getActivityQuota());
                            goods.setActivityQuotaHint(bundle.getActivityQuotaHint());
                            goods.setActivityQuotaTotal(bundle.getActivityQuotaTotal());
                            goods.setActivityQuotaProgress(bundle.getActivityQuotaProgress());
                            goods.setThumb(bundle.getPicture());
                            goods.setDiscountPrice(bundle.getPriceValue());
                            goods.setPrice(bundle.getOriginalPrice());
                            goods.setQuota(bundle.getQuota());
                            goods.setStock(bundle.getStock());
                            goods.setQuotaDate(bundle.getQuotaDate());
                            goods.setSalesUnitFactor(1);
                            goods.setWithAccumulation(bundle.isWithAccumulation());

                            // goodsList here is the field, since no local of that name is in scope
                            // in this branch.
                            goodsList.add(goods);
                        }
                        // Paging for bundles is judged on the bundle count: 20 bundles gives
                        // hasMore true, 7 gives false.
                        hasMore.set(bundleList.size() == 20);

                        notifyPropertyChanged(6);
                    }
                }, new ErrorConsumer());
    }

    @Override
    public void onGroupClick(CategoryBean category, int firstLevelCategoryIndex) {
        // Clears both filters and sets firstLoad before selectCategory, so the reload is
        // unfiltered and scrolls to the top; the category list scrolls to the clicked group.
        this.categoryId = category.getCategoryId();
        updateCategoryFlags();
        firstLoad = true;
        brandFilter = "";
        seriesFilter = "";
        activity.scrollCategoryTo(firstLevelCategoryIndex);
        selectCategory(category, null);
    }

    @Override
    public void onChildClick(ChildCategoriesBean childCategory) {
        // Same reset as onGroupClick without scrolling the category list; selectCategory takes its
        // second-level branch.
        this.categoryId = childCategory.getCategoryId();
        updateCategoryFlags();
        firstLoad = true;
        brandFilter = "";
        seriesFilter = "";
        selectCategory(null, childCategory);
    }

    @Override
    public void onSelectionChanged(String brandName, String seriesName) {
        // The filters are kept for later load-more calls, and the list reloads from offset 0.
        brandFilter = brandName;
        seriesFilter = seriesName;
        loadGoods(true);
    }

    public void onStoreClick(View view) {
        ActivityNavigator.openGoodsSearchForRecommend(activity, store.getStoreId());
    }

    @Override
    public void onBrandClick(RecommendBrand brand) {
        // Starts no request here; it only arms the scroll reset for whichever goods load ends
        // next.
        firstLoad = true;
        activity.setSearchKeyword(brand.getBrandName());
    }

    @Override
    public void onBrandSelected(RecommendBrand brand) {
        // Opens the brand goods list with the store, visit, brand name and the position passed to
        // init.
        ActivityNavigator.openBrandGoodsList(activity, store, storeVisit, brand.getBrandName(), position);
    }

    @Bindable
    public List<DataTree> getDataTrees() {
        return dataTrees;
    }

    @Bindable
    public List<RecommendGoods> getRecommendGoods() {
        return goodsList;
    }

    @Bindable
    public List<Object> getListItems() {
        return listItems;
    }

    @Bindable
    public List<String> getBrandNames() {
        return brandNames;
    }

    @Bindable
    public List<String> getSeriesNames() {
        return seriesNames;
    }

    @Bindable
    public List<RecommendBrand> getRecommendBrands() {
        return recommendBrands;
    }

    /**
     * Copies into the existing list, so the getter's instance never changes and binding relies on
     * the notification that follows; the two setters below work the same way.
     */
    public void setBrandNames(List<String> brandNames) {
        this.brandNames.clear();
        this.brandNames.addAll(brandNames);
        notifyPropertyChanged(5);
    }

    public void setSeriesNames(List<String> seriesNames) {
        this.seriesNames.clear();
        this.seriesNames.addAll(seriesNames);
        notifyPropertyChanged(25);
    }

    public void setRecommendBrands(List<RecommendBrand> recommendBrands) {
        this.recommendBrands.clear();
        this.recommendBrands.addAll(recommendBrands);
        notifyPropertyChanged(36);
    }

    /**
     * Skips empty lists, so a binding pass before categories arrive leaves the adapter alone. The
     * RecyclerView's adapter must already be a CategoryAdapter or the cast throws.
     */
    @BindingAdapter("dataTrees")
    public static void bindDataTrees(RecyclerView view, List<DataTree> dataTrees) {
        if (dataTrees.isEmpty()) {
            return;
        }
        CategoryAdapter adapter = (CategoryAdapter) view.getAdapter();
        adapter.setCategories(dataTrees);
    }

    @BindingAdapter({"recommendGoods", "firstLoad"})
    public static void bindGoods(RecyclerView view, List<RecommendGoods> goodsList, boolean firstLoad) {
        RecommendGoodsAdapter adapter = (RecommendGoodsAdapter) view.getAdapter();
        adapter.setGoods(goodsList, firstLoad);
    }

    @BindingAdapter("messageCount")
    public static void bindMessageCount(BubbleImageView view, int messageCount) {
        // Margins of 13 dp and 8 dp are converted to pixels on every bind before the count is set.
        view.setMarginRight(ScreenUtils.dpToPx(13.0F));
        view.setMarginTop(ScreenUtils.dpToPx(8.0F));
        view.setMessageCount(messageCount);
    }

    @BindingAdapter({"brandData"})
    public static void bindBrandFilter(BrandSeriesFilterView view, List<String> brandData) {
        view.setBrandData(brandData);
    }

    @BindingAdapter({"seriesData"})
    public static void bindSeriesFilter(BrandSeriesFilterView view, List<String> seriesData) {
        view.setSeriesData(seriesData);
    }

    @BindingAdapter({"recommendBrands"})
    public static void bindBrandList(RecyclerView view, List<RecommendBrand> recommendBrands) {
        // The adapter must be attached before binding; any other adapter type fails the cast.
        BrandAdapter adapter = (BrandAdapter) view.getAdapter();
        adapter.setDataList(recommendBrands);
    }

    @BindingAdapter({"listItems"})
    public static void bindItemList(RecyclerView view, List<Object> listItems) {
        // Receives the -1 view's rows: headers, brand lists and goods in one list.
        CategoryAdapter2 adapter = (CategoryAdapter2) view.getAdapter();
        adapter.setItems(listItems);
    }
}
