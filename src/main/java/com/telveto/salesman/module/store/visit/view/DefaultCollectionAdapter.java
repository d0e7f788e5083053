/*
 * Shows StoreCollection entries as checkable rows, each bound through a StoreCollectionSelector
 * kept by its view holder. Any click on a row's check box notifies the single OnItemClickListener,
 * which receives neither the position nor the entry. Unlike the other collection adapters in this
 * package, setCollections keeps the caller's list instead of copying it.
 */
package com.telveto.salesman.module.store.visit.view;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.CheckableItemBinding;
import app.store.visit.map.StoreCollectionSelector;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.store.StoreCollection;
import com.telveto.salesman.ui.luffy.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class DefaultCollectionAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * May be null, in which case check-box clicks are ignored.
     */
    OnItemClickListener listener;

    private List<StoreCollection> collections = new ArrayList<>();

    public DefaultCollectionAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setCollections(List<StoreCollection> storeCollections) {
        // The list is kept by reference, so changes the caller makes later show up on the next
        // bind. It must not be null, because getDataCount calls size on it.
        this.collections = storeCollections;

        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        CheckableItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_area_default_list, parent, false);

        return new DefaultCollectionViewHolder(binding);
    }

    @Override
    public int getDataCount() {
        return collections.size();
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        DefaultCollectionViewHolder viewHolder = (DefaultCollectionViewHolder) holder;
        StoreCollection collection = collections.get(position);
        viewHolder.bind(collection);

        // Each bind installs a new click listener, replacing the one from the entry this row
        // showed before.
        viewHolder.binding.checkBox.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick();
            }
        });
    }

    class DefaultCollectionViewHolder extends RecyclerView.ViewHolder {
        CheckableItemBinding binding;

        public DefaultCollectionViewHolder(CheckableItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Set once per holder. setFlags replaces all flags, so anti-aliasing is passed again
            // next to the underline.
            binding.nameView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }

        void bind(StoreCollection collection) {
            if (binding.getViewModel() == null) {
                // The selector is created once per holder and reused. toggleSelection then
                // receives the current row's entry on every bind.
                binding.setViewModel(new StoreCollectionSelector());
            }
            binding.getViewModel().toggleSelection(collection);
        }
    }

    public interface OnItemClickListener {
        /**
         * Takes no arguments, so the receiver cannot tell which row was clicked.
         */
        void onItemClick();
    }
}
