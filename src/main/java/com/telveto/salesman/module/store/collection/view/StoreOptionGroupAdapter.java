/*
 * Lists option groups and picks a row layout by each group's type: an option grid, an image group
 * with an option grid above an image list, or an input list. Each holder nests its own
 * RecyclerView, whose child adapter is built once and given the same collected list and editable
 * flag, so every nested row records into one shared list. setOptionGroups, or the static binding
 * method, replaces the data. The overrides of BaseRecyclerAdapter's data hooks supply the count,
 * the view type, the holders and the binding.
 */
package com.telveto.salesman.module.store.collection.view;

import android.view.ViewGroup;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.ListBinding;
import app.databinding2.RecyclerListBinding;
import app.databinding2.RecyclerPairBinding;
import app.store.library.viewmodel.StoreOptionGroupSelectViewModel;
import app.store.library.viewmodel.StoreOptionGroupSimpleViewModel;
import app.store.library.viewmodel.StoreOptionGroupViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.store.option.OptionGroupTypeEnum;
import com.telveto.salesman.model.bean.store.option.StoreOptionCollected;
import com.telveto.salesman.model.bean.store.option.StoreOptionGroup;
import com.telveto.salesman.ui.luffy.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class StoreOptionGroupAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {
    private List<StoreOptionGroup> optionGroups = new ArrayList<>();
    private ObservableList<StoreOptionCollected> optionCollected;
    /**
     * These flags are used only by image rows, as the image adapter's selectable and deletable
     * settings, applied once when that adapter is created. Both stay false with the two-argument
     * constructor.
     */
    private boolean showTopDivider;
    private boolean showBottomDivider;
    public ObservableBoolean editable;

    public StoreOptionGroupAdapter(ObservableList<StoreOptionCollected> optionCollected, ObservableBoolean editable) {
        this.optionCollected = optionCollected;
        this.editable = editable;
    }

    public StoreOptionGroupAdapter(ObservableList<StoreOptionCollected> optionCollected, ObservableBoolean editable, boolean top, boolean bottom) {
        this.optionCollected = optionCollected;
        this.editable = editable;
        this.showTopDivider = top;
        this.showBottomDivider = bottom;
    }

    /**
     * The list is copied, so later changes to the caller's list do not show until this is called
     * again; null or empty clears all rows.
     */
    public void setOptionGroups(List<StoreOptionGroup> optionGroups) {
        this.optionGroups.clear();
        if (optionGroups != null && !optionGroups.isEmpty()) {
            this.optionGroups.addAll(optionGroups);
        }
        notifyDataSetChanged();
    }

    /**
     * Binding adapter for the option groups; the view's adapter must already be a
     * StoreOptionGroupAdapter.
     */
    public static void bindOptionGroups(RecyclerView rv, List<StoreOptionGroup> optionGroups) {
        ((StoreOptionGroupAdapter) rv.getAdapter()).setOptionGroups(optionGroups);
    }

    public StoreOptionGroup getOptionGroup(int position) {
        // Positions past the end return null, which the view-type code treats as "no group".
        return this.optionGroups.size() > position ? this.optionGroups.get(position) : null;
    }

    @Override
    public int getDataCount() {
        return this.optionGroups.size();
    }

    @Override
    public int getDataViewType(int position) {
        StoreOptionGroup optionGroup = getOptionGroup(position);
        if (optionGroup != null) {
            // Maps the group type to view type 4097, 4098 or 4099; these numbers must match the
            // cases in onCreateDataViewHolder and onBindDataViewHolder.
            switch (OptionGroupTypeEnum.fromName(optionGroup.getGroupType())) {
                case OPT:
                    return 4097;
                case IMG:
                    return 4098;
                case INPUT:
                    return 4099;
                default:
                    break;
            }
        }
        // A null group or any other type falls back to the base adapter's type, for which
        // onBindDataViewHolder does nothing.
        return super.getDataViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 4097:
                return new OptOptionViewHolder((ListBinding) inflateBinding(parent, R.layout.item_store_library_store_option_opt));
            case 4098:
                return new ImageOptionViewHolder((RecyclerPairBinding) inflateBinding(parent, R.layout.item_store_library_store_option_image));
            case 4099:
                return new InputOptionViewHolder((RecyclerListBinding) inflateBinding(parent, R.layout.item_store_library_store_option_input));
            default:
                break;
        }

        return null;
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        StoreOptionGroup optionGroup = getOptionGroup(position);
        // The type is recomputed from the position rather than read from the holder, so each cast
        // relies on the group at this position matching the type the holder was created for.
        switch (getDataViewType(position)) {
            case 4097:
                ((OptOptionViewHolder) holder).bind(optionGroup);
                break;
            case 4098:
                ((ImageOptionViewHolder) holder).bind(optionGroup);
                break;
            case 4099:
                ((InputOptionViewHolder) holder).bind(optionGroup);
                break;
            default:
                break;
        }
    }

    class OptOptionViewHolder extends RecyclerView.ViewHolder {
        ListBinding binding;

        OptOptionViewHolder(ListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The nested list does not take part in nested scrolling, so scrolling is left to the
            // outer list.
            this.binding.recyclerView.setNestedScrollingEnabled(false);
        }

        void bind(StoreOptionGroup optionGroup) {
            if (binding.getViewModel() == null) {
                // The view model is made once per holder and reused after recycling; a rebind only
                // hands it the new group.
                binding.setViewModel(new StoreOptionGroupSimpleViewModel());
            }
            // The layout manager and adapter are created once per holder. The span count is
            // updated on every bind, so a recycled holder matches its current group.
            if (binding.recyclerView.getAdapter() == null) {
                // Columns = min(option count, 3), at least 1. For example, 2 options give 2
                // columns and 5 give 3. A group with no options keeps one column, since
                // GridLayoutManager rejects a span of 0.
                binding.recyclerView.setLayoutManager(new GridLayoutManager(binding.getRoot().getContext(), Math.max(1, Math.min(optionGroup.getOptionList().size(), 3))));
                StoreOptionAdapter adapter = new StoreOptionAdapter(optionCollected, editable);
                adapter.setHasStableIds(true);
                binding.recyclerView.setAdapter(adapter);
            }
            ((GridLayoutManager) binding.recyclerView.getLayoutManager()).setSpanCount(Math.max(1, Math.min(optionGroup.getOptionList().size(), 3)));
            binding.getViewModel().selectGroup(optionGroup);
        }
    }

    class ImageOptionViewHolder extends RecyclerView.ViewHolder {
        RecyclerPairBinding binding;

        ImageOptionViewHolder(RecyclerPairBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.secondList.setNestedScrollingEnabled(false);
            this.binding.firstList.setNestedScrollingEnabled(false);
        }

        void bind(StoreOptionGroup optionGroup) {
            if (binding.getModel() == null) {
                binding.setModel(new StoreOptionGroupViewModel(optionCollected));
            }
            if (binding.firstList.getAdapter() == null) {
                // Uses the same column rule as option rows: min(option count, 3), at least 1, so 4
                // options give 3 columns. The span is updated on every bind below.
                binding.firstList.setLayoutManager(new GridLayoutManager(binding.getRoot().getContext(), Math.max(1, Math.min(optionGroup.getOptionList().size(),3))));
                StoreOptionAdapter tagAdapter = new StoreOptionAdapter(optionCollected, editable);
                tagAdapter.setHasStableIds(true);
                binding.firstList.setAdapter(tagAdapter);
            }
            ((GridLayoutManager) binding.firstList.getLayoutManager()).setSpanCount(Math.max(1, Math.min(optionGroup.getOptionList().size(), 3)));
            if (binding.secondList.getAdapter() == null) {
                binding.secondList.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext()));
                // Created once per holder, so the selectable and deletable settings stay fixed for
                // the holder's lifetime.
                StoreOptionImageAdapter imageAdapter = new StoreOptionImageAdapter(optionCollected, editable);
                imageAdapter.setHasStableIds(true);
                imageAdapter.setSelectable(showTopDivider);
                imageAdapter.setDeletable(showBottomDivider);
                binding.secondList.setAdapter(imageAdapter);
            }
            binding.getModel().selectGroup(optionGroup);
        }
    }

    class InputOptionViewHolder extends RecyclerView.ViewHolder {
        RecyclerListBinding binding;

        InputOptionViewHolder(RecyclerListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.recyclerView.setNestedScrollingEnabled(false);
        }

        void bind(StoreOptionGroup optionGroup) {
            if (binding.getViewModel() == null) {
                binding.setViewModel(new StoreOptionGroupSelectViewModel());
            }
            if (binding.recyclerView.getAdapter() == null) {
                // A plain vertical list, so, unlike the grids, nothing needs resizing on rebind.
                binding.recyclerView.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext()));
                StoreOptionInputAdapter inputAdapter = new StoreOptionInputAdapter(optionCollected, editable);
                inputAdapter.setHasStableIds(true);
                binding.recyclerView.setAdapter(inputAdapter);
            }
            // Only the view model changes on rebind; the adapter instance stays the same.
            binding.getViewModel().selectGroup(optionGroup);
        }
    }
}
