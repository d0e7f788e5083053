/*
 * Shows a store's goods-collection task rules as a pull-to-refresh list with a header row and a
 * sticky header. onCreate reads the StoreLibrary from the "store_library" extra, builds the view
 * model and binds it, then wires the back arrow and the list. The view model serves as the
 * adapter's rule-click listener and the refresh listener (loadGroups), and its groupRuleData feeds
 * the list header. The sticky header container shows and toggles the rule under a list position,
 * subtracting one because the header view sits above the rules.
 */
package com.telveto.salesman.module.store.visit.view;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import app.databinding2.StickyListBinding;
import app.databinding2.ViewModelOnlyBinding;
import app.store.visit.map.StoreGoodsCollectionTaskViewModel;
import app.store.visit.map.StoreGroupRuleHolder;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;
import com.telveto.salesman.model.bean.store.StoreLibrary;
import com.telveto.salesman.model.bean.store.collection.StoreGoodsCollectionTaskRule;
import com.telveto.salesman.ui.luffy.PtrLuffyRecyclerView;
import com.telveto.salesman.ui.luffy.sticky.StickyHeadDecoration;

/**
 * 采集任务-进入
 */
public class StoreGoodsCollectionTaskActivity extends BaseActivity {

    StickyListBinding binding;
    private StoreGoodsCollectionTaskViewModel presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = (StickyListBinding) setContentBinding(R.layout.activity_store_goods_collection_task);
        StoreLibrary store = (StoreLibrary) getIntent().getSerializableExtra("store_library");
        // The presenter must exist before initView runs, because initRecyclerView registers it as
        // a listener and reads its groupRuleData.
        presenter = new StoreGoodsCollectionTaskViewModel(this, store);
        binding.setViewModel(presenter);

        initView();
    }

    private void initView() {
        binding.titleBar.setIvLeftClickListener(v -> finish());

        initRecyclerView(binding.recyclerView);
    }

    private void initRecyclerView(PtrLuffyRecyclerView recyclerView) {

        final StoreGoodsCollectionTaskAdapter adapter = new StoreGoodsCollectionTaskAdapter();
        adapter.setOnRuleClickListener(presenter);

        recyclerView.setRefreshListener(presenter::loadGroups);
        recyclerView.setAdapter(adapter);

        ViewModelOnlyBinding headerBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.item_store_goods_collection_task_header, null, false);
        headerBinding.setViewModel(new StoreGroupRuleHolder(presenter.groupRuleData));
        recyclerView.setHeaderView(headerBinding.getRoot());

        binding.stickyHeadContainer.setDataCallback(position -> {
            // List position 3 maps to adapter item 2, since position 0 is the header view set
            // above.
            final StoreGoodsCollectionTaskRule rule = (StoreGoodsCollectionTaskRule) adapter.getItemAt(position - 1);
            binding.headerView.setRule(rule);
        });

        binding.stickyHeadContainer.setOnStickyHeadClickListener((view, position) -> {
            StoreGoodsCollectionTaskRule rule = (StoreGoodsCollectionTaskRule) adapter.getItemAt(position - 1);
            if (rule != null) {
                // collapsed holds the state before the toggle, so true means the rule was expanded
                // and is now being collapsed; only then does the list scroll back to the rule's
                // position to keep it in view.
                boolean collapsed = rule.isExpand();
                rule.setExpand(!rule.isExpand());
                adapter.notifyDataSetChanged();
                if (collapsed) {
                    recyclerView.getLayoutManager().scrollToPosition(position);
                }
            }
        });
        recyclerView.addItemDecoration(new StickyHeadDecoration(binding.stickyHeadContainer, -2));
    }
}
