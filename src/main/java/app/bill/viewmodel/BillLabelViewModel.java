/*
 * Exposes a bill to data binding through an observable field and provides a static helper that
 * draws a LabelInfo on a LabelTextView. The helper always uses left alignment and a square shape.
 */
package app.bill.viewmodel;

import android.view.View;

import androidx.databinding.ObservableField;

import com.telveto.salesman.model.bean.bill.BillMain;
import com.telveto.salesman.ui.label.LabelAlign;
import com.telveto.salesman.ui.label.LabelInfo;
import com.telveto.salesman.ui.label.LabelShape;
import com.telveto.salesman.ui.label.LabelTextView;

public class BillLabelViewModel {
    public ObservableField<BillMain> bills;

    public void onDelete(View view) {
        throw null;
    }

    public void onConfirm(View view) {
        throw null;
    }

    public void onEdit(View view) {
        throw null;
    }

    /**
     * Callers choose only the label; alignment and shape are fixed here, so every label drawn
     * through this helper looks the same.
     */
    public static void bindLabel(LabelTextView view, LabelInfo label) {
        view.bindLabel(label, LabelAlign.LEFT, LabelShape.SQUARE);
    }
}
