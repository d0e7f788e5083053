/*
 * Backs the popup's two-column grid of text items and tracks which ones are selected, keeping both
 * the chosen texts and their 1-based positions. The getters copy the live selection into snapshot
 * lists, and restoreSelection copies those snapshots back. So the last read of the selection, on
 * confirm, on clear with a listener, or on a programmatic select, is what a cancelled popup
 * returns to.
 */
package com.telveto.salesman.ui.filterview;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.FilterItemBinding3;

import com.telveto.salesman.R;

import java.util.ArrayList;
import java.util.List;

public class FilterItemAdapter extends RecyclerView.Adapter<FilterItemAdapter.FilterViewHolder> {
    /**
     * Holds selectedBrands as of the last getSelectedBrands call, and serves as the restore point
     * for restoreSelection.
     */
    private List<String> brandSnapshot = new ArrayList();
    private List<String> items = new ArrayList();
    private List<String> selectedBrands = new ArrayList();
    private List<String> seriesSnapshot = new ArrayList();
    private List<String> selectedSeries = new ArrayList();

    public void clearSelection() {
        this.selectedBrands.clear();
        this.selectedSeries.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the snapshot list object itself, so a caller holding it sees its contents replaced
     * on the next call.
     */
    public List<String> getSelectedBrands() {
        this.brandSnapshot.clear();
        this.brandSnapshot.addAll(this.selectedBrands);
        return this.brandSnapshot;
    }

    public List<String> getSelectedSeries() {
        this.seriesSnapshot.clear();
        this.seriesSnapshot.addAll(this.selectedSeries);
        return this.seriesSnapshot;
    }

    public void restoreSelection() {
        this.selectedBrands.clear();
        this.selectedBrands.addAll(this.brandSnapshot);
        this.selectedSeries.clear();
        this.selectedSeries.addAll(this.seriesSnapshot);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FilterViewHolder((FilterItemBinding3) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_goods_filter, viewGroup, false));
    }

    /**
     * New items invalidate every selection and snapshot; a null list leaves the grid empty.
     */
    public void setItems(List<String> list) {
        this.brandSnapshot.clear();
        this.selectedBrands.clear();
        this.seriesSnapshot.clear();
        this.selectedSeries.clear();
        this.items.clear();
        if (list != null) {
            this.items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(FilterViewHolder filterViewHolder, int i) {
        String str = (String) this.items.get(i);
        // contains is captured at bind time, and the click handler relies on notifyItemChanged
        // rebinding the row so the next click sees the new state. Removing by text drops only the
        // first match, and two equal texts show as selected together.
        boolean contains = this.selectedBrands.contains(str);
        filterViewHolder.bind(str, contains);
        // Toggles the item; selectedSeries keeps the 1-based positions of the selected items.
        filterViewHolder.binding.getRoot().setOnClickListener(view -> {
            if (contains) {
                this.selectedBrands.remove(str);
                // Positions are stored 1-based as text, so tapping the third cell records "3".
                this.selectedSeries.remove(String.valueOf(filterViewHolder.getAdapterPosition() + 1));
                notifyItemChanged(i);
            } else {
                this.selectedBrands.add(str);
                this.selectedSeries.add(String.valueOf(filterViewHolder.getAdapterPosition() + 1));
                notifyItemChanged(i);
            }
        });
    }

    /**
     * Texts not found in items are ignored. A match replaces the whole text selection with that
     * one item and leaves the position list as it was.
     */
    public void selectItem(String str) {
        if (this.items.indexOf(str) != -1) {
            this.selectedBrands.clear();
            this.selectedBrands.add(str);
            notifyDataSetChanged();
        }
    }

    @Override
    public long getItemId(int i) {
        // Positions serve as ids, which fits the stable-id setting the popup applies to this
        // adapter.
        return (long) i;
    }

    class FilterViewHolder extends RecyclerView.ViewHolder {
        FilterItemBinding3 binding;

        public FilterViewHolder(FilterItemBinding3 binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(String str, boolean z) {
            // Each holder creates its view model once and reuses it on every rebind.
            if (binding.getViewModel() == null) {
                binding.setViewModel(new FilterItemViewModel());
            }
            binding.getViewModel().setText(str);
            binding.getViewModel().setSelected(z);
        }
    }
}
