/*
 * Shows a bottom-anchored popup where the user picks a quantity for one goods item and confirms it
 * into the cart. The constructor inflates the layout once and wires an AmountWidgetHandler as both
 * the binding's item and the amount widget's listener. show() dims the host window, loads the
 * goods and resets the widget, and the dismiss listener brings the window back to full opacity.
 * Confirming writes the chosen amount into the handler's selected goods, closes the popup and
 * posts the goods on RxBus for whoever listens.
 */
package com.telveto.salesman.module.pickupbill.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;

import app.databinding2.AmountItemBinding4;
import app.model.recommend.AmountWidgetHandler;
import app.helper.RecommendGoodsWrapper;
import app.helper.RxBus;
import app.helper.ToastUtils;
import app.helper.ViewUtils;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.recommend.RecommendGoods;

public class AddToCartPopup {
    private PopupWindow popupWindow;

    private AmountItemBinding4 binding;
    private AmountWidgetHandler amountModel;
    private Activity activity;

    public AddToCartPopup(Activity activity) {
        this.activity = activity;

        // Inflated with no parent because the root becomes the PopupWindow's content view rather
        // than part of the activity's hierarchy.
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(activity), R.layout.ppw_add_pick_up_category_goods_to_cart, null, false);
        amountModel = new AmountWidgetHandler();
        binding.setItem(amountModel);
        binding.amountWidget.setAmountWidgetListener(amountModel);

        // Full width, content height; the last argument makes the popup focusable so the amount
        // input can receive the soft keyboard, which ADJUST_RESIZE then keeps from covering it.
        popupWindow = new PopupWindow(binding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setAnimationStyle(R.style.PopupEnterFromBottom);
        popupWindow.setBackgroundDrawable(new ColorDrawable(ViewUtils.getColorById(R.color.transparent)));
        popupWindow.setOutsideTouchable(true);
        // Every way of closing (confirm, cancel, outside touch, back) passes through this
        // listener, so the dimming from show() is always undone here.
        popupWindow.setOnDismissListener(() -> setWindowAlpha(1f));

        // The count text acts as a cancel button: it closes without posting anything.
        binding.countText.setOnClickListener(view -> dismissPopup());
        // The price text acts as the confirm button; an amount of zero or less shows an error
        // toast and keeps the popup open.
        binding.priceText.setOnClickListener(v -> {
            if (binding.amountWidget.getAmount() <= 0) {
                ToastUtils.showToast(R.string.add_to_cart_amount_error, new Object[0]);
                return;
            }
            amountModel.selectedGoods.get().setQuantity(binding.amountWidget.getAmount());
            // The popup closes before the event is posted, so subscribers react with the popup
            // already gone.
            dismissPopup();
            RxBus.getInstance().post(new RecommendGoodsWrapper(amountModel.selectedGoods.get()));
        });
    }

    /**
     * Ignored while already showing or once the activity is finishing, so repeated taps cannot
     * stack popups. Each show starts the amount at 1 with the goods' stock as the limit prompt.
     */
    public void show(View view, RecommendGoods goods) {
        if (popupWindow == null || popupWindow.isShowing()) {
            return;
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }
        setWindowAlpha(0.35f);
        amountModel.toggleGoods(goods);
        binding.amountWidget.setAmount(1);
        binding.amountWidget.setInputHint("");
        binding.amountWidget.setInputPromptOnLimit(goods.getStockFormat(), true);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Changes the whole activity window's alpha; 0.35 dims it behind the popup and 1 restores it.
     */
    private void setWindowAlpha(float alpha) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        window.setAttributes(lp);
    }

    /**
     * Does nothing if the popup is not showing or the activity is finishing, so it can be called
     * freely from the click handlers.
     */
    public void dismissPopup() {
        if (popupWindow == null || !popupWindow.isShowing()) {
            return;
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }
        popupWindow.dismiss();
    }
}
