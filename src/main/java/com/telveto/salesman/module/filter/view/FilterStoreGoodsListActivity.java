/*
 * Provides a searchable, paged goods picker. onCreate creates GoodsSelectViewModel, which runs
 * searches, refresh, load-more and the final pick. initList then wires FilterGoodsAdapter and the
 * list callbacks to it, and bindListeners attaches the input handlers. Both need binding and
 * viewModel already set. Search mode means the input has focus with the keyboard shown. Submitting
 * leaves search mode, and so does the list's bottom edge moving down. A touch outside the focused
 * view only hides the keyboard. A scan result under request code 2308 either searches with the
 * decoded text or returns to typing.
 */
package com.telveto.salesman.module.filter.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import app.databinding2.SearchListBinding;
import app.helper.FormatUtils;
import app.helper.ViewUtils;
import app.ui.filter.select.GoodsSelectViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;
import com.telveto.salesman.model.data.Goods;

public class FilterStoreGoodsListActivity extends BaseActivity {
    private SearchListBinding binding;
    private GoodsSelectViewModel viewModel;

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
                // The clear icon is visible only while the input holds text.
                binding.icon.setVisibility(FormatUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
            }
        });
        binding.searchInput.setOnEditorActionListener((v, actionId, event) -> {
            // Reacts both to the IME search action and to a hardware Enter key.
            if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                    (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                // For Enter, only the key-down event searches; the matching key-up is consumed
                // without searching, so one press runs one search.
                if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }
                viewModel.search(v.getText().toString());
                setSearchMode(false);
                return true;
            }
            return false;
        });
        // Clearing the text hides the icon through the watcher above and puts focus and the
        // keyboard back on the input.
        binding.icon.setOnClickListener(v -> {
            binding.searchInput.getText().clear();
            setSearchMode(true);
        });

        binding.titleBar.setTvLeftClickListener(view -> finish());
        // A null Goods is passed to the view model; the cast selects the Goods overload of
        // finishWithGoods.
        binding.titleBar.setTvRightClickListener(view -> viewModel.finishWithGoods((Goods)null));
        binding.recyclerView.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // When the list's bottom edge moves down, as when the window grows taller, focus and
            // the keyboard are released.
            if (bottom > oldBottom) {
                setSearchMode(false);
            }
        });
    }

    private void initList() {
        FilterGoodsAdapter adapter = new FilterGoodsAdapter();
        // Tapping a row hands that goods item to the view model to finish with.
        adapter.setItemClickListener(viewModel::finishWithGoods);

        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setRefreshListener(viewModel::refresh);
        binding.recyclerView.setLuffyLoadMoreListener(viewModel::loadMore);
        binding.recyclerView.setEmptyViewIcon(R.drawable.icon_search_result_empty);
        binding.recyclerView.setEmptyViewPrompt(R.string.empty_result);
        // The empty view starts hidden, so the empty-result prompt is not shown before any results
        // arrive.
        binding.recyclerView.getEmptyView().setVisibility(View.GONE);

        ViewUtils.tintImage(binding.rightIcon, R.color.c14);
        ViewUtils.tintImage(binding.leftIcon, R.color.c14);

        // The screen opens in search mode, with focus in the input and the keyboard shown.
        setSearchMode(true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each initial press, a touch outside the focused view hides the keyboard from that
        // view. The event is still dispatched normally afterwards, so the touch also reaches its
        // target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (ViewUtils.isTouchOutside(v, ev)) {
                ViewUtils.hideKeyboard(v);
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Handles only request 2308 with data. enter_code true goes back to typing. Otherwise
            // the "result" text is searched, and it is null if that extra is absent. These are the
            // extras FilterBillScanSearchActivity returns.
            if (requestCode == 2308 && data != null && viewModel != null) {
                boolean enterCode = data.getBooleanExtra("enter_code", false);
                if (enterCode) {
                    setSearchMode(true);
                } else {
                    viewModel.search(data.getStringExtra("result"));
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = (SearchListBinding) setContentBinding(R.layout.activity_filter_store_goods_list);
        viewModel = new GoodsSelectViewModel(this);
        binding.setModel(viewModel);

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
