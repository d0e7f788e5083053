/*
 * Single no-argument callback fired for a pull-to-refresh request.
 */
package com.telveto.salesman.ui.luffy;

/**
 * 下拉刷新监听
 */
public interface OnRefreshListener {
    void onRefresh();
}
