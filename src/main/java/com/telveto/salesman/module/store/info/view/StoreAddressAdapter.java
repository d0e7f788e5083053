/*
 * RecyclerView adapter for store addresses. It keeps its own copy of the list plus a shared
 * ObservableField for the chosen address. Each row's ShopBinding gets an AddressSelectPresenter
 * built once per view holder with that shared field. The presenter is then reused whenever the
 * recycled row is bound to another address.
 */
package com.telveto.salesman.module.store.info.view;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.ShopBinding;
import store.presenter.AddressSelectPresenter;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.store.StoreAddress;
import com.telveto.salesman.ui.luffy.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class StoreAddressAdapter extends BaseRecyclerAdapter<StoreAddressAdapter.AddressViewHolder> {

    public List<StoreAddress> addresses = new ArrayList<>();
    public ObservableField<StoreAddress> selectedAddress;

    public StoreAddressAdapter(ObservableField<StoreAddress> selectedAddress) {
        this.selectedAddress = selectedAddress;
    }

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list are not
     * seen. Null or empty input leaves the adapter empty, and the whole list is redrawn.
     */
    public void setAddresses(List<StoreAddress> addressList) {
        addresses.clear();
        if (addressList != null && !addressList.isEmpty()) {
            addresses.addAll(addressList);
        }
        notifyDataSetChanged();
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AddressViewHolder((ShopBinding) inflate(parent, R.layout.item_select_store_address));
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    @Override
    public void onBindViewHolder(AddressViewHolder holder, int position) {
        holder.bind(addresses.get(position));
    }

    class AddressViewHolder extends RecyclerView.ViewHolder {

        ShopBinding binding;

        AddressViewHolder(ShopBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(StoreAddress address) {
            // Rows are recycled, so the presenter is built only on the first bind. The context is
            // cast to Activity, so the list must sit in an Activity context.
            if (binding.getViewModel() == null) {
                binding.setViewModel(new AddressSelectPresenter((Activity) binding.getRoot().getContext(), selectedAddress));
            }
            binding.getViewModel().selectAddress(address);
        }
    }
}
