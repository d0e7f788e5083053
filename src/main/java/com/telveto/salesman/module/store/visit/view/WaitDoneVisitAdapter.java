/*
 * Lists pending store visits, each row bound through a StoreVisitItemViewModel created with the
 * hosting Activity and kept by its holder. setVisits copies the input, stores its size in
 * itemCount, and redraws. Only the last row is shown expanded.
 */
package com.telveto.salesman.module.store.visit.view;

import android.app.Activity;
import android.graphics.Paint;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.ImageLabelBinding;
import app.store.visit.map.StoreVisitItemViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.store.StoreVisit;
import com.telveto.salesman.ui.luffy.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class WaitDoneVisitAdapter extends BaseRecyclerAdapter<WaitDoneVisitAdapter.WaitDoneVisitViewHolder> {

    private List<StoreVisit> visits = new ArrayList<>();

    /**
     * Equals visits.size() after each setVisits call. Both getDataCount and the last-row test in
     * onBindItemViewHolder read this value.
     */
    private int itemCount;

    public void setVisits(List<StoreVisit> storeVisits) {
        visits.clear();
        itemCount = 0;
        if (storeVisits != null && !storeVisits.isEmpty()) {
            // A null or empty input leaves the list empty, so itemCount becomes 0.
            visits.addAll(storeVisits);
        }
        itemCount = visits.size();

        notifyDataSetChanged();
    }

    @Override
    public WaitDoneVisitViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new WaitDoneVisitViewHolder((ImageLabelBinding) inflate(parent, R.layout.item_store_wait_done));
    }

    @Override
    public int getDataCount() {
        return itemCount;
    }

    @Override
    public void onBindItemViewHolder(WaitDoneVisitViewHolder holder, int position) {
        // For example, with 4 visits only position 3 gets true, and positions 0 to 2 get false.
        holder.bind(visits.get(position), position == itemCount - 1);
    }

    class WaitDoneVisitViewHolder extends RecyclerView.ViewHolder {
        ImageLabelBinding binding;

        public WaitDoneVisitViewHolder(ImageLabelBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Set once per holder. setFlags replaces all flags, so anti-aliasing is passed again
            // next to the underline.
            binding.label.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }

        void bind(StoreVisit storeVisit, boolean isLast) {
            if (binding.getModel() == null) {
                // The cast requires the row's context to be an Activity. The model is created once
                // per holder.
                binding.setModel(new StoreVisitItemViewModel((Activity) binding.getRoot().getContext()));
            }

            binding.getModel().selectVisit(storeVisit);
            // setExpanded runs on every bind, so a recycled row that was last before does not stay
            // expanded.
            binding.getModel().setExpanded(isLast);
        }
    }
}
