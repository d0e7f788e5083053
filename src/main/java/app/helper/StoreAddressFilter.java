/*
 * Carries a single store address, a list of addresses, or both, through fluent setters that return
 * this. listSet and addressSet record which setter ran, so a null passed on purpose can be told
 * apart from a value never set.
 */
package app.helper;

import com.telveto.salesman.model.bean.store.StoreAddress;

import java.util.List;

public class StoreAddressFilter {
    public StoreAddress address;
    public List<StoreAddress> addresses;
    public boolean listSet;
    public boolean addressSet;

    public StoreAddressFilter() {
    }

    public StoreAddressFilter setAddress(StoreAddress address) {
        addressSet = true;
        this.address = address;
        return this;
    }

    public StoreAddressFilter setAddresses(List<StoreAddress> addresses) {
        listSet = true;
        this.addresses = addresses;
        return this;
    }
}
