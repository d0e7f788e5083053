/*
 * Drives a horizontal strip of recommended goods that can end with a single "more" cell. setData
 * replaces the goods, promotion and showMore flag together, and getItemCount and getItemViewType
 * both derive from the goods size and that flag. Positions inside the goods list show a goods
 * cell, and the one extra position shows the more cell. Each goods cell gets its own
 * RecommendPromotionViewModel fed the shared promotion, and tapping the more cell posts an event
 * carrying the first goods on RxBus.
 */
package com.telveto.salesman.module.norrorel.view;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.ItemContainerBinding;
import app.databinding2.LabelDraweeBinding;
import app.helper.RecommendGoodsHolder;
import app.helper.RxBus;
import app.norrorel.viewmodel.RecommendPromotionViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.recommend.Promotion;
import com.telveto.salesman.model.bean.recommend.RecommendGoods;

import java.util.ArrayList;
import java.util.List;

public class RecommendGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int RECOMMEND_GOODS_TYPE = 0x1001;
    private static final int RECOMMEND_MORE_TYPE = 0x1002;

    private List<RecommendGoods> goods = new ArrayList<>();

    private Promotion promotion;

    /**
     * When true, one trailing position beyond the goods is reserved for the more cell.
     */
    private boolean showMore = false;

    /**
     * Promotion and showMore are stored even when the data is null or empty, in which case the
     * goods list stays empty.
     */
    public void setData(List<RecommendGoods> data, Promotion promotion, boolean showMore) {
        goods.clear();
        this.promotion = promotion;
        this.showMore = showMore;
        if (data != null && !data.isEmpty())
            goods.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: three goods with showMore true gives four items, and the last one is the more
        // cell.
        if (showMore)
            return goods.size() + 1;
        else
            return goods.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any position at or past goods.size() is the more cell. With three goods, positions 0 to
        // 2 map to goods and position 3 maps to RECOMMEND_MORE_TYPE.
        if (position > goods.size() - 1)
            return RECOMMEND_MORE_TYPE;
        else
            return RECOMMEND_GOODS_TYPE;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case RECOMMEND_GOODS_TYPE:{
                ((GoodsViewHolder)holder).bind(goods.get(position), promotion);
                break;
            }
            case RECOMMEND_MORE_TYPE:{
                ((MoreViewHolder)holder).moreBinding.getRoot().setOnClickListener(view -> {
                    RecommendGoods g = goods.get(0);
                    RxBus.getInstance().post(new RecommendGoodsHolder(g));
                });
                break;
            }

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case RECOMMEND_GOODS_TYPE:{
                LabelDraweeBinding goodsBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_system_recommend_scroll_goods, parent, false);
                holder = new GoodsViewHolder(goodsBinding);
                break;
            }
            case RECOMMEND_MORE_TYPE:{
                ItemContainerBinding moreBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_system_recommend_scroll_more, parent, false);
                holder = new MoreViewHolder(moreBinding);
                break;
            }
        }
        return holder;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class GoodsViewHolder extends RecyclerView.ViewHolder {

        LabelDraweeBinding goodsBinding;

        public GoodsViewHolder(LabelDraweeBinding goodsBinding) {
            super(goodsBinding.getRoot());
            this.goodsBinding = goodsBinding;
            // setFlags replaces the paint's flags with strike-through plus anti-aliasing, so the
            // subtitle is always drawn crossed out.
            this.goodsBinding.subtitleText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }

        void bind(RecommendGoods goods, Promotion promotion) {
            // The view model is made once per holder and reused; selectGoods pushes in the current
            // goods and the shared promotion.
            if (goodsBinding.getViewModel() == null)
                goodsBinding.setViewModel(new RecommendPromotionViewModel());
            goodsBinding.getViewModel().selectGoods(goods, promotion);
        }
    }

    class MoreViewHolder extends RecyclerView.ViewHolder {

        ItemContainerBinding moreBinding;

        public MoreViewHolder(ItemContainerBinding moreBinding) {
            super(moreBinding.getRoot());
            this.moreBinding = moreBinding;
        }
    }
}
