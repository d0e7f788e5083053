/*
 * Exposes a bill shared with its owner and opens its trace screen. The field passed in replaces
 * the default one, so changes made by the owner show here.
 */
package app.bill.viewmodel;

import android.view.View;

import androidx.databinding.ObservableField;

import app.helper.ActivityNavigator;

import com.telveto.salesman.model.bean.bill.BillMain;
import com.telveto.salesman.ui.label.LabelAlign;
import com.telveto.salesman.ui.label.LabelInfo;
import com.telveto.salesman.ui.label.LabelShape;
import com.telveto.salesman.ui.label.LabelTextView;

public class BillInfoViewModel {
    public ObservableField<BillMain> bill = new ObservableField<>();

    public BillInfoViewModel(ObservableField<BillMain> bill) {
        this.bill = bill;
    }

    public static void bindLabel(LabelTextView view, LabelInfo labelInfo) {
        view.bindLabel(labelInfo, LabelAlign.LEFT, LabelShape.SQUARE);
    }

    public void onDetailClick(View view) {
        // After-sales orders open the trace by afsId with -1 as bill id; plain bills pass the bill
        // id with -1 as afsId. A loaded bill is required.
        if (bill.get().getAfsId() > 0) {
            ActivityNavigator.openBillTrace(view.getContext(), -1, bill.get().getAfsId());
        } else {
            ActivityNavigator.openBillTrace(view.getContext(), bill.get().getBillId(), -1);
        }
    }
}
