/*
 * Holds the store collection bound to a row and, on click, opens either the store detail or the
 * collection detail for it.
 */
package store.board.viewmodel;

import android.app.Activity;
import android.view.View;

import androidx.databinding.ObservableField;

import app.helper.ActivityNavigator;

import com.telveto.salesman.model.bean.store.StoreCollection;

public class StoreCollectionSelectViewModel {

    public ObservableField<StoreCollection> selectedCollection = new ObservableField<>();

    public void toggleSelection(StoreCollection entity) {
        // Same reference calls notifyChange because set skips notifying on an unchanged value.
        if (selectedCollection.get() == entity) {
            selectedCollection.notifyChange();
        } else {
            selectedCollection.set(entity);
        }
    }

    public void openStoreDetail(View view) {
        // Needs a selection and a context that is an Activity, or the call throws.
        ActivityNavigator.openNewStoreDetail((Activity) view.getContext(), selectedCollection.get().getStoreId());
    }

    public void openCollection(View view) {
        ActivityNavigator.openStoreCollectionDetail(view.getContext(), selectedCollection.get());
    }
}
