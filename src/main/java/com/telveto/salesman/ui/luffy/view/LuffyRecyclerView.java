/*
 * A RelativeLayout that combines a pull-to-refresh wrapper with a RecyclerView. It adds paging
 * driven by scroll position and a footer that shows loading, finished or failed states.
 * bindAdapter attaches an adapter and installs the three footer views and an observer. Scrolling
 * then calls checkLoadMore, which asks the load-more listener for the next page once the list
 * nears its end. Callers report the outcome through updateState; that call, or any adapter
 * onChanged, recomputes the footer in updateFooter. The isRefreshing and isLoadingMore flags block
 * repeated page requests until a result arrives.
 */
package com.telveto.salesman.ui.luffy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telveto.salesman.R;
import com.telveto.salesman.ui.luffy.BaseRecyclerAdapter;
import com.telveto.salesman.ui.luffy.ItemCountHelper;
import com.telveto.salesman.ui.luffy.LoadMoreListener;
import com.telveto.salesman.ui.luffy.OnRefreshListener;

public class LuffyRecyclerView extends RelativeLayout {

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;

    private View headerView;

    private BaseRecyclerAdapter wrapperAdapter;
    private boolean isRefreshing = false;
    private boolean isLoadFailed = false;
    private boolean isLoadMoreEnabled = false;
    private boolean isLoadingMore = false;
    private ItemCountHelper itemCountHelper;
    /**
     * How many items before the end the next page is requested; setShowLoadMoreItemNum changes it.
     */
    private int loadMoreThreshold = 5;
    private LoadMoreListener loadMoreListener;

    /**
     * Item count at the previous scroll check; a larger count while loading shows that the page
     * has arrived.
     */
    private int lastTotalCount;
    private RecyclerView.OnScrollListener scrollListener;
    private RecyclerView.AdapterDataObserver dataObserver;

    public LuffyRecyclerView(Context context) {
        this(context, null);
    }

