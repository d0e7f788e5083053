/*
 * Backs one store collection row. It keeps the bound collection, a checked flag and a
 * checkbox-visible flag, opens the collection's detail screen on click, and supplies a static
 * binder that picks the placeholder for the row image.
 */
package app.store.library.viewmodel;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.helper.ActivityNavigator;
import app.helper.FormatUtils;
import app.helper.ViewUtils;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.store.StoreCollection;
import com.telveto.salesman.ui.EasySimpleDraweeView;

public class StoreCollectionItemViewModel {

    public ObservableField<StoreCollection> selectedCollection = new ObservableField<>();

    public ObservableBoolean isChecked = new ObservableBoolean();

    public ObservableBoolean isVisible = new ObservableBoolean();

    public StoreCollectionItemViewModel(boolean checkboxVisible) {
        isVisible.set(checkboxVisible);
    }

    public void setChecked(boolean checked) {
        this.isChecked.set(checked);
    }

    public void toggleSelection(StoreCollection entity) {
        // ObservableField.set does not notify when given the same reference, so a rebind with the
        // same object calls notifyChange to force bound views to refresh.
        if (selectedCollection.get() == entity) {
            selectedCollection.notifyChange();
        } else {
            selectedCollection.set(entity);
        }
    }

    public void openCollection(View view) {
        // Passes the collection held now, which is null if toggleSelection was never called.
        ActivityNavigator.openStoreCollectionDetail(view.getContext(), selectedCollection.get());
    }

    public static void setPlaceholder(EasySimpleDraweeView sdv, String image) {
        // Does nothing without a view or hierarchy; an empty image string picks the un-uploaded
        // placeholder, and any other string picks the standard one.
        if (sdv != null && sdv.getHierarchy() != null) {
            sdv.getHierarchy().setPlaceholderImage(
                    ViewUtils.getDrawable(FormatUtils.isEmpty(image) ? R.drawable.bg_un_upload_place_holder : R.drawable.place_holder_120));
        }
    }

}
