/*
 * Toggles sorting by amount or by order count by writing a StoreFilterData into an area filter
 * field shared with the caller, whose callbacks see each change; clicking the active sort again
 * clears it to null.
 */
package app.store.visit.map;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.telveto.salesman.model.data.StoreFilterData;

public class StoreSortViewModel {

    public ObservableField<String> title;
    public ObservableBoolean expandedState;
    public ObservableField<StoreFilterData> areaFilter = new ObservableField<>(StoreFilterData.getStoreAreaByDefault());

    public StoreSortViewModel(ObservableField<String> title, ObservableBoolean expandedState, ObservableField<StoreFilterData> areaFilter) {
        this.title = title;
        this.expandedState = expandedState;
        this.areaFilter = areaFilter;
    }

    /**
     * E.g. with the amount sort active this click sets null; otherwise amount replaces any count
     * sort.
     */
    public void onSortByAmountClick(View view) {
        String selectedTitle = getSelectedTitle();
        if ("销量从高到低".equals(selectedTitle)) {
            areaFilter.set(null);
        } else {
            areaFilter.set(new StoreFilterData("amount", "销量从高到低"));
        }
    }

    public void onSortByCountClick(View view) {
        String selectedTitle = getSelectedTitle();
        if ("下单数从高到低".equals(selectedTitle)) {
            areaFilter.set(null);
        } else {
            areaFilter.set(new StoreFilterData("count", "下单数从高到低"));
        }
    }

    /**
     * The current sort is identified by its title, so a null filter or title means no sort is
     * active.
     */
    private String getSelectedTitle() {
        return areaFilter.get() == null ? null : areaFilter.get().getTitle();
    }
}
