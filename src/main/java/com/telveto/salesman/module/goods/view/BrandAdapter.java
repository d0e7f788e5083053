/*
 * Lists the brands of one store, each row backed by a brand view model that is created with that
 * store's id. `setBrands` replaces the contents with a copy and refreshes the list. Each bind
 * points the row's view model at a new brand.
 */
package com.telveto.salesman.module.goods.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.TextItemBinding2;
import app.ui.filter.goods.BrandItemViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.model.data.BrandData;
import com.telveto.salesman.ui.luffy.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BrandAdapter extends BaseRecyclerAdapter<BrandAdapter.BrandViewHolder> {

    /**
     * Store id passed to every row view model; it is fixed for the life of the adapter.
     */
    private long storeId;
    private List<BrandData> brands;

    public BrandAdapter(long storeId) {
        this.storeId = storeId;
        this.brands = new ArrayList<>();
    }

    @Override
    public BrandViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        TextItemBinding2 binding2 = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_goods_brand, parent, false);
        return new BrandViewHolder(binding2);
    }

    @Override
    public void onBindItemViewHolder(BrandViewHolder holder, int position) {
        holder.bind(brands.get(position));
    }

    @Override
    public int getDataCount() {
        return brands.size();
    }

    /**
     * The internal list is cleared and refilled rather than replaced, so the adapter never holds
     * the caller's list; null or empty input leaves it empty.
     */
    public void setBrands(List<BrandData> brands) {
        this.brands.clear();
        if (brands != null && !brands.isEmpty()) {
            this.brands.addAll(brands);
        }
        notifyDataSetChanged();
    }

    class BrandViewHolder extends RecyclerView.ViewHolder {

        TextItemBinding2 binding;

        BrandViewHolder(TextItemBinding2 binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(BrandData brand) {
            // One view model is created per holder, with the adapter's store id, the first time it
            // binds; each later bind only calls `setBrand`, so the store id never changes for a
            // holder.
            if (binding.getViewModel() == null) {
                binding.setViewModel(new BrandItemViewModel(storeId));
            }
            binding.getViewModel().setBrand(brand);
        }
    }

}
