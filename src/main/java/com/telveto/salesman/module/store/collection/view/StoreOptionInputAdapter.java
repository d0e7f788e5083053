/*
 * Shows every option of a group as a text input and keeps the shared collected-options list in
 * step with the typing: non-empty text puts an entry with that content into the list, and cleared
 * text removes it. Each holder gets one text watcher, which reads the holder's currently bound
 * option, so a recycled row updates the option it now shows.
 */
package com.telveto.salesman.module.store.collection.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.EditTextBinding;
import app.store.library.viewmodel.StoreOptionMultiViewModel;
import app.helper.FormatUtils;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.store.option.StoreOption;
import com.telveto.salesman.model.bean.store.option.StoreOptionCollected;
import com.telveto.salesman.model.bean.store.option.StoreOptionGroup;

import java.util.ArrayList;
import java.util.List;

public class StoreOptionInputAdapter extends RecyclerView.Adapter<StoreOptionInputAdapter.InputViewHolder> {

    private List<StoreOption> options;
    private StoreOptionGroup optionGroup;
    private ObservableList<StoreOptionCollected> collectedOptions;
    public ObservableBoolean editMode;

    public StoreOptionInputAdapter(ObservableList<StoreOptionCollected> collectedOptions, ObservableBoolean editMode) {
        options = new ArrayList<>();
        this.collectedOptions = collectedOptions;
        this.editMode = editMode;
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    /**
     * Unlike the image adapter there is no filtering against collected options; a null group
     * empties the list, so bind never runs with a null group.
     */
    public void setOptionGroup(StoreOptionGroup optionGroup) {
        this.optionGroup = optionGroup;
        options.clear();
        if (optionGroup != null) {
            options.addAll(optionGroup.getOptionList());
        }
        notifyDataSetChanged();
    }

    @Override
    public InputViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InputViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_store_library_store_option_input_item, parent, false));
    }

    @Override
    public void onBindViewHolder(InputViewHolder holder, int position) {
        holder.bind(options.get(position), position);
    }

    class InputViewHolder extends RecyclerView.ViewHolder {
        EditTextBinding binding;
        StoreOption boundOption;

        InputViewHolder(EditTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(StoreOption option, int position) {
            // Updated on every bind so the watcher, attached only once below, acts on the option
            // this row now shows.
            boundOption = option;
            if (binding.getViewModel() == null) {
                binding.setViewModel(new StoreOptionMultiViewModel((ObservableArrayList<StoreOptionCollected>) collectedOptions, editMode));
                binding.editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (collectedOptions != null) {
                            // The entry is replaced rather than edited: any entry equal to the new
                            // one is removed first, then the new one with the current text is
                            // added only when the text is not empty. Example: typing "a" and then
                            // deleting it leaves no entry for this option.
                            StoreOptionCollected temp = new StoreOptionCollected(optionGroup, boundOption);
                            temp.setContent(s.toString());
                            if (collectedOptions.contains(temp)) {
                                collectedOptions.remove(temp);
                            }
                            if (FormatUtils.isNotEmpty(s.toString())) {
                                collectedOptions.add(temp);
                            }
                        }
                    }
                });
            }
            // The second argument is true only for the last row, e.g. position 4 of 5 rows.
            binding.getViewModel().selectOption(option, position == getItemCount() - 1);
            // optionGroup is non-null here because rows exist only after a non-null group was set.
            binding.getViewModel().setFocused(optionGroup.isImmutable());
        }
    }
}
