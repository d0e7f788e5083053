/*
 * Holds one selected store collection for data binding and opens the detail screen for whichever
 * collection is selected when openCollection runs.
 */
package app.store.visit.map;

import android.view.View;

import androidx.databinding.ObservableField;

import app.helper.ActivityNavigator;

import com.telveto.salesman.model.bean.store.StoreCollection;

public class StoreCollectionChooser {
    public ObservableField<StoreCollection> selectedCollection = new ObservableField<>();

    /**
     * Re-selecting the same instance (reference comparison) calls notifyChange, because
     * ObservableField.set with an identical value would not notify observers.
     */
    public void toggleSelection(StoreCollection collection) {
        if(this.selectedCollection.get() == collection) {
            selectedCollection.notifyChange();
        } else {
            this.selectedCollection.set(collection);
        }
    }

    public void openCollection(View view) {
        ActivityNavigator.openStoreCollectionDetail(view.getContext(), selectedCollection.get());
    }
}
