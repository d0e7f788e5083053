/*
 * Holds the goods picked in a recommendation list and the amount chosen for it, turning amount
 * changes from AmountWidget into the toast text and progress flag that the selected RecommendGoods
 * computes. A static binding adapter renders a goods item's tags as colored labels.
 */
package app.bill.viewmodel;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.BaseObservable;
import androidx.databinding.BindingAdapter;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.helper.ScreenUtils;
import app.helper.ViewUtils;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.recommend.GoodsTag;
import com.telveto.salesman.model.bean.recommend.RecommendGoods;
import com.telveto.salesman.ui.AmountWidget;

import java.util.List;

public class RecommendGoodsViewModel extends BaseObservable implements AmountWidget.AmountListener {

    public ObservableField<RecommendGoods> selectedGoods;
    /**
     * -1 means nothing selected; no method in this class changes it.
     */
    public ObservableInt selectedPosition;
    public ObservableBoolean showAddToCartProgress;
    public ObservableField<String> countToast;

    private int amount;

    public RecommendGoodsViewModel() {
        selectedGoods = new ObservableField<>();
        selectedPosition = new ObservableInt(-1);
        showAddToCartProgress = new ObservableBoolean();
        countToast = new ObservableField<>();
    }

    /**
     * ObservableField.set does not notify when the same object is set again, so a repeat selection
     * calls notifyChange to force a rebind; the final call notifies in either case.
     */
    public void selectGoods(RecommendGoods goods) {
        if (selectedGoods.get() == goods) {
            selectedGoods.notifyChange();
        } else {
            selectedGoods.set(goods);
        }
        selectedGoods.notifyChange();
    }

    /**
     * Resets the amount to 1; a goods must be selected first, since both reads dereference it.
     */
    public void refreshGoodsState() {
        amount = 1;
        countToast.set(selectedGoods.get().getShowCountToast(amount, false));
        showAddToCartProgress.set(selectedGoods.get().isShowAddToCartProgress(amount));
    }

    @Override
    public void onAmountChanged(int amount) {
        // Stores the new amount and recomputes both values from the selected goods, which must not
        // be null.
        this.amount = amount;
        showAddToCartProgress.set(selectedGoods.get().isShowAddToCartProgress(amount));
        countToast.set(selectedGoods.get().getShowCountToast(amount, false));
    }

    @Override
    public void onMinReached() {
    }

    @Override
    public void onMaxReached() {
    }

    @BindingAdapter("goodsTags")
    public static void bindGoodsTags(LinearLayout container, RecommendGoods goods) {
        // Removes earlier labels so a rebind does not stack them. Each label is inflated without a
        // parent and gets its 5 dp right margin only after addView, which is when LinearLayout
        // supplies layout params.
        List<GoodsTag> tags = goods.getTags();
        container.removeAllViews();
        int margin = ScreenUtils.dpToPx(5.0F);
        for (GoodsTag tag : tags) {
            TextView textView = (TextView) LayoutInflater.from(container.getContext()).inflate(R.layout.view_goods_label, null);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundColor(ViewUtils.getColor(tag.getBgColor()));
            textView.setTextColor(ViewUtils.parseColor(tag.getTitleColor(), R.color.c0));
            textView.setText(tag.getTitle());
            container.addView(textView);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) textView.getLayoutParams();
            lp.setMargins(0, 0, margin, 0);
        }
    }

}
