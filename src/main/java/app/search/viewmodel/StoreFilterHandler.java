/*
 * Exposes a store filter value and a checked flag as public observable fields, together with an
 * onSelect handler that takes a View.
 */
package app.search.viewmodel;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.telveto.salesman.model.data.StoreFilterData;

public class StoreFilterHandler {

    public ObservableField<StoreFilterData> storeFilter;
    public ObservableBoolean checked;

    public void onSelect(View view) {
        // Always throws a NullPointerException.
        throw null;
    }
}
