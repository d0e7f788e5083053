/*
 * Backs the editable list on the confirm pickup screen, where each row has a quantity widget and a
 * delete icon. The emptyState and countText observables come from the owner, so updateTotalCount
 * and deletion write straight into them. Quantity changes and deletions are also posted on the
 * RxBus, as RecommendGoodsEvent and RecommendGoodsHolder2 respectively, for subscribers elsewhere
 * to act on.
 */
package com.telveto.salesman.module.pickupbill.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.AmountItemBinding5;
import app.helper.FormatUtils;
import app.helper.RecommendGoodsEvent;
import app.helper.RecommendGoodsHolder2;
import app.helper.RxBus;
import app.model.recommend.RecommendGoodsSelector;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.recommend.RecommendGoods;
import com.telveto.salesman.ui.AmountWidget;
import com.telveto.salesman.ui.MessageDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Description:  确认提单发起界面的数据适配
 *
 * </p>
 */
public class PickupConfirmGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<RecommendGoods> goods = new ArrayList<>();
    /**
     * The constructor replaces this instance with the owner's field, so the initial object here is
     * discarded.
     */
    public ObservableField<String> countText = new ObservableField<>();
    private ObservableBoolean emptyState;
    /**
     * Holds the most recent delete dialog; a new one is built on every icon tap.
     */
    private MessageDialog dialog;

    /**
     * 构造方法
     * @param emptyState   列表清空时置为 true
     * @param countText   商品总数的显示文本
     */
    public PickupConfirmGoodsAdapter(ObservableBoolean emptyState, ObservableField<String> countText) {
        this.emptyState = emptyState;
        this.countText = countText;
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PickupConfirmGoodsViewHolder h = (PickupConfirmGoodsViewHolder) holder;
        h.bind(goods.get(position));
        h.binding.iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog = new MessageDialog((Activity) h.binding.getRoot().getContext());
                dialog.setTitle(R.string.delete_goods_prompt_title);
                dialog.setLeftButton(R.string.cancel, null);
                dialog.setRightButton(R.string.sure, view1 -> {
                    // Posted before removal, while goods.get(position) still returns the row being
                    // deleted.
                    RxBus.getInstance().post(new RecommendGoodsHolder2(goods.get(position)));
                    goods.remove(position);
                    // The total sums quantities, not rows: deleting an item of quantity 2 from
                    // items of 2 and 3 leaves a count of 3, while remaining items whose quantities
                    // add up to 0 are also treated as empty and cleared.
                    int count = updateTotalCount();
                    if (count <= 0) {
                        goods.clear();
                        emptyState.set(true);
                    }
                    // A full refresh rebinds every visible row, so each row's listeners capture
                    // its new position after the removal.
                    notifyDataSetChanged();
                });
                dialog.show();
            }
        });

        h.binding.amountWidget.setAmountWidgetListener(new AmountWidget.AmountListener() {
            @Override
            public void onAmountChanged(int amount) {
                // The widget's amount becomes the item's quantity, the total text is recomputed,
                // and an event carrying the changed item is posted.
                RecommendGoods rg = goods.get(position);
                rg.setQuantity(amount);
                updateTotalCount();
                RecommendGoodsEvent event = new RecommendGoodsEvent(true, rg);
                RxBus.getInstance().post(event);
            }

            @Override
            public void onMinReached() {

            }

            @Override
            public void onMaxReached() {

            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AmountItemBinding5 binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_confirm_pickup, parent, false);
        return new PickupConfirmGoodsViewHolder(binding);
    }

    /**
     * 用于设置绑定界面的数据
     * @param data  绑定的数据
     */
    public void setData(List<RecommendGoods> data) {
        goods.clear();
        goods.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Sums getQuantity over all goods, skipping null entries, writes the formatted total to
     * countText and returns it. Example: quantities 1, 4 and 0 give 5.
     */
    public int updateTotalCount() {
        int count = 0;
        for (Object object : goods) {
            if (object instanceof RecommendGoods) {
                count += ((RecommendGoods) object).getQuantity();
            }
        }
        countText.set(FormatUtils.getString(R.string.goods_count_format, count));

        return count;
    }

    class PickupConfirmGoodsViewHolder extends RecyclerView.ViewHolder {
        AmountItemBinding5 binding;

        public PickupConfirmGoodsViewHolder(AmountItemBinding5 binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(RecommendGoods goods) {
            // Each holder creates its RecommendGoodsSelector once and reuses it on later binds,
            // passing it the current item.
            if (binding.getViewModel() == null) {
                binding.setViewModel(new RecommendGoodsSelector());
            }
            binding.getViewModel().toggleGoods(goods);
        }
    }

}
