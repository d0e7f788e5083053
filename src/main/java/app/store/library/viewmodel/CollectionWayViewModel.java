/*
 * Records which collection way is chosen, all or survey; each click handler sets the matching enum
 * on an observable field.
 */
package app.store.library.viewmodel;

import android.view.View;

import androidx.databinding.ObservableField;

import com.telveto.salesman.model.enums.CollectionWayEnum;

public class CollectionWayViewModel {

    public ObservableField<CollectionWayEnum> wayFilter = new ObservableField<>(CollectionWayEnum.ALL);


    /**
     * The caller's field replaces the default ALL one, so each selection lands in state the caller
     * also observes.
     */
    public CollectionWayViewModel(ObservableField<CollectionWayEnum> wayFilter) {
        this.wayFilter = wayFilter;
    }

    public void selectAll(View view) {
        wayFilter.set(CollectionWayEnum.ALL);
    }

    public void selectSurvey(View view) {
        wayFilter.set(CollectionWayEnum.SURVEY);
    }
}
