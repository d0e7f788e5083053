/*
 * Shows a list of StoreCollection entries as data-bound rows, all tied to one pool id given at
 * construction. setCollections replaces the adapter's own list and redraws every row. The base
 * adapter then reads getDataCount for the row count and calls onBindItemViewHolder for each row,
 * which passes the entry to the StoreCollectionViewModel held by that row's view holder. Each
 * holder creates its view model once and keeps it as rows are recycled, so only the bound entry
 * changes between binds.
 */
package com.telveto.salesman.module.ralvovia.view;

import android.app.Activity;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.ImageTextItemBinding;
import app.ralvovia.viewmodel.StoreCollectionViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.store.StoreCollection;
import com.telveto.salesman.ui.luffy.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class RalvoViaCollectionAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * The adapter's own copy of the caller's entries. It is never null and is empty until
     * setCollections is given a non-empty list.
     */
    private List<StoreCollection> collections = new ArrayList<>();

    /**
     * Handed to every view model this adapter creates, and never changed after construction.
     */
    private long ralvoViaId;

    public RalvoViaCollectionAdapter(long ralvoViaId) {
        this.ralvoViaId = ralvoViaId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        ImageTextItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_fragment_ralvovia, parent, false);
        return new RalvoViaViewHolder(binding);
    }

    public void setCollections(List<StoreCollection> storeCollections) {
        collections.clear();
        // A null or empty input leaves the list cleared, which gives zero rows.
        if (storeCollections != null && !storeCollections.isEmpty()) {
            collections.addAll(storeCollections);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getDataCount() {
        return collections.size();
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        RalvoViaViewHolder viewHolder = (RalvoViaViewHolder) holder;
        StoreCollection collection = collections.get(position);
        viewHolder.bind(collection);
        // Applies the new entry to the views right away, so a recycled row never draws its
        // previous entry's values first.
        viewHolder.binding.executePendingBindings();
    }

    class RalvoViaViewHolder extends RecyclerView.ViewHolder {
        ImageTextItemBinding binding;

        public RalvoViaViewHolder(ImageTextItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Runs once per holder because Paint flags persist across rebinds. setFlags replaces
            // all flags, so anti-aliasing has to be passed again next to the underline.
            binding.tvName.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }

        void bind(StoreCollection collection) {
            if (binding.getViewModel() == null) {
                // The cast requires the row's context to be an Activity. The view model is reused
                // for every later entry bound to this holder.
                binding.setViewModel(new StoreCollectionViewModel((Activity) binding.getRoot().getContext(), ralvoViaId));
            }
            binding.getViewModel().bindStatus(collection);
        }
    }
}
