/*
 * Binds one option of a multi-option row: it records the option, whether another option is
 * selected, a focus flag, and the collected entry whose option code matches the option, looked up
 * in a list shared with the caller.
 */
package app.store.library.viewmodel;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableArrayList;

import com.telveto.salesman.model.bean.store.option.StoreOption;
import com.telveto.salesman.model.bean.store.option.StoreOptionCollected;

public class StoreOptionMultiViewModel {

    public ObservableField<StoreOption> selectedOption = new ObservableField<>();
    public ObservableField<StoreOptionCollected> selectedCollected = new ObservableField<>();
    public ObservableBoolean isSelected = new ObservableBoolean();
    public ObservableBoolean isFocused = new ObservableBoolean();

    public ObservableArrayList<StoreOptionCollected> collectedOptions;
    public ObservableBoolean canSelect;

    public StoreOptionMultiViewModel(ObservableArrayList<StoreOptionCollected> collectedOptions, ObservableBoolean canSelect) {
        this.collectedOptions = collectedOptions;
        this.canSelect = canSelect;
    }

    public void setFocused(boolean focused) {
        isFocused.set(focused);
    }

    /**
     * 选择
     */
    public void selectOption(StoreOption entity, boolean otherSelected) {
        isSelected.set(otherSelected);
        // Same reference calls notifyChange because set skips notifying on an unchanged value.
        if (selectedOption.get() == entity) {
            selectedOption.notifyChange();
        } else {
            selectedOption.set(entity);
        }

        // With no list, selectedCollected keeps its previous value.
        if (collectedOptions == null) return;
        // Linear scan where the first entry with an equal option code wins; entity must be
        // non-null since its code is dereferenced.
        for (StoreOptionCollected collected : collectedOptions) {
            if (entity.getOptionCode().equals(collected.getOptionCode())) {
                if (selectedCollected.get() == collected) {
                    selectedCollected.notifyChange();
                } else {
                    selectedCollected.set(collected);
                }
                return;
            }
        }
        // No match sets null, so an entry from an earlier binding is not kept.
        selectedCollected.set(null);
    }

}
