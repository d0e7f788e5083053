/*
 * Shows a list of filter dates as text chips and tracks one selected chip by its position. The
 * constructor copies the dates and looks for a chip whose title matches the given default. Each
 * bind colours a chip by comparing its position with `selectedIndex`. A click moves
 * `selectedIndex`, redraws every row so the old and new chips swap styles, and then tells the
 * listener.
 */
package com.telveto.salesman.module.filter.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.TextBinding2;
import app.helper.ViewUtils;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.other.FilterDate;
import com.telveto.salesman.ui.luffy.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class FilterDateAdapter extends RecyclerView.Adapter<FilterDateAdapter.FilterDateViewHolder> {

    /**
     * Private copy of the caller's dates, so later changes to the caller's list do not reach the
     * adapter.
     */
    private List<FilterDate> dates;
    /**
     * Position of the highlighted chip, or -1 when none is highlighted; it is written by the
     * constructor and by chip clicks.
     */
    private int selectedIndex;
    private ItemClickListener<FilterDate> listener;

    public FilterDateAdapter(List<FilterDate> dates, FilterDate defaultDate, ItemClickListener<FilterDate> listener) {
        this.dates = new ArrayList<>();
        if (dates != null && !dates.isEmpty()) {
            this.dates.addAll(dates);
        }
        // Stays -1 when there is no default, when its title is empty, or when no title matches, so
        // no chip starts highlighted.
        selectedIndex = -1;
        if (defaultDate != null && !TextUtils.isEmpty(defaultDate.getTitle())) {
            for (int i = 0; i < this.dates.size(); i++) {
                // Titles are compared by equality and the loop has no break, so with several equal
                // titles the last one wins; for titles A, B, A and a default of A, the index
                // becomes 2.
                if (defaultDate.getTitle().equals(this.dates.get(i).getTitle())) {
                    selectedIndex = i;
                }
            }
        }
        this.listener = listener;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }

    @Override
    public FilterDateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FilterDateViewHolder(DataBindingUtil.<TextBinding2>inflate(LayoutInflater.from(parent.getContext()), R.layout.item_filter_date, parent, false));
    }

    @Override
    public void onBindViewHolder(FilterDateViewHolder holder, int position) {
        holder.bind(dates.get(position), position);
    }

    public class FilterDateViewHolder extends RecyclerView.ViewHolder {

        TextBinding2 binding;

        public FilterDateViewHolder(TextBinding2 binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(FilterDate date, int position) {
            binding.text.setText(date.getTitle());
            // The same test picks both colour and background, so text and background always agree
            // on the selected state.
            binding.text.setTextColor(ViewUtils.getColorById(position == selectedIndex ? R.color.c0 : R.color.c3));
            binding.text.setBackground(ViewUtils.getDrawable(position == selectedIndex ? R.drawable.sa_bg_c6_r4 : R.drawable.sa_bg_c1_r4));
            binding.text.setOnClickListener(v -> {
                // The position captured when this row was bound becomes the selection; a full
                // data-set refresh is used because the previously selected row, wherever it is,
                // must also be redrawn.
                selectedIndex = position;
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onItemClick(date);
                }
            });
        }
    }
}
