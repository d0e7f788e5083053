/*
 * Takes the data bean out of each response wrapper and turns a bad result into an error in the
 * stream.
 */
package app.net.api;

import app.helper.FormatUtils;
import app.helper.rx.RxSchedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.commom.DataBean;
import com.telveto.salesman.model.bean.commom.WrappedBean;
import com.telveto.salesman.network.bean.ApiException;

/**
 * Unwrap the actual data from the wrapper response by eliminating {@link WrappedBean}
 * and checks the result for error codes.
 */
public final class UnwrapTransformer<T extends DataBean> implements ObservableTransformer<WrappedBean<T>, T> {

    @Override
    public ObservableSource<T> apply(Observable<WrappedBean<T>> upstream) {
        return upstream.flatMap(data -> {
            T dataBean = data.getData();
            // A missing body becomes ApiException -1 with the server-error text. A bean reporting
            // failure becomes an ApiException with its own code and description, which
            // ErrorConsumer later maps, e.g. 411 to a logout dialog. Only successful beans go
            // downstream.
            if (dataBean == null) {
                return Observable.error(new ApiException(-1, FormatUtils.getString(R.string.server_error, -1)));
            } else if (!dataBean.isSucceed()) {
                return Observable.error(new ApiException(dataBean.getCode(), dataBean.getDesc()));
            } else {
                return Observable.just(dataBean);
            }
        }).compose(RxSchedulers.applySchedulers());
    }
}
