/*
 * Page-level observable flags for data binding: loading, refreshing, empty, failed and dialog
 * shown, plus a shared ApiException. showLoading clears failed, empty and the error. showEmpty
 * ends loading and sets empty. isIdle is true only while neither loading nor empty is set.
 */
package com.telveto.salesman.app;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.telveto.salesman.network.bean.ApiException;

public abstract class BaseViewModel extends BaseObservable implements Stateful {

    private int pageSize;

    public ObservableBoolean loading = new ObservableBoolean();
    public ObservableBoolean refreshing = new ObservableBoolean();
    public ObservableBoolean empty = new ObservableBoolean();
    public ObservableBoolean failed = new ObservableBoolean();

    public ObservableBoolean dialogShowing = new ObservableBoolean();
    // 公共错误
    public ObservableField<ApiException> exception = new ObservableField<>();

    protected void setFailed(boolean failed) {
        this.failed.set(failed);
    }

    protected void setRefreshing(boolean refreshing) {
        this.refreshing.set(refreshing);
    }

    public void increasePageSize(int pageSize) {
        // Grows by at least 20. increasePageSize(5) adds 20 and increasePageSize(30) adds 30,
        // starting from 0.
        this.pageSize += pageSize > 20 ? pageSize : 20;
    }

    public boolean isIdle() {
        return !loading.get() && !empty.get();
    }

    public void showDialog() {
        dialogShowing.set(true);
        // Opening a dialog also clears any earlier error.
        exception.set(null);
    }

    public void hideLoading() {
        loading.set(false);
    }

    public void showEmpty() {
        loading.set(false);
        empty.set(true);
    }

    /**
     * 释放订阅；持有订阅的子类覆盖此方法
     */
    public void disposeSubscriptions() {
    }

    public void showLoading() {
        loading.set(true);
        failed.set(false);
        empty.set(false);
        exception.set(null);
    }

}
