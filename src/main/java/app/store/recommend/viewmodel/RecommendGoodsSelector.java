/*
 * Keeps the currently selected goods in an observable field for binding and opens an add-to-cart
 * popup for that selection. A static helper rebuilds a LinearLayout of coloured labels from a
 * goods' tags.
 */
package app.store.recommend.viewmodel;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ObservableField;

import app.helper.ScreenUtils;
import app.helper.ViewUtils;
import b.f.a.h.app.ActivityStack;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.recommend.GoodsTag;
import com.telveto.salesman.model.bean.recommend.RecommendGoods;
import com.telveto.salesman.module.bill.view.GoodsAddToCartPopup;

import java.util.List;

/**
 * Dedicated component for holding generic goods which can be added to cart.
 * 独立封装含有通用单品信息的组件，单品可加入单据或购物车。
 */
public class RecommendGoodsSelector {
    public ObservableField<RecommendGoods> selectedGoods = new ObservableField<>();

    public RecommendGoodsSelector() {
    }

    /**
     * The comparison is by reference. Picking the same instance again leaves the value unchanged
     * but calls notifyChange, so observers still run; any other instance, including null, is set.
     */
    public void toggleSelection(RecommendGoods goods) {
        if (selectedGoods.get() == goods) {
            selectedGoods.notifyChange();
        } else {
            selectedGoods.set(goods);
        }
    }

    /**
     * A selection must exist, because selectedGoods.get() is dereferenced. The goods object itself
     * gets push type "replenish" before the popup receives it.
     */
    public void showReplenishDialog(View view) {
        GoodsAddToCartPopup dialog = new GoodsAddToCartPopup(ActivityStack.getInstance().peekActivity());
        selectedGoods.get().setPushType("replenish");
        dialog.show(view.getRootView(), selectedGoods.get());
    }

    /**
     * Removes all existing labels first, so each call fully replaces the row; tags must be
     * non-null.
     */
    public static void renderTags(LinearLayout tagGroup, RecommendGoods goods) {
        List<GoodsTag> tags = goods.getTags();
        tagGroup.removeAllViews();
        int margin = ScreenUtils.dpToPx(5.0F);
        for (GoodsTag tag : tags) {
            TextView textView = (TextView) LayoutInflater.from(tagGroup.getContext()).inflate(R.layout.view_goods_label, null);
            textView.setGravity(Gravity.CENTER);

            textView.setBackgroundColor(ViewUtils.getColor(tag.getBgColor()));
            textView.setTextColor(ViewUtils.parseColor(tag.getTitleColor(), R.color.c0));
            textView.setText(tag.getTitle());

            // Inflated without a parent, the label has no layout params until addView supplies
            // LinearLayout defaults, so the 5 dp right margin can only be set after this call.
            tagGroup.addView(textView);
            LinearLayout.LayoutParams params = ((LinearLayout.LayoutParams) textView.getLayoutParams());
            params.setMargins(0, 0, margin, 0);
        }
    }
}
