/*
 * Lists store tags as single text items, each showing one string from the list given to setTags.
 */
package com.telveto.salesman.module.store.detail.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.ItemSingleTextBinding;

import com.telveto.salesman.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店标签
 */

public class StoreTagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Owned by the adapter: setTags copies into it, so later changes to the caller's list are not
     * seen until setTags is called again.
     */
    private List<String> tags = new ArrayList<>();

    public void setTags(List<String> tags) {
        // Clear then addAll replaces every tag; a null list makes addAll throw
        // NullPointerException after the old tags are already cleared.
        this.tags.clear();
        this.tags.addAll(tags);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TagViewHolder tagviewholder = (TagViewHolder) holder;
        tagviewholder.binding.textView.setText(tags.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemSingleTextBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_store_tag, parent, false);
        return new TagViewHolder(binding);
    }

    class TagViewHolder extends RecyclerView.ViewHolder {

        ItemSingleTextBinding binding;

        public TagViewHolder(ItemSingleTextBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }
    }
}
