/*
 * Lists recommended goods with an optional loading row at the end while more pages exist. hasMore
 * decides both the row count and whether the last position is the loading footer; setGoods
 * replaces the items and that flag together before redrawing. Goods rows bind through a
 * PickupCategoryHandler created per holder from the view's context.
 */
package com.telveto.salesman.module.pickupbill.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.ImageTextItemBinding2;
import app.model.recommend.PickupCategoryHandler;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.recommend.RecommendGoods;

import java.util.ArrayList;
import java.util.List;

public class RecommendGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Public and observable so other code can read or watch whether a footer row is shown.
     */
    public ObservableBoolean hasMore = new ObservableBoolean(false);

    private List<RecommendGoods> goods = new ArrayList<>();

    /**
     * goodsList must not be null, since addAll on null throws; the list is replaced, not appended.
     */
    public void setGoods(List<RecommendGoods> goodsList, boolean hasMore) {
        this.goods.clear();
        this.goods.addAll(goodsList);
        this.hasMore.set(hasMore);

        notifyDataSetChanged();
    }

    /**
     * Example: 5 goods with hasMore true gives 6 rows, the last being the footer.
     */
    @Override
    public int getItemCount() {
        return (hasMore.get()) ? goods.size() + 1 : goods.size();
    }

    @Override
    public int getItemViewType(int position) {
        return resolveViewType(position);
    }

    // 1: goods item, 2: loading footer
    public int resolveViewType(int position) {
        // The footer sits at position goods.size(), one past the last goods item, and exists only
        // while hasMore is true.
        if (hasMore.get() && position == goods.size()) {
            return 2;
        } else
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer row has nothing to bind, so only goods rows are bound.
        if (resolveViewType(position) == 1) {
            RecommendGoodsViewHolder viewHolder = (RecommendGoodsViewHolder) holder;
            viewHolder.bind(goods.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            ImageTextItemBinding2 binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.item_pickup_category_goods, parent, false);
            return new RecommendGoodsViewHolder(binding);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.load_loading_layout, parent, false);
            return new LoadingViewHolder(view);
        }
        // Only types 1 and 2 are ever returned by resolveViewType.
        return null;
    }

    class LoadingViewHolder extends RecyclerView.ViewHolder {

        public LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }

    class RecommendGoodsViewHolder extends RecyclerView.ViewHolder {

        ImageTextItemBinding2 binding;

        public RecommendGoodsViewHolder(ImageTextItemBinding2 binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * The handler is built once per holder and needs the root view's context to be an Activity
         * for the cast; later binds only pass the new goods.
         */
        void bind(RecommendGoods goods) {
            if (binding.getViewModel() == null) {
                binding.setViewModel(new PickupCategoryHandler((Activity) binding.getRoot().getContext()));
            }
            binding.getViewModel().onGoodsChanged(goods);
        }

    }
}
