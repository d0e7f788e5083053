/*
 * Tracks the selected store collection and offers two click targets: one opens the store detail
 * for the collection's store ID, the other opens the collection detail itself.
 */
package app.store.visit.map;

import android.app.Activity;
import android.view.View;

import androidx.databinding.ObservableField;

import app.helper.ActivityNavigator;

import com.telveto.salesman.model.bean.store.StoreCollection;

public class StoreCollectionSelector {
    public ObservableField<StoreCollection> selectedCollection = new ObservableField<>();

    /**
     * Passing the currently selected instance forces notifyChange, so bound views refresh even
     * though the value is unchanged.
     */
    public void toggleSelection(StoreCollection collection) {
        if(this.selectedCollection.get() == collection) {
            selectedCollection.notifyChange();
        } else {
            this.selectedCollection.set(collection);
        }
    }

    /**
     * The view's context is cast to Activity, and getStoreId is called on the selection, so this
     * relies on a view hosted in an activity and on a collection already being selected.
     */
    public void openStoreDetail(View view) {
        ActivityNavigator.openNewStoreDetail((Activity) view.getContext(), selectedCollection.get().getStoreId());
    }

    public void openCollectionDetail(View view) {
        ActivityNavigator.openStoreCollectionDetail(view.getContext(), selectedCollection.get());
    }
}
