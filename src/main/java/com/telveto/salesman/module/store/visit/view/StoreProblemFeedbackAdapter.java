/*
 * Lists store problem-feedback entries, one row each, and binds every row through a
 * ProblemFeedbackViewModel that its holder creates once and reuses. setFeedbacks copies the given
 * entries into the adapter's own list, and getDataCount and bindHolder read that list by position.
 */
package com.telveto.salesman.module.store.visit.view;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.PurchaseSubBinding;
import app.store.visit.map.ProblemFeedbackViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.store.StoreProblemFeedback;
import com.telveto.salesman.ui.luffy.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class StoreProblemFeedbackAdapter extends BaseRecyclerAdapter<StoreProblemFeedbackAdapter.FeedbackViewHolder> {

    private List<StoreProblemFeedback> feedbacks = new ArrayList<>();

    public void setFeedbacks(List<StoreProblemFeedback> feedbacks) {
        // A null or empty argument is ignored, so the rows from the previous call stay on screen
        // and no refresh is sent.
        if (feedbacks != null && feedbacks.size() > 0) {
            this.feedbacks.clear();
            this.feedbacks.addAll(feedbacks);
            notifyDataSetChanged();
        }
    }
    @Override
    public FeedbackViewHolder createHolder(ViewGroup parent, int viewType) {

        PurchaseSubBinding binding = inflateBinding(parent, R.layout.item_storeproblem_feedbackhistory);

        return new FeedbackViewHolder(binding);
    }

    @Override
    public int getDataCount() {
        // Row count and bind positions both come from the same list, so every bound position has
        // an entry.
        return feedbacks.size();
    }

    @Override
    public void bindHolder(FeedbackViewHolder holder, int position) {
        StoreProblemFeedback feedback = feedbacks.get(position);
        holder.bindFeedback(feedback);
    }

    class FeedbackViewHolder extends RecyclerView.ViewHolder {

        private PurchaseSubBinding binding;

        public FeedbackViewHolder(PurchaseSubBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bindFeedback(StoreProblemFeedback feedback) {
            // Binding an existing holder again reuses its view model and only swaps the feedback
            // it shows.
            if (binding.getViewModel() == null) {
                binding.setViewModel(new ProblemFeedbackViewModel());
            }
            binding.getViewModel().selectFeedback(feedback);
        }
    }
}
