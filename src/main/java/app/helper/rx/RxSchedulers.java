package app.helper.rx;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxSchedulers {

    /**
     * Subscribes on the io pool and delivers on the main thread.
     */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> ioToMain() {
        return applySchedulers();
    }

    /**
     * Only moves delivery to the main thread; the upstream keeps its own thread.
     */
    public static <T> ObservableTransformer<T, T> applyMainThread() {
        return upstream -> upstream.observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Location results are posted from the location client's thread and handled on the main
     * thread.
     */
    public static <T> ObservableTransformer<T, T> applyLocationSchedulers() {
        return applyMainThread();
    }
}
