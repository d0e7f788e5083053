/*
 * Loads the workbench entrance list through the shared API stack and exposes it to data binding.
 * Each load cancels the previous subscription and runs the request through LoadingTransformer for
 * the loading state and unwrapping. It then replaces the contents of one long-lived list before
 * notifying the binding.
 */
package app.main;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.helper.rx.RxUtils;
import app.net.api.Api;
import app.net.api.ErrorConsumer;
import app.net.api.LoadingTransformer;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import com.telveto.salesman.app.BaseViewModel;
import com.telveto.salesman.model.bean.account.WorkbenchEntranceDataBean;
import com.telveto.salesman.model.bean.account.WorkbenchEntranceDataBean.Entrance;

import java.util.ArrayList;
import java.util.List;

public class WorkbenchViewModel extends BaseViewModel {

    private List<Entrance> entrances = new ArrayList<>();
    private Disposable disposable;

    public List<Entrance> getEntrances() {
        return entrances;
    }

    public void loadEntrances() {
        // Disposing first keeps an older, slower request from overwriting the list after a newer
        // one.
        RxUtils.dispose(disposable);
        Observable<List<Entrance>> ob = Api.INSTANCE.getCommonApi().getWorkbenchEntrance()
            .compose(new LoadingTransformer<>(this))
            .map(WorkbenchEntranceDataBean::getEntranceList);

        // 29 is the binding property id of the entrance list
        Consumer<List<Entrance>> onNext = (list) -> {
            // Contents are replaced in place, so the list already handed out by getEntrances stays
            // current. An empty result also marks the view as failed.
            entrances.clear();
            entrances.addAll(list);
            notifyPropertyChanged(29);
            setFailed(list.isEmpty());
        };

        ErrorConsumer onError = new ErrorConsumer(e -> {
            entrances.clear();
            notifyPropertyChanged(29);
        });
        // silent turns off toast and dialog, but ErrorConsumer still shows its logout dialogs for
        // server codes 411, 455 and 602. Those paths also skip this callback, so the list keeps
        // its entries.
        onError.silent();
        disposable = ob.subscribe(onNext, onError);
    }

    public static void setRefreshing(SwipeRefreshLayout view, boolean value) {
        view.setRefreshing(value);
    }

}
