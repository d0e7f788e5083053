/*
 * Shows StoreCollection entries as rows bound through a StoreCollectionPicker kept by each holder.
 * Taps on a row's container are reported to an optional ItemClickListener along with that row's
 * entry. setCollections copies the entries into the adapter's own list and redraws; a null or
 * empty input gives no rows.
 */
package com.telveto.salesman.module.store.visit.view;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.DraweeTextBinding;
import app.store.visit.map.StoreCollectionPicker;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.store.StoreCollection;
import com.telveto.salesman.ui.luffy.BaseRecyclerAdapter;
import com.telveto.salesman.ui.luffy.Listeners.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class NormalCollectionAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * Read when a row is bound. Rows bound while this is null get no click listener from that
     * bind.
     */
    ItemClickListener<StoreCollection> listener;


    private List<StoreCollection> collections = new ArrayList<>();

    public void setOnItemClickListener(ItemClickListener<StoreCollection> listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        DraweeTextBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_area_normal_list, parent, false);
        return new NormalCollectionViewHolder(binding);
    }

    public void setCollections(List<StoreCollection> storeCollections) {
        collections.clear();
        // Null or empty input leaves the list cleared, so getDataCount returns 0.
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
        NormalCollectionViewHolder viewHolder = (NormalCollectionViewHolder) holder;
        StoreCollection collection = collections.get(position);
        viewHolder.bind(collection);
        // Applies the new values right away, so a recycled row does not briefly draw the previous
        // entry.
        viewHolder.binding.executePendingBindings();
    }

    class NormalCollectionViewHolder extends RecyclerView.ViewHolder {
        DraweeTextBinding binding;

        public NormalCollectionViewHolder(DraweeTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Set once per holder. setFlags replaces all flags, so anti-aliasing is passed again
            // next to the underline.
            binding.nameText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }

        void bind(StoreCollection collection) {
            if (binding.getViewModel() == null) {
                // The picker is created once per holder and reused for every entry this holder
                // shows later.
                binding.setViewModel(new StoreCollectionPicker());
            }
            binding.getViewModel().toggleSelection(collection);

            if (listener != null) {
                // The lambda captures the entry bound at this point, so a tap reports the row's
                // current entry. Later binds replace this listener.
                binding.container.setOnClickListener(v -> listener.onItemClick(collection));
            }
        }
    }
}
