/*
 * Tracks the chosen store with the same toggle that re-notifies on reselect. It also picks a store
 * image's placeholder based on whether the store has an image URL.
 */
package app.ui.filter.select;

import android.graphics.drawable.Drawable;

import androidx.databinding.ObservableField;

import app.helper.FormatUtils;
import app.helper.ViewUtils;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.store.Store;
import com.telveto.salesman.ui.EasySimpleDraweeView;

public class StoreChoiceViewModel {

    public ObservableField<Store> selectedStore = new ObservableField<>();

    public void toggleStore(Store store) {
        if (selectedStore.get() == store) {
            selectedStore.notifyChange();
        } else {
            selectedStore.set(store);
        }
    }

    public static void bindStoreImage(EasySimpleDraweeView image, String imageUrl) {
        // Returns quietly when the view or its hierarchy is missing.
        if (image == null || image.getHierarchy() == null) {
            return;
        }
        // Only the placeholder is set here, not the image itself. An empty URL gets
        // bg_un_upload_place_holder and any other URL gets place_holder_120.
        Drawable placeHolderDrawable = ViewUtils.getDrawable(FormatUtils.isEmpty(imageUrl) ? R.drawable.bg_un_upload_place_holder : R.drawable.place_holder_120);
        image.getHierarchy().setPlaceholderImage(placeHolderDrawable);
    }

}
