package app.net.api;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import com.telveto.salesman.app.BaseViewModel;
import com.telveto.salesman.model.bean.commom.DataBean;
import com.telveto.salesman.model.bean.commom.WrappedBean;

/**
 * To handle Fragment Loading by the Response Observable.
 * <p>{@link UnwrapTransformer} is used by default to check the error code.
 */
public final class LoadingTransformer<T extends DataBean> implements ObservableTransformer<WrappedBean<T>, T> {

    private BaseViewModel app;

    public LoadingTransformer(BaseViewModel app) {
        this.app = app;
    }

    @Override
    public ObservableSource<T> apply(Observable<WrappedBean<T>> upstream) {
        // Loading shows on subscribe. On error, hideLoading runs first because doOnTerminate sits
        // upstream, and then showEmpty runs.
        return upstream.compose(new UnwrapTransformer<>())
            .doOnSubscribe(subscriber -> {
                app.showLoading();
            })
            .doOnTerminate(app::hideLoading)
            .doOnError(throwable -> app.showEmpty());
    }
}
