/*
 * Lists coupons for pushing, each row with an amount widget for how many to push. Two counters are
 * shared. checkedCount is handed to every row's view model. selectedTotal is the caller's
 * observable, and it is rewritten with the sum of all chosen amounts whenever a row's amount
 * changes. A row also shows how many of its quota remain after the choice; that text is hidden
 * when the coupon cannot be pushed.
 */
package com.telveto.salesman.module.storeservice.view;

import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.AmountBinding;
import app.helper.FormatUtils;
import store.viewmodel.CouponItemViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.coupon.Coupon;
import com.telveto.salesman.ui.AmountNewWidget;
import com.telveto.salesman.ui.luffy.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券列表
 */
public class CouponAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    private List<Coupon> coupons = new ArrayList<>();
    /**
     * A single instance is shared by every row view model created in bind.
     */
    public ObservableInt checkedCount = new ObservableInt();

    public ObservableInt selectedTotal = new ObservableInt();

    /**
     * Replaces the default selectedTotal with the caller's observable, so totals written here are
     * seen by whoever owns pushCount.
     */
    public CouponAdapter(ObservableInt pushCount) {
        this.selectedTotal = pushCount;
    }

    public void setCoupons(List<Coupon> coupons) {
        this.coupons.clear();
        if (coupons != null && !coupons.isEmpty()) {
            this.coupons.addAll(coupons);
        }
        notifyDataSetChanged();
    }



    @Override
    public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        AmountBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_coupon, parent, false);
        return new CouponViewHolder(binding);
    }

    /**
     * Sums the chosen amounts across all coupons, skipping zero or negative values; for amounts 2,
     * 0 and 5 the result is 7.
     */
    public int getSelectedAmount() {
        int totalSelectAmount = 0;
        for (Coupon coupon : coupons) {
            if(coupon.getSelectCouponAmount() > 0) {
                totalSelectAmount += coupon.getSelectCouponAmount();
            }
        }
        return totalSelectAmount;
    }

    @Override
    public int getDataCount() {
        return coupons.size();
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final Coupon coupon = coupons.get(position);
        CouponViewHolder couponViewHolder = (CouponViewHolder) holder;
        couponViewHolder.bind(coupon);

        // Applies the new coupon's bindings now, so a recycled row shows this coupon's values
        // before the listener below is attached.
        couponViewHolder.binding.executePendingBindings();

        // A new listener is set on each bind and captures this position's coupon and holder.
        couponViewHolder.binding.amountWidget.setAmountNewWidgetListener(new AmountNewWidget.OnAmountChangeListener() {
            @Override
            public void onAmountChanged(int amount) {
                coupon.setSelectCouponAmount(amount);
                // The total is recomputed from every coupon rather than adjusted by a delta, so it
                // stays right whichever row changed.
                selectedTotal.set(getSelectedAmount());

                int unSelectedAmount = 0;
                if(coupon.isCanPush()) {
                    int total = coupon.getQuota(); //总共
                    // For a quota of 10 with 3 chosen, 7 is shown as left to push.
                    unSelectedAmount =  total - coupon.getSelectCouponAmount();//未选择数量
                    ((CouponViewHolder)holder).binding.priceText.setVisibility(View.VISIBLE);
                } else {
                    ((CouponViewHolder)holder).binding.priceText.setVisibility(View.GONE);
                }
                // When the coupon cannot be pushed, unSelectedAmount stays 0 and the text is still
                // set, but the view was just hidden.
                SpannableStringBuilder ssb = FormatUtils.highlightRegex(
                        FormatUtils.getString(R.string.many_to_push, new Object[]{unSelectedAmount}),
                        R.style.text_b9_f2,
                        new String[]{"" + unSelectedAmount});

                ((CouponViewHolder) holder).binding.priceText.setText(ssb);
            }
        });

    }

    class CouponViewHolder extends RecyclerView.ViewHolder {
        public AmountBinding binding;
        public CouponViewHolder(AmountBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(Coupon coupon) {
            if (binding.getViewModel() == null) {
                binding.setViewModel(new CouponItemViewModel(checkedCount));
            }
            binding.getViewModel().toggleSelect(coupon);
        }
    }
}
