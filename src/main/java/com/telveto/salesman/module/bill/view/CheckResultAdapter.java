/*
 * Lists CheckResult entries in a RecyclerView with one data-bound card per item. setResults copies
 * the given list, treating null or empty as no rows, and refreshes every row. Each holder creates
 * its CheckResultViewModel on the first bind and afterwards only hands it the result at its new
 * position.
 */
package com.telveto.salesman.module.bill.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.bill.viewmodel.CheckResultViewModel;
import app.databinding2.ProductCardBinding;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.recommend.CheckResult;

import java.util.ArrayList;
import java.util.List;

public class CheckResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<CheckResult> results = new ArrayList<>();

    public void setResults(List<CheckResult> results) {
        this.results.clear();
        if (results != null && !results.isEmpty()) {
            this.results.addAll(results);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    /**
     * The cast holds because onCreateViewHolder only ever returns a CheckResultViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((CheckResultViewHolder) viewHolder).bindResult(results.get(i));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row uses the same layout, so the view type argument is not used.
        ProductCardBinding bean = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_checkresult_push_goods, viewGroup, false);
        return new CheckResultViewHolder(bean);
    }

    public class CheckResultViewHolder extends RecyclerView.ViewHolder {

        ProductCardBinding binding;

        public CheckResultViewHolder(ProductCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bindResult(CheckResult result) {
            // Creating the view model once per holder means recycled rows keep it, and
            // toggleResult alone swaps in the new data.
            if (binding.getViewModel() == null) {
                binding.setViewModel(new CheckResultViewModel());
            }
            binding.getViewModel().toggleResult(result);
        }
    }
}
