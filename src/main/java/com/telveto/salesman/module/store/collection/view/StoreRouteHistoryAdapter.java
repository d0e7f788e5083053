/*
 * RecyclerView adapter that shows StoreCollectionRouteHistory rows by giving each history object
 * to the row's data binding. setHistories replaces the adapter's own list with the given items,
 * treating null as empty, and refreshes every row; getDataCount and onBindItemViewHolder both read
 * that list.
 */
package com.telveto.salesman.module.store.collection.view;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.RouteHistoryBinding;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.store.StoreCollectionRouteHistory;
import com.telveto.salesman.ui.luffy.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class StoreRouteHistoryAdapter extends BaseRecyclerAdapter<StoreRouteHistoryAdapter.ViewHolder> {

    private List<StoreCollectionRouteHistory> histories = new ArrayList<StoreCollectionRouteHistory>();

    public void setHistories(List<StoreCollectionRouteHistory> histories) {
        // Clearing first means a null or empty argument empties the list instead of keeping old
        // rows.
        this.histories.clear();
        if (histories != null && !histories.isEmpty()) {
            this.histories.addAll(histories);
        }

        notifyDataSetChanged();
    }

    @Override
    public StoreRouteHistoryAdapter.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        RouteHistoryBinding binding = (RouteHistoryBinding) inflate(parent, R.layout.item_store_collection_route_history);
        return new ViewHolder(binding);
    }

    @Override
    public int getDataCount() {
        return histories.size();
    }

    @Override
    public void onBindItemViewHolder(StoreRouteHistoryAdapter.ViewHolder holder, int position) {
        holder.bind(histories.get(position));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RouteHistoryBinding binding;
        ViewHolder(RouteHistoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(StoreCollectionRouteHistory history) {
            // The layout draws all row content from the bound history object.
            binding.setHistory(history);
        }
    }
}
