/*
 * SwipeToLoadLayout calls this as soon as it opens the header.
 */
package com.telveto.salesman.ui.swipetoloadlayout;

/**
 * 下拉刷新监听
 */
public interface OnRefreshListener {
    void onRefresh();
}
