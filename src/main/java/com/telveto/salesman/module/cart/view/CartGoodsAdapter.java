/*
 * Shows the goods in the cart, one row per CartGoods with an amount widget. setGoods copies the
 * list and rebinds all rows. Each bind passes the goods to a per-row CartItemViewModel, shows the
 * stock text as both the input hint and the prompt at the limit, and sends every amount change to
 * the current CartViewModel.
 */
package com.telveto.salesman.module.cart.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.AmountItemBinding;
import app.cart.viewmodel.CartItemViewModel;
import app.cart.viewmodel.CartViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.model.data.CartGoods;
import com.telveto.salesman.ui.AmountWidget;

import java.util.ArrayList;
import java.util.List;

/**
  * @Description: 购物车商品清单Adapter
  */
public class CartGoodsAdapter extends RecyclerView.Adapter<CartGoodsAdapter.CartGoodsHolder> {
    private List<CartGoods> goods = new ArrayList<>();

    /**
     * A null or empty argument leaves the list empty; elements are copied into the adapter's own
     * list.
     */
    public void setGoods(List<CartGoods> goods) {
        this.goods.clear();
        if (goods != null && !goods.isEmpty()) {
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
    public CartGoodsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AmountItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_cart_goods, parent, false);
        return new CartGoodsHolder(binding);
    }

    @Override
    public void onBindViewHolder(CartGoodsHolder holder, int position) {
        holder.bindGoods(goods.get(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class CartGoodsHolder extends RecyclerView.ViewHolder {
        AmountItemBinding binding;

        CartGoodsHolder(AmountItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bindGoods(CartGoods cartGoods) {
            // Created once per holder and needs an Activity context; later binds reuse it.
            if (binding.getViewModel() == null) {
                binding.setViewModel(new CartItemViewModel((Activity) binding.getRoot().getContext()));
            }
            binding.getViewModel().toggleGoods(cartGoods);

            binding.amountWidget.setInputHint(cartGoods.getStockFormat());
            binding.amountWidget.setInputPromptOnLimit(cartGoods.getStockFormat(), true);

            // A new listener is set on every bind and captures this row's goods, so a recycled row
            // reports changes for the goods it now shows.
            binding.amountWidget.setAmountWidgetListener(new AmountWidget.AmountListener() {

                @Override
                public void onAmountChanged(int amount) {
                    // The current cart view model is looked up when the amount changes, not at
                    // bind time. Reaching the maximum or minimum does nothing here.
                    CartViewModel.getCurrent().addOrUpdateGoods(cartGoods, amount);
                }

                @Override
                public void onMaxReached() {
                }

                @Override
                public void onMinReached() {
                }
            });
        }
    }
}
