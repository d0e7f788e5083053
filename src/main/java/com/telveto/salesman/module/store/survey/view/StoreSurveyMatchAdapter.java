/*
 * Adapter for a RecyclerView of store survey match cards, where each row shows one StoreCollection
 * through a shared StoreCardViewModel. Callers replace the whole list with setCollections, either
 * directly or through the static updateCollections helper. On each bind, the optional collection
 * and store click listeners are attached. The last row is flagged as selected.
 */
package com.telveto.salesman.module.store.survey.view;

import android.graphics.Paint;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.DraweeBinding;
import app.store.option.edit.StoreCardViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.store.Store;
import com.telveto.salesman.model.bean.store.StoreCollection;
import com.telveto.salesman.ui.luffy.BaseRecyclerAdapter;
import com.telveto.salesman.ui.luffy.ItemClickListener;
import com.telveto.salesman.ui.luffy.view.LuffyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class StoreSurveyMatchAdapter extends BaseRecyclerAdapter<StoreSurveyMatchAdapter.StoreSurveyViewHolder> {
    /**
     * Adapter-owned list that is filled with copies of the caller's elements, so clearing it never
     * touches the caller's list.
     */
    private List<StoreCollection> collections = new ArrayList<>();
    private ItemClickListener<StoreCollection> collectionClickListener;
    private StoreClickListener storeClickListener;

    /**
     * Replaces the contents instead of appending; a null or empty argument leaves the adapter
     * empty, and every call redraws all rows.
     */
    public void setCollections(List<StoreCollection> collections) {
        this.collections.clear();
        if (collections != null && !collections.isEmpty()) {
            this.collections.addAll(collections);
        }
        notifyDataSetChanged();
    }

    @Override
    public StoreSurveyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DraweeBinding binding = (DraweeBinding) inflateBinding(parent, R.layout.item_store_survey_match_full);
        return new StoreSurveyViewHolder(binding);
    }

    public void setCollectionClickListener(ItemClickListener<StoreCollection> collectionClickListener) {
        this.collectionClickListener = collectionClickListener;
    }

    public void setStoreClickListener(StoreClickListener storeClickListener) {
        this.storeClickListener = storeClickListener;
    }

    @Override
    public int getItemCount() {
        return collections.size();
    }

    @Override
    public void onBindViewHolder(StoreSurveyViewHolder holder, int position) {
        // Only the final position gets true, for example with 3 items only position 2 is bound as
        // selected.
        holder.bind(collections.get(position), position == getItemCount() - 1);
    }


    class StoreSurveyViewHolder extends RecyclerView.ViewHolder {
        DraweeBinding binding;

        public StoreSurveyViewHolder(DraweeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Sets underline plus anti-aliasing on the price text once per holder instead of on
            // every bind.
            binding.priceText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG |Paint. ANTI_ALIAS_FLAG);
        }

        void bind(StoreCollection collection, boolean isLast) {
            // Recycled holders keep their first view model, so later binds only swap the
            // collection and selection state in it.
            if (binding.getViewModel() == null) {
                binding.setViewModel(new StoreCardViewModel());
            }
            binding.getViewModel().toggleStore(collection);
            binding.getViewModel().setSelected(isLast);
            if (collectionClickListener != null) {
                binding.container.setOnClickListener(v -> collectionClickListener.onItemClick(collection));
            }
            if (storeClickListener != null) {
                // The collection is passed where a Store is expected, so StoreCollection must be
                // assignable to Store.
                binding.priceText.setOnClickListener(v -> storeClickListener.onStoreClick(collection));
            }
        }
    }


    public interface StoreClickListener {
        void onStoreClick(Store store);
    }

    /**
     * The recycler's adapter must already be a StoreSurveyMatchAdapter; any other adapter fails
     * the cast, and a missing one fails on the call.
     */
    public static void updateCollections(LuffyRecyclerView recyclerView, List<StoreCollection> collections) {
        StoreSurveyMatchAdapter adapter = (StoreSurveyMatchAdapter) recyclerView.getAdapter();
        adapter.setCollections(collections);
    }
}
