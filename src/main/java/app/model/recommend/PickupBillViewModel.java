/*
 * Backs the pickup bill screen. It copies the goods passed in and derives a total item count and
 * an empty flag for binding. It also offers a confirmed cart clear, announced as a CartClearEvent
 * on RxBus, and a move on to order confirmation.
 */
package app.model.recommend;

import android.app.Activity;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import app.helper.ActivityNavigator;
import app.helper.CartClearEvent;
import app.helper.FormatUtils;
import app.helper.RxBus;

import com.telveto.salesman.R;
import com.telveto.salesman.app.Stateful;
import com.telveto.salesman.model.bean.recommend.RecommendGoods;
import com.telveto.salesman.model.bean.store.Store;
import com.telveto.salesman.module.pickupbill.view.PickupConfirmGoodsAdapter;
import com.telveto.salesman.ui.LoadingDialog;
import com.telveto.salesman.ui.MessageDialog;

import java.util.ArrayList;
import java.util.List;

public class PickupBillViewModel extends BaseObservable implements Stateful {
    private Activity activity;
    private Store store;
    private ArrayList<RecommendGoods> goods = new ArrayList<>();
    public ObservableBoolean emptyState = new ObservableBoolean(false);
    public ObservableField<String> countText = new ObservableField<>();
    public ObservableBoolean canCheckout = new ObservableBoolean(true);

    public PickupBillViewModel(Activity activity, ArrayList<RecommendGoods> goods, Store store) {
        this.activity = activity;
        this.store = store;
        new LoadingDialog(activity);
        // The list is copied, so later changes to the caller's list do not reach getGoods.
        this.goods.addAll(goods);
        updateGoods(goods);
        notifyPropertyChanged(35);
    }

    public int updateGoods(ArrayList<RecommendGoods> arrayList) {
        // Null or empty input only sets the empty flag and returns 0, leaving countText as it was.
        // Otherwise quantities are summed into countText; for example, items with quantities 2 and
        // 3 give 5.
        if (arrayList == null || arrayList.isEmpty()) {
            emptyState.set(true);
            return 0;
        } else {
            emptyState.set(false);
            int total = 0;
            for (RecommendGoods goods : arrayList) {
                total += goods.getQuantity();
            }

            countText.set(FormatUtils.getString(R.string.goods_count_format, total));

            return total;
        }
    }

    public void onPickUpClick(View view) {
        openPickUpBill();
    }

    public void clearCart() {
        if (emptyState.get()) return;

        MessageDialog messageDialog = new MessageDialog(activity);
        messageDialog.setTitle(R.string.clear_cart_prompt_title);
        messageDialog.setLeftButton(R.string.cancel, (View.OnClickListener) null);
        // Only the right button clears: it flags empty, empties the local list and posts the
        // event. countText keeps its last value.
        messageDialog.setRightButton(R.string.clear, v -> {
            emptyState.set(true);
            goods.clear();
            RxBus.getInstance().post(new CartClearEvent(true));
        });
        messageDialog.show();
    }

    public List<RecommendGoods> getGoods() {
        return goods;
    }

    public void openPickUpBill() {
        // Sends PickupCategoryViewModel's static selectedGoods together with the store, not this
        // model's list.
        ActivityNavigator.openConfirmOrderPickup(activity, PickupCategoryViewModel.selectedGoods, "bill_pick_up",store);
    }

    public static void setGoodsToAdapter(RecyclerView recyclerView, List<RecommendGoods> goods) {
        // An empty list leaves the adapter's data as it was, and the cast requires a
        // PickupConfirmGoodsAdapter.
        if (goods.isEmpty()) {
            return;
        }

        PickupConfirmGoodsAdapter adapter = (PickupConfirmGoodsAdapter) recyclerView.getAdapter();
        adapter.setData(goods);
    }
}
