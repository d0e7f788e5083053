/*
 * Keeps the option group bound to a row and, through a static binder, hands a non-null group to
 * the list's input adapter.
 */
package app.store.library.viewmodel;

import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import com.telveto.salesman.model.bean.store.option.StoreOptionGroup;
import com.telveto.salesman.module.store.collection.view.StoreOptionInputAdapter;

public class StoreOptionGroupSelectViewModel {

    public ObservableField<StoreOptionGroup> selectedGroup = new ObservableField<>();

    public void selectGroup(StoreOptionGroup entity) {
        // Same reference calls notifyChange because set skips notifying on an unchanged value.
        if (selectedGroup.get() == entity) {
            selectedGroup.notifyChange();
        } else {
            selectedGroup.set(entity);
        }
    }

    public static void bindGroupSelection(RecyclerView rv, StoreOptionGroup group) {
        // The adapter must be a StoreOptionInputAdapter or the cast throws; a null group leaves it
        // as is.
        if (group != null) {
            ((StoreOptionInputAdapter) rv.getAdapter()).setOptionGroup(group);
        }
    }

}
