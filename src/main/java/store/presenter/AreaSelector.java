/*
 * Drives a four-level area picker backed by the sign API, seeded from a store's province, city,
 * county and district ids. On first show, loadAreas chains up to four list requests, going one
 * level deeper only while the previous level contained the preselected id and the next id is set.
 * It then builds a SelectorView inside an AddressSelectDialog with every fetched level and the
 * matched selections. Levels the user opens later are fetched lazily by loadChildAreas, which
 * reads three per-parent caches that both paths fill. setSelectedIds drops the picker and dialog
 * so the next show rebuilds them from the new ids.
 */
package store.presenter;

import android.app.Activity;
import android.util.LongSparseArray;

import app.net.api.Api;
import app.net.api.ErrorConsumer;
import app.net.api.UnwrapTransformer;

import io.reactivex.Observable;

import com.telveto.salesman.app.Stateful;
import com.telveto.salesman.model.bean.store.AreaDataBean;
import com.telveto.salesman.model.bean.store.AreaEntity;
import com.telveto.salesman.model.bean.store.Store;
import com.telveto.salesman.module.store.info.view.AddressSelectDialog;
import com.telveto.salesman.ui.LoadingDialog;
import com.telveto.salesman.ui.selector.SelectableItem;
import com.telveto.salesman.ui.selector.SelectorDataSource;
import com.telveto.salesman.ui.selector.SelectorView;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址选择器
 */
public class AreaSelector implements Stateful {

    /**
     * 地址选择框
     */
    private AddressSelectDialog dialog;

    /**
     * 地址选择器
     */
    private SelectorView picker;
    /**
     * 城市缓存
     */
    private LongSparseArray<List<AreaEntity>> cityCache = new LongSparseArray<>();
    /**
     * 县缓存
     */
    private LongSparseArray<List<AreaEntity>> countyCache = new LongSparseArray<>();
    /**
     * 区缓存
     */
    private LongSparseArray<List<AreaEntity>> districtCache = new LongSparseArray<>();

    /**
     * Starts true so a selection closes the dialog. showDialog clears it when the picker opens
     * with preselected ids. The next selection callback then skips the dismiss once and sets it
     * back to true.
     */
    private boolean dismissPending = true;

    /**
     * Preselected id at each level. A value of 0 means nothing is selected there and stops
     * loadAreas from descending past that level.
     */
    private long provinceId;
    private long cityId;
    private long countyId;
    private long districtId;

    private SelectorView.SelectionListener<AreaEntity> listener;
    private LoadingDialog loadingDialog;
    private Activity activity;

    public AreaSelector(Activity activity, Store store) {
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.setCancelable(false);
        this.activity = activity;
        // With a null store all four ids stay 0, so loadAreas fetches only the top level.
        if (store != null) {
            this.provinceId = store.getProvinceId();
            this.cityId = store.getCityId();
            this.countyId = store.getCountyId();
            this.districtId = store.getDistrictId();
        }
    }

    /**
     * 加载所有的地点
     */
    private void loadAreas(boolean refresh) {
        List<SelectableItem> provinces = new ArrayList<>();
        List<SelectableItem> cities = new ArrayList<>();
        List<SelectableItem> counties = new ArrayList<>();
        List<SelectableItem> districts = new ArrayList<>();
        List<SelectableItem> selectedItems = new ArrayList<>();

        // Each stage passes its own selected id and the next level's id as childId. For example,
        // with province 5 and city 0, the top list is fetched, hasMore is false because childId is
        // 0, and the later stages emit false without any request. Every stage appends to the same
        // selectedItems, so it ends up ordered from top level down.
        requestAreas(1, 0, provinceId, cityId, provinces, selectedItems).flatMap(hasMore -> hasMore
                ? requestAreas(2, provinceId, cityId, countyId, cities, selectedItems)
                : Observable.just(false)).flatMap(hasMore -> hasMore
                ? requestAreas(3, cityId, countyId, districtId, counties, selectedItems)
                : Observable.just(false)).flatMap(hasMore -> hasMore
                ? requestAreas(4, countyId, districtId, 0, districts, selectedItems)
                : Observable.just(false)).doOnSubscribe(disposable -> loadingDialog.show())
                .doOnTerminate(loadingDialog::dismiss)
                .subscribe(ok -> {
                    // Levels that were never reached stay as empty lists, so SelectorView receives
                    // four columns.
                    List<List<SelectableItem>> allItems = new ArrayList<>();
                    allItems.add(provinces);
                    allItems.add(cities);
                    allItems.add(counties);
                    allItems.add(districts);
                    showDialog(selectedItems, allItems, refresh);
                }, new ErrorConsumer());

    }


    public void setSelectedIds(long provinceId, long cityId, long countyId, long districtId) {
        // Clearing picker and dialog makes the next showPicker reload through loadAreas instead of
        // reusing the old picker.
        this.picker = null;
        this.dialog = null;
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.countyId = countyId;
        this.districtId = districtId;
    }

    /**
     * Level 1 is not cached, and loadChildAreas never looks it up either.
     */
    private void cacheAreas(int level, long parentId, List<AreaEntity> areas) {
        if (level == 2) {
            cityCache.put(parentId, areas);
        } else if (level == 3) {
            countyCache.put(parentId, areas);
        } else if (level == 4) {
            districtCache.put(parentId, areas);
        }
    }

