/*
 * Hosts three status tabs for one pool in a ViewPager, with title-bar actions that open the
 * history screen and the rule screen. The pool id from the intent seeds both the
 * RalvoViaRuleViewModel and the RalvoViaPagerAdapter, which passes it to each tab fragment. Store
 * filter results (request 2306) and RxBus NameHolder events both reach the tabs through
 * pagerAdapter.getFragments(). Each one either sets a filter or switches tab, and then calls
 * refresh on every fragment. The bus subscription is opened in onCreate and disposed in onDestroy.
 */
package com.telveto.salesman.module.ralvovia.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.databinding2.TabPageBinding;
import app.helper.ActivityNavigator;
import app.helper.FormatUtils;
import app.helper.NameHolder;
import app.helper.RxBus;
import app.helper.rx.RxUtils;
import app.ralvovia.viewmodel.RalvoViaRuleViewModel;

import io.reactivex.disposables.Disposable;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;

public class RalvoViaListActivity extends BaseActivity {
    private RalvoViaRuleViewModel viewModel;
    private TabPageBinding binding;

    /**
     * Kept so that filter changes and tab switches can reach the fragments currently in use.
     */
    RalvoViaPagerAdapter pagerAdapter;
    /**
     * The RxBus subscription, disposed in onDestroy.
     */
    Disposable subscription;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null && viewModel != null) {
            if (requestCode == 2306) {
                long storeId = data.getLongExtra("store_id", 0);
                String storeName = data.getStringExtra("store_name");
                // Only a store pick from request 2306 is handled, and it is applied to all tabs
                // through updateFilter.
                updateFilter(storeId, storeName);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = (TabPageBinding) setContentBinding(R.layout.activity_ralvovia_list);

        long poolId = getIntent().getLongExtra("store_pool_id", 0);
        viewModel = new RalvoViaRuleViewModel(poolId);
        binding.setViewModel(viewModel);

        // The cast requires the root view's context to be a FragmentActivity.
        pagerAdapter = new RalvoViaPagerAdapter(((FragmentActivity) binding.getRoot().getContext()).getSupportFragmentManager(), poolId);
        binding.viewPager.setAdapter(pagerAdapter);
        // There are only three pages, so a limit of 3 keeps every page in range from any other.
        // Once instantiated, all three fragments keep their view models, and refresh calls made on
        // them take effect.
        binding.viewPager.setOffscreenPageLimit(3);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // The pager adapter always supplies three tabs, so tab 0 exists here.
        binding.tabLayout.getTabAt(0).select();
        binding.titleBar.setIvLeftClickListener((View v) -> {
            onBackPressed();
        });
        binding.titleBar.setTvRightClickListener((View v) -> {
            // showHistory holds a Boolean that can be null, and null is treated as false.
            if (viewModel.showHistory.get() != null && viewModel.showHistory.get()) {
                ActivityNavigator.openPoolHistory(this, viewModel.getPoolId());
            }

        });

        binding.titleText.setOnClickListener((View v) -> {
            ActivityNavigator.openPoolRule(this, viewModel.ardpRemark.get());
        });

        // Each NameHolder posted on the bus switches tab by its name string; switchTab defines
        // which names do anything.
        subscription = RxBus.getInstance().toObservable(NameHolder.class).subscribe(s -> {
            switchTab(s.getName());
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (viewModel != null) {
            RxUtils.dispose(subscription);
            viewModel.cancelRequest();
        }
    }

    public void updateFilter(long storeId, String storeName) {
        Long selectedStoreId = null;
        // Any id of 0 or below means no store is selected. For example, 0 sets the label to the
        // "all" string, while 12 sets it to storeName.
        if (storeId > 0) {
            selectedStoreId = storeId;
        }

        viewModel.allLabel.set(selectedStoreId == null ? FormatUtils.getString(R.string.all) : storeName);

        for (RalvoViaFragment fragment : pagerAdapter.getFragments()) {
            // The raw storeId, including 0, is still passed to each fragment. The new filter is
            // set first, so the refresh that follows already uses it.
            fragment.setRalvoViaId(storeId);
            fragment.refresh();
        }

    }

    /**
     * "1" and "2" reload the rule, move to the first or second tab, and refresh all three
     * fragments. "3" and any other string do nothing. A null name would throw, because Java's
     * string switch calls hashCode on its argument.
     */
    public void switchTab(String tabIndex) {
        switch (tabIndex) {
            case "1":
                viewModel.loadRule();
                binding.viewPager.setCurrentItem(0);
                for (RalvoViaFragment fragment : pagerAdapter.getFragments()) {
                    fragment.refresh();
                }
                break;
            case "2":
                viewModel.loadRule();
                binding.viewPager.setCurrentItem(1);
                for (RalvoViaFragment fragment : pagerAdapter.getFragments()) {
                    fragment.refresh();
                }
                break;
            case "3":

                break;
        }
    }
}