    public LuffyRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuffyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        View root = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_luffy_recyclerview, this);
        swipeRefreshLayout = root.findViewById(R.id.swipe_refresh_layout);
        recyclerView = root.findViewById(R.id.recycler_view);
        if (recyclerView != null) {
            recyclerView.setHasFixedSize(true);
            // A linear layout manager is set by default, since checkLoadMore throws for any other
            // kind.
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        setSwipeRefreshColorScheme(R.color.c6);
        setupScrollListener();
    }

    private void updateFooter() {
        if (wrapperAdapter == null) {
            return;
        }
        // While a load is in progress, the footer shows loading only when paging is on and the
        // data does not fit in the visible span. Otherwise the footer is hidden, so a short list
        // shows no spinner.
        if (isRefreshing) {
            int realItemCount = itemCountHelper.findLastVisibleItemPosition();
            // The distance between the last and first visible positions approximates how many
            // items fit on screen. For example, positions 3 to 12 give 9, so 20 data items count
            // as overflowing.
            int realDataCount = realItemCount - itemCountHelper.findFirstVisibleItemPosition();
            boolean dataFulled = wrapperAdapter.getDataCount() > 0 && wrapperAdapter.getDataCount() > realDataCount;
            if (isLoadMoreEnabled && dataFulled) {
                wrapperAdapter.showLoading();
            } else {
                View loadingView = wrapperAdapter.getFooterView();
                if (loadingView != null) {
                    loadingView.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            setSwipeRefreshing(false);
            if (wrapperAdapter.getDataCount() > 0) {
                if (isLoadFailed && isLoadMoreEnabled) {
                    wrapperAdapter.showLoadFailed();
                    View failedView = wrapperAdapter.getLoadFailedView();
                    if (failedView != null && loadMoreListener != null) {
                        // Tapping the failed footer retries the load: it switches the footer back
                        // to loading and asks the listener for the page again.
                        failedView.setOnClickListener(v -> {
                            wrapperAdapter.showLoading();
                            loadMoreListener.onLoadMore();
                        });
                    }
                } else {
                    wrapperAdapter.showLoadComplete();
                }
            } else {
                View loadingView = wrapperAdapter.getFooterView();
                if (loadingView != null) {
                    loadingView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    private void setAdapterInternal(BaseRecyclerAdapter adapter) {
        // The observer is removed from the old adapter before switching, so a replaced adapter no
        // longer drives this view's footer.
        if (wrapperAdapter != null && dataObserver != null) {
            wrapperAdapter.unregisterAdapterDataObserver(dataObserver);
            dataObserver = null;
        }
        this.wrapperAdapter = adapter;
        if (wrapperAdapter == null) {
            return;
        }
        dataObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                // A full data change counts as the end of a page load and clears the guard that
                // blocks the next request.
                isLoadingMore = false;
                updateFooter();
            }
        };
        wrapperAdapter.registerAdapterDataObserver(dataObserver);
        itemCountHelper = ItemCountHelper.create(recyclerView);
        // A header given before any adapter was bound is applied now, unless the adapter already
        // has its own.
        if (wrapperAdapter.getHeaderView() == null && headerView != null) {
            wrapperAdapter.setHeaderView(headerView);
        }
    }

    public BaseRecyclerAdapter getAdapter() {
        if (recyclerView.getAdapter() == null) {
            return null;
        }
        return (BaseRecyclerAdapter) recyclerView.getAdapter();
    }

    public LinearLayoutManager getDefaultLayoutManager() {
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            return (LinearLayoutManager) recyclerView.getLayoutManager();
        }
        return null;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    public RecyclerView getRecyclerView(){
        return recyclerView;
    }

    public void setAdapter(BaseRecyclerAdapter adapter) {
        bindAdapter(adapter, true);
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        if (wrapperAdapter != null) {
            wrapperAdapter.setHeaderView(headerView);
        }
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setRefreshListener(OnRefreshListener listener) {
        if (listener != null) {
            // Marks a refresh as running before calling the listener, so scrolling cannot start a
            // page load at the same time. A null listener is ignored.
            swipeRefreshLayout.setOnRefreshListener(() -> {
                isRefreshing = true;
                listener.onRefresh();
            });
        }
    }

    public void setShowLoadMoreItemNum(int showLoadMoreItemNum) {
        this.loadMoreThreshold = showLoadMoreItemNum;
    }

    public void setSwipeRefreshing(boolean value) {
        swipeRefreshLayout.setRefreshing(value);
    }

    public void setSwipeRefreshColorScheme(int... colorResIds) {
        swipeRefreshLayout.setColorSchemeResources(colorResIds);
    }

    public void setSwipeRefreshEnable(boolean enable) {
        swipeRefreshLayout.setEnabled(enable);
    }

    public void bindAdapter(BaseRecyclerAdapter adapter, boolean stableIds) {
        if (adapter == null) {
            return;
        }
        adapter.setHasStableIds(stableIds);
        // The three footer views are inflated without a parent and handed to the adapter before it
        // is attached.
        adapter.setLoadingView(inflateView(R.layout.load_loading_layout));
        adapter.setLoadEndView(inflateView(R.layout.load_end_layout));
        adapter.setLoadFailedView(inflateView(R.layout.load_failed_layout));
        recyclerView.setAdapter(adapter);
        setAdapterInternal(adapter);
    }

    protected void setupScrollListener() {
        // The previous listener is removed first, so calling this again does not stack duplicate
        // listeners.
        recyclerView.removeOnScrollListener(scrollListener);
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                checkLoadMore(recyclerView);
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
    }

    private void checkLoadMore(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            throw new RuntimeException("Unsupported LayoutManager used. Valid ones are LinearLayoutManager");
        }
        int mItemNum = itemCountHelper.findFirstVisibleItemPosition();
        int totalItemCount = layoutManager.getItemCount();
        // Holds the number of attached child views, not a position.
        int lastVisiblePosition = layoutManager.getChildCount();
        //加载更多后数据量增加，重置加载状态
        if (isLoadingMore && totalItemCount > lastTotalCount) {
            isLoadingMore = false;
            lastTotalCount = totalItemCount;
        }

        // Returns while more than the threshold remains beyond the visible items. With 50 items,
        // 10 children and a threshold of 5, a first visible position of 30 returns (35 > 30), but
        // 35 continues.
        if ((totalItemCount - lastVisiblePosition - loadMoreThreshold) > mItemNum) {
            return;
        }

        if (wrapperAdapter == null) {
            return;
        }

        //一次上拉多不触发再一次加载
        if (loadMoreListener != null && isLoadMoreEnabled && !isLoadingMore && !isRefreshing) {
            // isRefreshing is set as well, so the pull-to-refresh path and the scroll path share
            // one in-progress flag until updateState clears it.
            isRefreshing = true;
            isLoadingMore = true;
            loadMoreListener.onLoadMore();
        }

        // Recorded on every check that gets this far, so growth is always measured against the
        // latest count.
        lastTotalCount = totalItemCount;
    }

    private View inflateView(int layoutRes) {
        return LayoutInflater.from(getContext()).inflate(layoutRes, null);
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        recyclerView.addOnScrollListener(listener);
    }

    /**
     * Callers report a load's outcome here. The flags are set before updateFooter reads them, and
     * the spinner stops only when no refresh is still in progress.
     */
    public static void updateState(LuffyRecyclerView recyclerView, boolean isLoadMoreEnabled, boolean isLoadFailed, boolean isRefreshing) {
        recyclerView.isLoadFailed = isLoadFailed;
        recyclerView.isLoadMoreEnabled = isLoadMoreEnabled;
        recyclerView.isRefreshing = isRefreshing;
        if (!isRefreshing) {
            recyclerView.setSwipeRefreshing(false);
        }
        recyclerView.updateFooter();
    }
}
