/*
 * RecyclerView adapter listing StoreCollection items; each row is bound through a
 * StoreCollectionItemViewModel that is created once per view holder and refilled on every bind.
 * setCollections copies the given list into the adapter's own list and caches its size in
 * itemCount, which getDataCount reports and onBindItemViewHolder uses to flag the final row. The
 * constructor's editable flag goes to each item view model, and a listener set with
 * setItemClickListener receives the clicked StoreCollection.
 */
package com.telveto.salesman.module.store.collection.view;

import android.graphics.Paint;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.CouponItemBinding2;
import app.store.library.viewmodel.StoreCollectionItemViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.store.StoreCollection;
import com.telveto.salesman.ui.luffy.BaseRecyclerAdapter;
import com.telveto.salesman.ui.luffy.ItemClickListener;
import com.telveto.salesman.ui.luffy.view.LuffyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class StoreCollectionAdapter extends BaseRecyclerAdapter<StoreCollectionAdapter.ViewHolder> {

    private List<StoreCollection> collections = new ArrayList<StoreCollection>();
    private ItemClickListener<StoreCollection> itemClickListener;
    /**
     * Cached size of collections, updated only by setCollections.
     */
    private int itemCount;
    private boolean editable;

    public StoreCollectionAdapter(boolean editable) {
        this.editable = editable;
    }

    /**
     * A null or empty list leaves the adapter empty; items are copied into the adapter's own list,
     * so later changes to the caller's list are not shown until the next call.
     */
    public void setCollections(List<StoreCollection> collections) {
        this.collections.clear();
        if(collections != null && !collections.isEmpty()) {
            this.collections.addAll(collections);
        }
        this.itemCount = this.collections.size();

        notifyDataSetChanged();
    }

    @Override
    public StoreCollectionAdapter.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        CouponItemBinding2 binding = (CouponItemBinding2) inflate(parent, R.layout.item_store_collection);
        return new ViewHolder(binding);
    }

    public void setItemClickListener(ItemClickListener<StoreCollection> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The view's adapter must be a StoreCollectionAdapter, or the cast throws ClassCastException.
     */
    public static void updateCollections(LuffyRecyclerView recyclerView, List<StoreCollection> collections) {
        ((StoreCollectionAdapter) recyclerView.getAdapter()).setCollections(collections);
    }

    @Override
    public int getDataCount() {
        return itemCount;
    }

    @Override
    public void onBindItemViewHolder(StoreCollectionAdapter.ViewHolder holder, int position) {

        // Only the last position passes true: with 3 items, position 2 gets true and positions 0
        // and 1 get false.
        holder.bind(collections.get(position), position == itemCount - 1);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        CouponItemBinding2 binding;

        public ViewHolder(CouponItemBinding2 binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.titleText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 增加下划线
        }

        void bind(StoreCollection collection, boolean last) {
            // The item view model is built once per holder and reused on every rebind.
            if (binding.getModel() == null) {
                binding.setModel(new StoreCollectionItemViewModel(editable));
            }
            binding.getModel().toggleSelection(collection);
            binding.getModel().setChecked(last);

            // The click listener is read at bind time, so rows bound before it is set get no click
            // handler until they are rebound.
            if (itemClickListener != null) {
                binding.container.setOnClickListener(v -> itemClickListener.onItemClick(collection));
            }
        }
    }
}
