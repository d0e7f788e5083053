/*
 * Screen for picking a store address. It reads the address list and an optional default address
 * from intent extras, builds a StoreAddressListViewModel from them and binds it. It then attaches
 * a StoreAddressAdapter that shares the view model's selectedAddress field, and pull-to-refresh
 * asks the view model to load addresses again.
 */
package com.telveto.salesman.module.store.info.view;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.databinding2.PtrListBinding2;
import store.presenter.StoreAddressListViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;
import com.telveto.salesman.model.bean.store.StoreAddress;
import com.telveto.salesman.ui.luffy.PtrLuffyRecyclerView;

import java.util.ArrayList;

public class SelectStoreAddressActivity extends BaseActivity {

    private StoreAddressListViewModel presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PtrListBinding2 binding = DataBindingUtil.setContentView(this, R.layout.activity_select_store_address);

        // The extra is cast without a check, so callers must pass an ArrayList of StoreAddress; a
        // missing extra gives null.
        ArrayList<StoreAddress> addressList = (ArrayList<StoreAddress>) getIntent().getSerializableExtra("address_list");
        StoreAddress selectedAddress = null;
        if (getIntent().getSerializableExtra("address_default") != null) {
            selectedAddress = (StoreAddress) getIntent().getSerializableExtra("address_default");
        }

        presenter = new StoreAddressListViewModel(this, addressList, selectedAddress);
        binding.setViewModel(presenter);

        binding.titleBar.setIvLeftClickListener(view -> onBackPressed());
        setupList(binding.listView);
    }

    private void setupList(PtrLuffyRecyclerView listView) {
        // Passing the view model's own ObservableField means the rows and the view model read and
        // write one shared selection.
        listView.setAdapter(new StoreAddressAdapter(presenter.selectedAddress));
        listView.setRefreshListener(() -> presenter.loadAddresses());
    }
}
