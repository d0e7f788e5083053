/*
 * Lists goods rows, each backed by a goods view model that is built with the hosting Activity.
 * `setGoods` replaces the contents with a copy and refreshes the list. `BaseRecyclerAdapter` asks
 * for the item count and for holder creation and binding through `getDataCount` and the `on…Item…`
 * methods. Each bind points the row's view model at new goods.
 */
package com.telveto.salesman.module.goods.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.CouponBinding;
import app.ui.filter.goods.GoodsItemViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.model.data.Goods;
import com.telveto.salesman.ui.luffy.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GoodsAdapter extends BaseRecyclerAdapter<GoodsAdapter.GoodsViewHolder> {

    private List<Goods> goods;

    public GoodsAdapter() {
        this.goods = new ArrayList<>();
    }

    /**
     * The internal list is cleared and refilled rather than replaced, so the adapter never holds
     * the caller's list; null or empty input leaves it empty.
     */
    public void setGoods(List<Goods> goods) {
        this.goods.clear();
        if (goods != null && !goods.isEmpty()) {
            this.goods.addAll(goods);
        }
        notifyDataSetChanged();
    }

    @Override
    public GoodsViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        CouponBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_goods, parent, false);
        return new GoodsViewHolder(binding);
    }

    @Override
    public void onBindItemViewHolder(GoodsViewHolder holder, int position) {
        holder.bind(goods.get(position));
    }

    @Override
    public int getDataCount() {
        return goods.size();
    }

    class GoodsViewHolder extends RecyclerView.ViewHolder {

        CouponBinding binding;

        GoodsViewHolder(CouponBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(Goods goods) {
            if (binding.getViewModel() == null) {
                // The row view's context is cast to `Activity`, so the list must be inflated with
                // an Activity context or this cast throws; the view model is created once per
                // holder and reused.
                binding.setViewModel(new GoodsItemViewModel((Activity) binding.getRoot().getContext()));
            }
            binding.getViewModel().setGoods(goods);
        }
    }

}
