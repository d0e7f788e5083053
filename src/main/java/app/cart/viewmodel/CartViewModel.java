/*
 * Keeps a single app-wide cart tied to one store. The cart is cached in SalesApplication, and the
 * store is also saved as JSON in preferences, so getCurrent can rebuild an empty cart for that
 * store after the cache is lost. Every mutation of cartGoods made here calls refreshTotals, which
 * recomputes count, price and texts and notifies binding. Each instance subscribes to CartEvent on
 * RxBus; getOrCreate and clearCurrent dispose that subscription when a cart is replaced or
 * dropped. attach and detach track the cart screen so an event can finish it.
 */
package app.cart.viewmodel;

import android.app.Activity;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableDouble;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.RecyclerView;

import app.helper.ActivityNavigator;
import app.helper.CartEvent;
import app.helper.FormatUtils;
import app.helper.JsonUtils;
import app.helper.ResourceManager;
import app.helper.RxBus;
import app.helper.ToastUtils;

import io.reactivex.disposables.Disposable;

import com.telveto.salesman.R;
import com.telveto.salesman.app.SalesApplication;
import com.telveto.salesman.app.Stateful;
import com.telveto.salesman.model.bean.store.Store;
import com.telveto.salesman.model.data.CartGoods;
import com.telveto.salesman.model.data.Goods;
import com.telveto.salesman.module.cart.view.CartActivity;
import com.telveto.salesman.module.cart.view.CartGoodsAdapter;
import com.telveto.salesman.ui.MessageDialog;

import java.util.ArrayList;
import java.util.List;

public class CartViewModel extends BaseObservable implements Stateful {
    /**
     * Cache key for the cart instance.
     */
    private static final String KEY_CART_VIEW_MODEL = "cart_view_model";
    /**
     * Preferences key for the store's JSON, which outlives the cache.
     */
    private static final String KEY_CART_STORE = "cart_store";

    private Store store;
    public ObservableInt goodsCount = new ObservableInt();
    public ObservableDouble totalPrice = new ObservableDouble();
    public ObservableField<String> goodsCountText = new ObservableField<>();
    public ObservableField<String> giftTotalText = new ObservableField<>();

    /**
     * Public and mutable; direct edits from outside don't update the totals until a method here
     * runs refreshTotals.
     */
    public ArrayList<CartGoods> cartGoods = new ArrayList<>();
    private Disposable subscription;
    private CartActivity cartActivity;

    /**
     * Private, so instances come only from getOrCreate, which also caches them.
     */
    private CartViewModel(Store store) {
        this.store = store;
        subscription = RxBus.getInstance().toObservable(CartEvent.class).subscribe(cartEvent -> {
            // A checked event finishes the attached screen and skips the goods. With no screen
            // attached, it falls through to goods handling.
            if (cartEvent.checked && cartActivity != null) {
                cartActivity.finish();
                return;
            }
            List<CartGoods> goods = cartEvent.goods;
            if (goods != null) {
                // Each returned goods updates the first cart line with the same id; returned goods
                // with no match are ignored.
                for (Goods goods1 : goods) {
                    for (CartGoods cartGood : cartGoods) {
                        if (cartGood.getGoodsId() == goods1.getGoodsId()) {
                            cartGood.setStock(goods1.getStock());
                            cartGood.setStatus(goods1.getStatus());
                            break;
                        }
                    }
                }
                refreshTotals();
            }
        });
    }

    /**
     * The RecyclerView must already hold a CartGoodsAdapter, or the cast fails.
     */
    public static void bindGoods(RecyclerView recyclerView, List<CartGoods> goods) {
        CartGoodsAdapter adapter = (CartGoodsAdapter) recyclerView.getAdapter();
        adapter.setGoods(goods);
    }

