/*
 * Drives a paged history list for one pool, filtered by a date range and optionally by one store.
 * The constructor calls loadFilterDate, which fetches date shortcut settings once, seeds the
 * default date and then calls refresh. Later filter changes from setFilterDate or setStoreFilter
 * set the loading flag and refresh from offset zero, while loadMore appends from the current list
 * size. Both requests build the same filter fields from the shared filterDate and storeId. Results
 * land in historyGroups, which bindHistoryList pushes to the adapter.
 */
package app.ralvovia.viewmodel;

import android.app.Activity;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.helper.ActivityNavigator;
import app.helper.FormatUtils;
import app.net.api.Api;
import app.net.api.ErrorConsumer;
import app.net.api.LoadingTransformer;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseViewModel;
import com.telveto.salesman.model.bean.other.FilterDate;
import com.telveto.salesman.model.bean.other.FilterDateBean;
import com.telveto.salesman.model.bean.store.pool.PostRalvoViaHistory;
import com.telveto.salesman.model.bean.store.pool.RalvoViaHistoryDataBean;
import com.telveto.salesman.model.bean.store.pool.RalvoViaHistoryGroup;
import com.telveto.salesman.module.ralvovia.view.RalvoViaHistoryAdapter;
import com.telveto.salesman.ui.luffy.BaseRecyclerAdapter;
import com.telveto.salesman.ui.luffy.view.LuffyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class RalvoViaHistoryViewModel extends BaseViewModel {
    /**
     * Accumulates every page received; refresh replaces it, loadMore appends to it, and its size
     * is the offset for the next loadMore.
     */
    private List<RalvoViaHistoryGroup> historyGroups = new ArrayList<>();
    private Long poolId;
    private Activity activity;
    /**
     * Null means no store filter; setStoreFilter stores only positive ids here.
     */
    private Long storeId;

    public ObservableBoolean filterTimeEnabled = new ObservableBoolean();
    private FilterDateBean filterDateBean;
    private FilterDate filterDate;
    public ObservableField<String> filterDateTitle = new ObservableField<>();
    public ObservableField<String> storeFilterTitle = new ObservableField<>(FormatUtils.getString(R.string.bill_filter_all_store));

    /**
     * Starts true so the first load shows as loading; each successful load clears it and each
     * filter change sets it again.
     */
    public ObservableBoolean loading = new ObservableBoolean(true);

    public RalvoViaHistoryViewModel(Activity activity, Long poolId) {
        this.activity = activity;
        this.poolId = poolId;
        loadFilterDate();
    }

    public void loadMore() {
        // The offset is the number of groups already held, so after two pages of 20 the request
        // starts at 40.
        PostRalvoViaHistory post = new PostRalvoViaHistory(poolId, historyGroups.size(), 20);
        post.setStartTime(filterDate == null ? null : filterDate.getStartTime());
        post.setEndTime(filterDate == null ? null : filterDate.getEndTime());
        List<String> stringIds = new ArrayList<>();
        // A null or non-positive storeId sends an empty list; otherwise the single id is sent as a
        // string, e.g. 15 becomes "15".
        if (storeId != null && storeId > 0) stringIds.add(String.valueOf(this.storeId));
        post.setStoreIdList(stringIds);
        Api.INSTANCE.getRouteApi().getPoolHistory(post)
                .compose(new LoadingTransformer<>(this))
                .map(RalvoViaHistoryDataBean::getCirculationRecordList)
                .subscribe((list) -> {
                    increasePageSize(list.size());
                    historyGroups.addAll(list);

                    // The list is changed in place, so a property change is raised for bound views
                    // to re-read it.
                    notifyPropertyChanged(54);
                    // Refreshing stays on while pages keep returning items and turns off once an
                    // empty page arrives; failed is set only when nothing has been loaded at all.
                    setRefreshing(!list.isEmpty());
                    setFailed(historyGroups.isEmpty());
                    loading.set(false);
                }, new ErrorConsumer());
    }

    public void refresh() {
        // Same filter fields as loadMore, but always from offset zero.
        PostRalvoViaHistory post = new PostRalvoViaHistory(poolId, 0, 20);
        post.setStartTime(filterDate == null ? null : filterDate.getStartTime());
        post.setEndTime(filterDate == null ? null : filterDate.getEndTime());
        List<String> stringIds = new ArrayList<>();
        if (storeId != null && storeId > 0) stringIds.add(String.valueOf(this.storeId));
        post.setStoreIdList(stringIds);
        Api.INSTANCE.getRouteApi().getPoolHistory(post)
                .compose(new LoadingTransformer<>(this))
                .map(RalvoViaHistoryDataBean::getCirculationRecordList)
                .subscribe((list) -> {
                    increasePageSize(list.size());
                    // Clearing happens only after the response arrives, so the previous rows stay
                    // on screen until replacement data is ready, and they remain if the request
                    // fails.
                    historyGroups.clear(); // 下拉刷新列表数据
                    historyGroups.addAll(list);

                    notifyPropertyChanged(54);
                    setRefreshing(!list.isEmpty());
                    setFailed(historyGroups.isEmpty());
                    loading.set(false);
                }, new ErrorConsumer());
    }

    /**
     * Date shortcuts are fetched only the first time; once filterDateBean is set, a call just
     * refreshes.
     */
    public void loadFilterDate() {
        if (filterDateBean != null) {
            refresh();
            return;
        }
        Api.INSTANCE.getSettingApi().getQueryShortcuts()
                .compose(new LoadingTransformer<>(this))
                .subscribe((bean) -> {
                    filterDateBean = bean;
                    // Date filtering is enabled only when the settings bean exists and reports it
                    // as enabled.
                    filterTimeEnabled.set(bean != null && bean.isFilterTimeEnable());
                    // The default date is derived from the current filterDate, which is null on
                    // the first call.
                    this.filterDate = bean == null ? null : bean.getDefaultDate(filterDate);
                    filterDateTitle.set(filterDate == null ? null : filterDate.getTitle());
                    refresh();
                }, new ErrorConsumer());
    }

    public List<RalvoViaHistoryGroup> getHistoryGroups() {
        return historyGroups;
    }

    public void onRuleClick(View view) {
        ActivityNavigator.openFilterStoreNameByPool(activity, poolId);
    }

    public void onDateFilterClick(View view) {
        // Passes the shortcut settings and the current selection to the date filter screen;
        // filterDateBean is still null until loadFilterDate has succeeded.
        ActivityNavigator.openFilterDate(activity, filterDateBean, filterDate);
    }

    public void setFilterDate(FilterDate filterDate) {
        this.filterDate = filterDate;
        // The title comes from the selected time here, while loadFilterDate uses the default
        // date's title.
        filterDateTitle.set(filterDate == null ? null : filterDate.getSelectedTime());
        loading.set(true);
        this.refresh();
    }

    public void setStoreFilter(long id, String title) {
        // Any id of zero or below clears the store filter, e.g. setStoreFilter(0, "A") resets the
        // title to the all-store text and the next request sends no store ids.
        storeId = id > 0 ? id : null;
        storeFilterTitle.set(storeId == null ? FormatUtils.getString(R.string.bill_filter_all_store) : title);
        loading.set(true);
        this.refresh();
    }

    public static void bindHistoryList(LuffyRecyclerView view, List<RalvoViaHistoryGroup> groups) {
        BaseRecyclerAdapter adapter = view.getAdapter();
        // Only a RalvoViaHistoryAdapter receives the groups; any other adapter is left untouched.
        if (adapter instanceof RalvoViaHistoryAdapter) {
            ((RalvoViaHistoryAdapter) adapter).setGroups(groups);
        }
    }
}
