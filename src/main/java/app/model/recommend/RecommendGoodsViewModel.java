/*
 * Holds a list of goods and hands it to a PickupConfirmDetailGoodsAdapter through the static
 * binding method.
 */
package app.model.recommend;

import androidx.databinding.BaseObservable;
import androidx.recyclerview.widget.RecyclerView;

import com.telveto.salesman.model.bean.recommend.RecommendGoods;
import com.telveto.salesman.module.pickupbill.view.PickupConfirmDetailGoodsAdapter;

import java.util.ArrayList;
import java.util.List;

public class RecommendGoodsViewModel extends BaseObservable {
    private ArrayList<RecommendGoods> goods = new ArrayList<>();

    /**
     * The given list is kept by reference, not copied, so later changes by the caller show up
     * here. Clearing the initial empty list has no effect on it.
     */
    public RecommendGoodsViewModel(ArrayList<RecommendGoods> goods) {
        this.goods.clear();
        this.goods = goods;
        notifyPropertyChanged(15);
    }

    public static void bindGoods(RecyclerView recyclerView, List<RecommendGoods> recommendGoods) {
        PickupConfirmDetailGoodsAdapter adapter = (PickupConfirmDetailGoodsAdapter) recyclerView.getAdapter();
        adapter.setData(recommendGoods);
    }

    public ArrayList<RecommendGoods> getGoods() {
        return goods;
    }

}
