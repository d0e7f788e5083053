/*
 * Holds the recommended goods the user has selected, in an observable field for binding. A
 * replenish click marks that goods with push type "replenish" and passes it to the host to
 * display. This happens only when the host activity is a BillRecommendActivity.
 */
package app.bill.viewmodel;

import android.app.Activity;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;

import com.telveto.salesman.model.bean.recommend.RecommendGoods;
import com.telveto.salesman.module.bill.view.BillRecommendActivity;

public class BillRecommendViewModel2 extends BaseObservable {
    public ObservableField<RecommendGoods> recommendGoods = new ObservableField<>();
    private Activity activity;

    public BillRecommendViewModel2(Activity activity) {
        this.activity = activity;
    }

    public void selectGoods(RecommendGoods goods) {
        recommendGoods.set(goods);
    }

    public void onReplenishClick(View view) {
        // Any other host activity silently ignores the click.
        if (activity instanceof BillRecommendActivity) {
            // selectGoods must have run first, because this call uses the field's current value.
            recommendGoods.get().setPushType("replenish");
            ((BillRecommendActivity)activity).showRecommendGoods(recommendGoods.get());
        }
    }
}
