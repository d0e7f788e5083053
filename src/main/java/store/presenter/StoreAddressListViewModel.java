/*
 * Backs the store address list screen. It shows the addresses handed in, or, when none are given,
 * fetches the current cart store's addresses from the workbench API. Each fetched list is posted
 * on the RxBus as a StoreAddressFilter before it replaces addressList. When no address with a
 * nonzero infoId is selected, the first default address becomes selectedAddress. The fetch is
 * bound to the activity's lifecycle until DESTROY.
 */
package store.presenter;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;

import app.helper.RxBus;
import app.helper.StoreAddressFilter;
import app.cart.viewmodel.CartViewModel;
import app.net.api.Api;
import app.net.api.ErrorConsumer;
import app.net.api.UnwrapTransformer;

import io.reactivex.Observable;

import com.trello.rxlifecycle2.RxLifecycle;
import com.telveto.salesman.app.BaseActivity;
import com.telveto.salesman.app.BaseListViewModel;
import com.telveto.salesman.model.bean.store.Store;
import com.telveto.salesman.model.bean.store.StoreAddress;
import com.telveto.salesman.model.bean.store.StoreAddressDataBean;
import com.telveto.salesman.module.store.info.view.StoreAddressAdapter;
import com.telveto.salesman.ui.luffy.PtrLuffyRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址列表viewModel
 */
public class StoreAddressListViewModel extends BaseListViewModel {

    private BaseActivity activity;

    public ObservableField<StoreAddress> selectedAddress = new ObservableField<>();
    public ObservableArrayList<StoreAddress> addressList = new ObservableArrayList<>();

    public StoreAddressListViewModel(BaseActivity activity, ArrayList<StoreAddress> addresses, StoreAddress selected) {
        this.activity = activity;
        selectedAddress.set(selected);
        // Supplied addresses are shown at once before refresh() is called; a null or empty list
        // triggers loadAddresses instead.
        if (addresses == null || addresses.isEmpty()) {
            loadAddresses();
        } else {
            addressList.addAll(addresses);
            refresh();
        }
    }

    public void loadAddresses() {
        // hideRefreshingDelayed runs after both success and error, and errors go to
        // onRequestError.
        fetchStoreAddresses().doOnTerminate(this::hideRefreshingDelayed)
                .doOnSubscribe(this::onRequestStart)
                .compose(RxLifecycle.bindUntilEvent(activity.lifecycle(), com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .doOnNext(addresses -> {
                    RxBus rxBus = RxBus.getInstance();
                    StoreAddressFilter filter = new StoreAddressFilter();
                    filter.setAddresses(addresses);
                    rxBus.post(filter);
                })
                .subscribe(this::updateAddresses, new ErrorConsumer(this::onRequestError));
    }

    private void updateAddresses(List<StoreAddress> addresses) {
        addressList.clear();
        addressList.addAll(addresses);
        // A selection with infoId 0 is treated as none. If no address is marked default, the
        // selection stays as it was.
        if (selectedAddress.get() == null || selectedAddress.get().getInfoId() == 0) {
            for (StoreAddress address : addressList) {
                if (address.isDefault()) {
                    selectedAddress.set(address);
                    return;
                }
            }
        }
    }

    public static Observable<List<StoreAddress>> fetchStoreAddresses() {
        Store store = CartViewModel.getCurrent().getStore();
        // Without a current store, the stream emits an empty list instead of calling the API, so
        // loadAddresses clears the list and posts an empty filter.
        if (store == null) {
            return Observable.just(new ArrayList<>());
        }

        return Api.INSTANCE.getWorkbenchApi().getStoreAddresses(store.getStoreId())
                .compose(new UnwrapTransformer<>())
                .map(StoreAddressDataBean::getReceiveInfos);
    }

    /**
     * Static binding helper. It casts the adapter, so the view must hold a StoreAddressAdapter.
     */
    public static void setAddresses(PtrLuffyRecyclerView view, List<StoreAddress> addresses) {
        StoreAddressAdapter adapter = (StoreAddressAdapter) view.getAdapter();
        adapter.setAddresses(addresses);
    }

}
