/*
 * SwipeToLoadLayout calls this as soon as it opens the footer.
 */
package com.telveto.salesman.ui.swipetoloadlayout;

/**
 * 上拉加载更多监听
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
