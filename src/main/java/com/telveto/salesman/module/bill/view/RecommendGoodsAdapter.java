/*
 * Lists RecommendGoods and, while loading more is enabled, appends one extra loading row after the
 * goods. setGoods replaces the list and the flag together and refreshes every row. getItemType
 * decides per position which row kind applies, and both getItemViewType and onBindViewHolder ask
 * it. Goods rows get a BillRecommendViewModel2 built from the row's context, created on the first
 * bind and reused afterwards.
 */
package com.telveto.salesman.module.bill.view;

import android.app.Activity;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.RecyclerView;

import app.bill.viewmodel.BillRecommendViewModel2;
import app.databinding2.LabelItemBinding;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.recommend.RecommendGoods;

import java.util.ArrayList;
import java.util.List;

public class RecommendGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_GOODS = 1;
    private static final int TYPE_LOADING = 2;

    /**
     * getItemCount and getItemType both read this flag, so it alone decides whether the loading
     * row exists.
     */
    public ObservableBoolean loadMoreEnabled = new ObservableBoolean(false);
    private List<RecommendGoods> goodsList = new ArrayList<>();

    public void setGoods(List<RecommendGoods> goods, boolean loadMoreEnabled) {
        goodsList.clear();
        // goods must not be null, since it is passed straight to addAll.
        goodsList.addAll(goods);
        this.loadMoreEnabled.set(loadMoreEnabled);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // For example, 10 goods with load-more on give 11 rows, the last one at position 10.
        return loadMoreEnabled.get() ? goodsList.size() + 1 : goodsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getItemType(position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        switch (type) {
            case TYPE_GOODS: {
                LabelItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_category_goods, viewGroup, false);
                return new GoodsViewHolder(itemBinding);
            }
            case TYPE_LOADING: {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.load_loading_layout, viewGroup, false);
                return new LoadingViewHolder(view);
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The loading row has nothing to bind. executePendingBindings applies the new goods
        // immediately instead of on the next frame.
        if (getItemType(i) == TYPE_GOODS) {
            ((GoodsViewHolder) viewHolder).bindGoods(goodsList.get(i));
            ((GoodsViewHolder) viewHolder).binding.executePendingBindings();
        }
    }

    class GoodsViewHolder extends RecyclerView.ViewHolder {

        LabelItemBinding binding;

        public GoodsViewHolder(LabelItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // setFlags replaces all paint flags, so anti-aliasing is kept alongside the
            // strike-through. It is set once per holder.
            binding.tvValue.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
        }

        void bindGoods(RecommendGoods recommendGoods) {
            if (binding.getViewModel() == null) {
                // The row's context is cast to Activity, so this adapter must be hosted in a view
                // whose context is an Activity.
                binding.setViewModel(new BillRecommendViewModel2((Activity) binding.getRoot().getContext()));
            }
            binding.getViewModel().selectGoods(recommendGoods);
        }
    }

    class LoadingViewHolder extends RecyclerView.ViewHolder {

        public LoadingViewHolder(View view) {
            super(view);
        }
    }

    public int getItemType(int position) {
        // Only the position just past the last goods is the loading row, and only while the flag
        // is on. For example, with 10 goods, position 10 is loading and positions 0–9 are goods.
        if (loadMoreEnabled.get() && position == goodsList.size()) {
            return TYPE_LOADING;
        } else {
            return TYPE_GOODS;
        }
    }
}
