/*
 * Tracks a tentative environment choice made from a list of radio buttons and pushes it into a
 * parent ObservableField on confirmation. toggleSelection updates the local choice.
 * confirmSelection copies it to the parent only when the host differs. bindChecked checks a button
 * when its entry shares a host with the chosen one.
 */
package app.develop.environment;

import android.view.View;
import android.widget.RadioButton;

import androidx.databinding.ObservableField;

import com.telveto.salesman.model.develop.EnvironmentEntity;

public class EnvironmentSelectionHelper {

    public ObservableField<EnvironmentEntity> parentSelection;
    public ObservableField<EnvironmentEntity> selectedEnvironment = new ObservableField<>();

    public EnvironmentSelectionHelper(ObservableField<EnvironmentEntity> parentSelection) {
        this.parentSelection = parentSelection;
    }

    public void toggleSelection(EnvironmentEntity entity) {
        // Tapping the same instance again still notifies observers, so bound radio buttons
        // re-evaluate their checked state.
        if (selectedEnvironment.get() == entity) {
            selectedEnvironment.notifyChange();
        } else {
            this.selectedEnvironment.set(entity);
        }
    }

    public void confirmSelection(View view) {
        if (selectedEnvironment.get() == null) {
            return;
        }
        if (parentSelection == null || parentSelection.get() == null) {
            parentSelection.set(selectedEnvironment.get());
        } else {
            // Comparing hosts rather than instances means an equal entry does not fire a parent
            // change.
            if (!selectedEnvironment.get().getHost().equals(parentSelection.get().getHost())) {
                parentSelection.set(selectedEnvironment.get());
            }
        }
    }

    public static void bindChecked(RadioButton button, EnvironmentEntity entity, EnvironmentEntity environment) {
        if (entity == null || environment == null) { return; }
        button.setChecked(entity.getHost().equals(environment.getHost()));
    }
}
