/*
 * Lists a store's goods-collection task groups and opens the scan screen for a chosen rule.
 * loadGroups fetches the store's record, keeps its group rule in groupRuleData and replaces the
 * group list through setGroups. setGroups sets each group's done amount to the size of its goods
 * list before notifying the binding. Groups reload whenever a GoodsSavedEvent is posted, until the
 * host is destroyed, so a collection submitted on the scan screen shows up on return.
 */
package app.store.visit.map;

import androidx.databinding.BindingAdapter;
import androidx.databinding.ObservableField;

import com.orhanobut.logger.Logger;

import app.helper.ActivityNavigator;
import app.helper.RxBus;
import app.helper.rx.GoodsSavedEvent;
import app.net.api.Api;
import app.net.api.ErrorConsumer;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.telveto.salesman.app.BaseActivity;
import com.telveto.salesman.app.BaseListViewModel;
import com.telveto.salesman.model.bean.store.StoreLibrary;
import com.telveto.salesman.model.bean.store.collection.StoreGoodsCollectionTaskGroup;
import com.telveto.salesman.model.bean.store.collection.StoreGoodsCollectionTaskGroupRule;
import com.telveto.salesman.model.bean.store.collection.StoreGoodsCollectionTaskRule;
import com.telveto.salesman.module.store.visit.view.StoreGoodsCollectionTaskAdapter;
import com.telveto.salesman.ui.luffy.PtrLuffyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class StoreGoodsCollectionTaskViewModel extends BaseListViewModel implements StoreGoodsCollectionTaskAdapter.OnRuleClickListener {

    public ObservableField<StoreGoodsCollectionTaskGroupRule> groupRuleData = new ObservableField<>();

    private BaseActivity host;

    private StoreLibrary storeLibrary;

    private List<StoreGoodsCollectionTaskGroup> groups = new ArrayList<>();

    public StoreGoodsCollectionTaskViewModel(BaseActivity host, StoreLibrary storeLibrary) {
        this.host = host;
        this.storeLibrary = storeLibrary;
        loadGroups();
        observeGroupChanges();
    }

    private void observeGroupChanges() {
        RxBus.getInstance().toObservable(GoodsSavedEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycle.bindUntilEvent(host.lifecycle(), ActivityEvent.DESTROY))
                .subscribe(goodsSavedEvent -> loadGroups(),
                        throwable -> Logger.d("StoreGoodsCollectionTaskViewModel:%s", throwable.getMessage()));
    }

    public List<StoreGoodsCollectionTaskGroup> getGroups() {
        return groups;
    }

    /**
     * Called from the constructor, on every saved event and by outside callers. The binding for
     * the request ends when the host is destroyed, and errors go to onRequestError from the base
     * class.
     */
    public void loadGroups() {
        Api.INSTANCE.getVisitApi().getGoodsCollectionRecord(storeLibrary.getStoreId())
                .compose(loadingTransformer())
                .compose(RxLifecycle.bindUntilEvent(host.lifecycle(), ActivityEvent.DESTROY))
                .subscribe(tasksDataBean -> {
                    groupRuleData.set(tasksDataBean.getRule());

                    setGroups(tasksDataBean.getDetailList());
                },
                new ErrorConsumer(error -> onRequestError(error)));
    }

    @Override
    public void onRuleClick(StoreGoodsCollectionTaskRule rule) {
        // Passes the group rule from the last successful load, which is null until the first load
        // completes.
        ActivityNavigator.openGoodsCollectionScan(host, storeLibrary, groupRuleData.get(), rule);
    }

    /**
     * The held list is cleared first, so null or empty input leaves it empty. Each incoming
     * group's rule detail is changed in place before the groups are copied in.
     */
    public void setGroups(List<StoreGoodsCollectionTaskGroup> groups) {
        this.groups.clear();
        if (groups != null && !groups.isEmpty()) {
            for (StoreGoodsCollectionTaskGroup group : groups) {
                // 完成数量取分组内的商品数
                group.getRuleDetail().setDoneAmount(group.getGoodsList().size());
            }

            this.groups.addAll(groups);
        }

        notifyPropertyChanged(52);
    }

    @BindingAdapter("groups")
    public static void bindGroups(PtrLuffyRecyclerView recyclerView, List<StoreGoodsCollectionTaskGroup> groups) {
        StoreGoodsCollectionTaskAdapter adapter = (StoreGoodsCollectionTaskAdapter) recyclerView.getAdapter();
        adapter.setGroups(groups);
    }

}
