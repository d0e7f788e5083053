/*
 * Shows a list that mixes title rows and goods rows, where each goods row has an amount widget.
 * The item list holds plain objects, and the row type is chosen by the object's class. Only goods
 * rows are bound to data; title rows show their layout as inflated. Whenever a goods amount
 * changes, the quantity is stored on that goods bean and totalQuantity is set to the sum over all
 * goods rows.
 */
package com.telveto.salesman.module.storeservice.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.logger.Logger;
import app.databinding2.AmountItemBinding3;
import app.databinding2.LinearOnlyBinding;
import store.viewmodel.GoodsTagViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.recommend.RecommendGoods;
import com.telveto.salesman.model.bean.recommend.ScanGoodsTitleBean;
import com.telveto.salesman.ui.AmountNewWidget;

import java.util.ArrayList;
import java.util.List;

public class ScanGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Object> items = new ArrayList<>();
    public ObservableInt totalQuantity = new ObservableInt();

    @Override
    public int getItemCount() {
        return items.size();
    }

    // 17: goods row, 34: title row
    @Override
    public int getItemViewType(int position) {
        Object object = items.get(position);
        if (object instanceof RecommendGoods) {
            return 17;
        } else if (object instanceof ScanGoodsTitleBean) {
            return 34;
        }
        // Any other object falls through to the base type, which neither onCreateViewHolder nor
        // onBindViewHolder handles.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        Logger.d("---->onBindViewHolder%S%S", type, position);
        // Title rows need no binding, so only the goods case is handled.
        switch (type) {
            case 17:
                Logger.d("---->switch (type)%S", position);
                GoodsViewHolder goodsHolder = (GoodsViewHolder) holder;
                goodsHolder.bind((RecommendGoods) items.get(position));
                // The listener stores the amount on the goods at the position given to this bind,
                // then recomputes the total.
                goodsHolder.binding.amountWidget.setAmountNewWidgetListener(new AmountNewWidget.OnAmountChangeListener() {
                    @Override
                    public void onAmountChanged(int amount) {
                        ((RecommendGoods)items.get(position)).setQuantity(amount);
                        totalQuantity.set(getTotalQuantity());
                    }
                });
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 17:
                AmountItemBinding3 goodsBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_scan_goods, parent, false);
                Logger.d("-----onCreateViewHolder");
                return new GoodsViewHolder(goodsBinding);
            case 34:
                LinearOnlyBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_scan_goods_title, parent, false);
                return new TitleViewHolder(binding.getRoot());
        }
        return null;
    }

    /**
     * Copies the given objects into the adapter's own list; null or empty input leaves it empty.
     * Goods and title objects may appear in any order.
     */
    public void setItems(List<Object> items) {
        this.items.clear();
        if (items != null && !items.isEmpty()) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the default observable with the caller's, so totals written by the listener reach
     * the caller. Call this before any amount changes, or those updates go to the old observable.
     */
    public void setTotalQuantity(ObservableInt totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    /**
     * Adds the quantity of every goods row and ignores titles; goods with quantities 2 and 3 on
     * either side of a title give 5.
     */
    public int getTotalQuantity() {
        int amount = 0;
        for (Object object : items) {
            if (object instanceof RecommendGoods) {
                amount += ((RecommendGoods) object).getQuantity();
            }
        }
        return amount;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes when rows move or are inserted.
        return position;
    }

    class GoodsViewHolder extends RecyclerView.ViewHolder {
        AmountItemBinding3 binding;

        public GoodsViewHolder(AmountItemBinding3 binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.priceText.getPaint().setFlags(17);
        }

        public void bind(RecommendGoods goods) {
            // Made once per holder and reused on recycle; toggleSelect points it at the newly
            // bound goods.
            if (binding.getViewModel() == null) {
                binding.setViewModel(new GoodsTagViewModel());
            }
            binding.getViewModel().toggleSelect(goods);
        }
    }


    class TitleViewHolder extends RecyclerView.ViewHolder {

        public TitleViewHolder(View view) {
            super(view);
        }
    }
}
