/*
 * Tracks the single brand selected for data binding.
 */
package app.model.recommend;

import androidx.databinding.ObservableField;

import com.telveto.salesman.model.bean.category.BrandBean;
import com.telveto.salesman.module.pickupbill.view.PickupBrandAdapter;

public class BrandSelector {
    public ObservableField<BrandBean> selectedBrand;

    public BrandSelector(PickupBrandAdapter.OnBrandSelectedListener listener) {
        selectedBrand = new ObservableField<>();
    }

    public void toggleBrand(BrandBean brand) {
        // Reselecting the current brand forces a notification, because set ignores an identical
        // reference.
        if (selectedBrand.get() == brand) {
            selectedBrand.notifyChange();
        } else {
            selectedBrand.set(brand);
        }
    }
}
