/*
 * Shows recommended brand icons in a RecyclerView and reports taps through the
 * OnBrandClickListener given at construction. setDataList copies the brands into the adapter's own
 * list and refreshes all rows. Each holder sizes its avatar once when created. On every bind it
 * loads the brand icon URL and installs a click handler that captures that brand.
 */
package com.telveto.salesman.module.bill.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.AvatarBinding;
import app.helper.ScreenUtils;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.category.RecommendBrand;

import java.util.ArrayList;
import java.util.List;

public class BrandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<RecommendBrand> brands = new ArrayList<>();
    /**
     * The listener may be null, in which case icon taps do nothing.
     */
    private OnBrandClickListener listener;

    public BrandAdapter(OnBrandClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return brands.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((BrandViewHolder) viewHolder).bindBrand(brands.get(i));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        AvatarBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_brand_icon, viewGroup, false);
        return new BrandViewHolder(itemBinding);
    }

    public void setDataList(List<RecommendBrand> brands) {
        this.brands.clear();
        // A null or empty argument both leave the adapter with no rows.
        if (brands != null && !brands.isEmpty()) {
            this.brands.addAll(brands);
        }
        notifyDataSetChanged();
    }

    class BrandViewHolder extends RecyclerView.ViewHolder {

        AvatarBinding binding;

        public BrandViewHolder(AvatarBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Each avatar is given a third of the screen width left after 125dp is taken out. For
            // example, a 1080px-wide screen at 3x density reserves 375px, giving (1080 - 375) / 3
            // = 235px.
            int screenWidth = ScreenUtils.dpToPx(125.0F);
            final int size = (ScreenUtils.getDisplayMetrics().widthPixels - screenWidth) / 3;
            // Only the width is changed, and the height stays as the layout defines it.
            binding.avatar.getLayoutParams().width = size;
        }

        void bindBrand(RecommendBrand brand) {
            binding.avatar.setImageUrl(brand.getBrandIcon());
            // The click listener is replaced on every bind so a recycled view reports the brand
            // now at its position.
            binding.avatar.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onBrandClick(brand);
                }
            });
        }
    }

    public interface  OnBrandClickListener {
        void onBrandClick(RecommendBrand brand);
    }
}
