/*
 * Builds a keyword search screen from the launching intent's extras, then hands those extras to a
 * SearchHistoryViewModel that is tied to the title bar's search field. If the extras are missing
 * or carry no hint, a default hint and a default target class name are used instead. A two-column
 * grid lists keywords through SearchKeywordAdapter, which shares the view model's keyword and
 * inputText fields. Submitting a non-empty query writes it into keyword, and the right title-bar
 * text acts as back.
 */
package com.telveto.salesman.module.commom.view;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import app.databinding2.RecyclerPageBinding;
import app.helper.FormatUtils;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;
import app.search.viewmodel.SearchHistoryViewModel;
import com.telveto.salesman.module.store.visit.view.StoreWaitDoneSearchActivity;

/**
 * 搜索Activity
 */
public class SearchActivity extends BaseActivity {
    public static final String SEARCH_ANIMATION_KEY = FormatUtils.getString(R.string.animation_key_search);

    private SearchHistoryViewModel viewModel;

    private void setupViews() {
        Bundle data = getIntent().getExtras();
        // When the extras are null or lack "hint_string", the whole bundle is replaced. Any other
        // extras passed in, such as "set_result" or "keywords", are then dropped, and isSetResult
        // becomes false.
        if(data == null || !data.containsKey("hint_string")) {
            data = new Bundle();
            data.putString("hint_string", FormatUtils.getString(R.string.store_sign_search_hint));
            data.putString("class_patch", StoreWaitDoneSearchActivity.class.getName());
        }
        boolean isSetResult = data.getBoolean("set_result", false);

        RecyclerPageBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_search);
        viewModel = new SearchHistoryViewModel(this, binding.titleBar.getSearchEditText(), data, isSetResult);
        binding.setViewModel(viewModel);

        // keyword goes in as the adapter's click observer and inputText as its remove observer, so
        // the rows write into the same fields the view model holds.
        SearchKeywordAdapter adapter = new SearchKeywordAdapter(viewModel.keyword, viewModel.inputText);
        binding.recyclerView.setAdapter(adapter);

        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        binding.titleBar.requestSearchFocus();
        binding.titleBar.setTvRightClickListener(v -> onBackPressed());

        String hint = data.getString("hint_string");
        String keywords = data.getString("keywords");
        // If FormatUtils reports the given hint empty, the generic search_keyword string is shown
        // instead.
        binding.titleBar.setSearchEditTextHint(FormatUtils.isEmpty(hint) ? FormatUtils.getString(R.string.search_keyword) : hint);
        binding.titleBar.setSearchText(keywords);
        binding.titleBar.setOnSearchSubmitListener(query -> {
            // Empty queries are ignored, leaving keyword at its previous value.
            if (!FormatUtils.isEmpty(query)) {
                viewModel.keyword.set(query);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupViews();
    }
}
