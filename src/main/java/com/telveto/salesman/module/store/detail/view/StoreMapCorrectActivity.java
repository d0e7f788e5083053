/*
 * Screen for correcting a store's map location. onCreate takes the Store from the "store" extra,
 * or an empty Store when there is none, and copies its id, status and address fields into a
 * StoreLibrary. If that copy reports it is being checked, it shows a dialog that leaves the
 * screen. It then binds a LocationReportViewModel and adds a StoreLibraryMapFragment into fl_map
 * with the store, the copy and a PostStoreLibrary as arguments. Editing and reporting are disabled
 * while the store is being checked.
 */
package com.telveto.salesman.module.store.detail.view;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import app.databinding2.FramePageBinding;
import app.store.detail.viewmodel.LocationReportViewModel;
import app.store.library.viewmodel.StoreLibraryViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;
import com.telveto.salesman.model.bean.store.PostStoreLibrary;
import com.telveto.salesman.model.bean.store.Store;
import com.telveto.salesman.model.bean.store.StoreLibrary;
import com.telveto.salesman.module.store.collection.view.StoreLibraryMapFragment;
import com.telveto.salesman.ui.o0.ConfirmDialog;

public class StoreMapCorrectActivity extends BaseActivity {

    private FramePageBinding binding;
    private LocationReportViewModel presenter;
    private StoreLibraryMapFragment mapFragment;

    private void showCheckingDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this, false);
        dialog.setTitle(R.string.store_is_checking_correct);
        dialog.setSingleButton(R.string.sure, v -> onBackPressed());
        dialog.show();
    }

    /**
     * Exposes the view model created in onCreate; null before that.
     */
    public LocationReportViewModel getPresenter() {
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Store store;
        // The empty Store fallback keeps the rest of onCreate running when the extra is absent.
        if (getIntent() != null && getIntent().hasExtra("store")) {
            store = (Store) getIntent().getSerializableExtra("store");
        } else {
            store = new Store();
        }
        Store storeLibrary = new StoreLibrary(store.getStoreId(), store.getStoreStatus());
        storeLibrary.setProvince(store.getProvince());
        storeLibrary.setCity(store.getCity());
        storeLibrary.setCounty(store.getCounty());
        storeLibrary.setDistrict(store.getDistrict());
        storeLibrary.setAddress(store.getAddress());
        // The dialog has a single button, which calls onBackPressed.
        if (storeLibrary.isChecking()) {
            showCheckingDialog();
        }
        PostStoreLibrary postStoreLibrary = new PostStoreLibrary(1);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_store_map_correct);
        presenter = new LocationReportViewModel(store.getStoreId(), this);
        binding.setViewModel(presenter);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putSerializable("store", store);
        bundle.putSerializable("store_library", storeLibrary);
        bundle.putSerializable("post_store_library", postStoreLibrary);
        mapFragment = new StoreLibraryMapFragment();
        mapFragment.setArguments(bundle);
        transaction.add(R.id.fl_map, mapFragment);
        transaction.commit();

        binding.titleBar.setSubTitle(store.getTitle());
        binding.titleBar.setSubSonTitle(store.getStoreStatusDesc());
        binding.titleBar.setIvLeftClickListener(v -> onBackPressed());

        // The editable flag is reached through a static accessor on StoreLibraryViewModel, so this
        // screen sets it for every user of that flag each time it is created.
        StoreLibraryViewModel.getEditableFlag().set(!store.isChecking());
        presenter.reportEnabled.set(!store.isChecking());
    }
}
