/*
 * Wraps a RecyclerView in a SwipeRefreshLayout and adds pull-to-refresh, scroll-triggered paging,
 * and separate layouts for loading, empty and error states. The state layouts sit behind ViewStubs
 * and are inflated only when first needed. The load-more, load-error and load-end footers are
 * inflated up front and handed to the bound BaseRecyclerAdapter. After each request the caller
 * reports the result through handleLoadResult or updateLoadState, which switches between spinner,
 * loading view, empty view and footer. A scroll listener calls the LoadMoreListener when the list
 * nears its end. An adapter observer clears the in-progress flag on each full data change. An
 * adapter must be bound before the list scrolls, because the scroll check uses the helper created
 * at bind time.
 */
package com.telveto.salesman.ui.luffy;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding.StyleableIds;
import app.helper.FormatUtils;
import app.helper.ViewUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.telveto.salesman.R;
import com.telveto.salesman.network.bean.ApiException;
import com.telveto.salesman.ui.luffy.LoadMoreListener;
import com.telveto.salesman.ui.luffy.OnRefreshListener;

/**
 * 带下拉刷新、空布局、加载布局及上拉加载更多的RecyclerView容器
 */

@Deprecated
public class PtrLuffyRecyclerView extends FrameLayout {

    /**
     * One-shot flag: updateLoadState shows the loading view on the next refresh and then clears
     * it.
     */
    private boolean showLoadingViewWhenRefresh;// 下拉刷新，是否显示加载视图
    /**
     * Set by showLoadingView even when no loading layout exists. While it is true, scrolling never
     * triggers load-more.
     */
    private boolean isLoadingShown = false; // 加载视图是否显示中
    private boolean hasMoreError = false;// 是否加载错误
    private boolean hasMore = false;// 是否有更多消息
    private boolean isLoadingMore = false;// 正在上拉加载中标记
    /**
     * Threshold: load-more fires once the positions up to the last visible item plus this number
     * reach the total item count.
     */
    private int showLoadMoreItemNum = 5;// 还剩多少条数据时就显示出加载更多

    private SwipeRefreshLayout swipeRefreshLayout;// 下拉刷新
    private RecyclerView recyclerView;// 列表视图
    /**
     * Total vertical scroll accumulated from onScrolled. It is only tracked when a header exists,
     * and it drives the header's clipping.
     */
    private int scrollOffset;// 滚动偏移量
    private HeaderLayout headerLayout;
    private BaseRecyclerAdapter adapter;
    private RecyclerView.AdapterDataObserver dataObserver;
    private OnRefreshListener refreshListener;
    private LoadMoreListener loadMoreListener;
    private ItemCountHelper itemCountHelper;
    private LayoutInflater layoutInflater;

    // 列表加载相关布局
    private int emptyViewId, emptyErrorViewId, loadingViewId;
    private View loadMoreView, loadMoreErrorView, loadEndView, emptyView, emptyErrorView, loadingView;
    private ViewStub emptyViewStub, emptyErrorViewStub, loadingViewStub;

    // 列表布局相关
    protected int paddingAll;
    protected int paddingTop, paddingBottom, paddingLeft, paddingRight;
    protected boolean clipToPadding;

    public PtrLuffyRecyclerView(Context context) {
        this(context, null);
    }

