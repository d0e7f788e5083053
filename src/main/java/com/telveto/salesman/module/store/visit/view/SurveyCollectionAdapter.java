/*
 * Shows StoreCollection entries as rows bound through a StoreCollectionChooser kept by each
 * holder. When a listener is set, a tap on a row's root layout passes that row's entry to it.
 * setCollections copies the input into the adapter's own list and redraws, and a null or empty
 * input produces no rows.
 */
package com.telveto.salesman.module.store.visit.view;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.ImageItemBinding;
import app.store.visit.map.StoreCollectionChooser;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.store.StoreCollection;
import com.telveto.salesman.ui.luffy.BaseRecyclerAdapter;
import com.telveto.salesman.ui.luffy.Listeners.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class SurveyCollectionAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * Optional. It is checked when a row is bound, not when it is tapped, so a listener added
     * later only affects rows bound after that.
     */
    ItemClickListener<StoreCollection> listener;

    private List<StoreCollection> collections = new ArrayList<>();

    public void setOnItemClickListener(ItemClickListener<StoreCollection> listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        ImageItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_area_survey_list, parent, false);
        return new SurveyCollectionViewHolder(binding);
    }

    public void setCollections(List<StoreCollection> storeCollections) {
        collections.clear();
        // Copies the entries, so later changes the caller makes to its list do not reach the
        // adapter until setCollections is called again.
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
        SurveyCollectionViewHolder viewHolder = (SurveyCollectionViewHolder) holder;
        StoreCollection collection = collections.get(position);
        viewHolder.bind(collection);
        // Forces the binding to update now, so a recycled row shows its new entry before it is
        // drawn.
        viewHolder.binding.executePendingBindings();
    }

    class SurveyCollectionViewHolder extends RecyclerView.ViewHolder {
        ImageItemBinding binding;

        public SurveyCollectionViewHolder(ImageItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Applied once per holder because the flags persist across rebinds. Anti-aliasing is
            // passed again since setFlags replaces the whole flag set.
            binding.tvName.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }

        void bind(StoreCollection collection) {
            if (binding.getViewModel() == null) {
                // The chooser is created the first time a holder is bound. Every later bind reuses
                // it and only passes a new entry to toggleSelection.
                binding.setViewModel(new StoreCollectionChooser());
            }
            binding.getViewModel().toggleSelection(collection);

            if (listener != null) {
                // Each bind replaces the click listener, and the listener it sets captures the
                // entry bound at this point.
                binding.layoutRoot.setOnClickListener(v -> listener.onItemClick(collection));
            }
        }
    }
}
