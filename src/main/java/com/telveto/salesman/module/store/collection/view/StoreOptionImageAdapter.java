/*
 * Shows as image cells only those options of a group that already appear in the shared
 * collected-options list. Each cell's view model reads that same list and the shared edit-mode
 * flag. A tap in edit mode on a mutable group changes nothing here; it is posted over RxBus as a
 * StoreOptionSelection carrying the adapter's selectable and deletable flags.
 */
package com.telveto.salesman.module.store.collection.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.LinearRelativeBinding;
import app.store.library.viewmodel.StoreOptionSingleViewModel;
import app.helper.StoreOptionSelection;
import app.helper.RxBus;
import app.helper.ScreenUtils;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.store.option.StoreOption;
import com.telveto.salesman.model.bean.store.option.StoreOptionCollected;
import com.telveto.salesman.model.bean.store.option.StoreOptionGroup;

import java.util.ArrayList;
import java.util.List;

public class StoreOptionImageAdapter extends RecyclerView.Adapter<StoreOptionImageAdapter.ImageViewHolder> {

    private List<StoreOption> options;
    private StoreOptionGroup optionGroup;
    /**
     * Shared with the caller and the cell view models; it must be an ObservableArrayList because
     * bind casts it to one.
     */
    private ObservableList<StoreOptionCollected> collectedOptions;
    private boolean selectable;
    private boolean deletable;

    public ObservableBoolean editMode;

    public StoreOptionImageAdapter(ObservableList<StoreOptionCollected> collectedOptions, ObservableBoolean editMode) {
        options = new ArrayList<>();
        this.collectedOptions = collectedOptions;
        this.editMode = editMode;
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setDeletable(boolean deletable) {
        this.deletable = deletable;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_store_library_store_option_image_item, parent, false));
    }

    /**
     * Rebuilds the shown list from the group's options, keeping an option only when a
     * StoreOptionCollected for it is contained in collectedOptions under that class's equality; a
     * null group or list gives an empty adapter. Later changes to collectedOptions are not
     * reflected until this runs again.
     */
    public void setOptionGroup(StoreOptionGroup optionGroup) {
        options.clear();
        if (collectedOptions != null && optionGroup != null) {
            for (StoreOption option : optionGroup.getOptionList()) {
                if (collectedOptions.contains(new StoreOptionCollected(optionGroup, option))) {
                    options.add(option);
                }
            }
        }
        this.optionGroup = optionGroup;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        holder.bind(options.get(position));
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        LinearRelativeBinding binding;

        ImageViewHolder(LinearRelativeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // two images per row with a 34:19 ratio, plus the margin
            final int screenWidth = ScreenUtils.getDisplayMetrics().widthPixels;
            final int margin = ScreenUtils.dp2px(15f);
            final float singleWidth = (screenWidth - 2 * margin - ScreenUtils.dp2px(5f)) / 2f;
            ViewGroup.LayoutParams params = this.binding.containerLayout.getLayoutParams();
            // Example: on a 1080 px wide screen at density 3, margin is 45 px and the gap 15 px,
            // so singleWidth = (1080 - 90 - 15) / 2 = 487.5 and height = (int)(487.5 * 19 / 34) +
            // 45 = 272 + 45 = 317 px.
            params.height = (int) (singleWidth * 19 / 34) + margin;
        }

        void bind(StoreOption option) {
            // The view model is created once per holder and reused when the holder is recycled;
            // only the shown option changes on each bind.
            if (binding.getViewModel() == null) {
                binding.setViewModel(new StoreOptionSingleViewModel((ObservableArrayList<StoreOptionCollected>) collectedOptions, editMode));
            }
            binding.getViewModel().selectOption(option);
            binding.optionLayout.setOnClickListener(v -> {
                // Taps do nothing outside edit mode or for an immutable group; optionGroup is read
                // at click time, so it is the most recently set group.
                if (!editMode.get() || optionGroup.isImmutable()) {
                    return;
                }
                StoreOptionCollected temp = null;
                // An already collected entry with the same option code is reused so its existing
                // data travels with the selection; otherwise a fresh entry for this group and
                // option is made.
                for (StoreOptionCollected collected : collectedOptions) {
                    if (collected.getOptionCode().equals(option.getOptionCode())) {
                        temp = collected;
                        break;
                    }
                }
                if (temp == null) {
                    temp = new StoreOptionCollected(optionGroup, option);
                }
                StoreOptionSelection selection = new StoreOptionSelection(temp);
                selection.setFlags(selectable, deletable);
                RxBus.getInstance().post(selection);
            });
        }
    }
}
