/*
 * Single no-argument callback fired when more items should load.
 */
package com.telveto.salesman.ui.luffy;

/**
 * 上拉加载更多监听
 */
public interface LoadMoreListener {
    void onLoadMore();
}
