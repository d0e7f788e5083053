/*
 * Provides a searchable, paged store picker that works like the goods picker. StoreSelectViewModel
 * gets the "store_pool_id" extra, which is -1 when absent. initList wires the adapter and list
 * callbacks before bindListeners adds the input handlers. With the "pick_up_bill" extra true,
 * picking a store opens the pickup category screen for it and closes this one, and the right title
 * text is blanked. Otherwise both a picked store and the all-stores option go through
 * finishWithStore.
 */
package com.telveto.salesman.module.filter.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import app.databinding2.SearchListBinding2;
import app.helper.ActivityNavigator;
import app.helper.FormatUtils;
import app.helper.ViewUtils;
import app.ui.filter.select.StoreSelectViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;
import com.telveto.salesman.model.bean.store.Store;

public class FilterStoreNameListActivity extends BaseActivity {
    private SearchListBinding2 binding;
    private StoreSelectViewModel viewModel;

    private void bindListeners() {
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is visible only while the input holds text.
                binding.clearButton.setVisibility(FormatUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
            }
        });
        binding.searchInput.setOnEditorActionListener((v, actionId, event) -> {
            // Reacts both to the IME search action and to a hardware Enter key.
            if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                    (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                // Only key-down searches; the key-up of the same press is consumed so one press
                // runs one search.
                if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }
                viewModel.search(v.getText().toString());
                setSearchMode(false);
                return true;
            }
            return false;
        });
        // Clearing the text hides the button through the watcher above and returns focus and the
        // keyboard to the input.
        binding.clearButton.setOnClickListener(v -> {
            binding.searchInput.getText().clear();
            setSearchMode(true);
        });
        binding.titleBar.setTvLeftClickListener(view -> finish());
        // A null Store is passed for the all-stores option. The listener stays set in pick-up mode
        // even though the text is blank there.
        binding.titleBar.setTvRightClickListener(view -> viewModel.finishWithStore((Store) null));
        binding.recyclerView.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // When the list's bottom edge moves down, as when the window grows taller, focus and
            // the keyboard are released.
            if (bottom > oldBottom) {
                setSearchMode(false);
            }
        });
    }

    private void initList() {
        boolean isPickUp = getIntent().getBooleanExtra("pick_up_bill", false);
        // Pick-up mode shows no right text; otherwise it reads as the all-stores option.
        binding.titleBar.setRightText(isPickUp ? "" : FormatUtils.getString(R.string.work_all_store));
        FilterStoreAdapter adapter = new FilterStoreAdapter();
        adapter.setItemClickListener(item -> {
            if(isPickUp) {
                // Pick-up mode opens the category screen for the picked store, then finishes so
                // back does not return to this list.
                ActivityNavigator.openPickupCategory(this, item);
                finish();
            } else {
                viewModel.finishWithStore(item);
            }
        });
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setRefreshListener(viewModel::refresh);
        binding.recyclerView.setLuffyLoadMoreListener(viewModel::loadMore);
        binding.recyclerView.setEmptyViewIcon(R.drawable.icon_search_result_empty);
        binding.recyclerView.setEmptyViewPrompt(R.string.empty_result);

        ViewUtils.tintImage(binding.backButton, R.color.c14);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // Unlike the goods picker, the keyboard is hidden from searchInput rather than from
            // whichever view holds focus.
            if (ViewUtils.isTouchOutside(v, ev)) {
                ViewUtils.hideKeyboard(binding.searchInput);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.anim_activity_alpha, R.anim.anim_activity_out_to_bottom);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = (SearchListBinding2) setContentBinding(R.layout.activity_filter_store_name_list);
        // -1 is passed through unchanged when the extra is missing.
        long ralvoViaId = getIntent().getLongExtra("store_pool_id", -1L);
        viewModel = new StoreSelectViewModel(this, ralvoViaId);
        binding.setPresenter(viewModel);

        initList();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        if (viewModel != null) {
            // The view model's pending requests are cancelled as the screen is destroyed.
            viewModel.cancelRequest();
        }
        super.onDestroy();
    }

    private void setSearchMode(boolean enable) {
        if (enable) {
            binding.searchInput.requestFocus();
            ViewUtils.requestFocusAndShowKeyboard(binding.searchInput);
        } else {
            binding.searchInput.clearFocus();
            ViewUtils.hideKeyboard(binding.searchInput);
        }
    }
}
