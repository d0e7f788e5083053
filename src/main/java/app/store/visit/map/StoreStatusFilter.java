/*
 * Holds two filter selections, one on relation and one on check state, which click handlers bound
 * in a layout set to fixed FilterStatus values. The constructor replaces the default fields with
 * the caller's observables, so the selections are shared with the caller and anyone observing them
 * sees each click.
 */
package app.store.visit.map;

import android.view.View;

import androidx.databinding.ObservableField;

public class StoreStatusFilter {

    public ObservableField<FilterStatus> relationFilter = new ObservableField<>(FilterStatus.ALL);
    public ObservableField<FilterStatus> checkFilter = new ObservableField<>(FilterStatus.ALL);

    /**
     * The ALL-initialised defaults are discarded here. Both arguments must be non-null, since
     * every click handler calls set on them.
     */
    public StoreStatusFilter(ObservableField<FilterStatus> relationFilter, ObservableField<FilterStatus> checkFilter) {
        this.relationFilter = relationFilter;
        this.checkFilter = checkFilter;
    }

    public void onRelationAllClick(View view) {
        relationFilter.set(FilterStatus.ALL);
    }

    public void onRelationWaitClick(View view) {
        relationFilter.set(FilterStatus.WAIT_CHECK);
    }

    public void onRelationPassClick(View view) {
        relationFilter.set(FilterStatus.PASS);
    }

    public void onRelationRejectClick(View view) {
        relationFilter.set(FilterStatus.REJECT);
    }

    public void onCheckAllClick(View view) {
        checkFilter.set(FilterStatus.ALL);
    }

    public void onCheckWaitClick(View view) {
        checkFilter.set(FilterStatus.WAIT_CHECK);
    }

    public void onCheckPassClick(View view) {
        checkFilter.set(FilterStatus.PASS);
    }

    public void onCheckRejectClick(View view) {
        checkFilter.set(FilterStatus.REJECT);
    }

    /**
     * Only the check filter offers UN_RELATION; the relation handlers stop at REJECT.
     */
    public void onCheckUnrelatedClick(View view) {
        checkFilter.set(FilterStatus.UN_RELATION);
    }

    public enum FilterStatus {
        /**
         * Each status carries a fixed integer code in value: ALL is -1, and the others run from 0
         * to 3 in declaration order.
         */
        ALL(-1), WAIT_CHECK(0), PASS(1), REJECT(2), UN_RELATION(3);

        public int value;

        FilterStatus(int v) {
            value = v;
        }
    }
}
