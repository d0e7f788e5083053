/*
 * RecyclerView adapter for recommended goods. It copies the given list into its own and binds each
 * row through an ImageTextBinding2. Each view holder creates one RecommendGoodsSelector on first
 * bind and hands it the row's goods on every bind. The subtitle text is drawn struck through.
 */
package com.telveto.salesman.module.store.recommed.view;

import android.graphics.Paint;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.ImageTextBinding2;
import app.store.recommend.viewmodel.RecommendGoodsSelector;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.recommend.RecommendGoods;
import com.telveto.salesman.ui.luffy.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class RecommendGoodsAdapter extends BaseRecyclerAdapter<RecommendGoodsAdapter.RecommendGoodsViewHolder> {

    private List<RecommendGoods> goods = new ArrayList<>();

    /**
     * Null or empty input clears the list, and the whole list is redrawn after every call.
     */
    public void setGoods(List<RecommendGoods> goodsList) {
        goods.clear();
        if (goodsList != null && !goodsList.isEmpty()) {
            goods.addAll(goodsList);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecommendGoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecommendGoodsViewHolder((ImageTextBinding2) inflate(parent, R.layout.item_recommend_goods));
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    @Override
    public void onBindViewHolder(RecommendGoodsViewHolder holder, int position) {
        holder.bind(goods.get(position));
    }

    class RecommendGoodsViewHolder extends RecyclerView.ViewHolder {

        ImageTextBinding2 binding;

        RecommendGoodsViewHolder(ImageTextBinding2 binding) {
            super(binding.getRoot());
            this.binding = binding;
            // setFlags replaces all paint flags, keeping only strike-through and anti-aliasing. It
            // is set once per holder because the paint stays with the recycled view.
            this.binding.subtitleText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG |Paint.ANTI_ALIAS_FLAG);
        }

        void bind(RecommendGoods rg) {
            // Recycled holders keep their selector, so only the goods passed to it change from one
            // bind to the next.
            if (binding.getModel() == null) {
                binding.setModel(new RecommendGoodsSelector());
            }
            binding.getModel().toggleSelection(rg);
        }
    }
}
