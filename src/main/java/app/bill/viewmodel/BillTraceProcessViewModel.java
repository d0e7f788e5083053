/*
 * Holds one trace process step and two display flags for a bound row. select replaces the step or,
 * when given the same instance, forces a change notification so the row still redraws. It then
 * writes the detail and hint flags.
 */
package app.bill.viewmodel;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.telveto.salesman.model.bean.bill.BillTrace;

public class BillTraceProcessViewModel {
    public ObservableField<BillTrace.BillTraceProcess> traceProcess = new ObservableField<>();
    public ObservableBoolean showDetail = new ObservableBoolean();
    public ObservableBoolean showHint = new ObservableBoolean();

    public void select(BillTrace.BillTraceProcess process, boolean showDetail, boolean showHint) {
        // The == check compares references, so only the very same instance triggers the forced
        // notification.
        if (traceProcess.get() == process) {
            // set() ignores an equal value, so force a refresh
            traceProcess.notifyChange();
        } else {
            traceProcess.set(process);
        }
        this.showDetail.set(showDetail);
        this.showHint.set(showHint);
    }
}
