/*
 * Shows the goods that failed when an order was placed, in a non-cancelable MessageDialog with an
 * option to remove them from the cart. The constructor keeps the full cart list and builds the
 * dialog around a RecyclerView with an internal adapter. showFailedGoods copies display fields
 * from matching cart entries into the failed goods, shows them, and stores them for the right
 * button. That button passes the stored list to CartViewModel.syncGoods and then finishes the
 * activity.
 */
package com.telveto.salesman.module.cart.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.ImageTextBinding4;
import app.cart.viewmodel.CartSelectViewModel;
import app.cart.viewmodel.CartViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.model.data.CartGoods;
import com.telveto.salesman.ui.MessageDialog;

import java.util.ArrayList;
import java.util.List;

/**
  * @Description:    下单失败弹窗试图
  */
public class OrderFailDialog {
    private MessageDialog dialog;
    /**
     * Ids are row positions.
     */
    private OrderFailGoodsAdapter goodsAdapter = new OrderFailGoodsAdapter();

    /**
     * Lookup source for the display fields of failed goods.
     */
    private List<CartGoods> cartGoods;
    /**
     * The failed goods from the latest showFailedGoods call, read by the right button.
     */
    private List<CartGoods> goods;

    public OrderFailDialog(Activity activity, List<CartGoods> cartGoods) {
        goodsAdapter.setHasStableIds(true);
        this.cartGoods = cartGoods;

        RecyclerView recyclerView = new RecyclerView(activity);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        recyclerView.setLayoutParams(layoutParams);
        recyclerView.setAdapter(goodsAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        dialog = new MessageDialog(activity);
        dialog.setCancelable(false);
        dialog.setCustomView(recyclerView, layoutParams, 0, 0);
        dialog.setTitle(R.string.order_fail_title);
        dialog.setLeftButton(R.string.i_got_it, null);
        dialog.setRightButton(R.string.delete_from_cart, view -> {
            // Acts on the list from the latest showFailedGoods call; the activity passed to the
            // constructor is then finished.
            CartViewModel.getCurrent().syncGoods(goods);
            activity.finish();
        });
    }

    public void showFailedGoods(List<CartGoods> failedGoods) {
        // Failed goods objects are changed in place, so the caller's list sees the copied fields.
        this.goods = failedGoods;
        // 按goodsId从购物车商品补全名称、图片、数量和单位
        for (CartGoods failedGood : failedGoods) {
            for (CartGoods cartGood : cartGoods) {
                // The first cart entry with an equal id wins. For example, failed goods with id 7
                // takes title, thumb, amount and unit from cart goods 7, while failed goods with
                // no match keep their own fields.
                if (cartGood.getGoodsId()==failedGood.getGoodsId()){
                    failedGood.setTitle(cartGood.getTitle());
                    failedGood.setThumb(cartGood.getThumb());
                    failedGood.setAmount(cartGood.getAmount());
                    failedGood.setUnit(cartGood.getUnit());
                    break;
                }
            }
        }
        goodsAdapter.setGoods(failedGoods);
        dialog.show();
    }

    private class OrderFailGoodsAdapter extends RecyclerView.Adapter<OrderFailGoodsAdapter.OrderFailGoodsHolder> {
        private List<CartGoods> goods = new ArrayList<>();

        /**
         * A null argument leaves the list empty; elements are copied into the adapter's own list.
         */
        public void setGoods(List<CartGoods> goods) {
            this.goods.clear();
            if (goods != null) {
                this.goods.addAll(goods);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return goods.size();
        }

        @NonNull
        @Override
        public OrderFailGoodsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageTextBinding4 binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_order_fail_goods, parent, false);
            return new OrderFailGoodsHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull OrderFailGoodsHolder holder, int position) {
            holder.bindGoods(goods.get(position));
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        class OrderFailGoodsHolder extends RecyclerView.ViewHolder {
            ImageTextBinding4 binding;

            OrderFailGoodsHolder(ImageTextBinding4 binding) {
                super(binding.getRoot());
                this.binding = binding;
            }

            void bindGoods(CartGoods cartGoods) {
                // The item view model is created once per holder; later binds only pass in the new
                // goods.
                if (binding.getItem() == null) {
                    binding.setItem(new CartSelectViewModel());
                }
                binding.getItem().toggleGoods(cartGoods);
            }
        }
    }
}
