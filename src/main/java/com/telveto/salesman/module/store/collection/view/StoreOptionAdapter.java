/*
 * Lists the options of one store option group. setGroup replaces the rows and redraws them. Each
 * holder builds its row view model once, from the shared collected list and editable flag, and
 * every bind hands it the current group and option, so all rows record selections in one list.
 */
package com.telveto.salesman.module.store.collection.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.ModelBinding2;
import app.store.library.viewmodel.StoreOptionItemViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.store.option.StoreOption;
import com.telveto.salesman.model.bean.store.option.StoreOptionCollected;
import com.telveto.salesman.model.bean.store.option.StoreOptionGroup;

import java.util.ArrayList;
import java.util.List;

public class StoreOptionAdapter extends RecyclerView.Adapter<StoreOptionAdapter.OptionViewHolder> {
    /**
     * A copy of the group's options; a null group or an empty list leaves it empty.
     */
    private List<StoreOption> options = new ArrayList<>();
    private ObservableList<StoreOptionCollected> optionCollected;
    private StoreOptionGroup group;
    public ObservableBoolean editable;

    public StoreOptionAdapter(ObservableList<StoreOptionCollected> optionCollected, ObservableBoolean editable) {
        this.optionCollected = optionCollected;
        this.editable = editable;
    }

    @Override
    public int getItemCount() {
        return this.options.size();
    }

    public void setGroup(StoreOptionGroup group) {
        this.group = group;
        this.options.clear();
        if (group != null && !group.getOptionList().isEmpty()) {
            this.options.addAll(group.getOptionList());
        }
        notifyDataSetChanged();
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OptionViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_store_library_feature_option_item, parent, false));
    }

    @Override
    public void onBindViewHolder(OptionViewHolder holder, int position) {
        holder.bind(this.options.get(position));
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so with stable ids a row keeps its id only while the list is
        // unchanged.
        return position;
    }

    class OptionViewHolder extends RecyclerView.ViewHolder {
        ModelBinding2 binding;

        OptionViewHolder(ModelBinding2 binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(StoreOption option) {
            if (binding.getModel() == null) {
                // The cast requires the list given to the constructor to be an
                // ObservableArrayList; any other ObservableList fails here with a
                // ClassCastException.
                binding.setModel(new StoreOptionItemViewModel((ObservableArrayList<StoreOptionCollected>) optionCollected, editable));
            }
            binding.getModel().selectOption(group, option);
        }
    }
}
