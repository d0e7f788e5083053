/*
 * Lays out brand cells for the pickup category screen, keeping one brand selected and optionally
 * appending a trailing "more" cell. setBrands copies the data into allBrands and sets showMore,
 * and getItemCount and getItemViewType then add the extra cell while showMore is true. The
 * selected index and the showMore and expanded flags are observables handed in by the owner, so
 * changes made here are seen by whoever else holds them. Tapping a brand moves the selected flag,
 * redraws the affected rows and reports the brand to the listener; tapping "more" hides that cell
 * and sets expanded.
 */
package com.telveto.salesman.module.pickupbill.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.CartBinding2;
import app.databinding2.SingleTextBinding3;
import app.model.recommend.BrandSelector;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.category.BrandBean;

import java.util.ArrayList;
import java.util.List;

public class PickupBrandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The brands actually displayed; setBrands replaces the whole content.
     */
    private List<BrandBean> allBrands = new ArrayList<>();
    /**
     * List supplied by the constructor; within this class it is read only to clear the old
     * selection when the stored index lies outside allBrands.
     */
    private List<BrandBean> brands = new ArrayList<>();
    public ObservableBoolean showMore = new ObservableBoolean();
    public ObservableBoolean expanded = new ObservableBoolean();
    /**
     * Index into allBrands of the selected brand, shared with the owner; resetSelection sets it
     * back to 0.
     */
    private ObservableInt selectedPosition = new ObservableInt();
    private OnBrandSelectedListener listener;

    public PickupBrandAdapter(ObservableBoolean brandMoreEnabled, ObservableBoolean brandCollapsed, OnBrandSelectedListener listener, List<BrandBean> brands,ObservableInt selectedPosition) {
        this.showMore = brandMoreEnabled;
        this.expanded = brandCollapsed;
        this.listener = listener;
        this.brands = brands;
        this.selectedPosition = selectedPosition;

    }

    @Override
    public int getItemCount() {
        // Example: 6 brands with showMore true give 7 items, the last being the "more" cell; an
        // empty brand list never gets the extra cell.
        return showMore.get() && allBrands.size() > 0 ? allBrands.size() + 1 : allBrands.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks the "more" cell, which exists only at index allBrands.size() while showMore
        // is true; every other position is a brand of type 0.
        return showMore.get() && position == allBrands.size() ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 1:
                BrandMoreViewHolder h = (BrandMoreViewHolder) holder;
                h.binding.getRoot().setOnClickListener(view -> {
                    // Clearing showMore drops the extra cell from later counts, and expanded is
                    // set for the owner to observe.
                    showMore.set(false);
                    expanded.set(true);
                });
                break;
            default:
                PickupBrandAdapter.BrandViewHolder h1 = (PickupBrandAdapter.BrandViewHolder) holder;
                h1.bind(allBrands.get(position));
                h1.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the brand that is already selected does nothing, so the listener
                        // is not told about the same choice twice.
                        if (selectedPosition.get() == position) {
                            return;
                        }
                        // When the stored index lies past the end of allBrands, no old row is
                        // redrawn; only the new row is refreshed, and the old flag is cleared on
                        // the constructor's brands list instead.
                        if (selectedPosition.get() >= allBrands.size()) {
                            BrandBean bb = allBrands.get(position);
                            bb.setSelected(true);
                            notifyItemChanged(position);
                            brands.get(selectedPosition.get()).setSelected(false);
                            selectedPosition.set(position);
                            if (listener != null) {
                                listener.onBrandSelected(bb);
                            }
                        } else {
                            // Usual case: clear the old brand, mark the new one, redraw both rows,
                            // and only then store the new index, so the first notifyItemChanged
                            // still gets the old position.
                            BrandBean bbOld = allBrands.get(selectedPosition.get());
                            bbOld.setSelected(false);
                            BrandBean bb = allBrands.get(position);
                            bb.setSelected(true);
                            notifyItemChanged(selectedPosition.get());
                            notifyItemChanged(position);
                            selectedPosition.set(position);
                            if (listener != null) {
                                listener.onBrandSelected(bb);
                            }
                        }
                    }
                });
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                SingleTextBinding3 moreBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_brand_more, parent, false);
                return new BrandMoreViewHolder(moreBinding);
            case 0:
                CartBinding2 binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_pick_up_brand, parent, false);
                return new PickupBrandAdapter.BrandViewHolder(binding);
            default:
                break;
        }

        // getItemViewType only returns 0 or 1, so this null is not reached for types it produces.
        return null;
    }

    public void resetSelection() {
        selectedPosition.set(0);
    }

    /**
     * Replaces every brand and decides whether the "more" cell appears; selectedPosition is not
     * touched here, resetSelection does that separately.
     */
    public void setBrands(List<BrandBean> data, boolean selected) {
        allBrands.clear();
        allBrands.addAll(data);
        showMore.set(selected);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class BrandViewHolder extends RecyclerView.ViewHolder {
        CartBinding2 binding;

        public BrandViewHolder(CartBinding2 binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Each holder creates its BrandSelector once and keeps it across recycling, passing it the
         * brand of the current row on each bind.
         */
        void bind(BrandBean brandBean) {
            if (binding.getViewModel() == null) {
                binding.setViewModel(new BrandSelector(listener));
            }
            binding.getViewModel().toggleBrand(brandBean);
        }
    }

    class BrandMoreViewHolder extends RecyclerView.ViewHolder {
        SingleTextBinding3 binding;

        public BrandMoreViewHolder(SingleTextBinding3 binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnBrandSelectedListener {
        void onBrandSelected(BrandBean brandBean);
    }

}
