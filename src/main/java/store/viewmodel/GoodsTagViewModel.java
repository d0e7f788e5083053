/*
 * Keeps the selected goods and renders that goods' tags as a row of labels, each coloured from its
 * tag and spaced 5 dp from the next.
 */
package store.viewmodel;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ObservableField;

import app.helper.ScreenUtils;
import app.helper.ViewUtils;

import com.telveto.salesman.R;
import com.telveto.salesman.app.Stateful;
import com.telveto.salesman.model.bean.recommend.GoodsTag;
import com.telveto.salesman.model.bean.recommend.RecommendGoods;

import java.util.List;

public class GoodsTagViewModel implements Stateful {
    public ObservableField<RecommendGoods> selectedGoods = new ObservableField<>();

    public void toggleSelect(RecommendGoods goods) {
        if (selectedGoods.get() == goods) {
            selectedGoods.notifyChange();
        } else {
            selectedGoods.set(goods);
        }
    }

    public static void bindTags(LinearLayout ll, RecommendGoods goods) {
        if (goods == null) {
            return;
        }
        List<GoodsTag> tags = goods.getTags();
        // Old labels are removed first, so rebinding a recycled row does not stack tags; a null
        // goods returns before this point and keeps the old labels.
        ll.removeAllViews();
        int margin = ScreenUtils.dp2px(5f);
        for (GoodsTag goodsTag : tags) {
            TextView textView = (TextView) LayoutInflater.from(ll.getContext()).inflate(R.layout.view_goods_label, null);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundColor(ViewUtils.getColor(goodsTag.getBgColor()));
            textView.setTextColor(ViewUtils.parseColor(goodsTag.getTitleColor(), R.color.c0));
            textView.setText(goodsTag.getTitle());
            // The view is inflated without a parent, so its LinearLayout params exist only after
            // addView, and the margin must be set after this call.
            ll.addView(textView);
            ((LinearLayout.LayoutParams)textView.getLayoutParams()).setMargins(0, 0, margin, 0);
        }
    }
}