    public static CartViewModel getCurrent() {
        // Uses the cache first. On a miss, the saved store is parsed and getOrCreate builds and
        // caches a new, empty cart for it. Returns null when no store was saved.
        CartViewModel viewModel = SalesApplication.getCacheAs(KEY_CART_VIEW_MODEL, CartViewModel.class);
        if (viewModel == null) {
            String storeJson = ResourceManager.Preferences.getInstance().getString(KEY_CART_STORE, null);
            Store store = null;
            if (!FormatUtils.isEmpty(storeJson)) {
                store = JsonUtils.fromJson(storeJson, Store.class);
            }
            if (store != null) {
                viewModel = getOrCreate(store);
            }
        }

        return viewModel;
    }

    public static void clearCurrent() {
        // If only the saved store remains, this getCurrent call rebuilds a cart just so its
        // subscription can be disposed. Both the cache entry and the saved store are then removed.
        if (getCurrent() != null) {
            getCurrent().disposeSubscription();
        }
        SalesApplication.removeCache(KEY_CART_VIEW_MODEL);
        ResourceManager.Preferences.getInstance().remove(KEY_CART_STORE);
    }

    /**
     * 通过店铺获取在线购物车
     */
    public static CartViewModel getOrCreate(Store store) {
        CartViewModel cart = SalesApplication.getCacheAs(KEY_CART_VIEW_MODEL, CartViewModel.class);
        // A cached cart for the same store id is returned with its goods intact. Example: cached
        // store 7 and a call with store 9 dispose the old cart and cache an empty one for store 9.
        if (cart == null || store.getStoreId() != cart.getStore().getStoreId()) {
            if (cart != null) {
                cart.disposeSubscription();
            }
            cart = new CartViewModel(store);
            SalesApplication.putCache(KEY_CART_VIEW_MODEL, cart);
            String json = null;
            // If serialisation fails, json stays null and nothing is saved, but the new cart is
            // still cached.
            try {
                json = JsonUtils.toJson(store);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!FormatUtils.isEmpty(json)) {
                ResourceManager.Preferences.getInstance().putString(KEY_CART_STORE, json, true);
            }
        }

        return cart;
    }

    /**
     * Example: lines of 2.5 × 4 and 10.0 × 1 give a count of 5 and a total of 20.0.
     */
    private void refreshTotals() {
        int count = 0;
        double total = 0;
        for (CartGoods cartGood : cartGoods) {
            count += cartGood.getAmount();
            total += cartGood.getPrice() * cartGood.getAmount();
        }
        goodsCount.set(count);
        totalPrice.set(total);
        goodsCountText.set(FormatUtils.getString(R.string.goods_count_format, count));
        giftTotalText.set(FormatUtils.getString(R.string.gift_goods_total, total));
        // data binding property id
        notifyPropertyChanged(61);
    }

    /**
     * 清除购物车商品
     */
    public void clearGoods() {
        cartGoods.clear();
        refreshTotals();
    }

    /**
     * 添加到购物车或者修改购物车里面的商品数量
     * @return 是否添加成功
     */
    public boolean addOrUpdateGoods(Goods editGoods, int amount) {
        // Sets the amount outright, unlike addGoodsAmount, which adds to it. Only zero is rejected
        // with a toast. Example: an existing amount of 3 becomes 5 here.
        if (amount == 0) {
            ToastUtils.showToast(R.string.add_to_cart_amount_error);
            return false;
        } else {
            int index = findGoodsIndex(editGoods.getGoodsId());
            if (index != -1) {
                CartGoods oldGoods = cartGoods.get(index);
                oldGoods.setAmount(amount);
                cartGoods.set(index, oldGoods);
                refreshTotals();
            } else {
                cartGoods.add(CartGoods.getCartGoods(editGoods, amount));
                refreshTotals();
            }

            return true;
        }
    }

    /**
     * Linear scan that returns the first index with the id, or -1 when none matches.
     */
    private int findGoodsIndex(long goodsId) {
        for (int i = 0; i < cartGoods.size(); i++) {
            if (cartGoods.get(i).getGoodsId() == goodsId) {
                return i;
            }
        }

        return -1;
    }

