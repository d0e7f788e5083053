/*
 * Switches a shared ownership filter between the "nothing" option, id "0", and the "self" option,
 * id "1", writing into the ObservableField handed in.
 */
package app.store.visit.map;

import android.view.View;

import androidx.databinding.ObservableField;

import app.helper.FormatUtils;

import com.telveto.salesman.R;
import com.telveto.salesman.model.data.StoreFilterData;

public class StoreFilterViewModel {

    public static final String selfLabel = FormatUtils.getString(R.string.self);

    public static final String nothingLabel = FormatUtils.getString(R.string.is_nothing);

    public ObservableField<StoreFilterData> filter = new ObservableField<>(StoreFilterData.getStoreBelongtoByDefault());

    public StoreFilterViewModel(ObservableField<StoreFilterData> filter) {
        this.filter = filter;
    }

    /**
     * Returns early when the title already matches, so a repeated tap sets no new value and fires
     * no listeners, such as a reload.
     */
    public void onNothingClick(View view) {
        if (filter.get().getTitle().equals(nothingLabel)) {
            return;
        }

        filter.set(new StoreFilterData("0", nothingLabel));
    }

    public void onSelfClick(View view) {
        if (filter.get().getTitle().equals(selfLabel)) {
            return;
        }

        filter.set(new StoreFilterData("1", selfLabel));
    }
}
