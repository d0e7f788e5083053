/*
 * Lists stores for a filter screen, each row backed by its own choice view model. `setStores`
 * replaces the contents with a copy and refreshes the list. `BaseRecyclerAdapter` asks for the
 * item count and for holder creation and binding through `getDataCount` and the `on…Item…`
 * methods. On each bind the holder hands the current store to its view model and attaches the
 * click listener.
 */
package com.telveto.salesman.module.filter.view;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.DraweeBinding2;
import app.ui.filter.select.StoreChoiceViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.store.Store;
import com.telveto.salesman.ui.luffy.BaseRecyclerAdapter;
import com.telveto.salesman.ui.luffy.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class FilterStoreAdapter extends BaseRecyclerAdapter<FilterStoreAdapter.FilterStoreViewHolder> {

    private List<Store> stores;
    private ItemClickListener<Store> itemClickListener;

    public FilterStoreAdapter() {
        this.stores = new ArrayList<>();
    }

    @Override
    public FilterStoreViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new FilterStoreViewHolder((DraweeBinding2) inflate(parent, R.layout.item_filter_store_name));
    }

    @Override
    public void onBindItemViewHolder(FilterStoreViewHolder holder, int position) {
        holder.bind(stores.get(position));
    }

    @Override
    public int getDataCount() {
        return stores.size();
    }

    /**
     * The internal list is cleared and refilled rather than replaced, so the adapter never holds
     * the caller's list; null or empty input leaves it empty.
     */
    public void setStores(List<Store> stores) {
        this.stores.clear();
        if (stores != null && !stores.isEmpty()) {
            this.stores.addAll(stores);
        }
        notifyDataSetChanged();
    }

    /**
     * The listener is read only when rows are bound, so rows already on screen get it only after
     * their next bind.
     */
    public void setItemClickListener(ItemClickListener<Store> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    class FilterStoreViewHolder extends RecyclerView.ViewHolder {

        DraweeBinding2 binding;

        public FilterStoreViewHolder(DraweeBinding2 binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(Store store) {
            // One view model is created per holder the first time it binds and is reused after
            // that; each later bind only points it at the new store.
            if (binding.getViewModel() == null) {
                binding.setViewModel(new StoreChoiceViewModel());
            }
            binding.getViewModel().toggleStore(store);
            // When no listener is set at bind time, no click handler is attached to this row.
            if (itemClickListener != null) {
                binding.getRoot().setOnClickListener(v -> itemClickListener.onItemClick(store));
            }
        }
    }
}
