/*
 * Feeds a list of SalesmanKPI entries into a RecyclerView, one two-text row per entry. setKpiList
 * replaces the adapter's own list and redraws every row. Binding puts the KPI content in the first
 * text and its title in the second, and pads rows so the list has full padding at its outer edges
 * and tighter spacing between rows.
 */
package com.telveto.salesman.module.account.view;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.TwoTextBinding;
import app.helper.ScreenUtils;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.account.SalesmanKPI;
import com.telveto.salesman.ui.luffy.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class KpiAdapter extends BaseRecyclerAdapter<KpiAdapter.KpiViewHolder> {

    /**
     * The adapter keeps its own list, so later changes to a list passed to setKpiList are not seen
     * until it is passed in again.
     */
    private List<SalesmanKPI> kpiList = new ArrayList<>();
    /**
     * Computed once, when the class is loaded, as 15dp in pixels.
     */
    private static final int itemPadding = ScreenUtils.dpToPx(15.0F);

    public void setKpiList(List<SalesmanKPI> kpiList) {
        // A null or empty argument leaves the list empty.
        this.kpiList.clear();
        if (kpiList != null && !kpiList.isEmpty()) {
            this.kpiList.addAll(kpiList);
        }
        notifyDataSetChanged();
    }

    @Override
    public KpiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new KpiViewHolder((TwoTextBinding) inflateBinding(parent, R.layout.item_sales_kpi_info));
    }

    @Override
    public int getItemCount() {
        return kpiList.size();
    }

    @Override
    public void onBindViewHolder(KpiViewHolder holder, int position) {
        // With three items, position 0 gets start and position 2 gets end. A single item gets both
        // and so full padding top and bottom.
        holder.bind(kpiList.get(position), position == 0, position == (kpiList.size() - 1));
    }

    class KpiViewHolder extends RecyclerView.ViewHolder {
        TwoTextBinding binding;

        KpiViewHolder(TwoTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(SalesmanKPI kpi, boolean start, boolean end) {
            binding.secondText.setText(kpi.getTitle());
            binding.firstText.setText(kpi.getContent());
            // first and last items get the full padding, inner ones a third of it
            int top = start ? itemPadding : itemPadding / 3;
            // If itemPadding is 45 px, inner edges get 15 px, so two neighbouring rows sit 30 px
            // apart. Integer division drops any remainder.
            int bottom = end ? itemPadding : itemPadding / 3;
            binding.getRoot().setPadding(itemPadding, top, itemPadding, bottom);
        }
    }
}
