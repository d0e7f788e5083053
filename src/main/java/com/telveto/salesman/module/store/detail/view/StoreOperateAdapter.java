/*
 * Fills the store operation grid from a list of Storeoperate. Each cell's holder creates a
 * StoreOperateViewModel once and passes it the operation on every bind. Two labels are shown or
 * hidden by position to suit the four-column grid set up by NewStoreDetailAdapter.
 */
package com.telveto.salesman.module.store.detail.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.TwoViewBinding;
import app.store.detail.viewmodel.StoreOperateViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.store.Storeoperate;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店操作
 */

public class StoreOperateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Storeoperate> operates = new ArrayList<>();

    public void setOperates(List<Storeoperate> operates) {
        // The given list itself is kept, not copied, and must not be null, since getItemCount
        // reads its size.
        this.operates = operates;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return operates.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StoreOperateViewHolder storeviewholder = (StoreOperateViewHolder) holder;
        storeviewholder.bindOperate(operates.get(position));
        // tileLabel shows only on positions 0 to 3, the first row, and only when there are more
        // than four operations. With 6 it shows on 0 to 3 and not on 4 and 5; with 4 it shows
        // nowhere.
        storeviewholder.binding.tileLabel.setVisibility(position <= 3 && operates.size() > 4 ? View.VISIBLE : View.GONE);
        // (position + 1) % 4 is 0 at positions 3, 7 and so on, the last column, where titleLabel
        // is hidden.
        storeviewholder.binding.titleLabel.setVisibility((position + 1) % 4 == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TwoViewBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_item_storeoperate_adapter, parent, false);
        return new StoreOperateViewHolder(binding);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class StoreOperateViewHolder extends RecyclerView.ViewHolder {

        TwoViewBinding binding;

        public StoreOperateViewHolder(TwoViewBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }

        void bindOperate(Storeoperate operate) {
            if (binding.getViewModel() == null) {
                binding.setViewModel(new StoreOperateViewModel());
            }
            binding.getViewModel().toggleOperate(operate);
        }
    }
}
