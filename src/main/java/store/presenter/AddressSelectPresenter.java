/*
 * Keeps the address picked in a list and, on confirm, copies it into the caller's result field,
 * posts it on the RxBus as a StoreAddressFilter and closes the activity.
 */
package store.presenter;

import android.app.Activity;
import android.view.View;

import androidx.databinding.ObservableField;

import app.helper.RxBus;
import app.helper.StoreAddressFilter;

import com.telveto.salesman.model.bean.store.StoreAddress;

public class AddressSelectPresenter {
    
    public ObservableField<StoreAddress> selectedAddress = new ObservableField<>();
    public ObservableField<StoreAddress> resultAddress = new ObservableField<>();

    private Activity activity;

    /**
     * The caller's field replaces resultAddress, so setting it on confirm updates the caller's own
     * binding directly.
     */
    public AddressSelectPresenter(Activity activity, ObservableField<StoreAddress> selectedAddress) {
        this.activity = activity;
        this.resultAddress = selectedAddress;
    }

    public void selectAddress(StoreAddress address) {
        // Picking the same instance again would not change the field, so notifyChange makes bound
        // views refresh anyway.
        if (selectedAddress.get() == address) {
            selectedAddress.notifyChange();
        } else {
            selectedAddress.set(address);
        }
    }

    public void confirmSelection(View v) {
        // Only a differing infoId replaces the result; the filter is posted and the activity
        // finished in both cases.
        if (resultAddress.get() == null || selectedAddress.get().getInfoId() != resultAddress.get().getInfoId()) {
            resultAddress.set(selectedAddress.get());
        }
        RxBus rxBus = RxBus.getInstance();
        StoreAddressFilter filter = new StoreAddressFilter();
        filter.setAddress(resultAddress.get());
        rxBus.post(filter);
        activity.finish();
    }
}
