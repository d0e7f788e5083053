package com.telveto.salesman.ui.luffy;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 带Header、Footer(加载更多/加载失败/加载完毕)的RecyclerView适配器
 * <p>
 * Rows are: an optional header, the data rows, then one footer row while there is data and a
 * footer view is set. The footer row shows the view of the current load state.
 * <p>
 * Subclasses describe their data rows through one of the hook families below; each hook's
 * default hands on to the next family, so any one family works:
 * onCreateDataViewHolder / onBindDataViewHolder / getDataCount / getDataViewType,
 * onCreateItemViewHolder / onBindItemViewHolder / getDataItemCount / getDataItemViewType,
 * onCreateItemHolder / onBindItemHolder, createHolder / bindHolder,
 * onCreateContentViewHolder / onBindContentViewHolder / getContentItemCount / getContentItemViewType.
 * The data hooks get data positions (adapter position minus the header). A subclass that
 * overrides onCreateViewHolder / getItemCount itself owns every row, so no header or footer row
 * is added for it.
 */
public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private static final int TYPE_HEADER = Integer.MIN_VALUE + 1;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 2;

    private static final int FOOTER_NONE = 0;
    private static final int FOOTER_LOADING = 1;
    private static final int FOOTER_FAILED = 2;
    private static final int FOOTER_END = 3;

    private View headerView;
    private View loadingView, loadFailedView, loadEndView;
    private int footerState = FOOTER_NONE;
    // The footer container bound last; the footer view of a new state is moved into it.
    private FrameLayout footerContainer;

    //<editor-fold desc="rows">
    @Override
    public int getItemCount() {
        return getHeaderCount() + getDataCount() + getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return TYPE_HEADER;
        }
        if (isFooterPosition(position)) {
            return TYPE_FOOTER;
        }
        return getDataViewType(position - getHeaderCount());
    }

    @Override
    public long getItemId(int position) {
        // Callers turn stable ids on by default; the row position is a unique id for each row.
        return hasStableIds() ? position : RecyclerView.NO_ID;
    }

    @SuppressWarnings("unchecked")
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {
            FrameLayout container = new FrameLayout(parent.getContext());
            container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return (VH) new ContainerHolder(container);
        }
        return onCreateDataViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (holder instanceof ContainerHolder) {
            FrameLayout container = ((ContainerHolder) holder).container;
            if (isHeaderPosition(position)) {
                putInto(container, headerView);
            } else {
                footerContainer = container;
                putInto(container, currentFooterView());
            }
            return;
        }
        onBindDataViewHolder(holder, position - getHeaderCount());
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // Header and footer rows take the full width of a grid.
            final GridLayoutManager gridManager = (GridLayoutManager) layoutManager;
            final GridLayoutManager.SpanSizeLookup lookup = gridManager.getSpanSizeLookup();
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    if (type == TYPE_HEADER || type == TYPE_FOOTER) {
                        return gridManager.getSpanCount();
                    }
                    return lookup != null ? lookup.getSpanSize(position) : 1;
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(VH holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof ContainerHolder) {
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
            }
        }
    }

    private boolean isHeaderPosition(int position) {
        return headerView != null && position == 0;
    }

    private boolean isFooterPosition(int position) {
        return getFooterCount() > 0 && position == getItemCount() - 1;
    }

    private int getHeaderCount() {
        return headerView != null ? 1 : 0;
    }

    private int getFooterCount() {
        // The footer row exists only below data, and only once some footer view is known.
        boolean hasFooterView = loadingView != null || loadFailedView != null || loadEndView != null;
        return hasFooterView && getDataCount() > 0 ? 1 : 0;
    }

    private View currentFooterView() {
        switch (footerState) {
            case FOOTER_LOADING:
                return loadingView;
            case FOOTER_FAILED:
                return loadFailedView;
            case FOOTER_END:
                return loadEndView;
            default:
                return null;
        }
    }

    /** Moves the view (or nothing) into the container, taking it from any earlier parent. */
    private static void putInto(FrameLayout container, View view) {
        if (view != null && view.getParent() == container && container.getChildCount() == 1) {
            return;
        }
        container.removeAllViews();
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private static final class ContainerHolder extends RecyclerView.ViewHolder {
        final FrameLayout container;

        ContainerHolder(FrameLayout container) {
            super(container);
            this.container = container;
        }
    }
    //</editor-fold>

    //<editor-fold desc="data hooks">
    public VH onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }

    public VH onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemHolder(parent, viewType);
    }

    public VH onCreateItemHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public VH createHolder(ViewGroup parent, int viewType) {
        return onCreateContentViewHolder(parent, viewType);
    }

    public VH onCreateContentViewHolder(ViewGroup parent, int viewType) {
        throw new IllegalStateException(getClass().getName() + " creates no view holder for view type " + viewType);
    }

    public void onBindDataViewHolder(VH holder, int position) {
        onBindItemViewHolder(holder, position);
    }

    public void onBindItemViewHolder(VH holder, int position) {
        onBindItemHolder(holder, position);
    }

    public void onBindItemHolder(VH holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(VH holder, int position) {
        onBindContentViewHolder(holder, position);
    }

    public void onBindContentViewHolder(VH holder, int position) {
    }

    public int getDataCount() {
        return getDataItemCount();
    }

    public int getDataItemCount() {
        return getContentItemCount();
    }

    public int getContentItemCount() {
        return 0;
    }

    public int getDataViewType(int position) {
        return getDataItemViewType(position);
    }

    public int getDataItemViewType(int position) {
        return getContentItemViewType(position);
    }

    public int getContentItemViewType(int position) {
        return 0;
    }

    protected <T extends ViewDataBinding> T inflate(ViewGroup parent, int layoutId) {
        return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false);
    }

    protected <T extends ViewDataBinding> T inflateBinding(ViewGroup parent, int layoutId) {
        return inflate(parent, layoutId);
    }
    //</editor-fold>

    //<editor-fold desc="header">
    public View getHeaderView() {
        return headerView;
    }

    public void setHeaderView(View headerView) {
        if (this.headerView == headerView) {
            return;
        }
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    public HeaderLayout getHeaderLayout() {
        return headerView instanceof HeaderLayout ? (HeaderLayout) headerView : null;
    }

    public void setHeaderLayout(HeaderLayout headerLayout) {
        setHeaderView(headerLayout);
    }
    //</editor-fold>

    //<editor-fold desc="footer">
    public void setLoadingView(View view) {
        loadingView = view;
        footerViewChanged();
    }

    public void setLoadMoreView(View view) {
        setLoadingView(view);
    }

    public void setLoadFailedView(View view) {
        loadFailedView = view;
        footerViewChanged();
    }

    public void setLoadMoreErrorView(View view) {
        setLoadFailedView(view);
    }

    public void setLoadEndView(View view) {
        loadEndView = view;
        footerViewChanged();
    }

    public View getLoadFailedView() {
        return loadFailedView;
    }

    /** The view the footer row shows now; the loading view before any state is chosen. */
    public View getFooterView() {
        View view = currentFooterView();
        return view != null ? view : loadingView;
    }

    public void showLoading() {
        showFooter(FOOTER_LOADING);
    }

    public void showLoadMoreView() {
        showLoading();
    }

    public void showLoadFailed() {
        showFooter(FOOTER_FAILED);
    }

    public void showLoadMoreErrorView() {
        showLoadFailed();
    }

    public void showLoadComplete() {
        showFooter(FOOTER_END);
    }

    public void showLoadEndView() {
        showLoadComplete();
    }

    private void footerViewChanged() {
        // Only a view being added or taken away changes the rows; the views are normally all set
        // before the adapter is bound.
        if (hasObservers()) {
            notifyDataSetChanged();
        }
    }

    private void showFooter(int state) {
        // The row stays; only its content changes, so no change is reported to observers (the
        // list views call these from their own data observers).
        footerState = state;
        View view = currentFooterView();
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        if (footerContainer != null) {
            putInto(footerContainer, view);
        }
    }
    //</editor-fold>
}
