/*
 * Lists goods items in a RecyclerView built on BaseRecyclerAdapter, which calls the item-level
 * create, count and bind hooks. setGoods replaces the whole list and redraws; each row's binding
 * gets a GoodsPickerHandler that is given the goods at bind time.
 */
package com.telveto.salesman.module.pickupbill.view;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.ImageTextBinding;
import app.model.recommend.GoodsPickerHandler;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.recommend.RecommendGoods;
import com.telveto.salesman.ui.luffy.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PickupGoodsAdapter extends BaseRecyclerAdapter<PickupGoodsAdapter.PickupGoodsViewHolder> {
    private List<RecommendGoods> goods = new ArrayList<>();

    /**
     * Always clears first, so a null or empty list leaves the adapter empty.
     */
    public void setGoods(List<RecommendGoods> goodsList) {
        this.goods.clear();
        if (null != goodsList && !goodsList.isEmpty()) {
            goods.addAll(goodsList);
        }
        notifyDataSetChanged();
    }

    @Override
    public PickupGoodsAdapter.PickupGoodsViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        // The cast assumes item_pickup_goods produces an ImageTextBinding.
        return new PickupGoodsViewHolder((ImageTextBinding) inflateBinding(parent, R.layout.item_pickup_goods));
    }

    @Override
    public int getDataCount() {
        return goods.size();
    }

    @Override
    public void onBindItemHolder(PickupGoodsAdapter.PickupGoodsViewHolder holder, int position) {
        holder.bind(goods.get(position));
    }

    class PickupGoodsViewHolder extends RecyclerView.ViewHolder {
        ImageTextBinding binding;

        PickupGoodsViewHolder(ImageTextBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }

        /**
         * The handler is created once per holder and reused when the holder is recycled; each bind
         * just hands it the new goods.
         */
        void bind(RecommendGoods goods) {
            if (binding.getViewModel() == null) {
                binding.setViewModel(new GoodsPickerHandler());
            }
            binding.getViewModel().toggleGoods(goods);
        }
    }
}
