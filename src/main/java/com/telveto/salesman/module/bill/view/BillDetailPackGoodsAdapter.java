/*
 * Shows a list of Goods in a RecyclerView with one data-bound row per item. The adapter keeps its
 * own copy of the list, and setGoodsList replaces it wholesale before refreshing every row. Each
 * row's holder creates a GoodsSelector view model on its first bind, then reuses it, handing it
 * the goods at the newly bound position.
 */
package com.telveto.salesman.module.bill.view;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.bill.viewmodel.GoodsSelector;
import app.databinding2.ImageTextBinding5;

import com.telveto.salesman.R;
import com.telveto.salesman.model.data.Goods;

import java.util.ArrayList;
import java.util.List;

public class BillDetailPackGoodsAdapter extends RecyclerView.Adapter<BillDetailPackGoodsAdapter.PackGoodsViewHolder> {

    private List<Goods> goodsList = new ArrayList<>();

    public void setGoodsList(List<Goods> goodsList) {
        // The list is cleared before copying, so a null argument leaves the adapter empty rather
        // than keeping the previous rows.
        this.goodsList.clear();
        if (goodsList != null) {
            this.goodsList.addAll(goodsList);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so an id follows whatever item currently sits at that
        // index.
        return i;
    }

    @Override
    public PackGoodsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ImageTextBinding5 itemBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_bill_detail_pack_goods, viewGroup, false);
        return new PackGoodsViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(PackGoodsViewHolder packGoodsViewHolder, int i) {
        packGoodsViewHolder.bindGoods(goodsList.get(i));
    }

    class PackGoodsViewHolder extends RecyclerView.ViewHolder {

        ImageTextBinding5 binding;

        public PackGoodsViewHolder(ImageTextBinding5 binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The strike-through is set once per holder because holders are recycled. ANTI_ALIAS
            // is included because setFlags replaces every paint flag instead of adding to them.
            binding.textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
        }

        void bindGoods(Goods goods) {
            // The view model exists only after the first bind. Later binds of a recycled holder
            // keep it and pass it the new goods.
            if (binding.getViewModel() == null) {
                binding.setViewModel(new GoodsSelector());
            }
            binding.getViewModel().toggleGoods(goods);
        }
    }
}
