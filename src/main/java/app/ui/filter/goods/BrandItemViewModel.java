/*
 * Item model for one brand row. It keeps the id passed in and the brand data set later, and a
 * click opens the goods list for that name and id.
 */
package app.ui.filter.goods;

import android.view.View;

import androidx.databinding.ObservableField;

import app.helper.ActivityNavigator;

import com.telveto.salesman.app.Stateful;
import com.telveto.salesman.model.data.BrandData;

public class BrandItemViewModel implements Stateful {

    public ObservableField<BrandData> brandData = new ObservableField<>();

    private Long brandId;

    public BrandItemViewModel(Long brandId) {
        this.brandId = brandId;
    }

    public void setBrand(BrandData data) {
        this.brandData.set(data);
    }

    public void onBrandClick(View view) {
        // setBrand must have run first, since the name is read from brandData.
        ActivityNavigator.openGoodsList(view.getContext(), brandData.get().getName(), brandId);
    }

}
