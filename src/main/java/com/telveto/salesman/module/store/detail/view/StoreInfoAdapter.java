/*
 * Fills the store info grid with head/content cells taken from a list of StoreInfo. setInfos keeps
 * the given list itself and redraws every cell. Each cell's divider depends on its column in the
 * three-column grid set up by NewStoreDetailAdapter.
 */
package com.telveto.salesman.module.store.detail.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.HeadContentBindingBase;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.store.StoreInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店信息
 */

public class StoreInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<StoreInfo> infos = new ArrayList<>();

    /**
     * The list must not be null, since getItemCount calls size() on it.
     */
    public void setInfos(List<StoreInfo> infos) {
        this.infos = infos;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return infos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StoreInfoViewHolder storeInfoViewHolder = (StoreInfoViewHolder) holder;
        storeInfoViewHolder.binding.tvHead.setText(infos.get(position).getHead());
        storeInfoViewHolder.binding.tvContent.setText(infos.get(position).getContent());
        // (position + 1) % 3 is 0 at positions 2, 5, 8 and so on, the last column of each row,
        // where the divider is hidden.
        storeInfoViewHolder.binding.divider.setVisibility((position + 1) % 3 == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HeadContentBindingBase headContentBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_item_storeinfo_adapter, parent, false);
        return new StoreInfoViewHolder(headContentBinding);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id stays with a slot, not with a StoreInfo.
        return position;
    }

    class StoreInfoViewHolder extends RecyclerView.ViewHolder {

        HeadContentBindingBase binding;

        public StoreInfoViewHolder(HeadContentBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
