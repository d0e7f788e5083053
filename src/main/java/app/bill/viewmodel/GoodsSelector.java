/*
 * Tracks the goods selected in a list and formats goods titles. toggleGoods re-notifies instead of
 * setting when the same instance is toggled again, since set ignores an identical value.
 */
package app.bill.viewmodel;

import android.widget.TextView;

import androidx.databinding.ObservableField;

import app.helper.FormatUtils;

import com.telveto.salesman.R;
import com.telveto.salesman.model.data.Goods;

public class GoodsSelector {
    public ObservableField<Goods> selectedGoods = new ObservableField<>();

    /**
     * 商品选择器
     */
    public void toggleGoods(Goods goods) {
        if (selectedGoods.get() == goods) {
            selectedGoods.notifyChange();
        } else {
            selectedGoods.set(goods);
        }
    }

    //设置下单界面单位
    public static void bindGoodsTitle(TextView titleText, Goods item) {
        // A null item leaves the previous text in place. The highlight matches the trimmed unit,
        // so spaces around the unit in the format do not stop the match.
        if (item != null) {
            String titleTextText = item.getSalesUnitFormat() + " " + item.getTitle();
            titleText.setText(FormatUtils.highlightRegex(titleTextText, R.style.text_c7_f3, item.getSalesUnitFormat().trim()));
        }
    }
}