    /**
     * Emits true only when childId is positive and the fetched list contained selectedId, which
     * tells loadAreas to fetch the next level. The match is taken from items by loop index i,
     * which lines up with the item just added because loadAreas passes a fresh list to each call.
     */
    private Observable<Boolean> requestAreas(int level, long parentId, long selectedId, long childId, List<SelectableItem> items,
                                             List<SelectableItem> selectedItems) {
        return Api.INSTANCE.getSignApi()
                .getAreaList(level, level == 1 ? 0 : parentId)
                .compose(new UnwrapTransformer<>())
                .map(AreaDataBean::getAreaList)
                .doOnNext(list -> cacheAreas(level, parentId, list))
                .flatMap(areas -> {
                    boolean hasMore = false;
                    boolean selectedOpen = false;
                    for (int i = 0, max = areas.size(); i < max; i++) {
                        AreaEntity area = areas.get(i);
                        items.add(new AreaItem(this, area));
                        if (selectedId == area.getId()) {
                            selectedOpen = true;
                            selectedItems.add(items.get(i));
                        }
                    }
                    if (childId > 0 && selectedOpen) {
                        hasMore = true;
                    }
                    return Observable.just(hasMore);
                });
    }

    public void showPicker() {
        showPickerWithRefresh(false);
    }

    /**
     * Once a picker exists, the stored picker and dialog are shown again and refresh has no
     * effect.
     */
    public void showPickerWithRefresh(boolean refresh) {
        if (picker == null) {
            loadAreas(refresh);
        } else {
            showDialog(null, null, true);
        }
    }

    public void setOnSelectListener(SelectorView.SelectionListener<AreaEntity> listener) {
        this.listener = listener;
    }

    private void showDialog(List<SelectableItem> selectedItems, List<List<SelectableItem>> allItems, boolean refresh) {
        if (picker == null) {
            // 已有选中项时，首次选择回调不关闭对话框
            if (selectedItems != null && !selectedItems.isEmpty() && !refresh) {
                for (SelectableItem item : selectedItems) {
                    if (item.getId() > 0) {
                        dismissPending = false;
                        break;
                    }
                }
            }
            picker = new SelectorView(activity, 4, selectedItems, allItems);
            // The picker asks for children on demand. A null parent maps to level 1 with id 0 in
            // loadChildAreas.
            picker.setDataSource((level, parent, callback) -> loadChildAreas(parent == null ? null : (AreaEntity) parent.getData(), callback));
            picker.setSelectionListener(selectedItems1 -> {
                // Consumes the one-time skip: the first callback after a restored selection keeps
                // the dialog open, and later ones close it. The listener is notified either way.
                if (dismissPending) {
                    dialog.dismiss();
                } else {
                    dismissPending = true;
                }
                if (listener != null) {
                    listener.onSelected(selectedItems1);
                }
            });
        }

        // The dialog is created once per picker and bound to the picker it is given.
        if (dialog == null) {
            dialog = new AddressSelectDialog(activity);
            dialog.showInWindow(activity, picker);
        }
        dialog.show();
    }

    /**
     * Tests for the key rather than the value, so a key stored with any list, even an empty one,
     * counts as cached and is not fetched again.
     */
    private boolean hasCachedAreas(LongSparseArray<List<AreaEntity>> cache, long id) {
        return cache.indexOfKey(id) >= 0;
    }

    private void loadChildAreas(AreaEntity parent, SelectorDataSource.LoadCallback callback) {
        Observable<List<AreaEntity>> observable;
        // The child level is one below the parent's. For example, a parent at level 2 yields level
        // 3 and reads countyCache keyed by the parent's id.
        int level = parent == null ? 1 : 1 + parent.getLevel();
        long id = parent == null ? 0 : parent.getId();
        if (level == 2 && hasCachedAreas(cityCache, id)) {
            observable = Observable.just(cityCache.get(id));
        } else if (level == 3 && hasCachedAreas(countyCache, id)) {
            observable = Observable.just(countyCache.get(id));
        } else if (level == 4 && hasCachedAreas(districtCache, id)) {
            observable = Observable.just(districtCache.get(id));
        } else {
            observable = Api.INSTANCE.getSignApi().getAreaList(level, id)
                    .compose(new UnwrapTransformer<>())
                    .map(AreaDataBean::getAreaList)
                    .doOnNext(list -> cacheAreas(level, id, list));
        }

        // Errors are not shown to the user; the picker is told of the failure through a null list
        // with the flag set to true.
        ErrorConsumer errorConsumer = new ErrorConsumer(e -> callback.onLoaded(null, true));
        errorConsumer.silent();
        observable.subscribe(areas -> {
            List<SelectableItem> result = new ArrayList<>();
            for (AreaEntity area : areas) {
                // Children are wrapped as ChildAreaItem, while the initial load in requestAreas
                // wraps them as AreaItem.
                result.add(new ChildAreaItem(this, area));
            }
            callback.onLoaded(result, false);
        }, errorConsumer);
    }
}
