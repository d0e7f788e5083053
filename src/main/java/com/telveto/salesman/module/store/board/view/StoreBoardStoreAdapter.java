/*
 * Adapter for a single-layout list of store collections. setStores copies the given items into the
 * adapter's own list. Each holder creates a selection view model once and points it at the row's
 * item on every bind.
 */
package com.telveto.salesman.module.store.board.view;

import android.graphics.Paint;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.GoodsItemBinding3;
import store.board.viewmodel.StoreCollectionSelectViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.store.StoreCollection;
import com.telveto.salesman.ui.luffy.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class StoreBoardStoreAdapter extends BaseRecyclerAdapter<StoreBoardStoreAdapter.StoreBoardStoreViewHolder> {

    private List<StoreCollection> stores = new ArrayList<>();

    /**
     * Null or empty input clears all rows.
     */
    public void setStores(List<StoreCollection> stores) {
        this.stores.clear();
        if(stores != null && !stores.isEmpty()) {
            this.stores.addAll(stores);
        }
        notifyDataSetChanged();
    }

    /**
     * Positions at or past the end give null, which bind passes on to toggleSelection.
     */
    public StoreCollection getStore(int position) {
        if(stores != null && position < stores.size()) {
            return stores.get(position);
        }
        else return null;
    }

    @Override
    public StoreBoardStoreViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new StoreBoardStoreViewHolder((GoodsItemBinding3)inflateBinding(parent, R.layout.item_storeboard_storelist));
    }

    @Override
    public int getDataCount() {
        return stores == null ? 0 : stores.size();
    }

    @Override
    public void onBindDataViewHolder(StoreBoardStoreViewHolder holder, int position) {
        holder.bind(getStore(position));
    }

    public static class StoreBoardStoreViewHolder extends RecyclerView.ViewHolder {

        GoodsItemBinding3 binding;

        public StoreBoardStoreViewHolder(GoodsItemBinding3 binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Done once per holder, since holders are reused; setFlags replaces all paint flags
            // with just underline and anti-aliasing.
            binding.price.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }

        void bind(StoreCollection store) {
            if(binding.getItem() == null) binding.setItem(new StoreCollectionSelectViewModel());
            binding.getItem().toggleSelection(store);
        }
    }
}
