/*
 * Shows the goods scan results of a collection task in a RecyclerView and reports row actions
 * through RxBus. setData replaces the whole list, and each holder keeps one
 * GoodsCollectionItemViewModel that is fed the row's result on every bind. Tapping a row's action
 * view posts a retry event for a result that failed to load. For a successful result it first
 * removes the row from the list and then posts a remove event, so subscribers see the list already
 * shortened.
 */
package com.telveto.salesman.module.store.visit.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.StoreGoodsCollectionItemBindingBase;
import app.store.visit.map.GoodsCollectionItemViewModel;
import app.helper.RxBus;
import app.sales.core.util.event.StoreGoodsCollectionEvent;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.store.collection.StoreGoodsCollectionTaskGoodsResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品采集任务扫描结果列表
 */

public class StoreGoodsCollectionAdapter extends RecyclerView.Adapter<StoreGoodsCollectionAdapter.GoodsViewHolder> {

    /**
     * setData copies entries into this list, so later changes to the caller's list do not show
     * here.
     */
    private List<StoreGoodsCollectionTaskGoodsResult> goods = new ArrayList<>();

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_store_goods_collection_task_scan, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsViewHolder holder, int position) {
        holder.bind(goods.get(position), position);
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A null or empty list just clears all rows.
     */
    public void setData(List<StoreGoodsCollectionTaskGoodsResult> list) {
        goods.clear();
        if (list != null && !list.isEmpty()) {
            goods.addAll(list);
        }
        notifyDataSetChanged();
    }

    class GoodsViewHolder extends RecyclerView.ViewHolder {
        StoreGoodsCollectionItemBindingBase binding;

        GoodsViewHolder(StoreGoodsCollectionItemBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(StoreGoodsCollectionTaskGoodsResult data,int position) {
            // The view model is created only on the holder's first bind and is reused when the
            // holder is recycled.
            if (binding.getViewModel() == null) {
                binding.setViewModel(new GoodsCollectionItemViewModel());
            }
            binding.getViewModel().selectResult(data);
            // Every row but the last is expanded: with 3 items, positions 0 and 1 get true and
            // position 2 gets false.
            binding.getViewModel().setExpanded(position<getItemCount()-1);
            binding.actionView.setOnClickListener(v -> {
                // Failure is checked first; a result that is neither failed nor successful does
                // nothing on tap.
                if (data.isLoadedFail()) {
                    RxBus rxBus = RxBus.getInstance();
                    StoreGoodsCollectionEvent event = new StoreGoodsCollectionEvent(data);
                    event.markRetry();
                    rxBus.post(event);
                } else if (data.isResultSuccess()) {
                    // The position is read at click time because the one passed to bind goes stale
                    // once earlier rows are removed; NO_POSITION means the row has left the data,
                    // so the tap is ignored.
                    int currentPosition = getAdapterPosition();
                    if (currentPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    goods.remove(currentPosition);
                    notifyItemRemoved(currentPosition);
                    // Rebinding every remaining row recomputes the expanded flag and the click
                    // lambdas: removing the last of 3 rows makes position 1 the new last row,
                    // which then collapses.
                    notifyItemRangeChanged(0, getItemCount());
                    RxBus rxBus = RxBus.getInstance();
                    StoreGoodsCollectionEvent event = new StoreGoodsCollectionEvent(data);
                    event.markRemove();
                    rxBus.post(event);
                }

            });
        }
    }
}
