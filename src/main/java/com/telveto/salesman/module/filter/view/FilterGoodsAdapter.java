/*
 * Lists goods for a filter screen, each row backed by its own choice view model. `setGoods`
 * replaces the contents with a copy and refreshes the list. `BaseRecyclerAdapter` asks for the
 * item count and for holder creation and binding through `getDataCount` and the `on…Item…`
 * methods. On each bind the holder hands the current goods to its view model and attaches the
 * click listener.
 */
package com.telveto.salesman.module.filter.view;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.ProductImageBinding;
import app.ui.filter.select.GoodsChoiceViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.model.data.Goods;
import com.telveto.salesman.ui.luffy.BaseRecyclerAdapter;
import com.telveto.salesman.ui.luffy.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class FilterGoodsAdapter extends BaseRecyclerAdapter<FilterGoodsAdapter.FilterGoodsViewHolder> {

    private List<Goods> goods;
    private ItemClickListener<Goods> itemClickListener;

    public FilterGoodsAdapter() {
        this.goods = new ArrayList<>();
    }

    @Override
    public FilterGoodsViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new FilterGoodsViewHolder((ProductImageBinding) inflate(parent, R.layout.item_filter_store_goods));
    }

    @Override
    public void onBindItemViewHolder(FilterGoodsViewHolder holder, int position) {
        holder.bind(goods.get(position));
    }

    @Override
    public int getDataCount() {
        return goods.size();
    }

    public void setGoods(List<Goods> goods) {
        // The internal list is cleared and refilled rather than replaced, so the adapter never
        // holds the caller's list; null or empty input leaves it empty.
        this.goods.clear();
        if (goods != null && !goods.isEmpty()) {
            this.goods.addAll(goods);
        }
        notifyDataSetChanged();
    }

    /**
     * The listener is read only when rows are bound, so rows already on screen get it only after
     * their next bind.
     */
    public void setItemClickListener(ItemClickListener<Goods> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    class FilterGoodsViewHolder extends RecyclerView.ViewHolder {

        ProductImageBinding binding;

        public FilterGoodsViewHolder(ProductImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(Goods goods) {
            // One view model is created per holder the first time it binds and is reused after
            // that; each later bind only points it at the new goods.
            if (binding.getModel() == null) {
                binding.setModel(new GoodsChoiceViewModel());
            }
            binding.getModel().toggleGoods(goods);
            // When no listener is set at bind time, no click handler is attached to this row.
            if (itemClickListener != null) {
                binding.getRoot().setOnClickListener(v -> itemClickListener.onItemClick(goods));
            }
        }
    }
}
