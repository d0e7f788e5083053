/*
 * Tracks the selected bill for list rows. Toggling the same instance again fires notifyChange,
 * since ObservableField.set ignores an identical value. selectable is the owner's flag object, so
 * both sides share it.
 */
package app.bill.viewmodel;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.telveto.salesman.model.bean.bill.BillMain;

public class BillMainSelector {
    public ObservableField<BillMain> selectedBill = new ObservableField<>();
    public ObservableBoolean selectable = new ObservableBoolean();

    public BillMainSelector(ObservableBoolean selectable) {
        this.selectable = selectable;
    }

    public void toggleBill(BillMain bill) {
        if (selectedBill.get() == bill) {
            selectedBill.notifyChange();
        } else {
            selectedBill.set(bill);
        }
    }
}
