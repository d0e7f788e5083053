/*
 * Binds one option of a single-option row, holding the option and the collected entry with the
 * same option code from a list shared with the caller.
 */
package app.store.library.viewmodel;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableArrayList;

import com.telveto.salesman.model.bean.store.option.StoreOption;
import com.telveto.salesman.model.bean.store.option.StoreOptionCollected;

public class StoreOptionSingleViewModel {

    public ObservableField<StoreOption> selectedOption = new ObservableField<>();
    public ObservableField<StoreOptionCollected> selectedCollected = new ObservableField<>();
    public ObservableArrayList<StoreOptionCollected> collectedOptions;

    public StoreOptionSingleViewModel(ObservableArrayList<StoreOptionCollected> collectedOptions, ObservableBoolean canEdit) {
        this.collectedOptions = collectedOptions;
    }

    /**
     * 选择
     */
    public void selectOption(StoreOption entity) {
        // Same reference calls notifyChange because set skips notifying on an unchanged value.
        if (selectedOption.get() == entity) {
            selectedOption.notifyChange();
        } else {
            selectedOption.set(entity);
        }

        // Without a list the collected entry keeps its previous value.
        if (collectedOptions == null) return;
        for (StoreOptionCollected collected : collectedOptions) {
            // The first entry whose option code equals the option's is chosen; entity must not be
            // null.
            if (entity.getOptionCode().equals(collected.getOptionCode())) {
                if (selectedCollected.get() == collected) {
                    selectedCollected.notifyChange();
                } else {
                    selectedCollected.set(collected);
                }
                return;
            }
        }
        // No match clears the collected entry to null.
        selectedCollected.set(null);
    }

}
