/*
 * Adapts a list of recommended goods to item rows whose look is driven by a per-row view model.
 * The adapter keeps its own copy of the goods. On each bind it tags the item with the push type
 * given at construction, such as "replenish" or "promotion", before handing the item to the row's
 * view model.
 */
package com.telveto.salesman.module.norrorel.view;

import android.graphics.Paint;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.FilterOptionBinding;
import app.norrorel.viewmodel.RecommendGoodsItemViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.recommend.RecommendGoods;
import com.telveto.salesman.ui.luffy.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CommonGoodsAdapter extends BaseRecyclerAdapter<CommonGoodsAdapter.CommonGoodsViewHolder> {
    private List<RecommendGoods> goods = new ArrayList<>();
    private String pushType;

    public CommonGoodsAdapter(String pushType) {
        this.pushType = pushType;
    }

    /**
     * Copies the given goods into the adapter's own list; null or empty input leaves the list
     * empty, and the whole list is redrawn either way.
     */
    public void setGoods(List<RecommendGoods> goods) {
        this.goods.clear();
        if (goods != null && !goods.isEmpty()) {
            this.goods.addAll(goods);
        }
        notifyDataSetChanged();
    }

    @Override
    public CommonGoodsViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new CommonGoodsViewHolder((FilterOptionBinding) inflateBinding(parent, R.layout.item_common_goods));
    }

    @Override
    public int getDataCount() {
        return goods.size();
    }

    @Override
    public void onBindDataViewHolder(CommonGoodsViewHolder holder, int position) {
        RecommendGoods item = this.goods.get(position);
        // The push type is written onto the goods bean itself on every bind, so the bean carries
        // the type of the list that last showed it.
        item.setPushType(this.pushType);
        holder.bind(item);
    }

    public class CommonGoodsViewHolder extends RecyclerView.ViewHolder {
        private FilterOptionBinding binding;

        public CommonGoodsViewHolder(FilterOptionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // setFlags replaces the paint's flags, so anti-aliasing is set together with the
            // strike-through for the price text.
            this.binding.tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }

        void bind(RecommendGoods goods) {
            // The view model is made once per holder and reused when the holder is recycled;
            // toggleSelect then points it at the new goods.
            if (binding.getViewModel() == null) {
                binding.setViewModel(new RecommendGoodsItemViewModel());
            }
            binding.getViewModel().toggleSelect(goods);
        }
    }
}
