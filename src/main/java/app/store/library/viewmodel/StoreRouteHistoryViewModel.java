/*
 * Loads a store's route visit history page by page, 20 records at a time, into a list that a
 * static binder hands to the adapter. The constructor starts the first load at once; later calls
 * either refresh from page one or append the next page.
 */
package app.store.library.viewmodel;

import app.net.api.Api;
import app.net.api.ErrorConsumer;

import com.telveto.salesman.app.BaseListViewModel;
import com.telveto.salesman.model.bean.store.StoreCollectionRouteHistory;
import com.telveto.salesman.model.bean.store.StoreCollectionRouteHistoryDataBean;
import com.telveto.salesman.module.store.collection.view.StoreRouteHistoryAdapter;
import com.telveto.salesman.ui.luffy.PtrLuffyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class StoreRouteHistoryViewModel extends BaseListViewModel {

    private long storeId;
    private List<StoreCollectionRouteHistory> routeHistory = new ArrayList<>();

    public StoreRouteHistoryViewModel(long storeId) {
        this.storeId = storeId;

        loadHistory(true);
    }

    public List<StoreCollectionRouteHistory> getRouteHistory() {
        return routeHistory;
    }

    public void loadHistory(boolean refresh) {
        // Pages are 1-based and derived from the loaded count: with 40 records the next page is 1
        // + 40 / 20 = 3, and integer division maps 45 records to page 3 too.
        int pageNumber = refresh ? 1 : 1 + routeHistory.size() / 20;
        Api.INSTANCE.getVisitApi().getRouteVisitInfo(storeId, pageNumber, 20)
                .compose(loadingTransformer())
                .map(StoreCollectionRouteHistoryDataBean::getVisitInfoList)
                .subscribe(routeHistoryList -> {
                    // Clearing happens inside the callback, so the old list stays until new data
                    // arrives.
                    if (refresh) {
                        routeHistory.clear();
                    }

                    routeHistory.addAll(routeHistoryList);
                    // A full page of 20 keeps loading more enabled; a shorter page turns it off.
                    setLoadingMore(routeHistoryList.size() >= 20);
                    notifyPropertyChanged(2);
                }, new ErrorConsumer(error -> super.onRequestError(error)));
    }

    public static void bindRouteHistory(PtrLuffyRecyclerView rv, List<StoreCollectionRouteHistory> routeHistory) {
        ((StoreRouteHistoryAdapter) rv.getAdapter()).setHistories(routeHistory);
    }
}
