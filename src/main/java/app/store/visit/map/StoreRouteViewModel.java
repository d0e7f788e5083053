/*
 * Shares an expanded flag owned by the caller and holds the selected route; choosing the
 * already-selected route again re-notifies observers instead of clearing the selection.
 */
package app.store.visit.map;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.telveto.salesman.app.Stateful;
import com.telveto.salesman.model.bean.store.StoreRoute;

public class StoreRouteViewModel implements Stateful {

    public ObservableBoolean expanded;
    public ObservableField<StoreRoute> selectedRoute = new ObservableField<>();

    public StoreRouteViewModel(ObservableBoolean expanded) {
        this.expanded = expanded;
    }

    /**
     * Reference comparison decides between notifyChange and set.
     */
    public void toggleRoute(StoreRoute route) {
        if(this.selectedRoute.get() == route) {
            selectedRoute.notifyChange();
        } else {
            this.selectedRoute.set(route);
        }
    }

}
