/*
 * Shows the add-store-to-area screen for the store whose id arrives in the intent, binding a
 * route-selection view model to the layout and disposing it on destroy. Back navigation goes to
 * the homepage store tab, not the previous screen.
 */
package com.telveto.salesman.module.store.collection.view;

import android.os.Bundle;

import app.databinding2.FrameTitleBinding;
import app.store.library.viewmodel.StoreRouteSelectViewModel;
import app.helper.ActivityNavigator;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;

public class StoreAddToAreaActivity extends BaseActivity {

    private StoreRouteSelectViewModel presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FrameTitleBinding binding = setContentBinding(R.layout.activity_add_store_to_area);

        // A missing "store_id" extra yields 0, which is passed to the view model unchanged.
        long storeId = getIntent().getLongExtra("store_id", 0);
        presenter = new StoreRouteSelectViewModel(this, storeId);
        binding.setViewModel(presenter);

        binding.titleBar.setIvLeftClickListener(v -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the activity does not finish itself here; the navigator call
        // decides what follows.
        ActivityNavigator.openHomepageStoreTab(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.dispose();
        }
    }
}
