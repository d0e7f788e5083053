/*
 * Keeps only the selected-bill state: toggleBill stores a new bill, and for the same object it
 * calls notifyChange, since ObservableField.set would not notify for an unchanged value.
 */
package app.bill.ui;

import android.app.Activity;

import androidx.databinding.ObservableField;

import com.telveto.salesman.model.bean.bill.BillMain;
import com.telveto.salesman.ui.LoadingDialog;

public class BillDetailSelector {
    public ObservableField<BillMain> selectedBill = new ObservableField<>();

    public BillDetailSelector(Activity activity) {
        new LoadingDialog(activity);
    }

    public void toggleBill(BillMain bill) {
        if (selectedBill.get() == bill) {
            selectedBill.notifyChange();
        } else {
            selectedBill.set(bill);
        }
    }
}
