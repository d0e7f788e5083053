package app.store.library.viewmodel;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.n;

import com.telveto.salesman.model.bean.store.option.StoreOption;
import com.telveto.salesman.model.bean.store.option.StoreOptionCollected;

public class StoreOptionSingleViewModel {

    public ObservableField<StoreOption> selectedOption = new ObservableField<>();
    public ObservableField<StoreOptionCollected> selectedCollected = new ObservableField<>();
    public n<StoreOptionCollected> collectedOptions;

    public StoreOptionSingleViewModel(n<StoreOptionCollected> collectedOptions, ObservableBoolean canEdit) {
        this.collectedOptions = collectedOptions;
    }

    /**
     * 选择
     */
    public void selectOption(StoreOption entity) {
        // Compares by reference (==).
        if (selectedOption.u() == entity) {
            selectedOption.t();
        } else {
            selectedOption.b(entity);
        }

        // With no shared list only the option toggles. Otherwise entity must be non-null, since
        // its option code is read.
        if (collectedOptions == null) return;
        // Only the first collected entry with the same option code is toggled.
        for (StoreOptionCollected collected : collectedOptions) {
            if (entity.getOptionCode().equals(collected.getOptionCode())) {
                if (selectedCollected.u() == collected) {
                    selectedCollected.t();
                } else {
                    selectedCollected.b(collected);
                }
                break;
            }
        }
    }

}
