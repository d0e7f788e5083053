/*
 * Shared state for list screens, held in observable fields: the current ApiException and the
 * refreshing, loading-more and refresh-enabled flags. Streams passed through loadingTransformer or
 * bindLifecycle unwrap WrappedBean responses, and when subscribed they clear the error, record the
 * start time and show refreshing. When the stream ends, the indicator is hidden no sooner than 500
 * ms after that start. bindLifecycle also ends the stream when the given activity is destroyed.
 * The static helpers pass load results and refresh enablement to a PtrLuffyRecyclerView.
 */
package com.telveto.salesman.app;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.net.api.ErrorConsumer;
import app.net.api.UnwrapTransformer;

import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.Disposable;

import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.telveto.salesman.model.bean.commom.DataBean;
import com.telveto.salesman.model.bean.commom.WrappedBean;
import com.telveto.salesman.network.bean.ApiException;
import com.telveto.salesman.ui.luffy.PtrLuffyRecyclerView;

import java.util.concurrent.TimeUnit;

public abstract class BaseListViewModel extends BaseObservable implements Stateful {

    /**
     * Wall-clock time of the latest request start. hideRefreshingDelayed measures against it.
     */
    private long lastRefreshTime = 0;
    public ObservableField<ApiException> exception = new ObservableField<>();
    public ObservableBoolean refreshing = new ObservableBoolean();
    public ObservableBoolean loadingMore = new ObservableBoolean();
    public ObservableBoolean refreshEnabled = new ObservableBoolean(true);


    /**
     * 根据请求结果更新列表状态
     */
    public static void updateRecyclerStateWithFlag(PtrLuffyRecyclerView recyclerView,
                                                   boolean enableLoadMore,
                                                   ApiException exception,
                                                   boolean loadFailedWhenError) {
        recyclerView.handleLoadResult(enableLoadMore, exception, loadFailedWhenError);
    }

    public static void updateRecyclerState(PtrLuffyRecyclerView recyclerView,
                                                   boolean enableLoadMore,
                                                   ApiException exception) {
        // Same as updateRecyclerStateWithFlag with loadFailedWhenError set to false.
        recyclerView.handleLoadResult(enableLoadMore, exception, false);
    }

    public static void setRecyclerRefreshEnable(PtrLuffyRecyclerView recyclerView, boolean enable) {
        recyclerView.setSwipeRefreshEnable(enable);
    }


    protected void setLoadingMore(boolean loadingMore) {
        this.loadingMore.set(loadingMore);
    }


    /* Rx Stream Helper */

    public void onRequestStart(Disposable disposable) {
        // The Disposable argument is unused; the signature lets this method serve as a
        // doOnSubscribe consumer. The time is recorded here so the indicator can stay visible for
        // at least 500 ms.
        lastRefreshTime = System.currentTimeMillis();
        exception.set(null);
        refreshing.set(true);
    }

    public void onRequestError(ApiException exception) {
        this.exception.set(exception);
    }

    public ErrorConsumer createLoadHelper() {
        // Built around onRequestError, so any ApiException this consumer passes on is stored in
        // the exception field.
        return new ErrorConsumer(this::onRequestError);
    }

    public void refresh() {
        refreshing.set(true);

        // Only toggles the indicator: refreshing stays true for about 1000 ms, then goes false. No
        // data is requested here.
        Observable.timer(1000, TimeUnit.MILLISECONDS)
                .doOnTerminate(() -> refreshing.set(false))
                .subscribe(aLong -> {
                }, throwable -> Logger.e("refresh error"));
    }

    public void hideRefreshingDelayed() {
        long delta = System.currentTimeMillis() - lastRefreshTime;
        // For example, a request that ends 200 ms after its start waits another 300 ms. One that
        // ends after 700 ms hides the indicator at once.
        if (delta >= 500) {
            refreshing.set(false);
        } else {
            Observable.timer(500 - delta, TimeUnit.MILLISECONDS)
                    .doOnTerminate(() -> refreshing.set(false))
                    .subscribe(aLong -> {
                    }, throwable -> Logger.e("refresh error"));
        }
    }

    /**
     * LifeCycle Auto Dispose
     */
    public <T extends DataBean> ObservableTransformer<WrappedBean<T>, T> bindLifecycle(BaseActivity activity) {
        return upstream -> upstream
                .compose(new UnwrapTransformer<>())
                .doOnSubscribe(this::onRequestStart)
                .doOnTerminate(this::hideRefreshingDelayed)
                .compose(RxLifecycle.bindUntilEvent(activity.lifecycle(), ActivityEvent.DESTROY));
    }

    /**
     * 解包 DataBean 并维护刷新状态
     */
    public <T extends DataBean> ObservableTransformer<WrappedBean<T>, T> loadingTransformer() {
        // The same chain as bindLifecycle without the lifecycle binding, so the caller owns
        // disposal of the subscription.
        return upstream -> upstream
                .compose(new UnwrapTransformer<>())
                .doOnSubscribe(this::onRequestStart)
                .doOnTerminate(this::hideRefreshingDelayed);
    }

}
