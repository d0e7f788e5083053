/*
 * Shows a read-only list of picked goods on the order detail screen. setData copies the given
 * items into the adapter's own list and redraws everything. Each row's binding gets a
 * RecommendGoodsToggle view model, created once per holder and reused when the holder is recycled,
 * which is handed the current item on each bind.
 */
package com.telveto.salesman.module.pickupbill.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.ImageTextBinding6;
import app.model.recommend.RecommendGoodsToggle;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.recommend.RecommendGoods;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Description:订单详情的数据适配
 *
 * </p>
 */
public class PickupConfirmDetailGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty, so the list shows no rows until setData is called.
     */
    private List<RecommendGoods> goods = new ArrayList<>();

    /**
     * 用于设置绑定界面的数据
     * @param data  绑定的数据
     */
    public void setData(List<RecommendGoods> data) {
        // The caller's items are copied into this list, so later changes to the caller's list
        // itself do not reach the adapter until setData is called again.
        goods.clear();
        goods.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PickupConfirmDetailGoodsViewHolder viewHolder = (PickupConfirmDetailGoodsViewHolder) holder;
        viewHolder.bind(goods.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageTextBinding6 binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_pickup_confirm_detail_goods, parent, false);
        return new PickupConfirmDetailGoodsViewHolder(binding);
    }

    class PickupConfirmDetailGoodsViewHolder extends RecyclerView.ViewHolder {
        ImageTextBinding6 binding;

        public PickupConfirmDetailGoodsViewHolder(ImageTextBinding6 binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(RecommendGoods goods) {
            // Created only on the first bind of a holder; later binds reuse the same
            // RecommendGoodsToggle and just pass it the new item.
            if (binding.getViewModel() == null) {
                binding.setViewModel(new RecommendGoodsToggle());
            }
            binding.getViewModel().toggleGoods(goods);
        }
    }
}
