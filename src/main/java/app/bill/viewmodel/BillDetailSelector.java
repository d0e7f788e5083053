/*
 * Holds the selection state that bill detail rows bind to, and formats their price and title text.
 * toggleDetail stores the tapped detail and the expanded flag. The static binders write into
 * TextViews and highlight the ¥ sign or the sales-unit prefix with a text style.
 */
package app.bill.viewmodel;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.helper.FormatUtils;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.bill.BillDetail;

public class BillDetailSelector {
    public ObservableField<BillDetail> selectedDetail = new ObservableField<>();
    public ObservableBoolean expanded = new ObservableBoolean();
    public ObservableBoolean enabled = new ObservableBoolean();

    public BillDetailSelector(ObservableBoolean enabled) {
        // The owner's flag replaces the default instance, so both sides observe the same object.
        this.enabled = enabled;
    }

    /**
     * 设置与取消订单
     */
    public void toggleDetail(BillDetail goods, boolean expand) {
        // Details are compared by reference. Re-tapping the same detail calls notifyChange because
        // ObservableField.set ignores a value identical to the current one, so without it
        // listeners would not fire.
        if (selectedDetail.get() == goods) {
            selectedDetail.notifyChange();
        } else {
            selectedDetail.set(goods);
        }
        expanded.set(expand);
    }

    //设置价格
    public static void bindPrice(TextView textView, double unitPrice) {
        if (unitPrice > 0) {
            textView.setVisibility(View.VISIBLE);
            String priceText = FormatUtils.getString(R.string.unit_price_format, unitPrice);
            textView.setText(FormatUtils.highlightRegex(priceText, R.style.text_c7_f2, "¥"));
        } else {
            // INVISIBLE rather than GONE keeps the view's space, so a price of 0 or below leaves a
            // blank slot.
            textView.setVisibility(View.INVISIBLE);
        }
    }

    //设置详细信息
    public static void bindDetailTitle(TextView titleText, BillDetail bill, boolean expanded) {
        if (expanded) {
            titleText.setText(bill.getTitle());
        } else {
            String titleTextText = bill.getSalesUnitFormat() + " " + bill.getTitle();
            titleText.setText(FormatUtils.highlightRegex(titleTextText, R.style.text_c7_f3, bill.getSalesUnitFormat()));
        }
    }
}