    public PtrLuffyRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * readAttributes must run first, because it creates the layoutInflater that initView uses.
     */
    public PtrLuffyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 解析并获取自定义布局所用到的属性
        readAttributes(attrs);
        // 初始化布局
        initView();
    }

    private void readAttributes(AttributeSet attrs) {
        layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, StyleableIds.LuffyRecyclerViewStyleable);
        try {
            // The -1.1 default becomes -1 after the int cast. That marks "no overall padding",
            // since initView applies paddingAll only when it is 0 or more.
            paddingAll = (int) typedArray.getDimension(7, -1.1f);
            paddingTop = (int) typedArray.getDimension(11, 0.0f);
            paddingBottom = (int) typedArray.getDimension(8, 0.0f);
            paddingLeft = (int) typedArray.getDimension(9, 0.0f);
            paddingRight = (int) typedArray.getDimension(10, 0.0f);
            // The numeric indices select entries of the LuffyRecyclerViewStyleable attribute
            // array.
            clipToPadding = typedArray.getBoolean(6, false);
            // 列表布局相关
            emptyViewId = typedArray.getResourceId(1, R.layout.view_lurry_ok_empty);
            emptyErrorViewId = typedArray.getResourceId(0, R.layout.view_lurry_error_empty);
            loadingViewId = typedArray.getResourceId(5, R.layout.view_lurry_loading_empty);
            // Footers are inflated with no parent, so they are detached views that the adapter can
            // place itself.
            loadMoreView = inflateView(typedArray.getResourceId(4, R.layout.load_loading_layout));
            loadMoreErrorView = inflateView(typedArray.getResourceId(3, R.layout.load_failed_layout));
            loadEndView = inflateView(typedArray.getResourceId(2, R.layout.load_end_layout));
            if (loadEndView != null && loadEndView.findViewById(R.id.iv_zskx) != null) {
                ViewUtils.tintImage((ImageView) loadEndView.findViewById(R.id.iv_zskx), R.color.divider_gray);
            }
            showLoadMoreItemNum = typedArray.getInteger(12, 5);
        } finally {
            typedArray.recycle();
        }
    }

    private void initView() {
        // Inflating with this as the root attaches the layout to this FrameLayout and returns
        // this, so the lookups below search its children.
        View view = layoutInflater.inflate(R.layout.luffy_recycler_view, this);
        emptyViewStub = (ViewStub) view.findViewById(R.id.empty_view_stub);
        emptyErrorViewStub = (ViewStub) view.findViewById(R.id.empty_error_view_stub);
        loadingViewStub = (ViewStub) view.findViewById(R.id.loading_view_stub);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        setSwipeRefreshColorScheme(R.color.c6);
        recyclerView = (RecyclerView) swipeRefreshLayout.findViewById(R.id.recycler_view);
        if (recyclerView != null) {
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
            // Any positive side padding wins, and paddingAll is then ignored. For example,
            // paddingTop 8 with paddingAll 16 gives padding only on top.
            if (paddingLeft > 0 || paddingTop > 0 || paddingRight > 0 || paddingBottom > 0) {
                recyclerView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            } else if (paddingAll >= 0) {
                recyclerView.setPadding(paddingAll, paddingAll, paddingAll, paddingAll);
            }
            recyclerView.setClipToPadding(clipToPadding);
        }
        registerScrollListener();
    }

    private View inflateView(int layoutId) {
        return layoutInflater.inflate(layoutId, null);
    }

    /**
     * Nothing happens for a null adapter, so the previous adapter and its observer stay in place.
     */
    public void bindAdapter(final BaseRecyclerAdapter newAdapter, boolean hasStableIds) {
        if (newAdapter != null) {
            newAdapter.setHasStableIds(hasStableIds);
            newAdapter.setLoadMoreView(loadMoreView);
            newAdapter.setLoadEndView(loadEndView);
            newAdapter.setLoadMoreErrorView(loadMoreErrorView);
            recyclerView.setAdapter(newAdapter);
            setAdapterInternal(newAdapter);
        }
    }

    /**
     * Replaces the old observer so that only the current adapter reports changes here. Only
     * onChanged is overridden, so only full data-set notifications, not item-range ones, reset
     * isLoadingMore and re-run updateLoadState.
     */
    private void setAdapterInternal(BaseRecyclerAdapter newAdapter) {
        if (adapter != null && dataObserver != null) {
            adapter.unregisterAdapterDataObserver(dataObserver);
            dataObserver = null;
        }
        adapter = newAdapter;
        if (adapter == null) {
            return;
        }

        dataObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();

                isLoadingMore = false;
                // isLoadingShown is passed as isRefresh, so a change while the loading view is up
                // follows the refresh branch, and otherwise the finished branch picks the footer
                // or empty view.
                updateLoadState(isLoadingShown, hasMoreError, hasMore);
            }
        };
        adapter.registerAdapterDataObserver(dataObserver);

        itemCountHelper = ItemCountHelper.create(recyclerView);
        // Lets a header added before binding reach the adapter, without overwriting a header the
        // adapter already has.
        if (adapter.getHeaderLayout() == null && headerLayout != null) {
            adapter.setHeaderLayout(headerLayout);
        }
    }

    // RecyclerView分页
    protected void registerScrollListener() {
        // Removes the previous listener first so repeated calls do not stack scroll listeners.
        recyclerView.removeOnScrollListener(scrollListener);
        this.scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (headerLayout != null) {
                    scrollOffset += dy;
                    headerLayout.setClipY(scrollOffset);
                }
                checkLoadMore(recyclerView);
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * Decides whether to request the next page. The layout type is checked once, and any manager
     * other than LinearLayoutManager throws. getChildCount is the number of attached rows, so
     * adding the first visible position gives roughly the position just past the last visible row.
     * Example: 20 items, first visible 12, 4 children gives 16 + 5 = 21, which is at least 20, so
     * loading starts.
     */
    private void checkLoadMore(RecyclerView recyclerView) {
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutType == null) {
            if (!(layoutManager instanceof LinearLayoutManager)) {
                throw new RuntimeException("Unsupported LayoutManager used. Valid ones are LinearLayoutManager");
            }
            layoutType = LayoutType.LINEAR;
        }

        int totalItemCount = layoutManager.getItemCount();
        int lastVisibleItem = layoutManager.getChildCount();

        int visibleItemCount = lastVisibleItem;
        switch (layoutType) {
            case LINEAR:
                visibleItemCount += itemCountHelper.findFirstVisibleItemPosition();
                break;
        }

        boolean loadMore = visibleItemCount + showLoadMoreItemNum >= totalItemCount;
        // A grown item count means the pending page has arrived, so another request is allowed.
        if (isLoadingMore && totalItemCount > this.lastItemCount) {
            isLoadingMore = false;
            this.lastItemCount = totalItemCount;
        }

        if (loadMore && adapter != null) {
            // Requests only when more pages exist, no request is in flight, and the full-screen
            // loading view is hidden.
            if (loadMoreListener != null && hasMore && !isLoadingMore && !isLoadingShown) {
                loadMoreListener.onLoadMore();
                isLoadingMore = true;
            }
            this.lastItemCount = totalItemCount;
        }
    }

    /**
     * Item count recorded at the last near-end check. It is used to notice when a pending page has
     * arrived.
     */
    private int lastItemCount;
    private LayoutType layoutType;
    private RecyclerView.OnScrollListener scrollListener;

    /**
     * 设置刷新控件为刷新状态
     *
     * @param isRefreshing 是否为刷新状态
     */
    public void setSwipeRefreshing(boolean isRefreshing) {
        swipeRefreshLayout.setRefreshing(isRefreshing);
    }

    /**
     * 显示刷新状态并调用下拉刷新监听
     */
    public void autoRefresh() {
        // setRefreshing(true) from code does not fire SwipeRefreshLayout's own listener, so the
        // refresh listener is called directly.
        swipeRefreshLayout.setRefreshing(true);
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    /**
     * 设置下拉刷新功能是否可用
     *
     * @param isEnabled 是否可用
     */
    public void setSwipeRefreshEnable(boolean isEnabled) {
        swipeRefreshLayout.setEnabled(isEnabled);
    }

    /**
     * 设置SwipeRefreshLayout的颜色
     *
     * @param resIds 颜色资源id
     */
    public void setSwipeRefreshColorScheme(@ColorRes int... resIds) {
        swipeRefreshLayout.setColorSchemeResources(resIds);
    }

    /**
     * 获取LuffyRecyclerView所持有的RecyclerView实例
     *
     * @return RecyclerView
     */
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }


    /**
     * 设置空布局显示文字
     *
     * @param prompt 提示文字
     */
    public void setEmptyViewPrompt(int prompt) {
        // Only the default empty layout is known to contain tv_empty. Calling this inflates the
        // empty stub if it is not yet inflated.
        if (emptyViewId == R.layout.view_lurry_ok_empty) {
            ((TextView) getEmptyView().findViewById(R.id.tv_empty)).setText(prompt);
        }
    }

    /**
     * 设置空布局显示文字
     *
     * @param prompt 提示文字
     */
    public void setEmptyViewPrompt(CharSequence prompt) {
        if (emptyViewId == R.layout.view_lurry_ok_empty) {
            ((TextView) getEmptyView().findViewById(R.id.tv_empty)).setText(prompt);
        }
    }

    public void setEmptyViewIcon(int drawableId) {
        if (emptyViewId == R.layout.view_lurry_ok_empty) {
            ((TextView) getEmptyView().findViewById(R.id.tv_empty)).setCompoundDrawablesWithIntrinsicBounds(0, drawableId, 0, 0);
        }
    }

    /**
     * Has effect only before the error view is first inflated, since getEmptyErrorView inflates
     * only while emptyErrorView is null.
     */
    public void setEmptyErrorViewId(int viewId) {
        emptyErrorViewId = viewId;
    }

    public boolean showEmptyErrorView() {
        if (getEmptyErrorView() != null) {
            // Once the stub is inflated, ViewStub forwards visibility changes to the inflated
            // view.
            emptyErrorViewStub.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }

    public void hideEmptyErrorView() {
        // Checks the inflated view so that hiding never triggers an inflate.
        if (emptyErrorView != null && emptyErrorViewStub != null) {
            emptyErrorViewStub.setVisibility(View.GONE);
        }
    }

    public void setEmptyViewId(int viewId) {
        this.emptyViewId = viewId;
    }

    public View getEmptyView() {
        // Inflates the stub at most once and then returns the cached view. It returns null when
        // the id is not positive.
        if (emptyViewId > 0 && emptyView == null && layoutInflater != null) {
            emptyViewStub.setLayoutResource(emptyViewId);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                emptyViewStub.setLayoutInflater(layoutInflater);
            }
            emptyView = emptyViewStub.inflate();
        }

        return emptyView;
    }

    public View getEmptyErrorView() {
        if (emptyErrorViewId > 0 && emptyErrorView == null && layoutInflater != null) {
            emptyErrorViewStub.setLayoutResource(emptyErrorViewId);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                emptyErrorViewStub.setLayoutInflater(layoutInflater);
            }
            emptyErrorView = emptyErrorViewStub.inflate();

            // The reload click is wired only if a refresh listener exists at inflate time;
            // handleLoadResult wires it again on each error.
            if (emptyErrorView != null && emptyErrorView.getId() == R.id.ll_lurry_error_empty && refreshListener != null) {
                emptyErrorView.findViewById(R.id.tv_reload).setOnClickListener(v -> refreshListener.onRefresh());
            }
        }
        return emptyErrorView;
    }

    public boolean showEmptyView() {
        if (getEmptyView() != null) {
            emptyViewStub.setVisibility(VISIBLE);
            return true;
        }
        return false;
    }

    public void hideEmptyView() {
        if (emptyView != null && emptyViewStub != null) {
            emptyViewStub.setVisibility(GONE);
        }
    }

    public void setLoadingViewId(int viewId) {
        loadingViewId = viewId;
    }

    public boolean showLoadingView() {
        // The flag is set before the inflate attempt, so it stays true even when this returns
        // false.
        isLoadingShown = true;
        if (loadingViewId > 0 && loadingView == null) {
            loadingViewStub.setLayoutResource(loadingViewId);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                loadingViewStub.setLayoutInflater(layoutInflater);
            }
            loadingView = loadingViewStub.inflate();
        }

        if (loadingView != null) {
            loadingViewStub.setVisibility(VISIBLE);
            return true;
        }
        return false;
    }

    public void hideLoadingView() {
        if (loadingView != null && loadingViewStub != null) {
            loadingViewStub.setVisibility(GONE);
        }
        isLoadingShown = false;
    }

    public View getLoadingView() {
        return loadingView;
    }

    public View getLoadMoreView() {
        return loadMoreView;
    }

    public View getLoadMoreErrorView() {
        return loadMoreErrorView;
    }

    public View getLoadEndView() {
        return loadEndView;
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    /**
     * 滚动RecyclerView的时候暂停图片加载，停止滚动时恢复
     */
    public void pauseImageLoadingOnScroll() {
        // Adds a new listener on each call. The Fresco image pipeline is shared across the app, so
        // pausing it stops image loading everywhere until scrolling stops.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE: // The RecyclerView is not currently scrolling.
                        // 停止滑动，恢复图片加载
                        if (Fresco.getImagePipeline().isPaused()) {
                            Fresco.getImagePipeline().resume();
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING: // The RecyclerView is currently being dragged by outside input such as user touch input.
                    case RecyclerView.SCROLL_STATE_SETTLING: // The RecyclerView is currently animating to a final position while not under outside control.
                        // 正在滚动，停止加载图片
                        if (!Fresco.getImagePipeline().isPaused()) {
                            Fresco.getImagePipeline().pause();
                        }
                        break;
                }
            }
        });
    }

    public void addHeaderView(View headerView, boolean stickyHeader) {
        if (headerView == null) {
            return;
        }

        // Each call replaces the header. If no adapter is bound yet, setAdapterInternal applies it
        // at bind time.
        headerLayout = new HeaderLayout(headerView.getContext(), stickyHeader);
        headerLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        headerLayout.addView(headerView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        if (adapter != null) {
            adapter.setHeaderLayout(headerLayout);
        }
    }

    /**
     * 设置 HeaderView
     *
     * @param headerView 需要添加在顶部的HeaderView，此方法默认为非粘性
     */
    public void setHeaderView(View headerView) {
        addHeaderView(headerView, false);
    }

    /**
     * 设置加载更多视图
     *
     * @param resId 视图id
     */
    public void setLoadMoreView(int resId) {
        // Inflates the layout with no parent and passes it on to the view overload, which also
        // updates a bound adapter.
        setLoadMoreView(inflateView(resId));
    }

    /**
     * 设置加载更多失败视图
     *
     * @param resId 视图id
     */
    public void setLoadMoreErrorView(int resId) {
        setLoadMoreErrorView(inflateView(resId));
    }

    /**
     * 设置加载完毕视图
     *
     * @param resId 视图id
     */
    public void setLoadEndView(int resId) {
        setLoadEndView(inflateView(resId));
    }

    /**
     * 设置加载到底部的加载布局
     *
     * @param view 加载到底部时显示的view
     */
    public void setLoadEndView(View view) {
        this.loadEndView = view;
        if (adapter != null) {
            adapter.setLoadEndView(loadEndView);
        }
    }

    /**
     * 设置加载更多发生错误时显示的布局
     *
     * @param loadMoreErrorView 加载更多时发生错误显示的view
     */
    public void setLoadMoreErrorView(View loadMoreErrorView) {
        this.loadMoreErrorView = loadMoreErrorView;
        if (adapter != null) {
            adapter.setLoadMoreErrorView(this.loadMoreErrorView);
        }
    }

    /**
     * 设置加载更多时的布局
     *
     * @param loadMoreView 正在加载更多时显示的view
     */
    public void setLoadMoreView(View loadMoreView) {
        this.loadMoreView = loadMoreView;
        if (adapter != null) {
            adapter.setLoadMoreView(this.loadMoreView);
        }
    }

    /**
     * 刷新时是否显示加载布局
     *
     * @param showLoadingView 是否显示加载布局
     */
    public void setShowLoadingViewWhenRefresh(boolean showLoadingView) {
        this.showLoadingViewWhenRefresh = showLoadingView;
    }

    /**
     * 设置还剩下几条数据时就显示出加载更多
     *
     * @param showLoadMoreItemNum item num
     */
    public void setShowLoadMoreItemNum(int showLoadMoreItemNum) {
        this.showLoadMoreItemNum = showLoadMoreItemNum;
    }

    /**
     * LuffyRecyclerView的适配器设置
     *
     * @param adapter adapter
     */
    public void setAdapter(BaseRecyclerAdapter adapter) {
        bindAdapter(adapter, true);
    }

    /**
     * 获取LuffyRecyclerView所持有的RecyclerView实例所对应的LayoutManager
     *
     * @return 实例对应的LayoutManager
     */
    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    public BaseRecyclerAdapter getAdapter() {
        return (recyclerView.getAdapter() == null ? null : (BaseRecyclerAdapter) recyclerView.getAdapter());
    }

    public LinearLayoutManager getDefaultLayoutManager() {
        return recyclerView.getLayoutManager() instanceof LinearLayoutManager ? (LinearLayoutManager) recyclerView.getLayoutManager() : null;
    }

    /**
     * 设置列表的下拉刷新监听
     *
     * @param listener 下拉刷新监听
     */
    public void setRefreshListener(final OnRefreshListener listener) {
        this.refreshListener = listener;
        if (this.refreshListener != null) {
            // The same listener also serves the reload buttons in the default error layout.
            swipeRefreshLayout.setOnRefreshListener(listener::onRefresh);
        }
    }

    /**
     * 设置上拉加载更多的监听
     *
     * @param loadMoreListener 上拉加载更多监听
     */
    public void setLuffyLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Records paging state and switches the visible state. A refresh hides the empty views, shows
     * the loading view when there is no data or the one-shot flag is set, and shows the load-more
     * footer if data and more pages exist. A finished load stops the spinner and hides the loading
     * view. It then shows the error or empty view when there is no data, or picks the error,
     * load-more or end footer when there is data.
     */
    public void updateLoadState(boolean isRefresh, boolean hasMoreError, boolean hasMore) {
        // 设置当前页面对应数据的状态
        this.hasMore = hasMore;
        this.hasMoreError = hasMoreError;

        if (isRefresh) { // 刷新
            // 隐藏空布局
            hideEmptyView();
            hideEmptyErrorView();

            // 如果当前没有数据，或者设置了showLoadingViewWhenRefresh为true，则在刷新的时候显示加载布局。
            if (adapter == null || adapter.getItemCount() == 0 || showLoadingViewWhenRefresh) {
                showLoadingViewWhenRefresh = false;
                showLoadingView();
            }

            if (hasMore && adapter != null && adapter.getItemCount() > 0) {
                // 刷新，显示具备上拉加载更多功能的Footer
                adapter.showLoadMoreView();
            }
        } else { // 加载结束
            if (adapter == null || adapter.getItemCount() == 0) { // 数据为空
                setSwipeRefreshing(false);
                hideLoadingView();

                if (hasMoreError) { // 数据为空，且加载错误
                    showEmptyErrorView();
                } else { // 数据为空，空布局显示
                    showEmptyView();
                }
            } else { // 有数据
                setSwipeRefreshing(false);
                hideLoadingView();
                // 有数据，不显示空布局
                if (hasMoreError) { // 数据不为空，加载更多错误
                    adapter.showLoadMoreErrorView();
                    if (loadMoreErrorView != null && loadMoreListener != null) {
                        // Retrying switches the footer back to loading before asking for the page
                        // again.
                        loadMoreErrorView.setOnClickListener(view -> {
                            adapter.showLoadMoreView();
                            loadMoreListener.onLoadMore();
                        });
                    }
                } else if (hasMore) { // 数据不为空，有更多消息，刷新成功，
                    adapter.showLoadMoreView();
                } else { // 数据不为空，没有更多消息
                    adapter.showLoadEndView();
                }
            }
        }
    }

    /**
     * Treats a result as failed only when an exception is present and its code is non-zero. For
     * the default error layout, it sets a prompt based on the code range. A code of 500 or more
     * shows the server's message right after the code (503 with message "x" gives "503x"), or the
     * server_error string when the message is empty. Codes from 400 to 499 use http_error, and any
     * lower code uses the network string.
     */
    public void handleLoadResult(boolean isRefresh, ApiException exception, boolean hasNext) {
        boolean error = exception != null && exception.getCode() != 0;
        // Called only on error, so a successful result does not inflate the error layout.
        View view = error ? getEmptyErrorView() : null;
        if (error && view != null && view.getId() == R.id.ll_lurry_error_empty) {
            TextView tvErrorPrompt = (TextView) view.findViewById(R.id.tv_error_prompt);
            String msg;
            int errorCode = exception.getCode();
            if (errorCode >= 500) {
                msg = FormatUtils.isEmpty(exception.getMessage()) ? FormatUtils.getString(R.string.server_error, errorCode) : errorCode + exception.getMessage();
            } else if (errorCode >= 400) {
                msg = FormatUtils.getString(R.string.http_error, errorCode);
            } else {
                msg = FormatUtils.getString(R.string.is_empty_by_network_format, errorCode);
            }
            tvErrorPrompt.setText(msg);
            if (refreshListener != null) {// 设置重新加载监听
                view.findViewById(R.id.tv_reload).setOnClickListener(v -> refreshListener.onRefresh());
            }
        }
        updateLoadState(isRefresh, error, hasNext);
    }
}
