/*
 * Pairs one StoreRoute with its lazily filled store list and the view flags expand, loading and
 * load-failed. The isShow* methods combine these flags to pick which placeholder a row should
 * show.
 */
package com.telveto.salesman.model.bean.store;

import java.util.Collections;
import java.util.List;

public class StoreCollectionRoute {
    private StoreRoute storeRoute;
    private List<StoreCollection> storeCollectionList;
    private boolean expand;
    private boolean isLoading;
    private boolean isLoadFailed;

    public StoreCollectionRoute(StoreRoute storeRoute) {
        this.storeRoute = storeRoute;
    }

    public List<StoreCollection> getStoreCollectionList() {
        return storeCollectionList == null ? Collections.<StoreCollection>emptyList() : storeCollectionList;
    }

    public StoreRoute getStoreRoute() {
        return storeRoute;
    }

    public boolean isExpand() {
        return expand;
    }

    public boolean isLoadFailed() {
        return isLoadFailed;
    }

    public boolean isLoading() {
        return isLoading;
    }

    /**
     * Empty view only when expanded, not loading, not failed and the list is empty; for example,
     * expanded with a failed load gives false here and true for isShowLoadedFail.
     */
    public boolean isShowEmptyView() {
        return expand && !isLoadFailed && !isLoading && getStoreCollectionList().isEmpty();
    }

    /**
     * A failure is hidden while a new load runs, so setting loading true hides the fail view.
     */
    public boolean isShowLoadedFail() {
        return expand && isLoadFailed && !isLoading;
    }

    /**
     * Covers every case where either of the other two views is shown and also the loading case;
     * for example, expanded and loading gives true here and false for both others. Collapsed rows
     * always give false.
     */
    public boolean isShowStatusView() {
        return expand && (isLoading || isLoadFailed || getStoreCollectionList().isEmpty());
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public void setLoadFailed(boolean loadFailed) {
        isLoadFailed = loadFailed;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public void setStoreCollectionList(List<StoreCollection> storeCollectionList) {
        this.storeCollectionList = storeCollectionList;
    }

    public void setStoreRoute(StoreRoute storeRoute) {
        this.storeRoute = storeRoute;
    }

}
