/*
 * Wraps a request in a progress dialog on top of UnwrapTransformer. The dialog is shown on
 * subscribe, and the view model's dialogShowing flag is cleared on the first item or when the
 * stream ends.
 */
package app.net.api;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import com.telveto.salesman.app.BaseViewModel;
import com.telveto.salesman.model.bean.commom.DataBean;
import com.telveto.salesman.model.bean.commom.WrappedBean;

/**
 * To handle Progress Dialog by the Response Observable.
 *
 * <p>{@link UnwrapTransformer} is used by default to check the error code.
 */
public final class ProgressTransformer<T extends DataBean> implements ObservableTransformer<WrappedBean<T>, T> {

    private BaseViewModel app;

    public ProgressTransformer(BaseViewModel app) {
        this.app = app;
    }

    @Override
    public ObservableSource<T> apply(Observable<WrappedBean<T>> upstream) {
        return upstream.compose(new UnwrapTransformer<>())
                .doOnSubscribe(subscriber -> {
                    app.showDialog();

                })
                .doOnTerminate(() -> app.dialogShowing.set(false))
                .doOnNext(t -> {
                    app.dialogShowing.set(false);
                });
    }
}
