/*
 * Shows a list of keyword strings in a RecyclerView. Each row is inflated from item_search and
 * backed by a SearchQueryViewModel that shares the two ObservableFields given to the adapter. The
 * adapter keeps its own list: setKeywords replaces the whole contents and redraws every row, while
 * removeKeyword drops one entry and animates only that row.
 */
package com.telveto.salesman.module.commom.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.IconTitleBinding2;
import app.search.viewmodel.SearchQueryViewModel;

import com.telveto.salesman.R;

import java.util.ArrayList;
import java.util.List;

public class SearchKeywordAdapter extends RecyclerView.Adapter<SearchKeywordAdapter.KeywordViewHolder> {

    /**
     * Owned by the adapter; setKeywords copies entries into it instead of keeping the caller's
     * list.
     */
    private List<String> keywords = new ArrayList<>();

    private ObservableField<String> itemClickObserver;
    private ObservableField<String> itemRemoveObserver;

    public SearchKeywordAdapter(ObservableField<String> itemClickObserver, ObservableField<String> itemRemoveObserver) {
        this.itemClickObserver = itemClickObserver;
        this.itemRemoveObserver = itemRemoveObserver;
    }

    @Override
    public int getItemCount() {
        return keywords.size();
    }

    public void setKeywords(List<String> keywords) {
        this.keywords.clear();
        // The argument must be non-null, and the existing items are cleared before it is read.
        if(!keywords.isEmpty()) {
            this.keywords.addAll(keywords);
        }
        notifyDataSetChanged();
    }

    @Override
    public KeywordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        IconTitleBinding2 binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_search, parent, false);
        return new KeywordViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(KeywordViewHolder holder, int position) {
        holder.bind(keywords.get(position));
    }

    public void removeKeyword(String keyword) {
        // indexOf matches with equals and returns the first occurrence, so with duplicates only
        // the first is removed. A keyword that is not present changes nothing.
        int position = keywords.indexOf(keyword);
        if (position != -1) {
            keywords.remove(position);

            // Reporting only the removed position lets RecyclerView animate that row instead of
            // rebinding the whole list.
            notifyItemRemoved(position);
        }
    }

    class KeywordViewHolder extends RecyclerView.ViewHolder {

        IconTitleBinding2 binding;

        public KeywordViewHolder(IconTitleBinding2 binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(String keyword) {
            // The row view model is created once per holder and reused when the holder is
            // recycled; each bind only replaces its query.
            if(binding.getItem() == null) {
                binding.setItem(new SearchQueryViewModel(itemClickObserver, itemRemoveObserver));
            }

            binding.getItem().setQuery(keyword);
        }
    }
}