    public Store getStore() {
        // Restores the store from preferences only when the field is null.
        if (store == null) {
            String storeJson = ResourceManager.Preferences.getInstance().getString(KEY_CART_STORE, null);
            if (!FormatUtils.isEmpty(storeJson)) {
                store = JsonUtils.fromJson(storeJson, Store.class);
            }
        }

        return store;
    }

    public List<CartGoods> getGoodsList() {
        return cartGoods;
    }

    public void attach(CartActivity activity) {
        this.cartActivity = activity;
        // A non-empty cart immediately opens order confirmation with its goods.
        if (!cartGoods.isEmpty()) {
            ActivityNavigator.openConfirmOrder(activity, cartGoods);
        }
    }

    /**
     * The cart outlives its screen, so a destroyed screen lets go of it here.
     */
    public void detach(CartActivity activity) {
        // Only the screen that is currently attached is cleared, so an older screen's destroy
        // can't drop a newer one.
        if (cartActivity == activity) {
            cartActivity = null;
        }
    }

    public void confirmClear(Activity activity) {
        // An empty cart shows no dialog.
        if (!cartGoods.isEmpty()) {
            MessageDialog clearDialog = new MessageDialog(activity);
            clearDialog.setTitle(R.string.clear_cart_prompt_title);
            clearDialog.setLeftButton(R.string.cancel, null);
            clearDialog.setRightButton(R.string.clear, view -> clearGoods());
            clearDialog.show();
        }
    }

    public void disposeSubscription() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    /**
     * 从购物车移除指定商品
     */
    public void removeGoods(long goodsId) {
        // Removes only the first match. Totals are refreshed even when nothing matched.
        for (int i = 0; i < cartGoods.size(); i++) {
            if (cartGoods.get(i).getGoodsId() == goodsId) {
                cartGoods.remove(i);
                break;
            }
        }
        refreshTotals();
    }

    /**
     * 按返回的商品状态调整购物车：失效或缺货的商品移除，其余商品数量改为库存
     */
    public void syncGoods(List<CartGoods> goodsList) {
        // A null or empty list changes nothing and skips the refresh.
        if (goodsList != null && !goodsList.isEmpty()) {
            for (Goods cartGood : goodsList) {
                for (int i = 0;i < cartGoods.size();i++) {
                    if (cartGoods.get(i).getGoodsId() == cartGood.getGoodsId()) {
                        if (cartGood.isGoodsDisable() || cartGood.isOutOfStock()) {
                            // The break right after the removal keeps the shifted indices from
                            // being revisited. Example: a valid line returned with stock 2 sets an
                            // amount of 5 down to 2.
                            cartGoods.remove(i);
                        } else {
                            cartGoods.get(i).setStock(cartGood.getStock());
                            cartGoods.get(i).setAmount(cartGood.getStock());
                        }
                        break;
                    }
                }
            }
            refreshTotals();
        }
    }

    /**
     * 添加商品到在线购物车
     */
    public boolean addGoodsAmount(Goods goods, int amount) {
        // Returns false only for zero.
        if (amount == 0) {
            ToastUtils.showToast(R.string.add_to_cart_amount_error);
        } else {
            int pos = findGoodsIndex(goods.getGoodsId());
            if (pos != -1) {
                CartGoods cartGood = cartGoods.get(pos);
                // Replaces the line with one rebuilt from the passed goods, so its fields come
                // from those goods. Example: 3 already in the cart plus 5 gives 8.
                cartGoods.set(pos, CartGoods.getCartGoods(goods, amount + cartGood.getAmount()));
                refreshTotals();
            } else {
                cartGoods.add(CartGoods.getCartGoods(goods, amount));
                refreshTotals();
            }

            return true;
        }

        return false;
    }
}
