/*
 * Holds one trace main entry and two display flags for a bound row. select either swaps in a new
 * entry or, when given the same instance, notifies observers anyway, so the row always redraws. It
 * then writes both flags.
 */
package app.bill.viewmodel;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.telveto.salesman.model.bean.bill.BillTrace;

public class BillTraceMainViewModel {
    public ObservableField<BillTrace.BillTraceMain> traceMain = new ObservableField<>();
    public ObservableBoolean showDetail = new ObservableBoolean();
    public ObservableBoolean showHint = new ObservableBoolean();

    public void select(BillTrace.BillTraceMain trace, boolean showDetail, boolean showHint) {
        // The == check compares references, so an equal but distinct object goes through set().
        if (traceMain.get() == trace) {
            // set() ignores an equal value, so force a refresh
            traceMain.notifyChange();
        } else {
            traceMain.set(trace);
        }
        this.showDetail.set(showDetail);
        this.showHint.set(showHint);
    }
}
