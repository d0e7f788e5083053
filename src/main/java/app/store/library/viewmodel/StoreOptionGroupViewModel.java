/*
 * Tracks the bound option group plus a list of collected options, and offers two static binders:
 * one passes a non-null group to a StoreOptionAdapter, the other passes it to a
 * StoreOptionImageAdapter.
 */
package app.store.library.viewmodel;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.RecyclerView;

import com.telveto.salesman.model.bean.store.option.StoreOptionCollected;
import com.telveto.salesman.model.bean.store.option.StoreOptionGroup;
import com.telveto.salesman.module.store.collection.view.StoreOptionImageAdapter;
import com.telveto.salesman.module.store.collection.view.StoreOptionAdapter;

import java.util.List;

public class StoreOptionGroupViewModel {

    public ObservableField<StoreOptionGroup> selectedGroup = new ObservableField<>();
    public ObservableList<StoreOptionCollected> collectedOptions;

    /**
     * Keeps the caller's list reference, so changes made through either side are seen by both.
     */
    public StoreOptionGroupViewModel(ObservableList<StoreOptionCollected> collectedOptions) {
        this.collectedOptions = collectedOptions;
    }

    public void selectGroup(StoreOptionGroup entity) {
        // Same reference calls notifyChange because set skips notifying on an unchanged value.
        if (selectedGroup.get() == entity) {
            selectedGroup.notifyChange();
        } else {
            selectedGroup.set(entity);
        }
    }

    public static void bindGroupSelection(RecyclerView rv, StoreOptionGroup group) {
        if (group != null) {
            ((StoreOptionAdapter) rv.getAdapter()).setGroup(group);
        }
    }

    public static void bindGroupOptions(RecyclerView rv, StoreOptionGroup group, List<StoreOptionCollected> options) {
        // Only the group is forwarded; a null group skips the call, and the adapter must be a
        // StoreOptionImageAdapter for the cast to succeed.
        if (group != null) {
            ((StoreOptionImageAdapter) rv.getAdapter()).setOptionGroup(group);
        }
    }
}
