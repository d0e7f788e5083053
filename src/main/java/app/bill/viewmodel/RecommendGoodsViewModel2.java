/*
 * Backs one recommended-goods row: toggleGoods keeps the goods in an observable field and
 * re-notifies when the same instance is bound again. bindTags rebuilds the row's tag strip,
 * turning each tag into an inflated TextView with its own background, text colour and title.
 */
package app.bill.viewmodel;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.helper.ScreenUtils;
import app.helper.ViewUtils;

import com.telveto.salesman.R;
import com.telveto.salesman.app.Stateful;
import com.telveto.salesman.model.bean.recommend.GoodsTag;
import com.telveto.salesman.model.bean.recommend.RecommendGoods;

import java.util.List;

public class RecommendGoodsViewModel2 implements Stateful {

    public ObservableField<RecommendGoods> goods = new ObservableField<>();
    public ObservableBoolean isOpen = new ObservableBoolean();

    public ObservableField<String> statusText = new ObservableField<>();

    public RecommendGoodsViewModel2(Activity activity) {

    }

    public void toggleGoods(RecommendGoods goods) {
        // Only the same reference counts as a match.
        if (this.goods.get() == goods) {
            // set() ignores an equal value, so force a refresh
            this.goods.notifyChange();
        } else {
            this.goods.set(goods);
        }
    }

    /**
     * goods and its tag list must be non-null, because the loop reads the list directly.
     */
    public static void bindTags(LinearLayout layout, RecommendGoods goods) {
        List<GoodsTag> tags = goods.getTags();
        // Clears the labels of previously bound goods, so rebinding a recycled row doesn't stack
        // old tags.
        layout.removeAllViews();
        int margin = ScreenUtils.dp2px(5f);
        for (GoodsTag tag : tags) {
            // Inflated with a null parent, so the label has no layout params until addView gives
            // it default LinearLayout ones.
            TextView label = (TextView) LayoutInflater.from(layout.getContext()).inflate(R.layout.view_goods_label, null);
            label.setGravity(Gravity.CENTER);
            label.setBackgroundColor(ViewUtils.getColor(tag.getBgColor()));
            label.setTextColor(ViewUtils.parseColor(tag.getTitleColor(), R.color.c0));
            label.setText(tag.getTitle());
            layout.addView(label);
            ((LinearLayout.LayoutParams)label.getLayoutParams()).setMargins(0, 0, margin, 0);
        }
    }
}
