/*
 * Shows environment entries in a RecyclerView. Each row is inflated from item_environment and
 * given an EnvironmentSelectionHelper built around the shared selectedObserver field. setEntities
 * copies the given list and redraws all rows. The optional click listener is attached to a row's
 * image only when that row is bound.
 */
package com.telveto.salesman.module.develop.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.ImageBinding;
import app.develop.environment.EnvironmentSelectionHelper;

import com.telveto.salesman.R;
import com.telveto.salesman.model.develop.EnvironmentEntity;

import java.util.ArrayList;
import java.util.List;

public class EnvironmentAdapter extends RecyclerView.Adapter<EnvironmentAdapter.EnvironmentViewHolder> {

    private List<EnvironmentEntity> entities = new ArrayList<>();

    private ObservableField<EnvironmentEntity> selectedObserver;

    private EnvironmentClickListener clickListener;

    public EnvironmentAdapter(ObservableField<EnvironmentEntity> selectedObserver) {
        this.selectedObserver = selectedObserver;
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    public void setEntities(List<EnvironmentEntity> entities) {
        this.entities.clear();
        // A null or empty list leaves the adapter empty rather than failing.
        if(entities != null && !entities.isEmpty()) {
            this.entities.addAll(entities);
        }
        notifyDataSetChanged();
    }

    @Override
    public EnvironmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_environment, parent, false);
        return new EnvironmentViewHolder(binding);
    }

    /**
     * Only rows bound after this call get the listener; rows already on screen pick it up when
     * they are next bound.
     */
    public void setClickListener(EnvironmentClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void onBindViewHolder(EnvironmentViewHolder holder, int position) {
        holder.bind(entities.get(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    interface EnvironmentClickListener {
        void onEnvironmentClick(EnvironmentEntity environment);
    }

    class EnvironmentViewHolder extends RecyclerView.ViewHolder {

        ImageBinding binding;

        public EnvironmentViewHolder(ImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(EnvironmentEntity entity) {
            // Created once per holder and kept when the holder is recycled for another entity.
            if(binding.getViewModel() == null) {
                binding.setViewModel(new EnvironmentSelectionHelper(selectedObserver));
            }

            // Runs on every bind with the entity now shown, so the helper always works with the
            // current row's entity.
            binding.getViewModel().toggleSelection(entity);
            if(clickListener != null) {
                // The lambda captures this bind's entity, so a click reports the entry the row
                // currently shows.
                binding.ivImage.setOnClickListener(v -> {
                    clickListener.onEnvironmentClick(entity);
                });
            }
        }
    }
}
